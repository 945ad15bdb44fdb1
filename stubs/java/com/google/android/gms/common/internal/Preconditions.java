// Stand-in for the Play services preconditions: b(msg) refuses any thread but the main one.
package com.google.android.gms.common.internal;

import android.os.Looper;

public class d_2 {
    public static void b(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }
}
