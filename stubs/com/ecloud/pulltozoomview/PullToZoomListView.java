package com.ecloud.pulltozoomview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * Plain stand-in for the pull-to-zoom library's PullToZoomListView (the library is not served
 * here): a ListView whose header view is list position 0. It keeps the parallax flag but does no
 * zoom effect, and it passes scroll events on only once rows are laid out.
 */
public class PullToZoomListView extends ListView {

    private boolean mParallax = true;
    private ScrollForwarder mScrollForwarder;

    public PullToZoomListView(Context context) {
        super(context);
    }

    public PullToZoomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToZoomListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Makes the view the list's header (position 0). */
    public void setHeaderView(View headerView) {
        addHeaderView(headerView);
    }

    public void setParallax(boolean parallax) {
        mParallax = parallax;
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        if (mScrollForwarder == null) {
            mScrollForwarder = new ScrollForwarder();
        }
        mScrollForwarder.setTarget(listener);
        super.setOnScrollListener(mScrollForwarder);
    }
}
