// Stand-in for the Flutter Firebase Auth plugin's app message (the plugin is not served): a is the
// Firebase app's name, b the tenant, if any.
package io.flutter.plugins.firebase.auth;

public class o_2 {
    public final String a;
    public final String b;

    public o_2(String appName, String tenantId) {
        this.a = appName;
        this.b = tenantId;
    }
}
