package app.handlers;

import okhttp3.Authenticator;
import okhttp3.Credentials;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

/**
 * Proxy authenticator of the ErrorScreen home requests (app.dispatch2.DispatchTask 22; kind 1-3
 * numbers the request it belongs to): the screen's proxy user and password as
 * Proxy-Authorization, given once per request.
 */
public final class ProxyConfigurer implements Authenticator {
    public final ErrorScreen screen;
    public final int kind;

    public ProxyConfigurer(ErrorScreen screen, int kind) {
        this.screen = screen;
        this.kind = kind;
    }

    @Override
    public Request authenticate(Route route, Response response) {
        if (response.request().header("Proxy-Authorization") != null) {
            return null;
        }
        return response.request().newBuilder()
                .header("Proxy-Authorization", Credentials.basic(screen.proxyUsername, screen.proxyPassword))
                .build();
    }
}
