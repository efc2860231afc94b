/*
 * Follows a city sync from end to end. Opening the categories screen for city 1 saves its content
 * into every table, drops the items listed as deleted, stores the newest updated_at as the city's
 * sync date and downloads the pictures. A second sync then sends that date and the push token to
 * the backend. It must leave a row edited locally since the first sync untouched. The sync date in
 * shared preferences is the state that links the two syncs.
 */
package com.selririo.hellocity.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.selririo.hellocity.AppTestCase;
import com.selririo.hellocity.activity.CategoriesActivity;
import com.selririo.hellocity.common.HelloCity;
import com.selririo.hellocity.controller.ImageController;
import com.selririo.hellocity.controller.SharedPreferenceController;
import com.selririo.hellocity.dao.ArticleDatabaseManager;
import com.selririo.hellocity.dao.CategoryDatabaseManager;
import com.selririo.hellocity.dao.CityDatabaseManager;
import com.selririo.hellocity.dao.EventDatabaseManager;
import com.selririo.hellocity.dao.InfoDatabaseManager;
import com.selririo.hellocity.dao.MainPictureDatabaseManager;
import com.selririo.hellocity.dao.PictureDatabaseManager;
import com.selririo.hellocity.dao.PromotionDatabaseManager;
import com.selririo.module.gblibrary.helper.Validator;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CitySyncTest extends AppTestCase {
    /** The newest updated_at of city 1 in data.json (promotion 301). */
    private static final String NEWEST = "2024-05-20T09:30:00.000Z";

    @Test
    public void openingACitySavesItsContentAndTheNextSyncGetsOnlyWhatChanged() {
        final Context context = HelloCity.context;
        // The city is stored first, so the screen opened next has a row for id 1.
        CityDatabaseManager.getInstance().CreateOrUpdate(new City(1, null, 1, "Brussels", "", null));
        Intent intent = new Intent().putExtra(CategoriesActivity.CITY_ID, "1").putExtra(CategoriesActivity.PARRENT_ID, "");
        Robolectric.buildActivity(CategoriesActivity.class, intent).setup();

        // The test treats the stored sync date reaching NEWEST as the end of the first sync before
        // it checks the tables.
        waitFor("the sync marker", () -> NEWEST.equals(SharedPreferenceController.readDateOnSharedPreference(context, "1")));
        assertEquals("Bars", CategoryDatabaseManager.getInstance().GetById(12).name);
        assertEquals("1", PromotionDatabaseManager.getInstance().GetById(301).cityId);
        assertEquals("1", EventDatabaseManager.getInstance().GetById(202).cityId);
        assertEquals("1", ArticleDatabaseManager.getInstance().GetById(101).cityId);
        assertEquals("1", InfoDatabaseManager.getInstance().GetById(401).cityId);
        // Article 104 is listed as deleted, yet its main picture is still among the 14 counted on
        // disk.
        assertNull("listed as deleted", ArticleDatabaseManager.getInstance().GetById(104));
        // Both counts are exact, 14 main and 7 gallery pictures, each with a non-empty file and no
        // run in progress.
        waitFor("the pictures on disk", () -> !ImageController.isRunning
                && onDisk(MainPictureDatabaseManager.getInstance().GetAll().stream().map(p -> p.uri).toList(), 14)
                && onDisk(PictureDatabaseManager.getInstance().GetAll().stream().map(p -> p.uri).toList(), 7));

        // Between two syncs: a row changed here must not be overwritten by an unchanged backend row.
        Article local = ArticleDatabaseManager.getInstance().GetById(101);
        local.title = "Changed here";
        ArticleDatabaseManager.getInstance().Update(local);
        // The second sync starts only once a push token exists, because the token the request
        // carries is compared below.
        waitFor("the push token", () -> Validator.isValid(SharedPreferenceController.readUserTokenOnSharedPreference(context)));
        final AtomicReference<Boolean> second = new AtomicReference<>();
        City.getDetailsCityFromBackEndV2("1", second::set);
        waitFor("the second sync", () -> second.get() != null);

        assertTrue(second.get());
        // The backend received the first sync's date as its last update, so only later changes are
        // asked for.
        assertEquals(NEWEST, backend.lastLastUpdate());
        assertEquals(SharedPreferenceController.readUserTokenOnSharedPreference(context), backend.lastUserToken());
        // Article 101 did not change on the backend after NEWEST, so the title set locally stays.
        assertEquals("Changed here", ArticleDatabaseManager.getInstance().GetById(101).title);
        // An unchanged row must not be disabled by the second sync.
        assertTrue("unchanged info kept", InfoDatabaseManager.getInstance().GetById(401).enable);
        // With nothing newer, the sync date stays NEWEST.
        assertEquals(NEWEST, SharedPreferenceController.readDateOnSharedPreference(context, "1"));
    }

    /** All count pictures have a local file (14 main pictures: 6 categories, 8 items with 104's; 7 gallery ones). */
    private static boolean onDisk(List<String> uris, int count) {
        // A null uri or a zero-length file fails, as does any count other than the expected one,
        // for example 13 main pictures.
        return uris.size() == count && uris.stream().allMatch(uri -> uri != null && new File(uri).length() > 0);
    }
}
