/*
 * Tests the splash screen. It fetches the countries from the test backend and stores them,
 * deleting stored ones the answer does not list, then starts the home screen and finishes. With
 * the backend down and no country stored, it shows an error with a retry button and starts
 * nothing. Stored countries let it go on while offline, and an answer without a country list is
 * handled like being offline. The backend field inherited from AppTestCase switches these modes.
 */
package com.selririo.hellocity.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.selririo.hellocity.AppTestCase;
import com.selririo.hellocity.R;
import com.selririo.hellocity.dao.CountryDatabaseManager;
import com.selririo.hellocity.model.Country;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SplashActivityTest extends AppTestCase {

    private static Intent waitForHome(SplashActivity activity) {
        Intent[] started = new Intent[1];
        // Polls until an activity is started, keeping the consumed intent in the one-slot array
        // for the checks below.
        waitFor("the home screen", () -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(HomeCitiesActivity.class.getName(), started[0].getComponent().getClassName());
        // The splash must also finish itself once it starts the home screen.
        assertTrue(activity.isFinishing());
        return started[0];
    }

    private static boolean showsError(SplashActivity activity) {
        // The error state needs all three views at once, so a half-updated screen is not taken for
        // it.
        return activity.findViewById(R.id.progressBar).getVisibility() == View.GONE
                && activity.findViewById(R.id.textView_actvity_splash_error).getVisibility() == View.VISIBLE
                && activity.findViewById(R.id.button_activity_splash_retry).getVisibility() == View.VISIBLE;
    }

    @Test
    public void savesTheCountriesDeletesTheGoneOnesAndOpensTheHomeScreen() {
        CountryDatabaseManager db = CountryDatabaseManager.getInstance();
        // Country 99 is not in the backend's answer, so the sync must delete it.
        db.CreateOrUpdate(new Country(99, null, 9, "Atlantis", "AT"));

        waitForHome(Robolectric.buildActivity(SplashActivity.class).setup().get());
        waitFor("the countries saved", () -> db.GetAll().size() == 2);
        assertNull(db.GetById(99));
        assertEquals("Belgium", db.GetById(1).name);
        assertEquals("FR", db.GetById(2).code);
    }

    @Test
    public void offlineShowsRetryWithoutCountriesAndGoesOnWithThem() {
        backend.setDown(true);
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor("the error state", () -> showsError(activity));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Counting requests before the retry makes the wait require a new request, not just the
        // error already on screen.
        int asked = backend.requestCount("/api/countries");
        activity.findViewById(R.id.button_activity_splash_retry).performClick();
        waitFor("the retried request and error", () -> backend.requestCount("/api/countries") > asked && showsError(activity));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The cached countries count as success.
        CountryDatabaseManager.getInstance().CreateOrUpdate(new Country(1, null, 1, "Belgium", "BE"));
        // The backend is still down, yet with Belgium stored the splash opens the home screen.
        waitForHome(Robolectric.buildActivity(SplashActivity.class).setup().get());

        // An answer without a country list counts as offline too: the stored countries stay.
        backend.setDown(false);
        backend.setAnswersEmpty(true);
        waitForHome(Robolectric.buildActivity(SplashActivity.class).setup().get());
        // The empty answer must leave the stored row untouched, so its name is still "Belgium".
        assertEquals("Belgium", CountryDatabaseManager.getInstance().GetById(1).name);
    }
}
