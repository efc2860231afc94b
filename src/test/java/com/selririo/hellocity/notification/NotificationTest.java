/*
 * Covers push notifications from registration to display. A screen registers for push and stores a
 * token. An incoming push broadcast becomes a posted notification whose tap intent opens
 * NotificationActivity. That activity fetches and shows an article, an event or a promotion, each
 * with its action button. The helpers build the activity from an intent carrying article_id and
 * class, wait until the title text is filled, and read the next started activity after a click.
 */
package com.selririo.hellocity.notification;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.TextView;

import com.selririo.hellocity.AppTestCase;
import com.selririo.hellocity.R;
import com.selririo.hellocity.activity.MapActivity;
import com.selririo.hellocity.activity.NotificationActivity;
import com.selririo.hellocity.controller.SharedPreferenceController;
import com.selririo.module.gblibrary.helper.Validator;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class NotificationTest extends AppTestCase {

    private static NotificationActivity open(String id, String type) {
        Intent intent = new Intent().putExtra("article_id", id).putExtra("class", type);
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class, intent).setup().get();
        // A filled title view is the signal that the fetched item has been bound, so the other
        // fields are read only after it.
        waitFor("the " + type + " " + id, () -> text(activity, R.id.textView_activityNotification_titleArticle).length() > 0);
        return activity;
    }

    private static String text(NotificationActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Intent action(NotificationActivity activity) {
        activity.findViewById(R.id.ic_button_article_action).performClick();
        // Robolectric records started activities instead of launching them, and
        // getNextStartedActivity returns and consumes the intent the click produced.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aScreenRegistersForPushAndStoresTheToken() {
        Application app = RuntimeEnvironment.getApplication();
        // MapActivity is one screen that triggers registration. The stored token must pass
        // Validator.isValid, so an empty value or the text "null" fails.
        Robolectric.buildActivity(MapActivity.class).setup();
        waitFor("the push token", () -> Validator.isValid(SharedPreferenceController.readUserTokenOnSharedPreference(app)));
    }

    @Test
    public void aPushPostsANotificationThatOpensTheItem() {
        Application app = RuntimeEnvironment.getApplication();
        // The broadcast carries the article_id and class extras that the notification's tap intent
        // must pass on.
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("message", "Free museums on Saturday").putExtra("article_id", "201").putExtra("class", "events"));
        // Idling the main looper delivers the broadcast, so the notification is posted before the
        // manager is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Free museums on Saturday", posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent tap = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(NotificationActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("201", tap.getStringExtra("article_id"));
        assertEquals("events", tap.getStringExtra("class"));
    }

    @Test
    public void theNotificationScreenShowsTheFetchedArticleEventOrPromotion() {
        NotificationActivity article = open("101", "articles");
        assertEquals("Chez Léon", text(article, R.id.textView_activityNotification_titleArticle));
        assertEquals("Restaurants", text(article, R.id.textView_title_category_notification));
        article.findViewById(R.id.ic_button_article_email).performClick();
        // The started intent wraps the mail intent in EXTRA_INTENT, as a chooser does, and the
        // address list is read from that inner intent.
        Intent mail = shadowOf(article).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{"info@chezleon.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        // An article has no date line; only the event shows one.
        assertEquals(View.GONE, article.findViewById(R.id.textView_activityNotification_dateArticle).getVisibility());
        // For an article and a promotion the action button dials; for an event it adds an entry to
        // the calendar.
        assertEquals(Intent.ACTION_DIAL, action(article).getAction());

        NotificationActivity event = open("201", "events");
        assertEquals("Museum Day", text(event, R.id.textView_activityNotification_titleArticle));
        assertEquals("Museums", text(event, R.id.textView_title_category_notification));
        assertEquals(View.VISIBLE, event.findViewById(R.id.textView_activityNotification_dateArticle).getVisibility());
        assertEquals("Sat 18 May 2024", text(event, R.id.textView_activityNotification_dateArticle));
        assertEquals("Add to calendar", text(event, R.id.textView_actionbarArticle_action));
        Intent calendar = action(event);
        assertEquals(Intent.ACTION_INSERT, calendar.getAction());
        // Begin and end times are epoch milliseconds. 1716048000000 minus 1716026400000 is
        // 21,600,000 ms, a six-hour event.
        assertEquals(1716026400000L, calendar.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
        assertEquals(1716048000000L, calendar.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0));

        NotificationActivity promotion = open("301", "promotions");
        assertEquals("Happy hour", text(promotion, R.id.textView_activityNotification_titleArticle));
        assertEquals("Bars", text(promotion, R.id.textView_title_category_notification));
        assertEquals(Intent.ACTION_DIAL, action(promotion).getAction());
    }
}
