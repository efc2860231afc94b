package com.selririo.hellocity.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.flurry.android.FlurryAgent;
import com.selririo.hellocity.notification.NotificationController;

/**
 * Base for the app's screens. It registers notifications on create and wraps each visible period
 * in one Flurry session.
 */
public class BaseActivity extends FragmentActivity {
    NotificationController notificationController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        notificationController = new NotificationController();
        notificationController.registerNotification(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Location reporting is turned off before the session starts, so the setting covers this
        // session.
        FlurryAgent.setReportLocation(false);
        FlurryAgent.onStartSession(getApplicationContext(), "YOUR_FLURRY_API_KEY");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // This pairs with onStartSession in onStart, giving one session per start/stop cycle.
        FlurryAgent.onEndSession(getApplicationContext());
    }
}
