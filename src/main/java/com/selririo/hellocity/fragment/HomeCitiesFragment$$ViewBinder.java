/*
 * Connects HomeCitiesFragment to its inflated layout. bind looks up the country spinner and the
 * all-city text view by id, stores them in the fragment's fields and routes taps on the text view
 * to onViewCountryClick. unbind clears both fields so the fragment stops holding the views.
 */
package com.selririo.hellocity.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selririo.hellocity.R;

public class HomeCitiesFragment$$ViewBinder<T extends com.selririo.hellocity.fragment.HomeCitiesFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.spinner_fragment_home, "field 'countrySpinner'");
    target.countrySpinner = finder.castView(view, R.id.spinner_fragment_home, "field 'countrySpinner'");
    view = finder.findRequiredView(source, R.id.textView_fragmentHome_allCity, "field 'mAllCityTextView' and method 'onViewCountryClick'");
    target.mAllCityTextView = finder.castView(view, R.id.textView_fragmentHome_allCity, "field 'mAllCityTextView'");
    // Wrapping the listener in ButterKnife's DebouncingOnClickListener means a burst of rapid taps
    // reaches onViewCountryClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewCountryClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.countrySpinner = null;
    target.mAllCityTextView = null;
  }
}
