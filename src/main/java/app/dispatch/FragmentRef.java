/*
 * Passes the CatalogFragment's loads on to ActivityTask and SectionsHomeFragment. Home data runs
 * ActivityTask 5 on the calling thread. Config runs ActivityTask 6 and an error runs showError,
 * and both of those are posted through k()'s runOnUiThread.
 */
package app.dispatch;

import app.ads.ApiResponse;
import app.ads.AppConfig;
import app.ads.ConfigLoadListener;
import app.ads.DataLoadListener;
import app.callbacks.ActivityTask;
import app.catalog.CatalogFragment;
import app.home.SectionsHomeFragment;

/**
 * The "appsanime" home's loads (CatalogFragment): the home data goes to ActivityTask 5 (the url
 * marker for ErrorUiTask 23), the config to ActivityTask 6 (applyConfig).
 */
public final class FragmentRef implements DataLoadListener, ConfigLoadListener {
    public final CatalogFragment fragment;
    public final int kind;

    public FragmentRef(CatalogFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onDataLoaded(ApiResponse response) {
        // This runs in place on whichever thread delivers the data. Unlike the other two
        // callbacks, it is not posted.
        new ActivityTask(this, 5, response).run();
    }

    @Override
    public void onConfigLoaded(AppConfig config) {
        // When k() returns null, the config or error is dropped and nothing tries again.
        if (fragment.k() != null) {
            fragment.k().runOnUiThread(new ActivityTask(this, 6, config));
        }
    }

    @Override
    public void onError(String message) {
        if (fragment.k() != null) {
            fragment.k().runOnUiThread(() -> SectionsHomeFragment.showError(fragment));
        }
    }
}
