/*
 * Tests ArticleActivity against the backend replacement after storing the city with id "1" through
 * City's own backend sync. One test opens article 101 and checks its category path, title, web
 * page, picture arrows, the intents started by its mail, web, map and action buttons, the
 * long-click toasts, and that FlurryAgent counts one extra open session only while the screen is
 * shown. The other test opens event 201 and checks its date line, the hidden left arrow, the
 * calendar insert intent and the action button's toast.
 */
package com.selririo.hellocity.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.CalendarContract;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.selririo.hellocity.AppTestCase;
import com.selririo.hellocity.R;
import com.selririo.hellocity.model.City;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class ArticleActivityTest extends AppTestCase {

    /** Stores Brussels' content through the app's own city sync. */
    static void syncBrussels() {
        // The callback stores the sync's Boolean result; null means no answer yet, so waitFor
        // polls until it is set, and the assert fails when the sync reported false.
        AtomicReference<Boolean> done = new AtomicReference<>();
        City.getDetailsCityFromBackEndV2("1", done::set);
        waitFor("the city sync", () -> done.get() != null);
        assertTrue(done.get());
    }

    private static ActivityController<ArticleActivity> open(String id, String className) {
        // The item id and its kind, "Article" or "Event" in these tests, are passed as extras.
        Intent intent = new Intent().putExtra("article_id", id).putExtra("class", className);
        return Robolectric.buildActivity(ArticleActivity.class, intent).setup();
    }

    private static Intent click(ArticleActivity activity, int button) {
        // performClick runs the button's handler at once; getNextStartedActivity then returns the
        // intent that handler started and removes it, or null when nothing was started.
        activity.findViewById(button).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void articleShowsItsContentAndTheBarStartsMailWebMapAndDial() {
        syncBrussels();
        // Sessions are compared as a difference from this count, so the test does not depend on
        // how many are open before it starts.
        int sessions = FlurryAgent.getOpenSessions();
        ActivityController<ArticleActivity> controller = open("101", "Article");
        ArticleActivity activity = controller.get();
        assertEquals(sessions + 1, FlurryAgent.getOpenSessions());

        assertEquals("Eat & drink> Restaurants",
                ((TextView) activity.findViewById(R.id.textView_title_category_article)).getText().toString());
        assertEquals("Chez Léon",
                ((TextView) activity.findViewById(R.id.textView_fragmentArticle_titleArticle)).getText().toString());
        String page = shadowOf((WebView) activity.findViewById(R.id.webview_content_article))
                .getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("<b>Îlot Sacré</b>") && page.contains(activity.getString(R.string.css_article_content)));
        // Runs the main looper for 100 ms so posted work can run before the arrow visibility is
        // read.
        settle(100);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.twoWayView_arrow_left).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.twoWayView_arrow_right).getVisibility());

        Intent mail = click(activity, R.id.ic_button_article_email);
        // The mail and web buttons start a chooser that wraps the real intent in EXTRA_INTENT,
        // while the map and dial intents are started directly.
        Intent send = mail.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, mail.getAction());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertArrayEquals(new String[]{"info@chezleon.example"}, send.getStringArrayExtra(Intent.EXTRA_EMAIL));

        Intent web = click(activity, R.id.ic_button_article_web).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://www.chezleon.example", web.getDataString());

        Intent map = click(activity, R.id.ic_button_article_map);
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("Chez Léon", map.getStringExtra(MapActivity.TITLE));
        assertEquals("Rue des Bouchers 18, 1000 Brussels", map.getStringExtra(MapActivity.ADDRESS));
        assertEquals(50.8481, map.getDoubleExtra(MapActivity.LATITUDE, 0), 1e-9);
        assertEquals(4.3541, map.getDoubleExtra(MapActivity.LONGITUDE, 0), 1e-9);

        Intent dial = click(activity, R.id.ic_button_article_action);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+32 2 511 14 15", dial.getDataString());

        activity.findViewById(R.id.ic_button_article_email).performLongClick();
        assertEquals("Send an e-mail", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.ic_button_article_action).performLongClick();
        assertEquals("Call", ShadowToast.getTextOfLatestToast());

        // Pausing and stopping the activity ends its session, bringing the count back to its value
        // before the screen opened.
        controller.pause().stop();
        assertEquals(sessions, FlurryAgent.getOpenSessions());
    }

    @Test
    public void eventShowsItsDateHidesTheArrowsOfOnePictureAndAddsToTheCalendar() {
        syncBrussels();
        ArticleActivity activity = open("201", "Event").get();

        assertEquals("Culture> Museums",
                ((TextView) activity.findViewById(R.id.textView_title_category_article)).getText().toString());
        TextView date = activity.findViewById(R.id.textView_fragmentArticle_dateArticle);
        assertEquals(View.VISIBLE, date.getVisibility());
        assertEquals("Sat 18 May 2024", date.getText().toString());
        settle(100);
        // Only the left arrow is checked for this event, and it is expected GONE, while article
        // 101 showed both arrows VISIBLE.
        assertEquals(View.GONE, activity.findViewById(R.id.twoWayView_arrow_left).getVisibility());

        Intent calendar = click(activity, R.id.ic_button_article_action);
        assertEquals(Intent.ACTION_INSERT, calendar.getAction());
        assertEquals("Museum Day", calendar.getStringExtra(CalendarContract.Events.TITLE));
        // The end time minus the begin time is 1716048000000 - 1716026400000 = 21600000 ms, so the
        // event spans six hours.
        assertEquals(1716026400000L, calendar.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
        assertEquals(1716048000000L, calendar.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0));

        // The same action button that reads "Call" for an article shows "Add to calendar" for an
        // event.
        activity.findViewById(R.id.ic_button_article_action).performLongClick();
        assertEquals("Add to calendar", ShadowToast.getTextOfLatestToast());
    }
}
