package com.selririo.module.gblibrary.helper;

import android.app.ActionBar;
import android.app.Activity;
import android.support.v4.app.Fragment;

/**
 * Prepares the action bar of the activity that holds a fragment.
 */
public class FragmentHelper {

    private Activity mActivity;
    private Fragment mFragment;

    public FragmentHelper(Activity activity, Fragment fragment) {
        this.mActivity = activity;
        this.mFragment = fragment;
    }

    /**
     * Sets the title and shows home as up, when the activity has an action bar. The fragment
     * gets an options menu in any case.
     */
    public void actionBarSetup(String title) {
        ActionBar ab = mActivity.getActionBar();
        if (ab != null) {
            ab.setTitle(title);
            ab.setDisplayHomeAsUpEnabled(true);
        }
        mFragment.setHasOptionsMenu(true);
    }
}
