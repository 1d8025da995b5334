package com.google.android.gms.ads;

import java.util.List;

/** Stand-in for the ads SDK's request configuration; the ads service is not rebuilt. */
public class RequestConfiguration {
    public RequestConfiguration(int tagForChildDirectedTreatment, int tagForUnderAgeOfConsent,
                                String maxAdContentRating, List<String> testDeviceIds, String privacyState) {
    }
}
