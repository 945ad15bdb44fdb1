// Stand-in for the ads SDK's call result: keeps the failure a call reported to it.
package com.google.android.gms.internal.ads;

public class CallResult {
    public volatile Throwable failure;

    public void setException(Throwable t) {
        failure = t;
    }
}
