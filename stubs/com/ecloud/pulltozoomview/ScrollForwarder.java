package com.ecloud.pulltozoomview;

import android.widget.AbsListView;

/**
 * Part of the plain stand-in for the pull-to-zoom list library (not served here): passes scroll
 * events to the app's listener only once the list has rows laid out, because the app's onScroll
 * reads getChildAt(0) and AbsListView calls a new listener at once, before any row exists.
 */
final class ScrollForwarder implements AbsListView.OnScrollListener {

    private AbsListView.OnScrollListener mTarget;

    void setTarget(AbsListView.OnScrollListener target) {
        mTarget = target;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mTarget != null && view.getChildCount() > 0) {
            mTarget.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mTarget != null && view.getChildCount() > 0) {
            mTarget.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
