// Stand-in for the ads SDK's signal settings: whether ad signals are enabled.
package com.google.android.gms.internal.ads;

public class w1_2 {
    public enum c_2 {
        DISABLED,
        ENABLED
    }
}
