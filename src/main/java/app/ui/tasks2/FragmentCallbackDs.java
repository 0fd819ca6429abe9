package app.ui.tasks2;

import app.ads.ApiResponse;
import app.ads.AppConfig;
import app.ads.ConfigLoadListener;
import app.ads.DataLoadListener;
import app.callbacks3.ActivityRunnable;

/**
 * The DS home tab's config and home-data listener: the home data goes to ActivityRunnable code 1,
 * the config to code 2; kind says which load this instance serves.
 */
public final class FragmentCallbackDs implements ConfigLoadListener, DataLoadListener {
    public final DramaServerFragmentDs fragment;
    public final int kind;

    public FragmentCallbackDs(DramaServerFragmentDs fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onDataLoaded(ApiResponse response) {
        new ActivityRunnable(this, 1, response).run();
    }

    @Override
    public void onConfigLoaded(AppConfig config) {
        if (fragment.k() != null) {
            fragment.k().runOnUiThread(new ActivityRunnable(this, 2, config));
        }
    }

    @Override
    public void onError(String message) {
        if (fragment.k() != null) {
            fragment.k().runOnUiThread(() -> DramaServerFragmentDs.onLoadFailed(fragment));
        }
    }
}
