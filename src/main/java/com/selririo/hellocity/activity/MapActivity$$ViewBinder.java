/*
 * Binds MapActivity's address text view: bind finds the required view by id and casts it into
 * addressTextView, and unbind sets the field back to null.
 */
package com.selririo.hellocity.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.selririo.hellocity.R;
import com.selririo.hellocity.widget.GbTextView;

public class MapActivity$$ViewBinder<T extends MapActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the field description, when the layout lacks this view.
    view = finder.findRequiredView(source, R.id.textView_mapFragment_address, "field 'addressTextView'");
    target.addressTextView = finder.castView(view, R.id.textView_mapFragment_address, "field 'addressTextView'");
  }

  @Override public void unbind(T target) {
    target.addressTextView = null;
  }
}
