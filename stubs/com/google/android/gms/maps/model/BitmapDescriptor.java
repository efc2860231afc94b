package com.google.android.gms.maps.model;

/** Plain stand-in for Google Maps' BitmapDescriptor (the real one wraps a marker bitmap in Play services, not available here): it only keeps the hue of a default marker. */
public final class BitmapDescriptor {

    private final float mHue;

    public BitmapDescriptor(float hue) {
        mHue = hue;
    }

    public float getHue() {
        return mHue;
    }
}
