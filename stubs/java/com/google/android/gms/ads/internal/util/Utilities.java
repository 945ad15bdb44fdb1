// Stand-in for the ads SDK's utilities: L() makes a fresh call id.
package com.google.android.gms.ads.internal.util;

import java.util.UUID;

public class h_2 {
    public static String L() {
        return UUID.randomUUID().toString();
    }
}
