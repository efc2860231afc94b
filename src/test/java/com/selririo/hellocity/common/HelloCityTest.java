/*
 * Tests the application's start-up language check. On onCreate the application compares the stored
 * language with the device's. When they differ, it empties the tables of all nine database
 * managers and stores the device language; when they match, the rows stay. Tests run the start
 * again by calling onCreate on the existing application after writing a stored language.
 */
package com.selririo.hellocity.common;

import static org.junit.Assert.assertEquals;

import com.selririo.hellocity.AppTestCase;
import com.selririo.hellocity.controller.SharedPreferenceController;
import com.selririo.hellocity.dao.ArticleDatabaseManager;
import com.selririo.hellocity.dao.CategoryDatabaseManager;
import com.selririo.hellocity.dao.CityDatabaseManager;
import com.selririo.hellocity.dao.CountryDatabaseManager;
import com.selririo.hellocity.dao.EventDatabaseManager;
import com.selririo.hellocity.dao.InfoDatabaseManager;
import com.selririo.hellocity.dao.MainPictureDatabaseManager;
import com.selririo.hellocity.dao.PictureDatabaseManager;
import com.selririo.hellocity.dao.PromotionDatabaseManager;
import com.selririo.hellocity.dao.database.DatabaseManager;
import com.selririo.hellocity.dao.database.DatabaseModel;
import com.selririo.hellocity.model.Article;
import com.selririo.hellocity.model.Category;
import com.selririo.hellocity.model.City;
import com.selririo.hellocity.model.Country;
import com.selririo.hellocity.model.Event;
import com.selririo.hellocity.model.Info;
import com.selririo.hellocity.model.MainPicture;
import com.selririo.hellocity.model.Picture;
import com.selririo.hellocity.model.Promotion;

import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class HelloCityTest extends AppTestCase {

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static int[] fillEveryTable(boolean fill) {
        DatabaseManager[] managers = {ArticleDatabaseManager.getInstance(), CategoryDatabaseManager.getInstance(),
                CountryDatabaseManager.getInstance(), CityDatabaseManager.getInstance(), EventDatabaseManager.getInstance(),
                InfoDatabaseManager.getInstance(), PromotionDatabaseManager.getInstance(),
                MainPictureDatabaseManager.getInstance(), PictureDatabaseManager.getInstance()};
        DatabaseModel[] rows = {new Article(), new Category(), new Country(), new City(), new Event(), new Info(),
                new Promotion(), new MainPicture(), new Picture()};
        int[] counts = new int[managers.length];
        for (int i = 0; i < managers.length; i++) {
            rows[i].id = 7;
            if (fill) managers[i].CreateOrUpdate(rows[i]);
            counts[i] = managers[i].GetAll().size();
        }
        return counts;
    }

    /** Starts the application again (as on the next launch) with the stored language given. */
    private static HelloCity restartWithStoredLanguage(String language) {
        HelloCity app = (HelloCity) RuntimeEnvironment.getApplication();
        // The stored language is written before onCreate, so the start-up check compares it with
        // the current device language.
        SharedPreferenceController.writeUserLocaleOnSharedPreference(app, language);
        app.onCreate();
        return app;
    }

    @Test
    public void aNewDeviceLanguageEmptiesEveryTableAndIsStored() {
        HelloCity app = (HelloCity) RuntimeEnvironment.getApplication();
        // The first start stored the device language.
        assertEquals(Locale.getDefault().getLanguage(), SharedPreferenceController.readUserLocaleOnSharedPreference(app));
        assertEquals("[1, 1, 1, 1, 1, 1, 1, 1, 1]", Arrays.toString(fillEveryTable(true)));

        Locale device = Locale.getDefault();
        // The device becomes French while the stored language stays the old one, so the restart
        // sees a mismatch. The default is restored in finally so later tests keep the original
        // locale.
        Locale.setDefault(Locale.FRANCE);
        try {
            restartWithStoredLanguage(device.getLanguage());
            assertEquals("fr", SharedPreferenceController.readUserLocaleOnSharedPreference(app));
            assertEquals("[0, 0, 0, 0, 0, 0, 0, 0, 0]", Arrays.toString(fillEveryTable(false)));
        } finally {
            Locale.setDefault(device);
        }
    }

    @Test
    public void theSameLanguageKeepsTheTables() {
        fillEveryTable(true);
        // The stored language equals the device's, so the restart keeps the rows filled just
        // before it.
        HelloCity app = restartWithStoredLanguage(Locale.getDefault().getLanguage());
        assertEquals(Locale.getDefault().getLanguage(), SharedPreferenceController.readUserLocaleOnSharedPreference(app));
        assertEquals("[1, 1, 1, 1, 1, 1, 1, 1, 1]", Arrays.toString(fillEveryTable(false)));
    }
}
