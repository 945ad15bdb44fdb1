// Stand-in for the ads SDK's native ad delegate: created while a native ad is checked.
package ads;

public class NativeAdDelegate {
}
