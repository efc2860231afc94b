package com.google.android.gms.ads;

/** Plain stand-in for Google Mobile Ads' AdListener (Play services, not available here): callbacks an ad makes; all do nothing unless overridden. */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
