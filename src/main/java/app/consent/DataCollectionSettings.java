/*
 * Keeps a per-app-id flag saying whether data collection is enabled. The constructor takes the
 * value stored in SharedPreferences if one exists, then a manifest meta-data entry, and otherwise
 * true. setDataCollectionEnabled writes the preference on every call but publishes a
 * DataCollectionEvent through the EventPublisher only when the value actually changes. The
 * preferences are opened on the context returned by StorageContextHelper rather than on the one
 * passed in, and each app id gets its own preferences file.
 */
package app.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import compat.StorageContextHelper;
import events.DataCollectionEvent;
import events.EventPublisher;

public final class DataCollectionSettings {
    public final Context context;
    public final SharedPreferences preferences;
    public final EventPublisher dispatcher;
    public boolean dataCollectionEnabled;

    public DataCollectionSettings(Context ctx, String appId, EventPublisher dispatcher) {
        this.context = StorageContextHelper.createDeviceProtectedStorageContext(ctx);
        this.preferences =
                this.context.getSharedPreferences(
                        "com.google.firebase.common.prefs:" + appId, Context.MODE_PRIVATE);
        this.dispatcher = dispatcher;
        // Precedence: a stored preference wins even if it differs from the manifest, and the
        // manifest is read only when no preference has been stored.
        this.dataCollectionEnabled =
                preferences.contains("firebase_data_collection_default_enabled")
                        ? preferences.getBoolean("firebase_data_collection_default_enabled", true)
                        : readManifestDefault();
    }

    public final boolean readManifestDefault() {
        try {
            PackageManager pm = context.getPackageManager();

            if (pm != null) {
                ApplicationInfo ai =
                        pm.getApplicationInfo(
                                context.getPackageName(), PackageManager.GET_META_DATA);

                // The key must be present; a meta-data bundle without it falls through to the
                // default of true.
                if (ai != null
                        && ai.metaData != null
                        && ai.metaData.containsKey("firebase_data_collection_default_enabled")) {
                    return ai.metaData.getBoolean("firebase_data_collection_default_enabled");
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        // Reached when there is no PackageManager, no matching meta-data key, or the package name
        // is not found.
        return true;
    }

    /**
     * Synchronized, so two concurrent calls cannot interleave the compare and the publish. Calling
     * it again with an unchanged value still rewrites the preference but publishes nothing.
     */
    public final synchronized void setDataCollectionEnabled(boolean enabled) {
        preferences.edit().putBoolean("firebase_data_collection_default_enabled", enabled).apply();
        if (this.dataCollectionEnabled != enabled) {
            this.dataCollectionEnabled = enabled;
            dispatcher.publish(
                    new DataCollectionEvent(new com.google.firebase.DataCollectionDefaultChange(enabled)));
        }
    }
}
