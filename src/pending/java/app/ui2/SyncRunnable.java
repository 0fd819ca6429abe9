package app.ui2;

import android.view.View;

import app.ads.ApiResponse;
import app.ads.DataLoadListener;
import app.handlers3.ServerLoadRunnable;

/** The AnimeSlayer home's data load (ScrapeTask): the home marker goes to ServerLoadRunnable kind 29, a failure shows the retry panel. */
public final class SyncRunnable implements DataLoadListener {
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
    public void onError(String message) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(() -> {
                fragment.progressAnimation.setVisibility(View.GONE);
                HomeFragment.showErrorLayout(fragment);
            });
        }
    }
}
