/*
 * Copies the four row views of an article list item into an ArticleAdapter.ViewHolder and releases
 * them again. ButterKnife calls bind when the holder's constructor binds itself to a row view.
 * Each view is first found by its id in source and then cast to the field's type, so a layout
 * missing any of the four ids fails at bind time rather than later.
 */
package com.selririo.hellocity.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.selririo.hellocity.R;

public class ArticleAdapter$ViewHolder$$ViewBinder<T extends ArticleAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.imageView_item_article, "field 'imageView'");
      target.imageView = finder.castView(view, R.id.imageView_item_article, "field 'imageView'");
      view = finder.findRequiredView(source, R.id.textView_item_article_title, "field 'titleTextView'");
      target.titleTextView = finder.castView(view, R.id.textView_item_article_title, "field 'titleTextView'");
      view = finder.findRequiredView(source, R.id.textView_item_article_content, "field 'contentTextView'");
      target.contentTextView = finder.castView(view, R.id.textView_item_article_content, "field 'contentTextView'");
      view = finder.findRequiredView(source, R.id.textView_item_article_date, "field 'dateTextView'");
      target.dateTextView = finder.castView(view, R.id.textView_item_article_date, "field 'dateTextView'");
    }

    /**
     * Nulls all four fields so the holder no longer refers to the row's views.
     */
    @Override public void unbind(T target) {
      target.imageView = null;
      target.titleTextView = null;
      target.contentTextView = null;
      target.dateTextView = null;
    }
  }
