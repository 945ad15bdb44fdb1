// Stand-in for the ads SDK's signal state: the signal setting and the event codes reported for requests.
package com.google.android.gms.internal.ads;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SignalState {
    public static volatile SignalSettings.State setting;

    public final List<Integer> events = new CopyOnWriteArrayList<>();
}
