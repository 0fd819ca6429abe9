package app.callback;

import app.ads.ApiResponse;
import app.ads.AppConfig;
import app.ads.ConfigLoadListener;
import app.ads.DataLoadListener;
import app.obretec.video.DispatchTask;

/**
 * The BO home's loads (UiTaskRunnable calls it ServerFragmentCallback): the home data goes to
 * DispatchTask 11 (host.applyResponse), the config (kind 1) to applyConfig, on the UI thread.
 */
public final class ResponseCallback implements DataLoadListener, ConfigLoadListener {
    public final MoHomeFragment host;
    public final int kind;

    public ResponseCallback(MoHomeFragment host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onDataLoaded(ApiResponse response) {
        if (host.k() != null) {
            host.k().runOnUiThread(new DispatchTask(this, 11, response));
        }
    }

    @Override
    public void onConfigLoaded(AppConfig config) {
        if (host.k() != null) {
            host.k().runOnUiThread(() -> host.applyConfig(config));
        }
    }

    @Override
    public void onError(String message) {
        if (host.k() != null) {
            host.k().runOnUiThread(() -> MoHomeFragment.showLoadError(host));
        }
    }
}
