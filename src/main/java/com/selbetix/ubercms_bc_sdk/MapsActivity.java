package com.selbetix.ubercms_bc_sdk;

import app.delegate.j_2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.activity.s_2;
import androidx.compose.foundation.text.input.internal.f_2;
import androidx.core.view.c1_2;
import androidx.core.view.f2_2;
import androidx.core.view.g2_2;
import androidx.core.view.h2_2;
import androidx.core.view.i2_2;
import androidx.core.view.k2_2;
import androidx.core.view.q0_2;
import androidx.work.impl.model.l_2;

import com.google.android.gms.common.internal.l0_2;
import com.google.android.gms.internal.maps.zza;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.internal.maps.zzi;
import com.google.android.gms.internal.maps.zzk;
import com.google.android.gms.internal.maps.zzl;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import e6.i;

import g.m_2;

import io.flutter.embedding.android.j0;

import java.util.ArrayList;

import pa.g_2;

/**
 * Lets the user pick a map point. Camera moves keep updating latitude and longitude, and Proceed
 * returns them as the activity result.
 */
public class MapsActivity extends m_2 implements na.d_2, na.a_2 {

    private na.b_2 mMap;
    private pa.c_2 fixedMarker;
    private double latitude = 0.0;
    private double longitude = 0.0;
    private LatLng currentLocation;
    private Button proceed;
    private pa.c_2 currentLocationMarker;
    private FrameLayout markerContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        s_2.a(this);
        q0_2.l(findViewById(R.id.main), MapsActivity::applyInsetsPadding);
        Window window = getWindow();
        j_2 keyboardController = new j_2(getWindow().getDecorView());
        c1_2 windowInsetsController;
        // The first matching branch wins, so each API level gets exactly one controller
        // implementation.
        if (Build.VERSION.SDK_INT >= 35) {
            windowInsetsController = new k2_2(window, keyboardController);
        } else if (Build.VERSION.SDK_INT >= 30) {
            windowInsetsController = new i2_2(window, keyboardController);
        } else if (Build.VERSION.SDK_INT >= 26) {
            windowInsetsController = new h2_2(window, keyboardController);
        } else {
            windowInsetsController = new g2_2(window, keyboardController);
        }
        // Light appearance for the status bar and the navigation bar
        windowInsetsController.k(true);
        windowInsetsController.j(true);
        proceed = findViewById(R.id.proceed);
        proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The result carries the fields as last written by a camera-move callback. If no
                // callback has moved the fixed marker yet, it carries the incoming extras.
                Intent intent = new Intent();
                intent.putExtra("latitude", latitude);
                intent.putExtra("longitude", longitude);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        Intent intent = getIntent();
        if(intent != null){
            // Missing extras fall back to 0.0, so the map then starts at (0, 0).
            latitude = intent.getDoubleExtra("latitude", 0.0);
            longitude = intent.getDoubleExtra("longitude", 0.0);
            currentLocation = new LatLng(latitude,longitude);
        }
        SupportMapFragment mapFragment =
                (SupportMapFragment) getSupportFragmentManager().D(R.id.map);
        if (mapFragment != null) {
            // This is the same main-thread rule as getMapAsync. It is checked before the callback
            // is delivered or queued.
            if (Looper.getMainLooper() != Looper.myLooper()) {
                throw new IllegalStateException("getMapAsync must be called on the main thread.");
            }
            // Deliver the map now if it is ready, otherwise queue this callback
            f_2 mapHelper = mapFragment.w1;
            l_2 mapDelegate = (l_2) mapHelper.b;
            if (mapDelegate != null) {
                mapDelegate.j(this);
            } else {
                ((ArrayList) mapHelper.l).add(this);
            }
        }
        markerContainer = findViewById(R.id.marker_container);
        // This block runs only when mMap is already assigned by this point. Otherwise marker setup
        // happens in onMapReady.
        if (mMap != null) {
            CameraPosition cp = mMap.b();
            if (cp != null) {
                na.b_2 googleMapWrapper = mMap;
                LatLng position = cp.a;
                pa.d_2 markerOptions = new pa.d_2();
                if (position == null) {
                    throw new IllegalArgumentException("latlng cannot be null - a position is required.");
                }
                markerOptions.a = position;
                markerOptions.d = g7.a_2.m((float) 120);
                fixedMarker = googleMapWrapper.a(markerOptions);
            }

            if (currentLocation != null) {
                na.b_2 googleMapWrapper = mMap;
                pa.d_2 markerOptions = new pa.d_2();
                markerOptions.a = currentLocation;
                markerOptions.d = g7.a_2.m((float) 0);
                currentLocationMarker = googleMapWrapper.a(markerOptions);
                na.b_2 map = mMap;
                i cameraUpdate = ri.a_2.H(currentLocation);
                // Move the camera to the current location
                try {
                    zza delegate = map.a;
                    aa.a_2 wrappedUpdate = (aa.a_2) cameraUpdate.b;
                    Parcel parcel = delegate.zza();
                    zzc.zzf(parcel, wrappedUpdate);
                    delegate.zzc(5, parcel);
                } catch (RemoteException e) {
                    // RemoteException is rethrown unchecked as RuntimeRemoteException, so callers
                    // need no checked handling.
                    throw new RuntimeRemoteException(e);
                }
            }


            mMap.d(new na.a_2() {
                @Override
                public void onCameraMove() {
                    // Extract the visible region bounds from the map's projection
                    na.b_2 map = MapsActivity.getMap(MapsActivity.this);
                    oa.b_2 projection;
                    try {
                        zza delegate = map.a;
                        Parcel request = delegate.zza();
                        Parcel reply = delegate.zzH(26, request);
                        IBinder readStrongBinder = reply.readStrongBinder();
                        if (readStrongBinder == null) {
                            projection = null;
                        } else {
                            // Within the same process this returns the local object; across
                            // processes the binder is wrapped in a new proxy.
                            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.maps.internal.IProjectionDelegate");
                            if (queryLocalInterface instanceof oa.b_2) {
                                projection = (oa.b_2) queryLocalInterface;
                            } else {
                                projection = new oa.b_2(readStrongBinder, "com.google.android.gms.maps.internal.IProjectionDelegate");
                            }
                        }
                        reply.recycle();
                    } catch (RemoteException e) {
                        throw new RuntimeRemoteException(e);
                    }
                    g_2 region;
                    try {
                        Parcel request = projection.zza();
                        Parcel reply = projection.zzH(3, request);
                        region = zzc.zzc(reply, g_2.CREATOR);
                        reply.recycle();
                    } catch (RemoteException e) {
                        throw new RuntimeRemoteException(e);
                    }
                    // A first longitude greater than the second means the region spans ±180°, so
                    // 360 is added to the second before averaging. For example, 170 and -160 give
                    // (170 + 200) / 2 = 185, which LatLng normalizes to -175. Latitude is a plain
                    // mean.
                    LatLngBounds visibleRegion = region.e;

                    // Calculate the center of the visible region
                    LatLng center = new LatLng(
                            (visibleRegion.a.a + visibleRegion.b.a) / 2,
                            (visibleRegion.a.b +
                                    (visibleRegion.a.b > visibleRegion.b.b ?
                                            visibleRegion.b.b + 360 : visibleRegion.b.b)) / 2
                    );

                    // The position is recorded only while the fixed marker exists, which keeps the
                    // stored coordinates and the marker in step.
                    if(getFixedMarker(MapsActivity.this) != null) {
                        getFixedMarker(MapsActivity.this).a(center);
                        setLatitude(MapsActivity.this, center.a);
                        setLongitude(MapsActivity.this, center.b);
                    }
                }
            });

        }

    }

    /**
     * This is public and static so it can serve as the method reference passed to q0_2.l in
     * onCreate.
     */
    public static f2_2 applyInsetsPadding(View view, f2_2 windowInsets) {
        return applyPadding(view, windowInsets);
    }

    private static f2_2 applyPadding(View view, f2_2 windowInsets) {
        v2.b_2 statusBarInsets = windowInsets.a.g(519);
        v2.b_2 keyboardInsets = windowInsets.a.g(8);

        // Padding is first taken from the first inset set on all four sides. A nonzero bottom from
        // the second set then replaces only the bottom. For example, bottoms of 48 and 800 give a
        // bottom padding of 800, while 48 and 0 keep 48.
        view.setPadding(
                statusBarInsets.a,
                statusBarInsets.b,
                statusBarInsets.c,
                statusBarInsets.d
        );

        // Apply bottom padding based on keyboard visibility
        if (keyboardInsets.d > 0) {
            view.setPadding(
                    view.getPaddingLeft(),
                    view.getPaddingTop(),
                    view.getPaddingRight(),
                    keyboardInsets.d
            );
        }

        // The insets are returned exactly as received.
        return windowInsets;
    }

    /**
     * Static accessors let the anonymous callbacks reach private fields through an explicit
     * instance.
     */
    public static pa.c_2 getFixedMarker(MapsActivity obj) {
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
    public static na.b_2 getMap(MapsActivity obj) {
        return obj.mMap;
    }

    public void onMapClick(LatLng latLng) {

    }
    public static pa.c_2 getCurrentLocationMarker(MapsActivity obj) {
        return obj.currentLocationMarker;
    }
    @Override
    public void onMapReady(na.b_2 googleMap) {
        setMap(googleMap);
        // current is built from the fields before camera callbacks can change them, so the
        // animation below always starts from the incoming position.
        LatLng current = new LatLng(latitude,longitude);
        mMap.c(ri.a_2.H(current));
        Bitmap currentLocationBmp = BitmapFactory.decodeResource(getResources(), R.drawable.fixed_location_img);
        int bitmapWidth = 100;
        int bitmapHeight = 100;
        // The bitmap is scaled to a fixed 100×100 pixels, without filtering, before it becomes the
        // marker icon.
        currentLocationBmp = Bitmap.createScaledBitmap(currentLocationBmp, bitmapWidth, bitmapHeight, false);
        currentLocation = new LatLng(latitude,longitude);

        na.b_2 googleMap1 = mMap;
        pa.d_2 markerOptions = new pa.d_2();
        markerOptions.a = current;
        l0_2.i(currentLocationBmp, "image must not be null");
        j0 markerIcon;
        try {
            zzi descriptorFactory = g7.a_2.a;
            l0_2.i(descriptorFactory, "IBitmapDescriptorFactory is not initialized");
            markerIcon = new j0(descriptorFactory.zzi(currentLocationBmp));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
        markerOptions.d = markerIcon;
        currentLocationMarker = googleMap1.a(markerOptions);
        mMap.c(ri.a_2.H(currentLocation));

        mMap.d(this);

        na.b_2 googleMap2 = mMap;
        pa.d_2 markerOptions1 = new pa.d_2();
        // The fixed marker starts at whatever target the camera reports at this point.
        LatLng position = googleMap2.b().a;
        if (position == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        markerOptions1.a = position;
        markerOptions1.d = g7.a_2.m((float) 240);
        fixedMarker = googleMap2.a(markerOptions1);

        pa.d_2 markerOptions2 = new pa.d_2();
        markerOptions2.a = current;
        // From here on, currentLocationMarker refers to this marker, and the animation below moves
        // this one.
        currentLocationMarker = googleMap.a(markerOptions2);
        // Handler() binds to the calling thread's Looper, so every frame runs on the thread that
        // ran onMapReady.
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        final Interpolator interpolator = new LinearInterpolator();
        handler.post(new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                // t grows linearly from 0 to 1 over 3000 ms. LinearInterpolator returns its input,
                // so the last frame may slightly exceed 1.
                float t = interpolator.getInterpolation((float) elapsed / 3000);
                // The total offset is 0.1° of latitude. At t = 0.5 the marker sits 0.05° north of
                // the start, and longitude never changes.
                double ld = 1000.0 * 0.0001;
                LatLng sLatLng = new LatLng(current.a + t * ld, current.b);
                getCurrentLocationMarker(MapsActivity.this).a(sLatLng);
                pa.b_2 circleOptions = new pa.b_2();
                circleOptions.d = Color.BLACK;
                circleOptions.f = 0f;
                circleOptions.g = true;
                circleOptions.i = false;
                circleOptions.l = null;
                circleOptions.a = sLatLng;
                // This grows with t and reaches 200 at t = 1.
                circleOptions.b = (float) t * 200;
                circleOptions.c = 0f;
                circleOptions.e = 0x550000FF;
                // Add the circle to the map
                na.b_2 map = MapsActivity.getMap(MapsActivity.this);
                // Each frame adds a new circle and none are removed here. At the nominal 16 ms
                // spacing, about 3000 / 16 ≈ 188 circles accumulate.
                try {
                    zza delegate = map.a;
                    Parcel request = delegate.zza();
                    zzc.zzd(request, circleOptions);
                    Parcel reply = delegate.zzH(35, request);
                    zzl circle = zzk.zzb(reply.readStrongBinder());
                    reply.recycle();
                    l0_2.h(circle);
                } catch (RemoteException e) {
                    throw new RuntimeRemoteException(e);
                }
                // The task reschedules every 16 ms until t reaches 1. The frame that gets there is
                // the last one.
                if (t < 1.0) {
                    handler.postDelayed(this, 16);
                }
            }
        });

    }

    private void setMap(na.b_2 googleMap) {
        mMap = googleMap;
    }

    @Override
    public void onCameraMove() {
        // Get the camera target
        LatLng center = mMap.b().a;

        // Move the fixed marker to the camera target
        if (fixedMarker != null) {
            fixedMarker.a(center);
            // Update latitude and longitude values
            latitude = center.a;
            longitude = center.b;
        }
    }

}
