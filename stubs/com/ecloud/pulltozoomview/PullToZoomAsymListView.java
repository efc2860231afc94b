package com.ecloud.pulltozoomview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;

import com.felipecsl.asymmetricgridview.library.widget.AsymmetricGridView;
import com.felipecsl.asymmetricgridview.library.widget.AsymmetricGridViewAdapter;

/**
 * Plain stand-in for the pull-to-zoom library's PullToZoomAsymListView (the library is not served
 * here): an AsymmetricGridView with a header view at list position 0. It wraps a plain adapter in
 * an AsymmetricGridViewAdapter, keeps the parallax flag but does no zoom effect, and passes scroll
 * events on only once rows are laid out.
 */
public class PullToZoomAsymListView extends AsymmetricGridView {

    private boolean mParallax = true;
    private ScrollForwarder mScrollForwarder;

    public PullToZoomAsymListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Makes the view the list's header (position 0). */
    public void setHeaderView(View headerView) {
        addHeaderView(headerView);
    }

    public void setParallax(boolean parallax) {
        mParallax = parallax;
    }

    /** AsymmetricGridView takes only its own adapter, so a plain one is wrapped first. */
    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void setAdapter(ListAdapter adapter) {
        if (adapter != null && !(adapter instanceof AsymmetricGridViewAdapter)) {
            adapter = new AsymmetricGridViewAdapter(getContext(), this, adapter);
        }
        super.setAdapter(adapter);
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
