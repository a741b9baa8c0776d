/*
 * Records which cross-platform framework hosts the app, or holds a name and version supplied by
 * the caller; kind tells the two cases apart, and only kind 1 gets a custom toString.
 */
package dd;

import android.content.Context;

import androidx.work.impl.model.c_2;

import com.google.firebase.crashlytics.internal.common.CommonUtils;

import java.io.IOException;
import java.io.InputStream;

public final class FrameworkInfo {

    public final String frameworkName;
    public final String frameworkVersion;
    /**
     * 0 for the detecting constructor, 1 for the explicit one.
     */
    public final int kind;

    public FrameworkInfo(c_2 appContext) {
        kind=0;
        String frameworkName = null;
        String frameworkVersion = null;
        // appContext.b supplies the Context used for the resource and asset lookups.
        Context context = (Context) appContext.b;
        int unityStringRes = CommonUtils.getResourcesIdentifier(context, "com.google.firebase.crashlytics.unity_version", "string");
        // A non-zero identifier means the string resource exists, so Unity is reported with that
        // string as its version and the Flutter check is skipped.
        if (unityStringRes != 0) {
            frameworkName = "Unity";
            frameworkVersion = context.getResources().getString(unityStringRes);
        } else if (context.getAssets() != null) {
            InputStream inputStream = null;
            try {
                // Opening the asset only tests whether it exists; the stream is closed at once and
                // the Flutter version stays null.
                inputStream = context.getAssets().open("flutter_assets/NOTICES.Z");
                if (inputStream != null) {
                    inputStream.close();
                }
                frameworkName = "Flutter";
            } catch (IOException e) {
                // No Flutter assets: framework stays unknown
            }
        }
        this.frameworkName = frameworkName;
        this.frameworkVersion = frameworkVersion;
    }
    public FrameworkInfo(String name, String version) {
        this.kind = 1;
        frameworkName = name;
        frameworkVersion = version;
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 1:
                // Example: new FrameworkInfo("Flutter", null) prints "Flutter, null".
                return this.frameworkName + ", " + this.frameworkVersion;
            default:
                return super.toString();
        }
    }
}
