// Stand-in for the ads SDK's consumer: accepts one value.
package com.google.android.gms.internal.ads;

public interface z7 {
    void accept(Object object);
}
