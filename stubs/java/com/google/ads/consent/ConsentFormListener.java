// Stand-in for the ads consent SDK's form listener: told when the form has loaded and when a choice closed it.
package com.google.ads.consent;

public interface ConsentFormListener {
    void onConsentFormLoaded();

    void onConsentFormClosed(ConsentStatus status, boolean userPrefersAdFree);
}
