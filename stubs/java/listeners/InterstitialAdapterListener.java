// Stand-in for the ads SDK's interstitial adapter listener type.
package listeners;

public interface InterstitialAdapterListener {
}
