/*
 * Lets the user pick a map location and returns it to the calling activity. onCreate reads
 * starting latitude and longitude extras, wires the proceed button and requests the map
 * asynchronously. onMapReady then centres the camera on that start point and adds an image marker
 * there plus a pinned marker at the camera target. It also runs a short marker-and-circle
 * animation. After that, onCameraMove keeps the pinned marker on the camera target and copies its
 * coordinates into the latitude and longitude fields, which the proceed button sends back as the
 * activity result.
 */
package com.selbetix.ubercms_bc_sdk;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.ViewCompat;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;

/**
 * Implements OnCameraMoveListener so onMapReady can register the activity itself as the map's
 * camera-move listener.
 */
public class MapsActivity extends AppCompatActivity implements OnMapReadyCallback, GoogleMap.OnCameraMoveListener {

    private GoogleMap mMap;
    /**
     * Pinned marker created in onMapReady; onCameraMove moves it to the camera target and only
     * updates the coordinates while it is non-null.
     */
    private Marker fixedMarker;
    /**
     * Together with longitude, holds the coordinates returned on proceed: first the incoming
     * extras, then the camera target after each camera move.
     */
    private double latitude = 0.0;
    private double longitude = 0.0;
    private LatLng currentLocation;
    private Button proceed;
    private Marker currentLocationMarker;
    private FrameLayout markerContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        // With edge-to-edge drawing, content extends behind the system bars, so the root view gets
        // padded by the insets listener registered next.
        EdgeToEdge.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), MapsActivity::applyInsetsPadding);
        Window window = getWindow();
        WindowInsetsControllerCompat windowInsetsController;
        // The controller picks its implementation by API level.
        windowInsetsController = new WindowInsetsControllerCompat(window, getWindow().getDecorView());
        // Light appearance for the status bar and the navigation bar
        windowInsetsController.setAppearanceLightStatusBars(true);
        windowInsetsController.setAppearanceLightNavigationBars(true);
        proceed = findViewById(R.id.proceed);
        proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The result carries whatever latitude and longitude hold at tap time; before any
                // camera move that is the incoming extras, or 0.0 when they were absent.
                Intent intent = new Intent();
                intent.putExtra("latitude", latitude);
                intent.putExtra("longitude", longitude);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        Intent intent = getIntent();
        if(intent != null){
            // Missing extras fall back to 0.0, so a caller that passes nothing starts the map at
            // coordinates 0,0.
            latitude = intent.getDoubleExtra("latitude", 0.0);
            longitude = intent.getDoubleExtra("longitude", 0.0);
            currentLocation = new LatLng(latitude,longitude);
        }
        SupportMapFragment mapFragment =
                (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // When the layout holds no such fragment, no map callback ever arrives and proceed returns
        // the starting values unchanged.
        if (mapFragment != null) {
            // Deliver the map now if it is ready, otherwise queue this callback (main thread only)
            mapFragment.getMapAsync(this);
        }
        markerContainer = findViewById(R.id.marker_container);
        if (mMap != null) {
            CameraPosition cp = mMap.getCameraPosition();
            if (cp != null) {
                GoogleMap googleMapWrapper = mMap;
                LatLng position = cp.target;
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(position);
                markerOptions.icon(BitmapDescriptorFactory.defaultMarker((float) 120));
                fixedMarker = googleMapWrapper.addMarker(markerOptions);
            }

            if (currentLocation != null) {
                GoogleMap googleMapWrapper = mMap;
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(currentLocation);
                markerOptions.icon(BitmapDescriptorFactory.defaultMarker((float) 0));
                currentLocationMarker = googleMapWrapper.addMarker(markerOptions);
                GoogleMap map = mMap;
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng(currentLocation);
                // Move the camera to the current location
                map.animateCamera(cameraUpdate);
            }


            mMap.setOnCameraMoveListener(new GoogleMap.OnCameraMoveListener() {
                @Override
                public void onCameraMove() {
                    // Extract the visible region bounds from the map's projection
                    GoogleMap map = MapsActivity.getMap(MapsActivity.this);
                    VisibleRegion region = map.getProjection().getVisibleRegion();
                    LatLngBounds visibleRegion = region.latLngBounds;

                    // Calculate the center of the visible region
                    LatLng center = new LatLng(
                            (visibleRegion.southwest.latitude + visibleRegion.northeast.latitude) / 2,
                            (visibleRegion.southwest.longitude +
                                    (visibleRegion.southwest.longitude > visibleRegion.northeast.longitude ?
                                            visibleRegion.northeast.longitude + 360 : visibleRegion.northeast.longitude)) / 2
                    );

                    if(getFixedMarker(MapsActivity.this) != null) {
                        getFixedMarker(MapsActivity.this).setPosition(center);
                        setLatitude(MapsActivity.this, center.latitude);
                        setLongitude(MapsActivity.this, center.longitude);
                    }
                }
            });

        }

    }

    /**
     * This is public and static so it can serve as the method reference passed to
     * ViewCompat.setOnApplyWindowInsetsListener in onCreate.
     */
    public static WindowInsetsCompat applyInsetsPadding(View view, WindowInsetsCompat windowInsets) {
        return applyPadding(view, windowInsets);
    }

    /**
     * Pads the view by the insets of the first type mask, then replaces only the bottom padding
     * with keyboardInsets.bottom when that is positive. For example, a first-mask bottom of 48 and
     * a keyboardInsets bottom of 830 give bottom padding 830, while 0 keeps 48. The insets are
     * returned as received, not consumed.
     */
    private static WindowInsetsCompat applyPadding(View view, WindowInsetsCompat windowInsets) {
        Insets statusBarInsets = windowInsets.getInsets(519);
        Insets keyboardInsets = windowInsets.getInsets(8);

        view.setPadding(
                statusBarInsets.left,
                statusBarInsets.top,
                statusBarInsets.right,
                statusBarInsets.bottom
        );

        // Apply bottom padding based on keyboard visibility
        if (keyboardInsets.bottom > 0) {
            view.setPadding(
                    view.getPaddingLeft(),
                    view.getPaddingTop(),
                    view.getPaddingRight(),
                    keyboardInsets.bottom
            );
        }

        return windowInsets;
    }

    /**
     * Static accessors taking the activity instance; the anonymous Runnable in onMapReady reads
     * the map and the current-location marker through them.
     */
    public static Marker getFixedMarker(MapsActivity obj) {
        return obj.fixedMarker;
    }
    public static void setLatitude(MapsActivity obj, double latitude) {
        obj.latitude = latitude;
    }
    public static double getLatitude(MapsActivity obj) {
        return obj.latitude;
    }
    public static void setLongitude(MapsActivity obj, double longitude) {
        obj.longitude = longitude;
    }
    public static double getLongitude(MapsActivity obj) {
        return obj.longitude;
    }
    public static GoogleMap getMap(MapsActivity obj) {
        return obj.mMap;
    }

    public void onMapClick(LatLng latLng) {

    }
    public static Marker getCurrentLocationMarker(MapsActivity obj) {
        return obj.currentLocationMarker;
    }
    /**
     * Runs once the fragment delivers the map. It sets mMap before anything else, because every
     * following step dereferences it.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        setMap(googleMap);
        // The camera-move listener is not registered yet, so these fields still hold the incoming
        // extras here.
        LatLng current = new LatLng(latitude,longitude);
        mMap.moveCamera(CameraUpdateFactory.newLatLng(current));
        Bitmap currentLocationBmp = BitmapFactory.decodeResource(getResources(), R.drawable.fixed_location_img);
        int bitmapWidth = 100;
        int bitmapHeight = 100;
        // Scales the drawable to a fixed 100×100 pixels without filtering, so the marker size does
        // not depend on the drawable's resolution.
        currentLocationBmp = Bitmap.createScaledBitmap(currentLocationBmp, bitmapWidth, bitmapHeight, false);
        currentLocation = new LatLng(latitude,longitude);

        GoogleMap googleMap1 = mMap;
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(current);
        BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromBitmap(currentLocationBmp);
        markerOptions.icon(markerIcon);
        // This marker is replaced further down by one with the same position and icon.
        currentLocationMarker = googleMap1.addMarker(markerOptions);
        mMap.moveCamera(CameraUpdateFactory.newLatLng(currentLocation));

        // From here on, every camera change calls onCameraMove; the fixedMarker null check there
        // covers moves before the pinned marker is assigned below.
        mMap.setOnCameraMoveListener(this);

        GoogleMap googleMap2 = mMap;
        MarkerOptions markerOptions1 = new MarkerOptions();
        // Because moveCamera just centred the camera on the start point, the pinned marker starts
        // on top of it.
        LatLng position = googleMap2.getCameraPosition().target;
        markerOptions1.position(position);
        // defaultMarker takes a hue in degrees, which distinguishes this pin from the bitmap
        // marker.
        markerOptions1.icon(BitmapDescriptorFactory.defaultMarker((float) 240));
        fixedMarker = googleMap2.addMarker(markerOptions1);

        MarkerOptions markerOptions2 = new MarkerOptions();
        markerOptions2.position(current);
        markerOptions2.icon(markerIcon);
        // Removing the earlier marker before adding the new one leaves a single current-location
        // marker on the map.
        if (currentLocationMarker != null) {
            currentLocationMarker.remove();
        }
        currentLocationMarker = googleMap.addMarker(markerOptions2);
        // The Handler is created on the thread running onMapReady, so each animation frame runs
        // there and may touch map objects.
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        final Interpolator interpolator = new LinearInterpolator();
        handler.post(new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                // t grows linearly from 0 to 1 over 3000 ms of uptime, for example elapsed 1500
                // gives t 0.5.
                float t = interpolator.getInterpolation((float) elapsed / 3000);
                // ld is 0.1 degrees of latitude: at t 0.5 the marker sits 0.05 degrees north of
                // the start point with a circle radius of 100 metres, and at t 1 it sits 0.1
                // degrees north with a radius of 200.
                double ld = 1000.0 * 0.0001;
                LatLng sLatLng = new LatLng(current.latitude + t * ld, current.longitude);
                getCurrentLocationMarker(MapsActivity.this).setPosition(sLatLng);
                CircleOptions circleOptions = new CircleOptions();
                circleOptions.strokeColor(Color.BLACK);
                circleOptions.zIndex(0f);
                circleOptions.visible(true);
                circleOptions.clickable(false);
                circleOptions.strokePattern(null);
                circleOptions.center(sLatLng);
                circleOptions.radius((float) t * 200);
                circleOptions.strokeWidth(0f);
                circleOptions.fillColor(0x550000FF);
                // Add the circle to the map
                GoogleMap map = MapsActivity.getMap(MapsActivity.this);
                // Each frame adds a new circle and none are removed, so the circles from all
                // frames stay layered on the map.
                map.addCircle(circleOptions);
                // The Runnable reposts itself about every 16 ms until t reaches 1. The last frame
                // can have t slightly above 1, because elapsed may pass 3000.
                if (t < 1.0) {
                    handler.postDelayed(this, 16);
                }
            }
        });

    }

    private void setMap(GoogleMap googleMap) {
        mMap = googleMap;
    }

    @Override
    public void onCameraMove() {
        // Get the camera target
        LatLng center = mMap.getCameraPosition().target;

        // Move the fixed marker to the camera target
        if (fixedMarker != null) {
            fixedMarker.setPosition(center);
            // Update latitude and longitude values
            latitude = center.latitude;
            longitude = center.longitude;
        }
    }

}
