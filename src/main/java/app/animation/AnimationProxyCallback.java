package app.animation;

import java.io.IOException;

import app.ads.ApiResponse;
import app.ads.AppConfig;
import app.ads.ConfigLoadListener;
import app.ads.DataLoadListener;
import app.callbacks.ActivityTask;
import okhttp3.Authenticator;
import okhttp3.Credentials;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

/**
 * The SM (wecima) home's helper: the home data goes to ActivityTask 29 (the id marker for
 * ResultDispatcher 24), the config to applyConfig, and as the section requests' proxy
 * Authenticator it adds Proxy-Authorization from the home's proxy user and password.
 */
public final class AnimationProxyCallback implements DataLoadListener, ConfigLoadListener, Authenticator {
    public final AnimationActivity fragment;
    public final int kind;

    public AnimationProxyCallback(AnimationActivity fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onDataLoaded(ApiResponse response) {
        new ActivityTask(this, 29, response).run();
    }

    @Override
    public void onConfigLoaded(AppConfig config) {
        if (fragment.k() != null) {
            fragment.k().runOnUiThread(() -> fragment.applyConfig(config));
        }
    }

    @Override
    public void onError(String message) {
        if (fragment.k() != null) {
            fragment.k().runOnUiThread(() -> AnimationActivity.showError(fragment));
        }
    }

    @Override
    public Request authenticate(Route route, Response response) throws IOException {
        if (response.request().header("Proxy-Authorization") != null) {
            return null;
        }
        return response.request().newBuilder()
                .header("Proxy-Authorization", Credentials.basic(fragment.proxyUser, fragment.proxyPassword))
                .build();
    }
}
