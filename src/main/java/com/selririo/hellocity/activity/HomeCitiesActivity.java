package com.selririo.hellocity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Menu;

import com.selririo.hellocity.R;
import com.selririo.hellocity.fragment.CitiesFragment;
import com.selririo.hellocity.fragment.HomeCitiesFragment;
import com.selririo.hellocity.fragment.Updateable;
import com.selririo.module.gblibrary.helper.ActivityHelper;
import com.selririo.module.gblibrary.widget.SearchFilter;

/**
 * Home screen. The user picks a country, then the matching cities replace the picker; a tapped
 * city opens its categories in CategoriesActivity.
 */
public class HomeCitiesActivity extends BaseActivity implements HomeCitiesFragment.OnHomeCityQueryListener,
        CitiesFragment.OnFragmentListener, SearchFilter.IsearchFilter {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // The fragment is added only on first creation, because after recreation the fragment
        // manager restores it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new HomeCitiesFragment())
                    .commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        super.onCreateOptionsMenu(menu);
        // Inflate the menu; this adds items to the action bar if it is present.
        inflateSearchMenu(R.menu.categories, menu, this);
        return true;
    }

    /**
     * The city list replaces the current fragment, so Back returns to it.
     */
    @Override
    public void onHomeCityQuery(String query) {
        CitiesFragment newFragment = CitiesFragment.newInstance(query);
        ActivityHelper.remplaceFragment(this, newFragment, R.id.container);
    }

    /**
     * The city list is filtered in place when it is shown. Otherwise a city list for the query
     * replaces the current fragment.
     */
    @Override
    public void onSearchTextChange(String query) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment instanceof Updateable) {
            ((Updateable) fragment).update(query);
        } else {
            onHomeCityQuery(query);
        }
    }

    /**
     * The parent id is an empty string rather than null, because the category search passes it
     * to LIKE, which refuses a null argument.
     */
    @Override
    public void OnFragmentListener(String id) {
        Intent i = new Intent();
        i.putExtra(CategoriesActivity.CITY_ID, id);
        i.putExtra(CategoriesActivity.PARRENT_ID, "");
        ActivityHelper.startActivity(i, this, CategoriesActivity.class);
    }
}
