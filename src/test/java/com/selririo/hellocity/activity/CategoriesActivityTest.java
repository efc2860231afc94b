/*
 * Tests the category grid, the category search and the Parcel form of a category.
 * CategoriesActivity is opened with CITY_ID and PARRENT_ID extras: a city with an empty parent id
 * gives its top categories, and a null city with a parent id gives that parent's children. Tapping
 * a category with children shows them in the same screen, and tapping a leaf starts
 * ArticlesActivity. Helpers reach the CategoryAdapter through the grid's wrapping adapters and
 * find cells by their title text, so polling stays valid before the grid exists.
 */
package com.selririo.hellocity.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.google.android.gms.ads.InterstitialAd;
import com.selririo.hellocity.AppTestCase;
import com.selririo.hellocity.R;
import com.selririo.hellocity.adapter.CategoryAdapter;
import com.selririo.hellocity.controller.ImageController;
import com.selririo.hellocity.dao.CategoryDatabaseManager;
import com.selririo.hellocity.dao.CityDatabaseManager;
import com.selririo.hellocity.model.Category;
import com.selririo.hellocity.model.CategoryAsymetric;
import com.selririo.hellocity.model.City;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CategoriesActivityTest extends AppTestCase {

    /**
     * Runs the whole path from top level to a leaf on the backend's data for city 1, with the same
     * activity throughout.
     */
    @Test
    public void showsTheTopCategoriesOpensAParentAndStartsTheItemsOfALeaf() throws Exception {
        CityDatabaseManager.getInstance().CreateOrUpdate(new City(1, null, 1, "Brussels", "", null));
        final CategoriesActivity activity = open("1", "");

        waitFor("the top categories", () -> names(activity).equals(List.of("Eat & drink", "Culture", "Practical")));
        assertEquals("Brussels", text(activity, R.id.lazyTextView_categories_header));
        // The interstitial is kept in a private field, so it is read by reflection; renaming the
        // field breaks this test.
        Field field = CategoriesActivity.class.getDeclaredField("interstitial");
        field.setAccessible(true);
        InterstitialAd ad = (InterstitialAd) field.get(activity);
        waitFor("the interstitial shown after the fresh data", ad::wasShown);

        // "Eat & drink" has children, so the click keeps the same activity and replaces the grid;
        // its name moves into the sub-header.
        click(activity, "Eat & drink");
        waitFor("the children", () -> names(activity).equals(List.of("Restaurants", "Bars")));
        assertEquals("Eat & drink", text(activity, R.id.lazyTextView_categories_subHeader));

        // "Restaurants" is a leaf, so the click starts the items screen with the category's id
        // "11" as its parent id.
        click(activity, "Restaurants");
        waitFor("the items screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticlesActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("11", started.getStringExtra(ArticlesActivity.PARRENT_ID));
        // Waits for ImageController.isRunning to drop, so no picture download of this test runs on
        // into the next one.
        waitFor("the picture downloads to end", () -> !ImageController.isRunning);
    }

    /** Cell sizes repeat every 11 categories; the header path walks up the parents, stopping at an unknown one. */
    @Test
    public void sizesTheCellsByPatternUnderTheCategoryPath() {
        // Parent "99" is never stored, so the header walk from Clubs goes 50 to 40 and stops,
        // giving "Nightlife> Clubs".
        save(40, "99", "1", 1, "Nightlife", true);
        save(50, "40", "1", 1, "Clubs", true);
        // Twelve children at positions 1 to 12, one more than the size pattern, so the last one
        // shows the wrap-around.
        for (int i = 0; i < 12; i++) save(500 + i, "50", "1", i + 1, "Club " + i, true);
        final CategoriesActivity activity = open(null, "50");

        waitFor("the twelve clubs", () -> names(activity).size() == 12);
        assertEquals("Nightlife> Clubs", text(activity, R.id.lazyTextView_categories_header));
        List<String> spans = new ArrayList<>();
        CategoryAdapter adapter = adapter(activity);
        for (int i = 0; i < adapter.getCount(); i++) {
            CategoryAsymetric cell = adapter.getItem(i);
            spans.add(cell.getColumnSpan() + "x" + cell.getRowSpan());
        }
        // Eleven sizes repeat; the twelfth club takes the first size again, so index 0 and index
        // 11 both read "1x2".
        assertEquals(List.of("1x2", "1x1", "1x1", "2x2", "1x2", "1x2", "2x2", "1x1", "1x2",
                "1x1", "2x2", "1x2"), spans);
    }

    @Test
    public void searchKeepsEnabledCategoriesInPositionOrderOfTheCityAndParent() {
        // Search for city "1" at top level keeps ids 2 and 1 only: 3 belongs to city "2" and 4 is
        // disabled. Position 1 sorts "First" before "Second".
        save(1, "", "1", 2, "Second", true);
        save(2, "", "1", 1, "First", true);
        save(3, "", "2", 1, "Other city", true);
        save(4, "", "1", 0, "Disabled", false);
        save(5, "1", "1", 2, "Child here", true);
        save(6, "1", "2", 1, "Child elsewhere", true);

        assertEquals(List.of("First", "Second"), search("1", ""));
        // With a null city, children of "1" from both cities are kept, ordered by position: "Child
        // elsewhere" (1) before "Child here" (2).
        assertEquals(List.of("Child elsewhere", "Child here"), search(null, "1"));
        // With no city and no parent the search finds nothing rather than every category.
        assertEquals(List.of(), search(null, null));
    }

    @Test
    public void aCategoryWithoutPositionKeepsNoneThroughAParcel() {
        Parcel parcel = Parcel.obtain();
        // The third constructor argument is the position, left null here to check that the Parcel
        // round trip keeps null rather than a number.
        new Category(7, null, null, "1", "1", "Bars", null, null, null, null).writeToParcel(parcel, 0);
        // Rewinds the parcel so createFromParcel reads from the start of what was written.
        parcel.setDataPosition(0);
        Category copy = Category.CREATOR.createFromParcel(parcel);
        assertNull(copy.position);
        assertEquals("Bars", copy.name);
        assertEquals("1", copy.parentId);
    }

    private static CategoriesActivity open(String cityId, String parentId) {
        // Either extra may be null; the test with the twelve clubs passes a null city.
        Intent intent = new Intent().putExtra(CategoriesActivity.CITY_ID, cityId).putExtra(CategoriesActivity.PARRENT_ID, parentId);
        return Robolectric.buildActivity(CategoriesActivity.class, intent).setup().get();
    }

    private static void save(int id, String parentId, String cityId, int position, String name, boolean enable) {
        Category category = new Category(id, null, position, parentId, cityId, name, null, null, null, null);
        // enable is set on the built category before it is stored, because the search drops
        // disabled ones.
        category.enable = enable;
        CategoryDatabaseManager.getInstance().CreateOrUpdate(category);
    }

    private static List<String> search(String cityId, String parentId) {
        final AtomicReference<List<Category>> found = new AtomicReference<>();
        // Search answers through a callback, so the result is caught in a reference and waited for
        // before it is read.
        CategoryDatabaseManager.getInstance().Search(cityId, parentId, found::set);
        waitFor("the search", () -> found.get() != null);
        List<String> names = new ArrayList<>();
        for (Category category : found.get()) names.add(category.name);
        return names;
    }

    private static String text(CategoriesActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The CategoryAdapter inside the grid's wrappers (header, asymmetric rows). */
    private static CategoryAdapter adapter(CategoriesActivity activity) {
        // Returns null while the grid is not inflated yet. The loop then strips every wrapper
        // layer until the CategoryAdapter is reached.
        View grid = activity.findViewById(R.id.pullToZoomAsymListView_categories_fragment);
        ListAdapter adapter = grid == null ? null : ((ListView) grid).getAdapter();
        while (adapter instanceof WrapperListAdapter) adapter = ((WrapperListAdapter) adapter).getWrappedAdapter();
        return (CategoryAdapter) adapter;
    }

    private static List<String> names(CategoriesActivity activity) {
        // Gives an empty list while there is no adapter, so a polling condition fails quietly
        // instead of throwing.
        List<String> names = new ArrayList<>();
        CategoryAdapter adapter = adapter(activity);
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) names.add(adapter.getItem(i).getCategory().name);
        return names;
    }

    /** Taps the grid cell titled name, as a user does: the cell's click goes to the grid's item click. */
    private static void click(CategoriesActivity activity, String name) {
        // The lookup runs inside waitFor because the cell may not be laid out yet. The one-slot
        // array lets the lambda hand the found view out.
        final View[] cell = new View[1];
        waitFor("the cell " + name, () -> (cell[0] = cell(activity.findViewById(R.id.pullToZoomAsymListView_categories_fragment), name)) != null);
        assertTrue(cell[0].performClick());
    }

    /** The clickable view around the TextView that reads name. */
    private static View cell(View view, String name) {
        // Searches depth first. From a TextView whose text equals name, it climbs to the nearest
        // ancestor that has a click listener, and gives null if none has one.
        if (view instanceof TextView && name.equals(((TextView) view).getText().toString())) {
            while (view != null && !view.hasOnClickListeners()) {
                view = view.getParent() instanceof View ? (View) view.getParent() : null;
            }
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = cell(((ViewGroup) view).getChildAt(i), name);
            if (found != null) return found;
        }
        return null;
    }
}
