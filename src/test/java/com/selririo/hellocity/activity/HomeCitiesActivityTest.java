/*
 * Tests the home screen, with a country spinner, an all-cities button that opens the cities of the
 * chosen country, a sticky city list and a search box. Before each test, the backend's two
 * countries are stored and the activity is opened, so the spinner lists Belgium then France. The
 * city list is read only while it is visible, which lets tests poll until a load has ended.
 */
package com.selririo.hellocity.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import com.selririo.hellocity.AppTestCase;
import com.selririo.hellocity.R;
import com.selririo.hellocity.common.HelloCity;
import com.selririo.hellocity.dao.CityDatabaseManager;
import com.selririo.hellocity.dao.CountryDatabaseManager;
import com.selririo.hellocity.model.City;
import com.selririo.hellocity.model.Country;
import com.selririo.module.gblibrary.widget.SearchFilter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class HomeCitiesActivityTest extends AppTestCase {

    private HomeCitiesActivity activity;

    /** Stores the backend's countries the way the splash screen does, then opens the home screen. */
    @Before
    public void openHomeScreen() {
        // Fetching countries stores them asynchronously, so the screen opens only after both rows
        // are stored.
        new Country().getAllFromBackend();
        waitFor("the countries stored", () -> CountryDatabaseManager.getInstance().GetAll().size() == 2);
        activity = Robolectric.buildActivity(HomeCitiesActivity.class).setup().get();
    }

    @Test
    public void picksACountryListsItsCitiesAndOpensTheTappedCity() {
        Spinner spinner = activity.findViewById(R.id.spinner_fragment_home);
        waitFor("the country spinner", () -> spinner.getAdapter() != null);
        // Spinner items are shown through their toString, which yields the country names.
        assertEquals("[Belgium, France]", items(spinner.getAdapter().getCount(), spinner::getItemAtPosition));

        // Selecting index 1 (France) and then tapping all cities stores the country code "FR" on
        // the application and loads its cities.
        spinner.setSelection(1);
        activity.findViewById(R.id.textView_fragmentHome_allCity).performClick();
        assertEquals("FR", ((HelloCity) activity.getApplication()).getContryCode());
        waitFor("the cities of France", () -> "[Paris, Lyon]".equals(cityNames()));

        // Taps position 1 of the inner list; the started CategoriesActivity gets city 5 and an
        // empty parent id, which selects its top categories.
        list().getWrappedList().performItemClick(null, 1, 1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CategoriesActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("5", started.getStringExtra(CategoriesActivity.CITY_ID));
        assertEquals("", started.getStringExtra(CategoriesActivity.PARRENT_ID));
    }

    @Test
    public void allCitiesDoesNothingWhileNoCountryIsListed() {
        // The stored countries are deleted and the screen is opened again, so the spinner's
        // adapter is empty.
        CountryDatabaseManager.getInstance().DeleteAll();
        activity = Robolectric.buildActivity(HomeCitiesActivity.class).setup().get();
        Spinner spinner = activity.findViewById(R.id.spinner_fragment_home);
        waitFor("the empty country spinner", () -> spinner.getAdapter() != null);

        activity.findViewById(R.id.textView_fragmentHome_allCity).performClick();
        // With no country to pick, the tap leaves the city list unshown.
        assertNull(list());
    }

    @Test
    public void theSearchBoxNarrowsTheCityList() {
        // The search box is the action view of the options menu's search item.
        SearchFilter search = (SearchFilter) shadowOf(activity).getOptionsMenu().findItem(R.id.search).getActionView();

        // From the country picker: a city list for the query replaces it (country code BE by default).
        search.setQuery("nt", true);
        waitFor("the cities matching nt", () -> "[Antwerp, Ghent]".equals(cityNames()));

        // On the city list: the list itself is filtered again, then again with the backend's cities.
        City brussels = CityDatabaseManager.getInstance().GetById(1);
        brussels.name = "Brussels (old)";
        CityDatabaseManager.getInstance().CreateOrUpdate(brussels);
        search.setQuery("SS", true);
        waitFor("the cities matching SS", () -> "[Brussels]".equals(cityNames()));
    }

    /** No picture download of this test may run on into the next one. */
    private StickyListHeadersListView list() {
        // Gives null until the city list has been inflated.
        return activity.findViewById(R.id.stickyListView_cities);
    }

    /** The names the city list shows once it is visible again, or null while it is loading. */
    private String cityNames() {
        StickyListHeadersListView list = list();
        if (list == null || list.getVisibility() != View.VISIBLE) return null;
        // Each item of the list is a City, whose name is collected.
        return items(list.getCount(), i -> ((City) list.getItemAtPosition(i)).name);
    }

    private static String items(int count, java.util.function.IntFunction<Object> item) {
        // Formats the first count items with List.toString, such as "[Paris, Lyon]", so a whole
        // list compares as one string.
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < count; i++) items.add(item.apply(i));
        return items.toString();
    }
}
