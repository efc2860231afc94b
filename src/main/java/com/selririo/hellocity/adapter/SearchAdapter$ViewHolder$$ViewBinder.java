/*
 * Fills the four row views of a search result (image, title, content and date) into a
 * SearchAdapter.ViewHolder. Each id must be present in source. The view found is cast to the
 * field's declared type, and the quoted field name identifies which lookup failed.
 */
package com.selririo.hellocity.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.selririo.hellocity.R;

public class SearchAdapter$ViewHolder$$ViewBinder<T extends SearchAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.imageView_item_search, "field 'imageView'");
      target.imageView = finder.castView(view, R.id.imageView_item_search, "field 'imageView'");
      view = finder.findRequiredView(source, R.id.textView_item_search_title, "field 'titleTextView'");
      target.titleTextView = finder.castView(view, R.id.textView_item_search_title, "field 'titleTextView'");
      view = finder.findRequiredView(source, R.id.textView_item_search_content, "field 'contentTextView'");
      target.contentTextView = finder.castView(view, R.id.textView_item_search_content, "field 'contentTextView'");
      view = finder.findRequiredView(source, R.id.textView_item_search_date, "field 'dateTextView'");
      target.dateTextView = finder.castView(view, R.id.textView_item_search_date, "field 'dateTextView'");
    }

    /**
     * Drops all four view references so the holder does not keep the row's views alive after
     * unbinding.
     */
    @Override public void unbind(T target) {
      target.imageView = null;
      target.titleTextView = null;
      target.contentTextView = null;
      target.dateTextView = null;
    }
  }
