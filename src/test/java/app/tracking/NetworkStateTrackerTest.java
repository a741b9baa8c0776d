package app.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.net.ConnectivityManager;
import android.net.Network;

import androidx.work.impl.constraints.ConstraintListener;
import androidx.work.impl.constraints.NetworkState;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetworkStateTrackerTest {
    @Test
    public void aLostNetworkReachesTheListenersAsTheNewState() {
        Context context = RuntimeEnvironment.getApplication();
        NetworkStateTracker tracker = new NetworkStateTracker(context, () -> Runnable::run);
        List<Object> states = new ArrayList<>();
        tracker.getListeners().add((ConstraintListener<Object>) states::add);
        tracker.startTracking();

        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network lost = manager.getActiveNetwork();
        shadowOf(manager).setActiveNetworkInfo(null);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(manager).getNetworkCallbacks()) {
            callback.onLost(lost);
        }

        assertEquals(1, states.size());
        assertFalse(((NetworkState) states.get(0)).isConnected());
    }

    @Test
    public void theBroadcastTrackersReadTheStickyStateAndFollowTheirBroadcasts() {
        Context context = RuntimeEnvironment.getApplication();
        Trackers trackers = new Trackers(context, () -> Runnable::run);
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING)
                .putExtra(BatteryManager.EXTRA_LEVEL, 10).putExtra(BatteryManager.EXTRA_SCALE, 100));
        assertFalse(trackers.getBatteryChargingTracker().readState());
        assertFalse(trackers.getBatteryNotLowTracker().readState());
        assertTrue(trackers.getStorageNotLowTracker().readState());

        BaseConstraintTracker<Boolean> charging = trackers.getBatteryChargingTracker();
        List<Object> states = new ArrayList<>();
        charging.getListeners().add((ConstraintListener<Object>) states::add);
        charging.startTracking();
        context.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        shadowOf(Looper.getMainLooper()).idle();
        charging.stopTracking();
        context.sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(true), states);
    }
}
