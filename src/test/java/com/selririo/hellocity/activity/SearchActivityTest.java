/*
 * Tests the search screen, which takes a query and a city id through extras. It lists the matches
 * in a sticky list under one header per item type, opens ArticleActivity for a tapped result and
 * searches again when a new query is submitted in its box. It also checks that the search box on
 * the categories and items screens starts this screen for the city, before and after the activity
 * is recreated.
 */
package com.selririo.hellocity.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selririo.hellocity.AppTestCase;
import com.selririo.hellocity.R;
import com.selririo.hellocity.adapter.SearchAdapter;
import com.selririo.hellocity.dao.CityDatabaseManager;
import com.selririo.hellocity.model.Article;
import com.selririo.hellocity.model.City;
import com.selririo.hellocity.model.Country;
import com.selririo.module.gblibrary.widget.SearchFilter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class SearchActivityTest extends AppTestCase {

    /** Each shown row as "header: title". */
    private static List<String> rows(StickyListHeadersListView list) {
        // Binds a fresh header and row for each position with a null convertView, so the text read
        // is what the adapter writes for that item.
        SearchAdapter adapter = (SearchAdapter) list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView header = adapter.getHeaderView(i, null, list).findViewById(R.id.textView_header_item_search);
            TextView title = adapter.getView(i, null, list).findViewById(R.id.textView_item_search_title);
            rows.add(header.getText() + ": " + title.getText());
        }
        return rows;
    }

    @Test
    public void listsTheCitysMatchesByTypeSearchesAgainAndOpensATappedResult() {
        ArticleActivityTest.syncBrussels();
        Intent intent = new Intent().putExtra(SearchActivity.QUERY, "beer").putExtra(SearchActivity.CITY_ID, "1");
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        StickyListHeadersListView list = activity.findViewById(R.id.stickyListView_search);

        // The list is hidden while a search runs, so both visibility and the count of three are
        // waited for.
        waitFor("the results", () -> list.getVisibility() == View.VISIBLE && list.getAdapter().getCount() == 3);
        assertEquals(List.of("Articles: Delirium Café", "Events: Belgian Beer Weekend", "Promotions: Happy hour"),
                rows(list));
        SearchAdapter adapter = (SearchAdapter) list.getAdapter();
        // Three distinct header ids mean each row sits under its own header.
        assertEquals(3, List.of(adapter.getHeaderId(0), adapter.getHeaderId(1), adapter.getHeaderId(2))
                .stream().distinct().count());

        ListView rowsView = list.getWrappedList();
        // Position 1 is the "Events" row, which opens event 202 with the "Event" class extra.
        rowsView.performItemClick(null, 1, 1);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("202", opened.getStringExtra("article_id"));
        assertEquals("Event", opened.getStringExtra("class"));

        SearchFilter box = (SearchFilter) shadowOf(activity).getOptionsMenu().findItem(R.id.search).getActionView();
        // Submitting a new query in the same box reloads the same list, which now holds two rows.
        box.setQuery("museum", true);
        waitFor("the new results", () -> list.getVisibility() == View.VISIBLE && list.getAdapter().getCount() == 2);
        assertEquals(List.of("Articles: Magritte Museum", "Events: Museum Day"), rows(list));

        // A recycled row whose new item has no picture shows none.
        View row = adapter.getView(0, null, list);
        // The row bound for item 0 is given a red picture by hand. Appending an Article with no
        // picture and rebinding that row as its convertView must leave no drawable.
        ImageView picture = row.findViewById(R.id.imageView_item_search);
        picture.setImageDrawable(new ColorDrawable(Color.RED));
        adapter.appendItems(List.of(new Article()));
        adapter.getView(adapter.getCount() - 1, row, list);
        assertNull(picture.getDrawable());
    }

    @Test
    public void theCategoriesSearchBoxOpensTheSearchForTheCity() {
        // Countries are fetched first and waited for. The cities of "BE" are then fetched with a
        // null callback, so storage of city 1 is polled instead.
        AtomicBoolean countries = new AtomicBoolean();
        new Country().getAllFromBackend(new Country.onGetAllCountry() {
            @Override public void onError() {}
            @Override public void onGetAllCountry() { countries.set(true); }
        });
        waitFor("the countries", countries::get);
        City.getAllFromBackend("BE", null);
        waitFor("Brussels stored", () -> CityDatabaseManager.getInstance().GetById(1) != null);
        Intent intent = new Intent().putExtra(CategoriesActivity.CITY_ID, "1");
        // Only CITY_ID is given, as the home screen does when it opens a city.
        assertSearchOpensForBrussels(Robolectric.buildActivity(CategoriesActivity.class, intent).setup());
    }

    @Test
    public void theItemsSearchBoxOpensTheSearchForTheCategorysCity() {
        CityDatabaseManager.getInstance().CreateOrUpdate(new City(1, null, 1, "Brussels", "", null));
        ArticleActivityTest.syncBrussels();
        Intent intent = new Intent().putExtra(ArticlesActivity.PARRENT_ID, "12");
        // The items screen gets only a parent id, so the city id "1" must come from the category's
        // city.
        assertSearchOpensForBrussels(Robolectric.buildActivity(ArticlesActivity.class, intent).setup());
    }

    /** The box shows on the bar and opens the search for city 1, also after the screen is recreated. */
    private static void assertSearchOpensForBrussels(ActivityController<? extends Activity> controller) {
        // Pass 0 checks the first instance; pass 1 recreates it and checks the new instance that
        // controller.get() then returns.
        for (int pass = 0; pass < 2; pass++) {
            if (pass == 1) controller.recreate();
            Activity activity = controller.get();
            SearchFilter box = (SearchFilter) shadowOf(activity).getOptionsMenu().findItem(R.id.search).getActionView();
            // isShown is true only if the box and all its parents are visible.
            assertTrue(box.isShown());
            box.setQuery("beer", true);
            // Submitting the query must start SearchActivity at once, without waiting.
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(SearchActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals("beer", opened.getStringExtra(SearchActivity.QUERY));
            assertEquals("1", opened.getStringExtra(SearchActivity.CITY_ID));
        }
    }
}
