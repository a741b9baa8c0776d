// Stand-in for Firebase Auth's request settings (Firebase Auth is not served by the registry): the settings
// built by a builder, with the tenant the request is made for.
package app.auth;

public class AuthSettings {
    public final Object builder;
    public String tenantId;

    public AuthSettings(Object builder) {
        this.builder = builder;
    }
}
