package com.google.android.gms.ads.initialization;

/** Stand-in for the ads SDK's initialization status; the ads service is not rebuilt. */
public class InitializationStatus {
}
