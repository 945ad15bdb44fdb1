// Stand-in for the ads SDK's JavaScript function holder: its argument serializer (c) and function name (e).
package com.google.android.gms.internal.ads;

import ads.ArgumentSerializer;

public class u_2 {
    public final Object c;
    public final Object e;

    public u_2(ArgumentSerializer serializer, String function) {
        this.c = serializer;
        this.e = function;
    }
}
