package app.consent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import events.DataCollectionEvent;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataCollectionSettingsTest {
    @Test
    public void onlyARealChangeIsPublishedAndAStoredValueWins() {
        Context context = RuntimeEnvironment.getApplication();
        List<DataCollectionEvent> events = new ArrayList<>();
        DataCollectionSettings settings = new DataCollectionSettings(context, "app1", events::add);
        // Nothing stored and no manifest meta-data: enabled.
        assertTrue(settings.dataCollectionEnabled);

        settings.setDataCollectionEnabled(true);
        settings.setDataCollectionEnabled(false);
        assertEquals(1, events.size());
        assertFalse(events.get(0).change.enabled);

        settings.preferences.edit().putBoolean("firebase_data_collection_default_enabled", false).commit();
        assertFalse(new DataCollectionSettings(context, "app1", events::add).dataCollectionEnabled);
    }

    @Test
    public void tokensCompareByTheirText() {
        AuthToken a = new AuthToken();
        a.token = "t1";
        AuthToken b = new AuthToken();
        b.token = "t1";
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        b.token = null;
        assertFalse(a.equals(b));
        assertTrue(a.toString().contains("token=t1"));
    }
}
