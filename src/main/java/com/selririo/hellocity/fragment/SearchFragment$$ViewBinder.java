/*
 * Connects SearchFragment to its inflated layout by id. bind looks up the sticky-header list and
 * the progress bar and stores them in the fragment's fields, failing through findRequiredView if
 * either id is absent. unbind sets both fields back to null.
 */
package com.selririo.hellocity.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.selririo.hellocity.R;

public class SearchFragment$$ViewBinder<T extends com.selririo.hellocity.fragment.SearchFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.stickyListView_search, "field 'stickyListHeadersListView'");
    target.stickyListHeadersListView = finder.castView(view, R.id.stickyListView_search, "field 'stickyListHeadersListView'");
    view = finder.findRequiredView(source, R.id.progressBar_search, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar_search, "field 'progressBar'");
  }

  @Override
  public void unbind(T target) {
    target.stickyListHeadersListView = null;
    target.progressBar = null;
  }
}
