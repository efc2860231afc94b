/*
 * Shows the articles under one parent category in an ArticlesFragment and sends the user onward
 * from there. The parent id comes from the launching intent. A search query goes to SearchActivity
 * together with the city of that parent category, which is looked up in the category database. A
 * tapped article opens ArticleActivity with its id and class name.
 */
package com.selririo.hellocity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.selririo.hellocity.R;
import com.selririo.hellocity.dao.CategoryDatabaseManager;
import com.selririo.hellocity.fragment.ArticlesFragment;
import com.selririo.hellocity.model.Category;
import com.selririo.module.gblibrary.helper.ActivityHelper;
import com.selririo.module.gblibrary.helper.Validator;
import com.selririo.module.gblibrary.widget.SearchFilter;

public class ArticlesActivity extends BaseActivity implements ArticlesFragment.OnFragmentListener, SearchFilter.IsearchFilter {

  /**
   * The value must match the key CategoriesActivity uses when it starts this screen; both
   * constants are "parrent_id".
   */
  public static final String PARRENT_ID = "parrent_id";
  private String mParrentId;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_articles);

    // Read on every creation, because the search needs it after a recreation too.
    mParrentId = getIntent().getStringExtra(PARRENT_ID);
    // The fragment is added only on first creation; after a recreation the fragment manager
    // restores the existing one, and adding again would stack a second copy.
    if (savedInstanceState == null) {
      getSupportFragmentManager().beginTransaction()
              .add(R.id.container, ArticlesFragment.newInstance(mParrentId))
              .commit();
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {

    super.onCreateOptionsMenu(menu);
    // Inflate the menu; this adds items to the action bar if it is present.
    inflateSearchMenu(R.menu.articles, menu, this);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onSearchTextChange(String query) {
    // Integer.valueOf parses the parent id, so this search expects the extra to hold a decimal
    // integer; the category found supplies the city id for the search.
    Category category = CategoryDatabaseManager.getInstance().GetById(Integer.valueOf(mParrentId));
    Intent i = new Intent();
    i.putExtra("com.selririo.hellocity.activity.SearchActivity.query", Validator.validate(query));
    i.putExtra("com.selririo.hellocity.activity.SearchActivity.cityId", Validator.validateIntString(category.cityId));
    ActivityHelper.startActivity(i, this, SearchActivity.class);
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    finish();
  }

  @Override
  public void onFragmentListener(String id, String className) {
    Intent intent = new Intent();
    intent.putExtra("article_id", id);
    intent.putExtra("class", className);
    System.gc();
    ActivityHelper.startActivity(intent, this, ArticleActivity.class);
  }
}
