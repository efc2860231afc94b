/*
 * Finds the sticky-header city list and its progress bar in the given source by resource id, casts
 * them to the fragment's field types and assigns them; unbind, reached through ButterKnife.unbind
 * in the fragment's onDestroyView, sets both back to null.
 */
package com.selririo.hellocity.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.selririo.hellocity.R;

public class CitiesFragment$$ViewBinder<T extends com.selririo.hellocity.fragment.CitiesFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.stickyListView_cities, "field 'stickyListHeadersListView'");
    target.stickyListHeadersListView = finder.castView(view, R.id.stickyListView_cities, "field 'stickyListHeadersListView'");
    view = finder.findRequiredView(source, R.id.progressBar_cities, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar_cities, "field 'progressBar'");
  }

  @Override public void unbind(T target) {
    target.stickyListHeadersListView = null;
    target.progressBar = null;
  }
}
