package com.taldelio.app.taldelio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GeolocatorTest {

    @Test
    public void theCurrentPositionCarriesTheSeaLevelAltitudeOfTheLastGgaAndNeedsThePermission() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Map<String, Object> replies = new HashMap<>();
        String channel = "flutter.baseflow.com/geolocator_android";
        DartSide.call(activity, channel, "getCurrentPosition", null, replies, "denied");
        assertEquals("error PERMISSION_DENIED: User denied permissions to access the device's location.", replies.get("denied"));

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        DartSide.call(activity, channel, "getCurrentPosition", null, replies, "fix");
        shadowOf(manager).simulateNmeaMessage("$GPGGA,123519,4807.038,N,01131.000,E,1,08,0.9,545.4,M,46.9,M,,*47\r\n", 0);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(48.1173);
        fix.setLongitude(11.5167);
        fix.setAltitude(592.3);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        Map<?, ?> position = (Map<?, ?>) replies.get("fix");
        assertEquals(48.1173, position.get("latitude"));
        assertEquals(545.4, position.get("altitude"));
    }

    @Test
    public void withTheLocationOffTheCurrentPositionIsAnsweredWithAnError() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        Map<String, Object> replies = new HashMap<>();
        DartSide.call(activity, "flutter.baseflow.com/geolocator_android", "getCurrentPosition", null, replies, "off");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("error LOCATION_SERVICES_DISABLED: Location services are disabled. To receive location updates the location services should be enabled.",
                replies.get("off"));
    }
}
