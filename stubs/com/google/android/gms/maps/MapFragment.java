package com.google.android.gms.maps;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** Plain stand-in for Google Maps' MapFragment (the real one hosts a Play services map view, not available here): it shows a plain coloured box and owns one GoogleMap that records what the app does with it. */
public class MapFragment extends Fragment {

    private static final int MAP_BACKGROUND = Color.rgb(0xE5, 0xE3, 0xDF);

    private final GoogleMap mMap = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        view.setBackgroundColor(MAP_BACKGROUND);
        return view;
    }

    public final GoogleMap getMap() {
        return mMap;
    }
}
