/*
 * Base for the app's screens. Each creation registers notifications through a new
 * NotificationController, and each start and stop opens and closes a Flurry analytics session.
 * Subclasses call inflateSearchMenu to connect a search box to a listener.
 */
package com.selririo.hellocity.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.flurry.android.FlurryAgent;
import com.selririo.hellocity.R;
import com.selririo.hellocity.notification.NotificationController;
import com.selririo.module.gblibrary.widget.SearchFilter;

public class BaseActivity extends FragmentActivity {
    NotificationController notificationController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        notificationController = new NotificationController();
        notificationController.registerNotification(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Location reporting is switched off before the session starts, so the session begins with
        // it disabled.
        FlurryAgent.setReportLocation(false);
        FlurryAgent.onStartSession(getApplicationContext(), "YOUR_FLURRY_API_KEY");
    }

    @Override
    protected void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(getApplicationContext());
    }

    /**
     * Inflates the menu and hands the queries of its search box to the listener.
     */
    protected void inflateSearchMenu(int menuRes, Menu menu, SearchFilter.IsearchFilter listener) {
        getMenuInflater().inflate(menuRes, menu);
        // The menu resource must contain an item with id search whose action view is a
        // SearchFilter; otherwise findItem returns null or the cast fails.
        MenuItem searchItem = menu.findItem(R.id.search);

        SearchFilter searchView = (SearchFilter) searchItem.getActionView();
        searchView.setupSearchView(searchItem);
        searchView.setOnTextChange(listener);
    }
}
