/*
 * Connects ArticlesHeader to the children of its inflated list_header_articles layout. bind finds
 * the header image, the title text and the city name text by id and stores them in the header's
 * fields, throwing through findRequiredView if any is missing. unbind clears all three fields.
 */
package com.selririo.hellocity.header;

import android.view.View;

import butterknife.ButterKnife;

import com.selririo.hellocity.R;

public class ArticlesHeader$$ViewBinder<T extends com.selririo.hellocity.header.ArticlesHeader> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageView_articles_header, "field 'headerImage'");
    target.headerImage = finder.castView(view, R.id.imageView_articles_header, "field 'headerImage'");
    view = finder.findRequiredView(source, R.id.lazyTextView_articles_header, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.lazyTextView_articles_header, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.textView_articles_header_city, "field 'cityNameTextView'");
    target.cityNameTextView = finder.castView(view, R.id.textView_articles_header_city, "field 'cityNameTextView'");
  }

  @Override
  public void unbind(T target) {
    target.headerImage = null;
    target.titleTextView = null;
    target.cityNameTextView = null;
  }
}
