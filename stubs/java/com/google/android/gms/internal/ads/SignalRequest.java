// Stand-in for the ads SDK's signal request: carries the signal the ad service answers it with (null: none).
package com.google.android.gms.internal.ads;

import adsdk.SignalResult;

public class SignalRequest {
    public final SignalResult signal;

    public SignalRequest(SignalResult signal) {
        this.signal = signal;
    }
}
