/*
 * Connects CategoriesHeader to the children of its inflated list_header_categories layout. bind
 * finds the header image and the title text by id, stores them in the header's fields and fails
 * through findRequiredView if either is missing. unbind sets both fields back to null.
 */
package com.selririo.hellocity.header;

import android.view.View;

import butterknife.ButterKnife;

import com.selririo.hellocity.R;

public class CategoriesHeader$$ViewBinder<T extends com.selririo.hellocity.header.CategoriesHeader> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageView_categories_header, "field 'headerImage'");
    target.headerImage = finder.castView(view, R.id.imageView_categories_header, "field 'headerImage'");
    view = finder.findRequiredView(source, R.id.lazyTextView_categories_header, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.lazyTextView_categories_header, "field 'titleTextView'");
  }

  @Override
  public void unbind(T target) {
    target.headerImage = null;
    target.titleTextView = null;
  }
}
