/*
 * Looks up each of the eight views NotificationActivity declares by resource id in the given
 * source, casts each into the matching field of the target, and clears those same fields on
 * unbind. bind must run after the activity's layout is set, because every lookup is required.
 * unbind drops the view references so the activity no longer holds them.
 */
package com.selririo.hellocity.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.daimajia.slider.library.SliderLayout;
import com.selririo.hellocity.R;
import com.selririo.hellocity.widget.GbTextView;
import com.selririo.hellocity.widget.IcArticle;

public class NotificationActivity$$ViewBinder<T extends com.selririo.hellocity.activity.NotificationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // source, so a layout missing any of these ids stops binding at that view.
    view = finder.findRequiredView(source, R.id.horizontalImageListView_notification, "field 'sliderShow'");
    // castView converts the view to the field's declared type, here SliderLayout, and uses the
    // same description when reporting a mismatch.
    target.sliderShow = finder.castView(view, R.id.horizontalImageListView_notification, "field 'sliderShow'");
    view = finder.findRequiredView(source, R.id.textView_title_category_notification, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.textView_title_category_notification, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.webview_content_notification, "field 'descriptionWebView'");
    target.descriptionWebView = finder.castView(view, R.id.webview_content_notification, "field 'descriptionWebView'");
    view = finder.findRequiredView(source, R.id.ic_notification, "field 'icArticle'");
    target.icArticle = finder.castView(view, R.id.ic_notification, "field 'icArticle'");
    view = finder.findRequiredView(source, R.id.textView_activityNotification_titleArticle, "field 'articleTitleTextView'");
    target.articleTitleTextView = finder.castView(view, R.id.textView_activityNotification_titleArticle, "field 'articleTitleTextView'");
    view = finder.findRequiredView(source, R.id.textView_activityNotification_dateArticle, "field 'articleDateTextView'");
    target.articleDateTextView = finder.castView(view, R.id.textView_activityNotification_dateArticle, "field 'articleDateTextView'");
    view = finder.findRequiredView(source, R.id.twoWayView_arrow_left, "field 'leftArrow'");
    target.leftArrow = finder.castView(view, R.id.twoWayView_arrow_left, "field 'leftArrow'");
    view = finder.findRequiredView(source, R.id.twoWayView_arrow_right, "field 'rightArrow'");
    target.rightArrow = finder.castView(view, R.id.twoWayView_arrow_right, "field 'rightArrow'");
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared; bind attached no listeners, so nothing else needs undoing.
    target.sliderShow = null;
    target.titleTextView = null;
    target.descriptionWebView = null;
    target.icArticle = null;
    target.articleTitleTextView = null;
    target.articleDateTextView = null;
    target.leftArrow = null;
    target.rightArrow = null;
  }
}
