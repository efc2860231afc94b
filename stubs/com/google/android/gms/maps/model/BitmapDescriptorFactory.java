package com.google.android.gms.maps.model;

/** Plain stand-in for Google Maps' BitmapDescriptorFactory (the real one ships with Play services, not available here): makes default-marker descriptors that keep their hue. */
public final class BitmapDescriptorFactory {

    public static final float HUE_BLUE = 240.0f;

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor(hue);
    }
}
