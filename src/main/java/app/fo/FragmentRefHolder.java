package app.fo;

import android.view.View;

import app.ads.ApiResponse;
import app.ads.AppConfig;
import app.ads.ConfigLoadListener;
import app.ads.DataLoadListener;
import app.callbacks3.ActivityRunnable;
import app.collection.FragmentConstantsE;
import app.holders.HolderSupport;

/**
 * The FO home tab's load listener: kind 0 the home data (ScrapeTask, delivered through
 * ActivityRunnable 13), kind 1 the config (g_2.A, ActivityRunnable 14). An error shows the tab's
 * retry layout.
 */
public final class FragmentRefHolder implements DataLoadListener, ConfigLoadListener {
    public final FragmentConstantsE fragment;
    public final int kind;

    public FragmentRefHolder(FragmentConstantsE fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onDataLoaded(ApiResponse response) {
        HolderSupport.post(fragment, new ActivityRunnable(this, 13, response));
    }

    @Override
    public void onConfigLoaded(AppConfig config) {
        HolderSupport.post(fragment, new ActivityRunnable(this, 14, config));
    }

    @Override
    public void onError(String message) {
        HolderSupport.post(fragment, () -> {
            fragment.progressBar.setVisibility(View.GONE);
            FragmentConstantsE.showRetryLayout(fragment);
        });
    }
}
