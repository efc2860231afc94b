/*
 * Shows one level of the category tree for a city and drills down through it. Tapping a category
 * looks up its children in the category database. If it has any, the container fragment is
 * replaced by one listing them; if not, ArticlesActivity opens for that category. Search queries
 * go to SearchActivity with the city id from the intent. An interstitial ad is created and loaded
 * on every creation.
 */
package com.selririo.hellocity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.selririo.hellocity.R;
import com.selririo.hellocity.dao.CategoryDatabaseManager;
import com.selririo.hellocity.dao.database.DatabaseManager;
import com.selririo.hellocity.fragment.CategoriesFragment;
import com.selririo.hellocity.model.Category;
import com.selririo.module.gblibrary.helper.ActivityHelper;
import com.selririo.module.gblibrary.widget.SearchFilter;

import java.util.List;

public class CategoriesActivity extends BaseActivity implements CategoriesFragment.OnFragmentListener, SearchFilter.IsearchFilter {

    public static final String PARRENT_ID = "parrent_id";
    public static final String CITY_ID = "city_id";
    private String mCityId;
    private String mParrentId;
    private InterstitialAd interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // Read on every creation, because the search needs the city after a recreation too.
        mCityId = getIntent().getStringExtra(CITY_ID);
        mParrentId = getIntent().getStringExtra(PARRENT_ID);
        // Added only on first creation, so a recreated screen keeps the fragment that the manager
        // restores.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, CategoriesFragment.newInstance(mCityId, mParrentId))
                    .commit();
        }
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        displayInterstitial();

        // Requests an ad with default targeting; it is shown only when displayInterstitial finds
        // it loaded, for example through the listener that addAdListener sets.
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
    }

    /**
     * Makes the interstitial show itself once loading finishes, or at once when it has already
     * loaded.
     */
    public void addAdListener () {
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                displayInterstitial();
            }
        });
        displayInterstitial();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        super.onCreateOptionsMenu(menu);
        // Inflate the menu; this adds items to the action bar if it is present.
        inflateSearchMenu(R.menu.categories, menu, this);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onSearchTextChange(String query) {
        Intent i = new Intent();
        // Unlike ArticlesActivity, the query is passed on as typed; the extra keys are the same
        // literals both screens use for SearchActivity.
        i.putExtra("com.selririo.hellocity.activity.SearchActivity.query", query);
        i.putExtra("com.selririo.hellocity.activity.SearchActivity.cityId", mCityId);
        ActivityHelper.startActivity(i, this, SearchActivity.class);
    }

    @Override
    public void OnFragmentListener (final String parrentId) {
        // The children arrive in the onSearch callback, which decides the next screen.
        CategoryDatabaseManager.getInstance().SearchByParrentId(parrentId,new DatabaseManager.IDatabase.OnSearch<Category>() {
            @Override
            public void onSearch(List<Category> results) {
                // A null or empty child list marks a leaf: a category with three subcategories
                // stays in this activity, and one with none opens its articles.
                if (results != null && results.size() > 0) {
                    System.gc();
                    // The replacement fragment gets a null city id and only the parent id.
                    CategoriesFragment newFragment = CategoriesFragment.newInstance(null,parrentId);
                    ActivityHelper.remplaceFragment(CategoriesActivity.this,newFragment,R.id.container);
                } else {
                    System.gc();
                    Intent i = new Intent();
                    // This key's value equals ArticlesActivity.PARRENT_ID, which that screen reads
                    // back.
                    i.putExtra(PARRENT_ID, parrentId);
                    ActivityHelper.startActivity(i,CategoriesActivity.this,ArticlesActivity.class);
                }
            }
        });
    }

    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }
}
