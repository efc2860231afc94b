package com.selririo.hellocity.activity;

import android.os.Bundle;

import com.selririo.hellocity.R;
import com.selririo.hellocity.fragment.ArticleFragment;

/**
 * Shows one item in ArticleFragment. The "article_id" and "class" extras name the item and the
 * table it is read from; the fragment adds its own menu.
 */
public class ArticleActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_articles);

        // The fragment is added only on first creation, because after recreation the fragment
        // manager restores it.
        if (savedInstanceState == null) {
            String id = getIntent().getStringExtra("article_id");
            String className = getIntent().getStringExtra("class");
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, ArticleFragment.newInstance(id, className))
                    .commit();
        }
    }
}
