// Stand-in for the ads SDK's JavaScript function holder: its argument serializer and function name.
package com.google.android.gms.internal.ads;

import ads.ArgumentSerializer;

public class JavascriptFunction {
    public final ArgumentSerializer serializer;
    public final String functionName;

    public JavascriptFunction(ArgumentSerializer serializer, String function) {
        this.serializer = serializer;
        this.functionName = function;
    }
}
