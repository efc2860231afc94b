/*
 * Robolectric tests of the items screen of a category. They seed city 1 and sync its content from
 * the test backend. Then they open ArticlesActivity with a parent category id and check the header
 * path, the listed rows and the screen that a tapped row starts. Loading is asynchronous, so each
 * check that needs data first polls through waitFor until its condition holds. The row helper only
 * searches rows that are laid out, so the test that uses it runs on a tall screen.
 */
package com.selririo.hellocity.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.selririo.hellocity.AppTestCase;
import com.selririo.hellocity.R;
import com.selririo.hellocity.adapter.ArticleAdapter;
import com.selririo.hellocity.dao.CategoryDatabaseManager;
import com.selririo.hellocity.dao.CityDatabaseManager;
import com.selririo.hellocity.model.Article;
import com.selririo.hellocity.model.Category;
import com.selririo.hellocity.model.City;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

public class ArticlesActivityTest extends AppTestCase {

    /** A tall screen, so that the header and all rows are laid out. */
    @Test
    @Config(qualifiers = "h900dp")
    public void listsTheItemsOfTheCategoryAndOpensATappedOne() {
        CityDatabaseManager.getInstance().CreateOrUpdate(new City(1, null, 1, "Brussels", "", null));
        // The callback stores whatever the sync reports, so a non-null value only marks that the
        // sync has ended.
        final AtomicReference<Boolean> synced = new AtomicReference<>();
        City.getDetailsCityFromBackEndV2("1", synced::set);
        waitFor("the city's content", () -> synced.get() != null);

        final ArticlesActivity activity = open("12");
        final ListView list = activity.findViewById(R.id.listView);
        // The list wraps its adapter to add the header at position 0, so three item rows give a
        // count of 4.
        waitFor("the three rows", () -> list.getAdapter().getCount() == 4 && row(list, "Happy hour") != null
                && row(list, "Delirium Café") != null && row(list, "Belgian Beer Weekend") != null);
        // The header joins the parent's name and the category's name with "> ", here the parent
        // "Eat & drink" and category 12 "Bars".
        assertEquals("Eat & drink> Bars", text(activity, R.id.lazyTextView_articles_header));
        assertEquals("Brussels", text(activity, R.id.textView_articles_header_city));
        // Only the event's row is expected to show a date; the recycling check below covers the
        // opposite case for articles.
        TextView date = row(list, "Belgian Beer Weekend").findViewById(R.id.textView_item_article_date);
        assertEquals(View.VISIBLE, date.getVisibility());
        assertFalse(date.getText().toString().isEmpty());

        // Each item type opens ArticleActivity with its own id and its own "class" extra: event
        // 202, promotion 301, article 102.
        assertTapOpens(activity, list, "Belgian Beer Weekend", "202", "Event");
        assertTapOpens(activity, list, "Happy hour", "301", "Promotion");
        assertTapOpens(activity, list, "Delirium Café", "102", "Article");

        // The event's row, recycled for an article, hides its date.
        View eventRow = row(list, "Belgian Beer Weekend");
        // Unwraps the header wrapper to reach the ArticleAdapter, then rebinds the event's row as
        // convertView at each Article position; a reused view must reset the date to GONE rather
        // than keep VISIBLE.
        ArticleAdapter adapter = (ArticleAdapter) ((WrapperListAdapter) list.getAdapter()).getWrappedAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof Article) {
                assertEquals(View.GONE, adapter.getView(i, eventRow, list).findViewById(R.id.textView_item_article_date).getVisibility());
            }
        }
    }

    /** The header walks up the parents; an unknown parent stops both walks, leaving no city name. */
    @Test
    public void headerWalksStopAtAnUnknownParent() {
        // Category 2 points to parent "77", which is not stored, so the walk from 3 goes 3 to 2
        // and stops, giving "Food> Thai".
        CityDatabaseManager.getInstance().CreateOrUpdate(new City(1, null, 1, "Brussels", "", null));
        CategoryDatabaseManager.getInstance().CreateOrUpdate(new Category(2, null, 1, "77", "1", "Food", null, null, null, null));
        CategoryDatabaseManager.getInstance().CreateOrUpdate(new Category(3, null, 1, "2", "1", "Thai", null, null, null, null));

        ArticlesActivity activity = open("3");
        assertEquals("Food> Thai", text(activity, R.id.TextView_articles_subHeader));
        // City 1 exists, but the city lookup follows the same broken parent chain, so the city
        // label stays empty.
        assertEquals("", text(activity, R.id.textView_articles_subHeader_city));
    }

    private static ArticlesActivity open(String parentId) {
        // Only PARRENT_ID is passed; setup() takes the activity through create, start, resume and
        // visible before it is returned.
        Intent intent = new Intent().putExtra(ArticlesActivity.PARRENT_ID, parentId);
        return Robolectric.buildActivity(ArticlesActivity.class, intent).setup().get();
    }

    private static String text(ArticlesActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The laid-out row whose title reads title, or null. */
    private static View row(ListView list, String title) {
        // Looks only at current children of the ListView, so a row scrolled off screen gives null;
        // contentEquals compares the CharSequence directly.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView titleView = list.getChildAt(i).findViewById(R.id.textView_item_article_title);
            if (titleView != null && title.contentEquals(titleView.getText())) return list.getChildAt(i);
        }
        return null;
    }

    /** Taps the row as the list does (its position counts the header at 0). */
    private static void assertTapOpens(ArticlesActivity activity, ListView list, String title, String id, String className) {
        View row = row(list, title);
        // getPositionForView gives the position in the wrapping adapter, header included, which is
        // what performItemClick expects.
        int position = list.getPositionForView(row);
        assertTrue(list.performItemClick(row, position, list.getItemIdAtPosition(position)));
        // getNextStartedActivity consumes the intent, so each call to this helper sees only the
        // activity its own tap started.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(id, started.getStringExtra("article_id"));
        assertEquals(className, started.getStringExtra("class"));
    }
}
