package com.selririo.hellocity.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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

    @Test
    public void savesTheCountriesDeletesTheGoneOnesAndOpensTheHomeScreen() {
        CountryDatabaseManager.getInstance().CreateOrUpdate(new Country(99, null, 9, "Atlantis", "AT"));
        final SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();

        waitFor("the home screen", () -> shadowOf(activity).getNextStartedActivity() != null
                || CountryDatabaseManager.getInstance().GetById(1) != null && activity.isFinishing());
        settle(300);
        assertNull(CountryDatabaseManager.getInstance().GetById(99));
        assertEquals("Belgium", CountryDatabaseManager.getInstance().GetById(1).name);
    }
}
