package com.google.android.gms.maps.model;

/** Plain stand-in for Google Maps' Marker (the real one is drawn by Play services, not available here): it keeps what its MarkerOptions said, so a run can read it back. */
public final class Marker {

    private final LatLng mPosition;
    private final String mTitle;
    private final String mSnippet;
    private final BitmapDescriptor mIcon;

    public Marker(MarkerOptions options) {
        mPosition = options.getPosition();
        mTitle = options.getTitle();
        mSnippet = options.getSnippet();
        mIcon = options.getIcon();
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getSnippet() {
        return mSnippet;
    }

    /** The icon set on the options, or null for the default red marker. */
    public BitmapDescriptor getIcon() {
        return mIcon;
    }
}
