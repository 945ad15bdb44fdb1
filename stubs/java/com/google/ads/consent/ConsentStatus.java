// Stand-in for the ads consent SDK's consent status: what the user chose, unknown until then.
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN,
    NON_PERSONALIZED,
    PERSONALIZED
}
