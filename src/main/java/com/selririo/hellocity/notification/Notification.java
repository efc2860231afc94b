/*
 * Abstract base for notification generators that gives subclasses a shared static counter and a
 * bundle key constant.
 */
package com.selririo.hellocity.notification;

public abstract class Notification implements NotificationInterface {
    private static final String TAG = "Notification";
    protected static int notificationCount = 0;
    protected static final String MESSAGE = "message";
}
