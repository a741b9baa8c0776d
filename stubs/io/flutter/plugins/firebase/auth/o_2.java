// Stand-in for the firebase_auth plugin's pigeon app (the plugin is pub source, not served by a registry): the app
// name a and the tenant b.
package io.flutter.plugins.firebase.auth;

public class o_2 {
    public final String a;
    public final String b;

    public o_2(String appName, String tenantId) {
        this.a = appName;
        this.b = tenantId;
    }
}
