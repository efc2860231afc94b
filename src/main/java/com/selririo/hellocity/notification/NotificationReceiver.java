package com.selririo.hellocity.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.selririo.hellocity.R;
import com.selririo.hellocity.activity.NotificationActivity;

/**
 * Receives the push messages (action com.google.android.c2dm.intent.RECEIVE) and posts one
 * notification for each.
 */
public class NotificationReceiver extends BroadcastReceiver {
    public static final String TAG = "NotificationReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        PushNotification notification = new PushNotification();
        notification.generateNotification(context, intent.getExtras());
    }

    /**
     * Posts a notification showing the "message" of the bundle. Tapping it opens
     * NotificationActivity on the item named by the bundle's "article_id" and "class".
     */
    public static class PushNotification extends Notification {
        public static final String CHANNEL_ID = "hellocity";
        public static final String ARTICLE_ID = "article_id";
        public static final String CLASS = "class";

        /**
         * Each notification gets its own id and request code from the shared counter, so a new
         * one never replaces an earlier one.
         */
        @Override
        public void generateNotification(Context context, Bundle message) {
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            Intent intent = new Intent(context, NotificationActivity.class);
            intent.putExtra(NotificationActivity.ARTICLE_ID, message.getString(ARTICLE_ID));
            intent.putExtra(NotificationActivity.CLASS, message.getString(CLASS));

            PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationCount, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            android.app.Notification.Builder builder;
            // From Android 8 a notification must belong to a channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                        context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
                notificationManager.createNotificationChannel(channel);
                builder = new android.app.Notification.Builder(context, CHANNEL_ID);
            } else {
                builder = new android.app.Notification.Builder(context);
            }

            builder.setContentTitle(context.getString(R.string.app_name))
                    .setContentText(message.getString(MESSAGE))
                    .setSmallIcon(android.R.drawable.ic_dialog_info)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent);

            notificationManager.notify(notificationCount, builder.build());
            notificationCount++;
        }
    }
}
