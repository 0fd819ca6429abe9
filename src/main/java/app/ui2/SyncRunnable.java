package app.ui2;

import android.view.View;

import app.ads.ApiResponse;
import app.ads.AppConfig;
import app.ads.ConfigLoadListener;
import app.ads.DataLoadListener;
import app.callbacks.ActivityTask;
import app.handlers3.ServerLoadRunnable;

/**
 * The AnimeSlayer home's data load (ScrapeTask, kind 0): the home marker goes to ServerLoadRunnable
 * kind 29; its config load (g_2, kind 1): the config goes to fragment.applyConfig (ActivityTask 20).
 * A failure of either shows the retry panel.
 */
public final class SyncRunnable implements DataLoadListener, ConfigLoadListener {
    public final HomeFragment fragment;
    public final int kind;

    public SyncRunnable(HomeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onDataLoaded(ApiResponse response) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new ServerLoadRunnable(fragment, response.label, 29));
        }
    }

    @Override
    public void onConfigLoaded(AppConfig config) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new ActivityTask(this, 20, config));
        }
    }

    @Override
    public void onError(String message) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(() -> {
                fragment.progressAnimation.setVisibility(View.GONE);
                HomeFragment.showErrorLayout(fragment);
            });
        }
    }
}
