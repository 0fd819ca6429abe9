/*
 * Routes a ListingFragment's load results: home data runs its ActivityTask at once on the
 * delivering thread, while config and errors go through fragment.k()'s runOnUiThread, and are
 * skipped when k() returns null.
 */
package rofragments;

import app.ads.ApiResponse;
import app.ads.AppConfig;
import app.ads.ConfigLoadListener;
import app.ads.DataLoadListener;
import app.callbacks.ActivityTask;
import app.listing.ListingFragment;
import app.home.SectionsHomeFragment;

/**
 * The "dramaworld" home's loads (ListingFragment): the home data goes to ActivityTask 11 (the name
 * marker for ServerLoadRunnable 14), the config to ActivityTask 12 (applyConfig).
 */
public final class DramaFragmentRef implements DataLoadListener, ConfigLoadListener {
    public final ListingFragment fragment;
    public final int kind;

    public DramaFragmentRef(ListingFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onDataLoaded(ApiResponse response) {
        // run() is called directly, so this task executes on whatever thread delivers the data,
        // not necessarily the UI thread.
        new ActivityTask(this, 11, response).run();
    }

    @Override
    public void onConfigLoaded(AppConfig config) {
        if (fragment.k() != null) {
            fragment.k().runOnUiThread(new ActivityTask(this, 12, config));
        }
    }

    @Override
    public void onError(String message) {
        // Same null check as the config path; without it a late error would have nothing to post
        // to.
        if (fragment.k() != null) {
            fragment.k().runOnUiThread(() -> SectionsHomeFragment.showError(fragment));
        }
    }
}
