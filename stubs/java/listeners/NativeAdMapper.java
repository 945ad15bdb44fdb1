// Stand-in for the ads SDK's native ad mapper: the native ad an adapter loaded.
package listeners;

public class NativeAdMapper {
}
