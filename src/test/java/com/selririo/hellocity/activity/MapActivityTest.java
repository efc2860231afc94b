/*
 * Tests the map screen, which takes a title, an address and coordinates through extras. It shows
 * the address and one marker for the place. Without a last known location the camera centres on
 * the place at zoom 15. With a last network location a blue marker for the user is added and the
 * camera fits both points.
 */
package com.selririo.hellocity.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;


import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.selririo.hellocity.AppTestCase;
import com.selririo.hellocity.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MapActivityTest extends AppTestCase {

    private static MapActivity openMagritteMuseum() {
        Intent intent = new Intent()
                .putExtra(MapActivity.TITLE, "Magritte Museum")
                .putExtra(MapActivity.ADDRESS, "Place Royale 1, 1000 Brussels")
                .putExtra(MapActivity.LATITUDE, 50.8423)
                .putExtra(MapActivity.LONGITUDE, 4.3580);
        // Both tests open the same place, so all coordinates below compare against 50.8423,
        // 4.3580.
        return Robolectric.buildActivity(MapActivity.class, intent).setup().get();
    }

    private static GoogleMap map(MapActivity activity) {
        return ((MapFragment) activity.getFragmentManager().findFragmentById(R.id.map)).getMap();
    }

    @Test
    public void showsThePlaceAndCentresOnItWithoutAUserLocation() {
        MapActivity activity = openMagritteMuseum();

        assertEquals("Place Royale 1, 1000 Brussels",
                ((TextView) activity.findViewById(R.id.textView_mapFragment_address)).getText().toString());
        // The place's marker is the first one added, at index 0.
        Marker place = map(activity).getMarkers().get(0);
        assertEquals(1, map(activity).getMarkers().size());
        assertEquals("Magritte Museum", place.getTitle());
        assertEquals("Place Royale 1, 1000 Brussels", place.getSnippet());
        assertEquals(50.8423, place.getPosition().latitude, 1e-9);
        assertEquals(4.3580, place.getPosition().longitude, 1e-9);

        CameraUpdate camera = map(activity).getCameraUpdate();
        // A null bounds means the update centres on a target rather than fitting an area.
        assertNull(camera.bounds);
        assertEquals(50.8423, camera.target.latitude, 1e-9);
        assertEquals(4.3580, camera.target.longitude, 1e-9);
        assertEquals(15f, camera.zoom, 0f);
    }

    @Test
    public void addsABlueUserMarkerAfterASecondAndFitsBothWithALastNetworkLocation() {
        Location user = new Location(LocationManager.NETWORK_PROVIDER);
        user.setLatitude(50.8503);
        user.setLongitude(4.3517);
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        // The location is set on the shadow of the system location manager, so the activity reads
        // it as the last known network location.
        shadowOf(locationManager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, user);

        MapActivity activity = openMagritteMuseum();
        // The user's marker is added later, so the test polls until there are two markers.
        waitFor("the user marker", () -> map(activity).getMarkers().size() == 2);

        Marker me = map(activity).getMarkers().get(1);
        assertEquals(BitmapDescriptorFactory.HUE_BLUE, me.getIcon().getHue(), 0f);
        assertEquals(50.8503, me.getPosition().latitude, 1e-9);
        CameraUpdate camera = map(activity).getCameraUpdate();
        // Bounds take the smaller value of each axis as southwest and the larger as northeast. So
        // southwest mixes the place's latitude 50.8423 with the user's longitude 4.3517, and
        // northeast the user's 50.8503 with the place's 4.3580.
        assertEquals(50.8423, camera.bounds.southwest.latitude, 1e-9);
        assertEquals(4.3517, camera.bounds.southwest.longitude, 1e-9);
        assertEquals(50.8503, camera.bounds.northeast.latitude, 1e-9);
        assertEquals(4.3580, camera.bounds.northeast.longitude, 1e-9);
    }
}
