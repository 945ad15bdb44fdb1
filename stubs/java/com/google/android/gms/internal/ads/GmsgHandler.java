// Stand-in for the ads SDK's gmsg handler: keeps the last parsed params, entries and path handed to it.
package com.google.android.gms.internal.ads;

import java.util.List;
import java.util.Map;

public class GmsgHandler {
    public Map<String, String> params;
    public List entries;
    public String path;

    public void handle(Map<String, String> params, List entries, String path) {
        this.params = params;
        this.entries = entries;
        this.path = path;
    }
}
