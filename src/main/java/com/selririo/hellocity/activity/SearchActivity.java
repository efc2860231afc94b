package com.selririo.hellocity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Menu;

import com.selririo.hellocity.R;
import com.selririo.hellocity.fragment.SearchFragment;
import com.selririo.hellocity.model.ItemModel;
import com.selririo.module.gblibrary.helper.ActivityHelper;
import com.selririo.module.gblibrary.widget.SearchFilter;

/**
 * Searches the articles, events and promotions of one city. The search box reruns the search in
 * place, and a tapped result opens ArticleActivity.
 */
public class SearchActivity extends BaseActivity implements SearchFragment.OnFragmentListener, SearchFilter.IsearchFilter {

    /**
     * Extra keys. CategoriesActivity and ArticlesActivity write these values out in full, so they
     * must stay identical.
     */
    public static final String QUERY = "com.selririo.hellocity.activity.SearchActivity.query";
    public static final String CITY_ID = "com.selririo.hellocity.activity.SearchActivity.cityId";

    private String mCityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_articles);

        mCityId = getIntent().getStringExtra(CITY_ID);

        // The fragment is added only on first creation, because after recreation the fragment
        // manager restores it.
        if (savedInstanceState == null) {
            String query = getIntent().getStringExtra(QUERY);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, SearchFragment.newInstance(query, mCityId, ItemModel.ALL))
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
     * The new query reruns the search of the shown fragment, still limited to mCityId.
     */
    @Override
    public void onSearchTextChange(String query) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment instanceof SearchFragment) {
            ((SearchFragment) fragment).update(query);
        }
    }

    @Override
    public void onFragmentListener(String id, String tableName) {
        Intent intent = new Intent();
        intent.putExtra("article_id", id);
        intent.putExtra("class", tableName);
        ActivityHelper.startActivity(intent, this, ArticleActivity.class);
    }
}
