package com.selririo.hellocity.notification;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.selririo.hellocity.common.HelloCity;
import com.selririo.hellocity.controller.SharedPreferenceController;
import com.selririo.module.gblibrary.helper.Validator;

import java.io.IOException;

/**
 * Registers the device for push messages. The token is kept in the preferences file named
 * "HelloCity", which SharedPreferenceController.clearPreferences also wipes, so a cleared device
 * registers again on the next screen.
 */
public class NotificationController {
    public static final String TAG = "NotificationController";
    public static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
    public static final String PROPERTY_REG_ID = "registration_id";

    /**
     * Does nothing when a token is already kept. Otherwise registration runs on a new thread,
     * because register blocks until the push service answers. A failed registration is only
     * logged and is tried again on the next call.
     */
    public void registerNotification(Activity activity) {
        final Context context = activity.getApplicationContext();

        if (Validator.isValid(getRegistrationId(context))) {
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(context);
                    String token = gcm.register(SENDER_ID);
                    if (Validator.isValid(token)) {
                        storeRegistrationId(context, token);
                        // CityApi sends this copy to the backend as user_token.
                        SharedPreferenceController.writeUserTokenOnSharedPreference(context, token);
                    }
                } catch (IOException e) {
                    Log.d(TAG, String.valueOf(e.getMessage()));
                }
            }
        }).start();
    }

    private SharedPreferences getGcmPreferences(Context context) {
        return context.getSharedPreferences(HelloCity.class.getSimpleName(), Context.MODE_PRIVATE);
    }

    /**
     * A token that was never stored reads as "".
     */
    private String getRegistrationId(Context context) {
        return getGcmPreferences(context).getString(PROPERTY_REG_ID, "");
    }

    private void storeRegistrationId(Context context, String token) {
        SharedPreferences.Editor editor = getGcmPreferences(context).edit();
        editor.putString(PROPERTY_REG_ID, token);
        editor.apply();
    }
}
