// Stand-in for the ads SDK's interstitial mediation adapter type.
package com.google.android.gms.ads.mediation;

public interface MediationInterstitialAdapter {
}
