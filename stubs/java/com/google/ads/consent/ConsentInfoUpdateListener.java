// Stand-in for the ads consent SDK's info listener: told the consent status an update task answers.
package com.google.ads.consent;

public interface ConsentInfoUpdateListener {
    void onConsentInfoUpdated(ConsentStatus status);
}
