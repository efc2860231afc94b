/*
 * Shows one place on a map, taken from intent coordinates with its title and address, and frames
 * it together with the user's last known network location. onCreate reads the extras, inflates the
 * layout, gets the map and binds the address view, then checks Google Play services. On success it
 * adds the place marker and calls centerMapOnMyLocation; on a missing, outdated or disabled
 * service it shows the platform error dialog. When a user location exists, a one-second Timer adds
 * a blue user marker on the UI thread and zooms to fit all markers; otherwise the camera goes
 * straight to the place.
 */
package com.selririo.hellocity.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.selririo.hellocity.R;
import com.selririo.hellocity.widget.GbTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MapActivity extends BaseActivity {

    /**
     * Keys of the extras onCreate reads; callers must put the place under these same keys.
     */
    public static String LONGITUDE = "com.selririo.neibo.longutide";
    public static String LATITUDE = "com.selririo.neibo.latitude";
    public static String TITLE = "com.selririo.neibo.title";
    public static String ADDRESS = "com.selririo.neibo.address";

    /**
     * Zoom level used when no user location is known and the camera goes straight to the place.
     */
    private static float MAP_ZOOM = 15f;
    private static float MAP_ZOOM_MAX = 21f;
    private static float MAP_ZOOM_MIN = 2f;



    GoogleMap mGoogleMap;
    private Marker mObjectMarker, mUserMarker;
    private LatLng mUserLatLng, mLatLng;
    private static final String
            LAT_LIST = "LAT_LIST",
            LNG_LIST = "LNG_LIST",
            POSITION_ZOOM = "POSITION_ZOOM",
            ARG_FROM = "ARG_FROM",
            NEIBO = "NEIBO",
            CURRENT_CAT = "CURRENT_CAT",
            IS_SINGLE = "IS_SINGLE";
    @Bind(R.id.textView_mapFragment_address)
    GbTextView addressTextView;

    /**
     * Markers that setProperZoomLevel frames: the place marker is added first in onCreate, the
     * user marker later from the timer, both on the UI thread.
     */
    private List<Marker> markers= new ArrayList<>();
    private Timer mTimer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         // Show the Up button in the action bar.
        if (getActionBar() != null) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
            getActionBar().setTitle(getString(R.string.map));
        }

        Intent i = getIntent();
        // Missing coordinates default to 0, which puts the place at latitude 0, longitude 0.
        double latitude = i.getDoubleExtra(LATITUDE, 0);
        double longitude = i.getDoubleExtra(LONGITUDE,0);
        String title = i.getStringExtra(TITLE);
        String address = i.getStringExtra(ADDRESS);
        mLatLng = new LatLng(latitude,longitude);
        // The layout must be set before findFragmentById and ButterKnife.bind, which look up the
        // map fragment and the address view in it.
        setContentView(R.layout.activity_map);
        // getMap can return null, so the SUCCESS branch checks it before adding the place marker and
        // centring the map.
        mGoogleMap = ((MapFragment) getFragmentManager().findFragmentById(R.id.map)).getMap();
        ButterKnife.bind(this);

        int resultCode =
                GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);

        // Result codes other than the four listed fall through with no address, marker or dialog.
        switch (resultCode) {
            case ConnectionResult.SUCCESS:
                addressTextView.setText(address);
                    if (mGoogleMap != null) {
                    Marker mark = mGoogleMap.addMarker(new MarkerOptions().title(title).snippet(address).position(mLatLng));
                    markers.add(mark);
                    centerMapOnMyLocation();
                    } else {
                        Log.e("MAP","map is null");
                    }
                break;
            case ConnectionResult.SERVICE_MISSING:
            case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
            case ConnectionResult.SERVICE_DISABLED:
                // The platform dialog offers the user the step for this code, such as installing
                // or enabling the service, with request code 1.
                Dialog dialog = GooglePlayServicesUtil.getErrorDialog(resultCode,
                        this,1);
                dialog.show();
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.map, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed = false;
        // Handle item selection
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            consumed = true;
        } else {
            consumed = super.onOptionsItemSelected(item);
        }
        return consumed;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        System.gc();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a marker task that has not run yet; mTimer stays null when no user location was
        // found.
        if (mTimer != null) mTimer.cancel();
    }

    /**
     * Called only from the success branch of onCreate after mGoogleMap was checked non-null, so
     * the map calls here and in the task need no null check.
     */
    private void centerMapOnMyLocation() {

        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Only the network provider's cached fix is used and no fresh location is requested, so a
        // device with no cached fix takes the else branch.
        String bestProvider = LocationManager.NETWORK_PROVIDER;

        Location myLocation = lm.getLastKnownLocation(bestProvider);

        if (myLocation != null) mUserLatLng = new LatLng(myLocation.getLatitude(), myLocation.getLongitude());
        else mUserLatLng = null;

        /** YOUR CURRENT LOCATION */
        if (mUserLatLng != null) {
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        Marker mark = mGoogleMap.addMarker(new MarkerOptions()
                                .position(mUserLatLng)
                                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE)));
                            markers.add(mark);
                            // Frames every marker, so the place and the user both fit on screen.
                            setProperZoomLevel(mUserLatLng, 5000, 1);
                        }
                    });
                }

            };
            // TimerTask runs on the Timer's own thread, so the map calls are posted to the UI
            // thread. The first marker is added 1000 ms later. onDestroy cancels the Timer.
            mTimer = new Timer();
            mTimer.schedule(task, 1000);
        } else {
            mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(mLatLng, MAP_ZOOM));
        }
    }

    private Location latlngToLocation(LatLng dest) {
        Location loc = new Location("");
        loc.setLatitude(dest.latitude);
        loc.setLongitude(dest.longitude);
        return loc;
    }

    void setProperZoomLevel(LatLng loc, int radius, int nbPoi) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        // Builds the smallest bounds covering each marker; the list always holds at least the
        // place marker, so build has a point to work with. With the place and one user marker, the
        // bounds are the box whose corners are those two positions.
        for (Marker marker : markers) {
            builder.include(marker.getPosition());
        }
        LatLngBounds bounds = builder.build();

        // 20 pixels of padding keep the markers off the map edges.
        int padding = 20;
        CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, padding);
        mGoogleMap.animateCamera(cu);
    }
}
