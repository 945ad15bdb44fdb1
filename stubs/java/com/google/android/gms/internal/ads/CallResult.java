// Stand-in for the ads SDK's call result: keeps the failure a call reported to it.
package com.google.android.gms.internal.ads;

public class q0_2 {
    public volatile Throwable failure;

    public void b(Throwable t) {
        failure = t;
    }
}
