/*
 * Binds the single header text view of a city list header into CityAdpater.HeaderViewHolder,
 * looking it up by id in source and casting it; unbind drops that reference by setting the field
 * to null.
 */
package com.selririo.hellocity.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.selririo.hellocity.R;

public class CityAdpater$HeaderViewHolder$$ViewBinder<T extends CityAdpater.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.textView_header_item_city, "field 'headerTextView'");
      target.headerTextView = finder.castView(view, R.id.textView_header_item_city, "field 'headerTextView'");
    }

    @Override public void unbind(T target) {
      target.headerTextView = null;
    }
  }
