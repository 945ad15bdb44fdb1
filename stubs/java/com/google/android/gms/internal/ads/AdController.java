// Stand-in for the ads SDK's ad controller: an opaque value an ad holder keeps.
package com.google.android.gms.internal.ads;

public class AdController {
}
