// Stand-in for the ads SDK's ad web view: an opaque value an ad holder keeps.
package ads;

public class AdWebView {
}
