package com.google.android.gms.ads;

/** Plain stand-in for Google Mobile Ads' AdRequest (Play services, not available here): an empty request made by its Builder. */
public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
