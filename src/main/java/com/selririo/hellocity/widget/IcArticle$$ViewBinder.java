/*
 * Binds the five views of an IcArticle bar to the target's fields, and clears them again. bind
 * looks up each view by resource id as a required view and casts it to the field's type. unbind
 * nulls the same fields so the target no longer holds those views.
 */
package com.selririo.hellocity.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selririo.hellocity.R;

public class IcArticle$$ViewBinder<T extends IcArticle> implements ButterKnife.ViewBinder<T> {
  /**
   * ButterKnife throws if an id is missing from source, and the quoted field name appears in that
   * message. The lookups do not depend on each other's order.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ic_button_article_action, "field 'actionButton'");
    target.actionButton = finder.castView(view, R.id.ic_button_article_action, "field 'actionButton'");
    view = finder.findRequiredView(source, R.id.ic_button_article_email, "field 'emailButton'");
    target.emailButton = finder.castView(view, R.id.ic_button_article_email, "field 'emailButton'");
    view = finder.findRequiredView(source, R.id.ic_button_article_map, "field 'mapButton'");
    target.mapButton = finder.castView(view, R.id.ic_button_article_map, "field 'mapButton'");
    view = finder.findRequiredView(source, R.id.ic_button_article_web, "field 'webButton'");
    target.webButton = finder.castView(view, R.id.ic_button_article_web, "field 'webButton'");
    view = finder.findRequiredView(source, R.id.textView_actionbarArticle_action, "field 'actionTextView'");
    target.actionTextView = finder.castView(view, R.id.textView_actionbarArticle_action, "field 'actionTextView'");
  }

  /**
   * Must cover exactly the fields assigned in bind, so any field added there needs nulling here
   * too.
   */
  @Override public void unbind(T target) {
    target.actionButton = null;
    target.emailButton = null;
    target.mapButton = null;
    target.webButton = null;
    target.actionTextView = null;
  }
}
