package com.google.android.gms.gcm;

import android.content.Context;

import java.io.IOException;
import java.util.UUID;

/** Plain stand-in for the Google Cloud Messaging client (the push service is not available here): register() hands out one made-up registration token per process. */
public final class GoogleCloudMessaging {

    private static GoogleCloudMessaging sInstance;
    private static String sToken;

    private final Context mContext;

    private GoogleCloudMessaging(Context context) {
        mContext = context;
    }

    public static synchronized GoogleCloudMessaging getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new GoogleCloudMessaging(context.getApplicationContext() != null
                    ? context.getApplicationContext() : context);
        }
        return sInstance;
    }

    /** Returns the process's token, "token-" plus a random UUID, the same on every call. */
    public String register(String... senderIds) throws IOException {
        if (senderIds == null || senderIds.length == 0) {
            throw new IllegalArgumentException("No senderIds");
        }
        synchronized (GoogleCloudMessaging.class) {
            if (sToken == null) {
                sToken = "token-" + UUID.randomUUID().toString();
            }
            return sToken;
        }
    }
}
