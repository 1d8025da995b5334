package com.google.ads.consent;

import android.content.Context;

/**
 * Stand-in for the consent SDK's consent information; the consent service is not rebuilt. No
 * consent was ever asked, so every update answers UNKNOWN, and the user counts as outside the EEA
 * unless a test's own call sets inEeaOrUnknown.
 */
public class ConsentInformation {
    private static ConsentInformation instance;

    private final Context context;
    public boolean inEeaOrUnknown;

    private ConsentInformation(Context context) {
        this.context = context;
    }

    /** The one instance of the application. */
    public static synchronized ConsentInformation getInstance(Context context) {
        Context application = context.getApplicationContext();
        // Each Robolectric test makes a new application and so gets a fresh instance here, which
        // resets inEeaOrUnknown. The SDK keeps one instance.
        if (instance == null || instance.context != application) {
            instance = new ConsentInformation(application);
        }
        return instance;
    }

    /** Updates the consent of the publishers and answers through the listener. */
    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        listener.onConsentInfoUpdated(ConsentStatus.UNKNOWN);
    }

    /** Whether the user is in the EEA or at an unknown place. */
    public boolean isRequestLocationInEeaOrUnknown() {
        return inEeaOrUnknown;
    }
}
