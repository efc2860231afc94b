/*
 * Sets up the app process at startup. It keeps a static application context, creates the job
 * handler and the nine database managers, and checks the stored user locale against the device
 * language before it starts the image downloader. The managers must exist before the language
 * check, because that check clears tables through the article manager. The static context is what
 * isOnline reads, so isOnline only works after onCreate has run.
 */
package com.selririo.hellocity.common;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.multidex.MultiDexApplication;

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
import com.selririo.hellocity.dao.database.JobHandler;
import com.selririo.hellocity.model.Article;
import com.selririo.hellocity.model.Category;
import com.selririo.hellocity.model.City;
import com.selririo.hellocity.model.Country;
import com.selririo.hellocity.model.Event;
import com.selririo.hellocity.model.Info;
import com.selririo.hellocity.model.MainPicture;
import com.selririo.hellocity.model.Picture;
import com.selririo.hellocity.model.Promotion;
import com.selririo.module.gblibrary.helper.Validator;
import com.selririo.module.gblibrary.imageView.ImageDownloader;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HelloCity extends MultiDexApplication {
    /**
     * Set in onCreate and read by isOnline; it stays null until the application object has been
     * created.
     */
    public static Context context;
    private static JobHandler jobHandler;
    /**
     * Defaults to BE until setContryCode replaces it; nothing in this class reads it apart from
     * the getter.
     */
    private String contryCode = "BE";

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned first so that static helpers relying on the context can be used by the steps
        // that follow.
        context = this;

        // Must run before checkLanguage, which calls ArticleDatabaseManager.getInstance() and
        // would get null if init had not happened yet.
        initDbManager();

        checkLanguage();

        ImageDownloader.init(getApplicationContext());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    protected void checkLanguage() {
        // The read returns an empty string when no locale was ever stored. On a first launch the
        // comparison below then fails unless the validated language is also empty, so the tables
        // are cleared and the current language is saved.
        String locale = SharedPreferenceController.readUserLocaleOnSharedPreference(getApplicationContext());

        if (locale == null || locale.equals(Validator.validate(Locale.getDefault().getLanguage())))
            return;

        // Clears the tables through the article manager's helper. Every manager is built on the
        // same database name and version, so any of them could reach the shared database.
        ArticleDatabaseManager.getInstance().getHelper().clearAllTable();

        // Saving the language here means the tables are cleared once per language change, not on
        // every launch.
        SharedPreferenceController.writeUserLocaleOnSharedPreference(getApplicationContext(), Validator.validate(Locale.getDefault().getLanguage()));
    }

    protected void initDbManager() {
        // Kept in a static field; the managers fetch the same handler again through
        // JobHandler.getInstance when they queue jobs.
        jobHandler =
                JobHandler.getInstance(this);

        // One prototype instance of each model class; the same list is handed to every manager's
        // init call below.
        List<Object> classes = new ArrayList<>();
        classes.add(new Article());
        classes.add(new Category());
        classes.add(new Country());
        classes.add(new City());
        classes.add(new Event());
        classes.add(new Info());
        classes.add(new Promotion());
        classes.add(new MainPicture());
        classes.add(new Picture());

        // Each init only builds its singleton on the first call, so running this again would not
        // replace the existing managers.
        ArticleDatabaseManager.init(this, classes);
        CategoryDatabaseManager.init(this, classes);
        CountryDatabaseManager .init(this, classes);
        CityDatabaseManager.init(this, classes);
        EventDatabaseManager.init(this, classes);
        InfoDatabaseManager.init(this, classes);
        PromotionDatabaseManager.init(this, classes);
        MainPictureDatabaseManager.init(this, classes);
        PictureDatabaseManager.init(this, classes);
    }

    private void feedDatabase() {
        List<Country> countries = new ArrayList<>();
        countries.add(new Country(1, null, 1, "Belgium", "BE"));
        Country.saveAll(countries);
    }

    public String getContryCode() {
        return contryCode;
    }

    public void setContryCode(String contryCode) {
        this.contryCode = contryCode ;
    }


    /**
     * Reports true while a connection is still being set up as well as once it is established, and
     * false when there is no active network. It needs the static context from onCreate.
     */
    public static boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }
}
