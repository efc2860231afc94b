/*
 * Shared parent of these fragments; its onCreate only forwards to the support-library Fragment.
 */
package com.selririo.hellocity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
