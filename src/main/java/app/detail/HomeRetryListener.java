package app.detail;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

/**
 * The AnimeWitcher home's retry button. Kind 0 (offline panel) reloads only once a network is
 * back; kind 1 (failed load) reloads at once.
 */
public final class HomeRetryListener implements View.OnClickListener {
    public final HomeFragment fragment;
    public final int kind;

    public HomeRetryListener(HomeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0) {
            NetworkInfo info = ((ConnectivityManager) fragment.k().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return;
            }
        }
        fragment.noInternetLayout.setVisibility(View.GONE);
        fragment.progressBar.setVisibility(View.VISIBLE);
        fragment.fetchHomeData();
    }
}
