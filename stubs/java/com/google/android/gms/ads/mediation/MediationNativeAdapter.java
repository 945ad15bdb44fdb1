// Stand-in for the ads SDK's native mediation adapter type.
package com.google.android.gms.ads.mediation;

public interface MediationNativeAdapter {
}
