// Stand-in for the ads SDK's signal state: the signal setting (d) and the event codes reported for requests.
package com.google.android.gms.internal.ads;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class y5_2 {
    public static volatile w1_2.c_2 d;

    public final List<Integer> events = new CopyOnWriteArrayList<>();
}
