package com.google.android.gms.gcm;

import android.content.Context;

import java.io.IOException;
import java.util.UUID;

/** Plain stand-in for the Google Cloud Messaging client (the push service is not available here): register() hands out one made-up registration token per process. */
public final class GoogleCloudMessaging {

    private static final GoogleCloudMessaging sInstance = new GoogleCloudMessaging();
    private static String sToken;

    public static GoogleCloudMessaging getInstance(Context context) {
        return sInstance;
    }

    /** Returns the process's token, "token-" plus a random UUID, the same on every call. */
    public String register(String... senderIds) throws IOException {
        synchronized (GoogleCloudMessaging.class) {
            if (sToken == null) {
                sToken = "token-" + UUID.randomUUID().toString();
            }
            return sToken;
        }
    }
}
