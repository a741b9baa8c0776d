// Stand-in for the Flutter engine's FlutterEngineConnectionRegistry (the engine is a host program no registry
// serves): attaches each added plugin to the engine and, while an activity is attached, to the activity, and
// hands the activity's results to the listeners the plugins added.
package io.flutter.embedding.engine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityControlSurface;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.PluginRegistry.ActivityResultListener;
import io.flutter.plugin.common.PluginRegistry.RequestPermissionsResultListener;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

class FlutterEngineConnectionRegistry implements PluginRegistry, ActivityControlSurface {
    private static final String TAG = "FlutterEngineCxnRegstry";
    private final Map<Class<? extends FlutterPlugin>, FlutterPlugin> plugins = new LinkedHashMap<>();
    private final Map<Class<? extends FlutterPlugin>, ActivityAware> activityAwarePlugins = new LinkedHashMap<>();
    private final FlutterEngine flutterEngine;
    private final FlutterPlugin.FlutterPluginBinding pluginBinding;
    private FlutterEngineActivityPluginBinding activityPluginBinding;

    FlutterEngineConnectionRegistry(Context appContext, FlutterEngine flutterEngine) {
        this.flutterEngine = flutterEngine;
        this.pluginBinding = new FlutterPlugin.FlutterPluginBinding(appContext, flutterEngine.getDartExecutor());
    }

    @Override
    public void add(FlutterPlugin plugin) {
        if (has(plugin.getClass())) {
            Log.w(TAG, "Attempted to register plugin (" + plugin + ") but it was already registered with this FlutterEngine (" + flutterEngine + ").");
            return;
        }
        plugins.put(plugin.getClass(), plugin);
        plugin.onAttachedToEngine(pluginBinding);
        if (plugin instanceof ActivityAware) {
            final ActivityAware activityAware = (ActivityAware) plugin;
            activityAwarePlugins.put(plugin.getClass(), activityAware);
            if (activityPluginBinding != null) {
                activityAware.onAttachedToActivity(activityPluginBinding);
            }
        }
    }

    @Override
    public boolean has(Class<? extends FlutterPlugin> pluginClass) {
        return plugins.containsKey(pluginClass);
    }

    @Override
    public FlutterPlugin get(Class<? extends FlutterPlugin> pluginClass) {
        return plugins.get(pluginClass);
    }

    @Override
    public void attachToActivity(Activity activity) {
        if (activityPluginBinding != null) {
            detachFromActivity();
        }
        activityPluginBinding = new FlutterEngineActivityPluginBinding(activity);
        for (ActivityAware activityAware : activityAwarePlugins.values()) {
            activityAware.onAttachedToActivity(activityPluginBinding);
        }
    }

    @Override
    public void detachFromActivity() {
        if (activityPluginBinding == null) {
            Log.e(TAG, "Attempted to detach plugins from an Activity when no Activity was attached.");
            return;
        }
        for (ActivityAware activityAware : activityAwarePlugins.values()) {
            activityAware.onDetachedFromActivity();
        }
        activityPluginBinding = null;
    }

    @Override
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (activityPluginBinding == null) {
            Log.e(TAG, "Attempted to notify ActivityAware plugins of onRequestPermissionsResult, but no Activity was attached.");
            return false;
        }
        return activityPluginBinding.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (activityPluginBinding == null) {
            Log.e(TAG, "Attempted to notify ActivityAware plugins of onActivityResult, but no Activity was attached.");
            return false;
        }
        return activityPluginBinding.onActivityResult(requestCode, resultCode, data);
    }

    void destroy() {
        if (activityPluginBinding != null) {
            detachFromActivity();
        }
        for (FlutterPlugin plugin : plugins.values()) {
            plugin.onDetachedFromEngine(pluginBinding);
        }
        plugins.clear();
        activityAwarePlugins.clear();
    }

    private static class FlutterEngineActivityPluginBinding implements ActivityPluginBinding {
        private final Activity activity;
        private final Set<RequestPermissionsResultListener> onRequestPermissionsResultListeners = new HashSet<>();
        private final Set<ActivityResultListener> onActivityResultListeners = new HashSet<>();

        FlutterEngineActivityPluginBinding(Activity activity) {
            this.activity = activity;
        }

        @Override
        public Activity getActivity() {
            return activity;
        }

        @Override
        public void addRequestPermissionsResultListener(RequestPermissionsResultListener listener) {
            onRequestPermissionsResultListeners.add(listener);
        }

        @Override
        public void removeRequestPermissionsResultListener(RequestPermissionsResultListener listener) {
            onRequestPermissionsResultListeners.remove(listener);
        }

        @Override
        public void addActivityResultListener(ActivityResultListener listener) {
            onActivityResultListeners.add(listener);
        }

        boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            boolean didConsumeResult = false;
            for (RequestPermissionsResultListener listener : new HashSet<>(onRequestPermissionsResultListeners)) {
                didConsumeResult = listener.onRequestPermissionsResult(requestCode, permissions, grantResults) || didConsumeResult;
            }
            return didConsumeResult;
        }

        boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            boolean didConsumeResult = false;
            for (ActivityResultListener listener : new HashSet<>(onActivityResultListeners)) {
                didConsumeResult = listener.onActivityResult(requestCode, resultCode, data) || didConsumeResult;
            }
            return didConsumeResult;
        }
    }
}
