package home;

import app.home.HomeFragment;
import okhttp3.Authenticator;
import okhttp3.Credentials;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

/**
 * Proxy authenticator of the PM home rows (UiLoadTask 24): answers the proxy's 407 with the
 * fragment's proxy user and password. kind is the row request it serves (5, 1, 2, 3, 4); a request
 * that was already answered once is given up (null) instead of looping.
 */
public final class TrackCallback implements Authenticator {
    public final HomeFragment fragment;
    public final int kind;

    public TrackCallback(HomeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Request authenticate(Route route, Response response) {
        if (response.request().header("Proxy-Authorization") != null) {
            return null;
        }
        return response.request().newBuilder()
                .header("Proxy-Authorization", Credentials.basic(fragment.proxyUser, fragment.proxyPassword))
                .build();
    }
}
