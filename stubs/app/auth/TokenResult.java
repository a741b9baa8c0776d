// Stand-in for Firebase Auth's token result (not served by the registry): the user's ID token.
package app.auth;

public class TokenResult {
    private final String token;

    public TokenResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
