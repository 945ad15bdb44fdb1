// Stand-in for the ads SDK's signal settings: whether ad signals are enabled.
package com.google.android.gms.internal.ads;

public class SignalSettings {
    public enum State {
        DISABLED,
        ENABLED
    }
}
