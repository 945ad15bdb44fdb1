// Stand-in for the ads consent SDK's consent information: keeps the chosen status in preferences and answers update tasks from it.
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.List;

public class ConsentInformation {
    private static final String PREFS = "consent_information";
    private static final String STATUS_KEY = "consent_status";

    private final Context context;
    private final SharedPreferences preferences;

    private ConsentInformation(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation(context.getApplicationContext());
    }

    public ConsentStatus getConsentStatus() {
        return ConsentStatus.valueOf(preferences.getString(STATUS_KEY, ConsentStatus.UNKNOWN.name()));
    }

    public void setConsentStatus(ConsentStatus status) {
        preferences.edit().putString(STATUS_KEY, status.name()).apply();
    }

    /** Whether this is a test device: no test device is ever added to this stand-in. */
    public boolean isTestDevice() {
        return false;
    }

    /** The id to add as a test device: the device's Android id. */
    public String getDeviceId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** Answers with the stored status; the URL and publisher ids are kept but never called. */
    public static class ConsentInfoUpdateTask {
        public final String url;
        public final ConsentInformation information;
        public final List<String> publisherIds;
        public final ConsentInfoUpdateListener listener;

        public ConsentInfoUpdateTask(String url, ConsentInformation information, List<String> publisherIds,
                ConsentInfoUpdateListener listener) {
            this.url = url;
            this.information = information;
            this.publisherIds = publisherIds;
            this.listener = listener;
        }

        public void execute() {
            listener.onConsentInfoUpdated(information.getConsentStatus());
        }
    }
}
