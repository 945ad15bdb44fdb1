// Stand-in for the ads SDK's request options: an opaque value an ad holder keeps.
package ads;

public class AdRequestOptions {
}
