package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Plain stand-in for Google Mobile Ads' InterstitialAd (Play services and its ad network are not
 * available here): loadAd "loads" a placeholder ad at once on the main looper, and show() only
 * records that the ad was shown, so a run can read it.
 */
public final class InterstitialAd {

    private final Context mContext;
    private String mAdUnitId;
    private AdListener mAdListener;
    private boolean mLoaded;
    private boolean mShown;

    public InterstitialAd(Context context) {
        mContext = context;
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        mAdListener = listener;
    }

    /** Marks the placeholder ad loaded on the main looper, then tells the listener set at that time. */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mLoaded = true;
                if (mAdListener != null) {
                    mAdListener.onAdLoaded();
                }
            }
        });
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    /** Shows the loaded ad (once: it is used up); does nothing when no ad is loaded. */
    public void show() {
        if (!mLoaded) {
            return;
        }
        mLoaded = false;
        mShown = true;
    }

    public boolean wasShown() {
        return mShown;
    }
}
