/*
 * Fills the image, title and content fields of a CityAdpater.ViewHolder from a city row view. Each
 * view is found by id in source, then cast to the declared field type. The quoted string names the
 * field in the failure message when a view is absent.
 */
package com.selririo.hellocity.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.selririo.hellocity.R;

public class CityAdpater$ViewHolder$$ViewBinder<T extends CityAdpater.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.imageView_item_city, "field 'imageView'");
      target.imageView = finder.castView(view, R.id.imageView_item_city, "field 'imageView'");
      view = finder.findRequiredView(source, R.id.textView_item_city_title, "field 'titleTextView'");
      target.titleTextView = finder.castView(view, R.id.textView_item_city_title, "field 'titleTextView'");
      view = finder.findRequiredView(source, R.id.textView_item_city_content, "field 'contentTextView'");
      target.contentTextView = finder.castView(view, R.id.textView_item_city_content, "field 'contentTextView'");
    }

    /**
     * Clears the same three fields that bind set.
     */
    @Override public void unbind(T target) {
      target.imageView = null;
      target.titleTextView = null;
      target.contentTextView = null;
    }
  }
