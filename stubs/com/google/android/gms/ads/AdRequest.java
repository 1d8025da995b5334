package com.google.android.gms.ads;

/** Stand-in for the ads SDK's ad request; the ads service is not rebuilt. */
public class AdRequest {

    /** Stand-in for the ad request's builder. */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
