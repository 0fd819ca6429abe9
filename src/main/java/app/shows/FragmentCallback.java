package app.shows;

import app.ads.ApiResponse;
import app.ads.AppConfig;
import app.ads.ConfigLoadListener;
import app.ads.DataLoadListener;
import app.task.ActionRunnable;

/**
 * The CM home tab's config and home-data listener: the home data goes to ActionRunnable kind 24,
 * the config to kind 25; kind says which load this instance serves.
 */
public final class FragmentCallback implements ConfigLoadListener, DataLoadListener {
    public final ActivityHost fragment;
    public final int kind;

    public FragmentCallback(ActivityHost fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onDataLoaded(ApiResponse response) {
        new ActionRunnable(this, 24, response).run();
    }

    @Override
    public void onConfigLoaded(AppConfig config) {
        if (fragment.k() != null) {
            fragment.k().runOnUiThread(new ActionRunnable(this, 25, config));
        }
    }

    @Override
    public void onError(String message) {
        if (fragment.k() != null) {
            fragment.k().runOnUiThread(() -> ActivityHost.onLoadFailed(fragment));
        }
    }
}
