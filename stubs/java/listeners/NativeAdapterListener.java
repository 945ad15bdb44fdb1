// Stand-in for the ads SDK's native adapter listener type.
package listeners;

public interface NativeAdapterListener {
}
