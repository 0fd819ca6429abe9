package l6;

import app.ads.AppConfig;
import app.ads.ConfigLoadListener;
import app.home.HomeScreenFragment;
import app.movies.MovieFragment;

/**
 * Config listener of MovieFragment (ActivityUiRunnable kind 26 when the application holds no
 * config, kind 1): the config goes to applyConfig, a failure shows the error panel, both on the
 * UI thread while the fragment is attached.
 */
public final class MovieRequestCallback implements ConfigLoadListener {
    public final MovieFragment fragment;
    public final int kind;

    public MovieRequestCallback(MovieFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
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
            fragment.k().runOnUiThread(() -> HomeScreenFragment.showLoadError(fragment));
        }
    }
}
