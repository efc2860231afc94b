/*
 * Links the views of the article layout to the fields of an ArticleFragment. bind looks up each
 * view by its id in the source, then casts it and stores it in the matching field. unbind clears
 * those fields again. Each description string names the field in the error raised when a view is
 * missing or has the wrong type.
 */
package com.selririo.hellocity.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.daimajia.slider.library.SliderLayout;
import com.selririo.hellocity.R;
import com.selririo.hellocity.widget.GbTextView;
import com.selririo.hellocity.widget.IcArticle;

public class ArticleFragment$$ViewBinder<T extends ArticleFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.horizontalImageListView_article, "field 'sliderShow'");
    // castView converts the found view to the declared field type; a layout view of another class
    // makes it fail with the field named.
    target.sliderShow = finder.castView(view, R.id.horizontalImageListView_article, "field 'sliderShow'");
    view = finder.findRequiredView(source, R.id.textView_title_category_article, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.textView_title_category_article, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.webview_content_article, "field 'descriptionWebView'");
    target.descriptionWebView = finder.castView(view, R.id.webview_content_article, "field 'descriptionWebView'");
    view = finder.findRequiredView(source, R.id.ic_article, "field 'icArticle'");
    target.icArticle = finder.castView(view, R.id.ic_article, "field 'icArticle'");
    view = finder.findRequiredView(source, R.id.textView_fragmentArticle_titleArticle, "field 'articleTitleTextView'");
    target.articleTitleTextView = finder.castView(view, R.id.textView_fragmentArticle_titleArticle, "field 'articleTitleTextView'");
    view = finder.findRequiredView(source, R.id.textView_fragmentArticle_dateArticle, "field 'articleDateTextView'");
    target.articleDateTextView = finder.castView(view, R.id.textView_fragmentArticle_dateArticle, "field 'articleDateTextView'");
    view = finder.findRequiredView(source, R.id.twoWayView_arrow_left, "field 'leftArrow'");
    target.leftArrow = finder.castView(view, R.id.twoWayView_arrow_left, "field 'leftArrow'");
    view = finder.findRequiredView(source, R.id.twoWayView_arrow_right, "field 'rightArrow'");
    target.rightArrow = finder.castView(view, R.id.twoWayView_arrow_right, "field 'rightArrow'");
  }

  @Override
  public void unbind(T target) {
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
