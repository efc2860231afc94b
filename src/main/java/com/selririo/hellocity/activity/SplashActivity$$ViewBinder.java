/*
 * Binds SplashActivity's progress bar, error text and retry button by id, and wires the retry
 * button's clicks to onRetryClick; unbind clears the three fields.
 */
package com.selririo.hellocity.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selririo.hellocity.R;

public class SplashActivity$$ViewBinder<T extends com.selririo.hellocity.activity.SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.textView_actvity_splash_error, "field 'error'");
    target.error = finder.castView(view, R.id.textView_actvity_splash_error, "field 'error'");
    // The retry view is both stored in a field and given a listener, so its description names
    // both.
    view = finder.findRequiredView(source, R.id.button_activity_splash_retry, "field 'retry' and method 'onRetryClick'");
    target.retry = finder.castView(view, R.id.button_activity_splash_retry, "field 'retry'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double
        // tap starts only one retry.
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onRetryClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // The click listener set in bind stays on the button; only the field references are released.
    target.progressBar = null;
    target.error = null;
    target.retry = null;
  }
}
