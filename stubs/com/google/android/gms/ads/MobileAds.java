package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Stand-in for the ads SDK's entry point; the ads service is not rebuilt, so initializing it only
 * calls the listener back.
 */
public class MobileAds {

    /** Initializes the SDK and calls the listener back. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Calls back at once, unlike the SDK, which calls later.
        if (listener != null) {
            listener.onInitializationComplete(new InitializationStatus());
        }
    }

    /** Sets the request configuration. */
    public static void setRequestConfiguration(RequestConfiguration configuration) {
    }
}
