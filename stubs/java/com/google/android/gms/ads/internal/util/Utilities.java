// Stand-in for the ads SDK's utilities: newCallId() makes a fresh call id.
package com.google.android.gms.ads.internal.util;

import java.util.UUID;

public class Utilities {
    public static String newCallId() {
        return UUID.randomUUID().toString();
    }
}
