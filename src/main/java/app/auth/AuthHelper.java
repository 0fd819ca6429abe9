package app.auth;

import okhttp3.Credentials;

/** The Proxy-Authorization value for a proxy user and password (HTTP Basic). */
public final class AuthHelper {
    private AuthHelper() {
    }

    public static String credential(String user, String password) {
        return Credentials.basic(user, password);
    }
}
