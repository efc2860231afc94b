/*
 * Wires the views of an inflated fragment layout into the matching fields of an ArticlesFragment,
 * and clears those fields again. bind looks up each required view by id in the given source and
 * casts it to the field's type. The quoted field name goes into the error that findRequiredView or
 * castView raise when a view is missing or has the wrong type. unbind sets the same six fields
 * back to null, so the fragment keeps no views after they are released.
 */
package com.selririo.hellocity.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.selririo.hellocity.R;

public class ArticlesFragment$$ViewBinder<T extends com.selririo.hellocity.fragment.ArticlesFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The one local view is reused for every lookup, and each lookup is followed at once by its
    // cast into the matching field.
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.imageView_arrow_bottom, "field 'mArrowBottom'");
    target.mArrowBottom = finder.castView(view, R.id.imageView_arrow_bottom, "field 'mArrowBottom'");
    view = finder.findRequiredView(source, R.id.textView_articles_subHeader_city, "field 'headerCityTextView'");
    target.headerCityTextView = finder.castView(view, R.id.textView_articles_subHeader_city, "field 'headerCityTextView'");
    view = finder.findRequiredView(source, R.id.TextView_articles_subHeader, "field 'headerTitleTextView'");
    target.headerTitleTextView = finder.castView(view, R.id.TextView_articles_subHeader, "field 'headerTitleTextView'");
    view = finder.findRequiredView(source, R.id.imageView_articles_subHeader, "field 'headerImageView'");
    target.headerImageView = finder.castView(view, R.id.imageView_articles_subHeader, "field 'headerImageView'");
    view = finder.findRequiredView(source, R.id.RelativeLayout_articles_subHeader, "field 'headerRelativeLayout'");
    target.headerRelativeLayout = finder.castView(view, R.id.RelativeLayout_articles_subHeader, "field 'headerRelativeLayout'");
  }

  @Override public void unbind(T target) {
    // Clears exactly the six fields that bind assigned.
    target.listView = null;
    target.mArrowBottom = null;
    target.headerCityTextView = null;
    target.headerTitleTextView = null;
    target.headerImageView = null;
    target.headerRelativeLayout = null;
  }
}
