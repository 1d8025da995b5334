package com.google.ads.consent;

/** Stand-in for the consent SDK's update listener; the consent service is not rebuilt. */
public interface ConsentInfoUpdateListener {
    void a(ConsentStatus consentStatus);

    void a(String errorDescription);
}
