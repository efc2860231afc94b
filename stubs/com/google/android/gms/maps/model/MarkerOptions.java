package com.google.android.gms.maps.model;

/** Plain stand-in for Google Maps' MarkerOptions (the real one ships with Play services, not available here): a fluent holder for a marker's title, snippet, position and icon. */
public final class MarkerOptions {

    private String mTitle;
    private String mSnippet;
    private LatLng mPosition;
    private BitmapDescriptor mIcon;

    public MarkerOptions() {
    }

    public MarkerOptions title(String title) {
        mTitle = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        mSnippet = snippet;
        return this;
    }

    public MarkerOptions position(LatLng position) {
        mPosition = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        mIcon = icon;
        return this;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getSnippet() {
        return mSnippet;
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public BitmapDescriptor getIcon() {
        return mIcon;
    }
}
