package com.google.android.gms.maps.model;

/** Plain stand-in for Google Maps' LatLng (the real one ships with Play services, not available here): a latitude/longitude pair in degrees. */
public final class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "lat/lng: (" + latitude + "," + longitude + ")";
    }
}
