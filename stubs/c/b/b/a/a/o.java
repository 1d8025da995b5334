package c.b.b.a.a;

import java.util.List;

/** Stand-in for the ads SDK's request configuration; the ads service is not rebuilt. */
public class o {
    public o(int tagForChildDirectedTreatment, int tagForUnderAgeOfConsent, String maxAdContentRating,
             List<String> testDeviceIds, String privacyState) {
    }
}
