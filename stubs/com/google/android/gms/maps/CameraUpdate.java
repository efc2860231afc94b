package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/** Plain stand-in for Google Maps' CameraUpdate (the real one moves a Play services map, not available here): it holds what it was built from, either target + zoom or bounds + padding. */
public final class CameraUpdate {

    /** Set for newLatLngZoom, else null. */
    public final LatLng target;
    /** Zoom for newLatLngZoom, else NaN. */
    public final float zoom;
    /** Set for newLatLngBounds, else null. */
    public final LatLngBounds bounds;
    /** Padding in pixels for newLatLngBounds, else 0. */
    public final int padding;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }
}
