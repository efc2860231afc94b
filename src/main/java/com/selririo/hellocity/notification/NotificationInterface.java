/*
 * Declares the one callback that builds a notification from a context and a message bundle.
 */
package com.selririo.hellocity.notification;

import android.content.Context;
import android.os.Bundle;

public interface NotificationInterface {
     void generateNotification(Context context, Bundle message);
}
