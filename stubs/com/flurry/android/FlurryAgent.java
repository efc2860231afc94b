package com.flurry.android;

import android.content.Context;

/** Plain stand-in for the Flurry analytics agent (its SDK and servers are not available here): it sends nothing, only counts the sessions the app opens and closes. */
public final class FlurryAgent {

    private static int sOpenSessions = 0;

    private FlurryAgent() {
    }

    public static synchronized void setReportLocation(boolean reportLocation) {
    }

    public static synchronized void onStartSession(Context context, String apiKey) {
        sOpenSessions++;
    }

    public static synchronized void onEndSession(Context context) {
        if (sOpenSessions > 0) {
            sOpenSessions--;
        }
    }

    /** Sessions started and not yet ended. */
    public static synchronized int getOpenSessions() {
        return sOpenSessions;
    }
}
