// Stand-in for Firebase Auth's signed-in user (not served by the registry): names the Firebase app it belongs to.
package app.firebaseapp;

public class AppRef {
    private final String appName;

    public AppRef(String appName) {
        this.appName = appName;
    }

    public String getAppName() {
        return appName;
    }
}
