/*
 * Routes a home screen's load results into DetailFragment work. Loaded data runs ActionRunnable 9
 * at once, on whichever thread calls onDataLoaded. A loaded config is posted as ActionRunnable 10
 * through runOnUiThread on what k() returns, and an error posts DetailFragment.showLoadError the
 * same way.
 */
package app.home;

import app.ads.ApiResponse;
import app.ads.AppConfig;
import app.ads.ConfigLoadListener;
import app.ads.DataLoadListener;
import app.task.ActionRunnable;
import detail.DetailFragment;

/**
 * The BN (arabic toons) home's loads: the home data goes to ActionRunnable 9 (the arabicToonsHome
 * marker), the config to ActionRunnable 10 (applyConfig).
 */
public final class HomeFragmentRef implements DataLoadListener, ConfigLoadListener {
    public final DetailFragment fragment;
    public final int kind;

    public HomeFragmentRef(DetailFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onDataLoaded(ApiResponse response) {
        new ActionRunnable(this, 9, response).run();
    }

    @Override
    public void onConfigLoaded(AppConfig config) {
        // When k() returns null, the config is dropped and the error case likewise does nothing.
        if (fragment.k() != null) {
            fragment.k().runOnUiThread(new ActionRunnable(this, 10, config));
        }
    }

    @Override
    public void onError(String message) {
        if (fragment.k() != null) {
            fragment.k().runOnUiThread(() -> DetailFragment.showLoadError(fragment));
        }
    }
}
