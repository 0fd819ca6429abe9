/*
 * Carries a HomeFragment's background load results onto its UI thread. Each of the three callbacks
 * posts its work through k().runOnUiThread. A failed load ends on HomeScreenFragment's load-error
 * screen.
 */
package app.fragments;

import app.ads.ApiResponse;
import app.ads.AppConfig;
import app.ads.ConfigLoadListener;
import app.ads.DataLoadListener;
import app.dispatch2.ResultDispatcher;
import app.home.HomeScreenFragment;

/** The seedrama home's loads: the home data's marker goes to ResultDispatcher 11, the config (kind 1) to loadWithConfig. */
public final class ServerFragmentTask implements DataLoadListener, ConfigLoadListener {
    public final HomeFragment fragment;
    public final int kind;

    public ServerFragmentTask(HomeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onDataLoaded(ApiResponse response) {
        // When k() returns null the response is dropped and no dispatcher runs; onConfigLoaded and
        // onError use the same guard.
        if (fragment.k() != null) {
            fragment.k().runOnUiThread(new ResultDispatcher(fragment, response.seeDramaHome, 11));
        }
    }

    @Override
    public void onConfigLoaded(AppConfig config) {
        if (fragment.k() != null) {
            fragment.k().runOnUiThread(() -> fragment.loadWithConfig(config));
        }
    }

    @Override
    public void onError(String message) {
        if (fragment.k() != null) {
            fragment.k().runOnUiThread(() -> HomeScreenFragment.showLoadError(fragment));
        }
    }
}
