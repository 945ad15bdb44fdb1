// Stand-in for the ads SDK's own first-party adapter, which needs no native ad check.
package com.google.ads.mediation.admob;

import com.google.android.gms.ads.mediation.MediationNativeAdapter;

public class AdMobAdapter implements MediationNativeAdapter {
}
