package app.handlers;

import java.io.IOException;

import app.ads.AppConfig;
import app.ads.ConfigLoadListener;
import okhttp3.Authenticator;
import okhttp3.Credentials;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

/**
 * The SV home's helper: kind 0 is the proxy Authenticator of its row requests (Proxy-Authorization
 * from the screen's proxy user and password); kind 1 receives the config and applies it.
 */
public final class RequestCallback implements Authenticator, ConfigLoadListener {
    public final ErrorScreen screen;
    public final int kind;

    public RequestCallback(ErrorScreen screen, int kind) {
        this.screen = screen;
        this.kind = kind;
    }

    @Override
    public Request authenticate(Route route, Response response) throws IOException {
        if (response.request().header("Proxy-Authorization") != null) {
            return null;
        }
        return response.request().newBuilder()
                .header("Proxy-Authorization", Credentials.basic(screen.proxyUsername, screen.proxyPassword))
                .build();
    }

    @Override
    public void onConfigLoaded(AppConfig config) {
        if (screen.k() != null) {
            screen.k().runOnUiThread(() -> screen.applyConfig(config));
        }
    }

    @Override
    public void onError(String message) {
        if (screen.k() != null) {
            screen.k().runOnUiThread(() -> ErrorScreen.showLoadError(screen));
        }
    }
}
