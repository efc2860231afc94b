/*
 * Binds the header text view of a search list header into SearchAdapter.HeaderViewHolder. The view
 * is found by id in source and cast to the field type; unbind sets that field back to null.
 */
package com.selririo.hellocity.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.selririo.hellocity.R;

public class SearchAdapter$HeaderViewHolder$$ViewBinder<T extends SearchAdapter.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.textView_header_item_search, "field 'headerTextView'");
      target.headerTextView = finder.castView(view, R.id.textView_header_item_search, "field 'headerTextView'");
    }

    @Override public void unbind(T target) {
      target.headerTextView = null;
    }
  }
