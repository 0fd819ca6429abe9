/*
 * Routes the MP home fragment's two loads. Home data runs DispatchTask 19 straight away on the
 * thread that delivered it. The config runs DispatchTask 20 on the UI thread. Any error shows the
 * home load-error state, and its message is ignored.
 */
package app.anime3rb;

import app.ads.ApiResponse;
import app.ads.AppConfig;
import app.ads.ConfigLoadListener;
import app.ads.DataLoadListener;
import app.home.HomeScreenFragment;
import app.mp.MpHomeFragment;
import app.obretec.video.DispatchTask;

/** The MP home's loads: the home data goes to DispatchTask 19 (marker), the config to DispatchTask 20 (applyConfig). */
public final class Anime3rbHomeCallback implements DataLoadListener, ConfigLoadListener {
    public final MpHomeFragment fragment;
    public final int kind;

    public Anime3rbHomeCallback(MpHomeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onDataLoaded(ApiResponse response) {
        // This runs on the calling thread with no UI-thread hop, unlike the config and error paths
        // below, which are also skipped when k() returns null.
        new DispatchTask(this, 19, response).run();
    }

    @Override
    public void onConfigLoaded(AppConfig config) {
        if (fragment.k() != null) {
            fragment.k().runOnUiThread(new DispatchTask(this, 20, config));
        }
    }

    @Override
    public void onError(String message) {
        if (fragment.k() != null) {
            fragment.k().runOnUiThread(() -> HomeScreenFragment.showLoadError(fragment));
        }
    }
}
