// Stand-in for the ads consent SDK's consent form: a plain AlertDialog with one button per enabled option.
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;

import java.net.URL;

public class ConsentForm {
    public final Builder builder;

    /** The second argument is not used. */
    public ConsentForm(Builder builder, Object unused) {
        this.builder = builder;
    }

    /** Loads the form: there is nothing to fetch, so it reports loaded at once. */
    public void load() {
        builder.listener.onConsentFormLoaded();
    }

    public void show() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(builder.context).setMessage(builder.privacyUrl.toString());
        if (builder.personalized) {
            dialog.setPositiveButton("Personalized ads", (d, which) -> choose(ConsentStatus.PERSONALIZED, false));
        }
        if (builder.nonPersonalized) {
            dialog.setNeutralButton("Non-personalized ads", (d, which) -> choose(ConsentStatus.NON_PERSONALIZED, false));
        }
        if (builder.adFree) {
            dialog.setNegativeButton("Ad-free version", (d, which) -> choose(null, true));
        }
        dialog.show();
    }

    /** Stores a consent choice (ad-free leaves the status as it was) and reports the form closed. */
    private void choose(ConsentStatus status, boolean adFree) {
        ConsentInformation information = ConsentInformation.getInstance(builder.context);
        if (status != null) {
            information.setConsentStatus(status);
        }
        builder.listener.onConsentFormClosed(information.getConsentStatus(), adFree);
    }

    public static class Builder {
        public final Context context;
        public final URL privacyUrl;
        public boolean personalized;
        public boolean nonPersonalized;
        public boolean adFree;
        public ConsentFormListener listener;

        public Builder(Context context, URL privacyUrl) {
            this.context = context;
            this.privacyUrl = privacyUrl;
        }

        /** Offers personalized ads. */
        public Builder withPersonalizedAdsOption() {
            personalized = true;
            return this;
        }

        /** Offers non-personalized ads. */
        public Builder withNonPersonalizedAdsOption() {
            nonPersonalized = true;
            return this;
        }

        /** Offers the ad-free version. */
        public Builder withAdFreeOption() {
            adFree = true;
            return this;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }
    }
}
