/*
 * Looks up each view the categories fragment binds by resource id in the given source, casts it to
 * the field's type and stores it in that field; unbind clears the same six fields. The quoted
 * label names the field, so a missing or mismatched view reports which field failed.
 */
package com.selririo.hellocity.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.selririo.hellocity.R;

public class CategoriesFragment$$ViewBinder<T extends com.selririo.hellocity.fragment.CategoriesFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from the source, so all six views must exist in
   * the inflated layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progressBar_categories_fragment, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progressBar_categories_fragment, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.imageView_arrow_bottom, "field 'mArrowBottom'");
    target.mArrowBottom = finder.castView(view, R.id.imageView_arrow_bottom, "field 'mArrowBottom'");
    view = finder.findRequiredView(source, R.id.pullToZoomAsymListView_categories_fragment, "field 'listView'");
    target.listView = finder.castView(view, R.id.pullToZoomAsymListView_categories_fragment, "field 'listView'");
    view = finder.findRequiredView(source, R.id.imageView_categories_subHeader, "field 'subHeaderImageView'");
    target.subHeaderImageView = finder.castView(view, R.id.imageView_categories_subHeader, "field 'subHeaderImageView'");
    view = finder.findRequiredView(source, R.id.lazyTextView_categories_subHeader, "field 'subHeaderTextView'");
    target.subHeaderTextView = finder.castView(view, R.id.lazyTextView_categories_subHeader, "field 'subHeaderTextView'");
    view = finder.findRequiredView(source, R.id.RelativeLayout_subHeader, "field 'subHeaderRelativeLayout'");
    target.subHeaderRelativeLayout = finder.castView(view, R.id.RelativeLayout_subHeader, "field 'subHeaderRelativeLayout'");
  }

  /**
   * Sets every bound field back to null so the fragment holds no reference to the old view tree.
   */
  @Override public void unbind(T target) {
    target.mProgressBar = null;
    target.mArrowBottom = null;
    target.listView = null;
    target.subHeaderImageView = null;
    target.subHeaderTextView = null;
    target.subHeaderRelativeLayout = null;
  }
}
