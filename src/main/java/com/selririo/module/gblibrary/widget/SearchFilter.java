package com.selririo.module.gblibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.widget.SearchView;

/**
 * Search field for the action bar. Only a submitted query is reported to the listener; typing
 * is not.
 */
public class SearchFilter extends SearchView {

    public interface IsearchFilter {
        void onSearchTextChange(String query);
    }

    private IsearchFilter mListener;

    public SearchFilter(Context context) {
        super(context);
    }

    public SearchFilter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the search field open and reports submitted queries.
     */
    public void setupSearchView(MenuItem searchItem) {
        setIconifiedByDefault(false);
        setOnQueryTextListener(new OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                if (mListener != null)
                    mListener.onSearchTextChange(query);
                // Hides the keyboard.
                clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
    }

    public void setOnTextChange(IsearchFilter listener) {
        this.mListener = listener;
    }
}
