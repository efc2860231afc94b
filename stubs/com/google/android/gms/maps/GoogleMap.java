package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Plain stand-in for Google Maps' GoogleMap (the real one is a renderer in Play services, not available here): it keeps the markers and camera that the app sets, so a run can read them. */
public final class GoogleMap {

    private final List<Marker> mMarkers = new ArrayList<Marker>();
    private CameraUpdate mCameraUpdate;

    public GoogleMap() {
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        mMarkers.add(marker);
        return marker;
    }

    public void animateCamera(CameraUpdate update) {
        mCameraUpdate = update;
    }

    /** The markers added so far, in order. */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(mMarkers);
    }

    /** The last camera update given to animateCamera, or null. */
    public CameraUpdate getCameraUpdate() {
        return mCameraUpdate;
    }
}
