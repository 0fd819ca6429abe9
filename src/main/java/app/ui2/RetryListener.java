package app.ui2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

/**
 * The AnimeSlayer home's retry button. Kind 0 (offline panel) reloads only once a network is
 * back; kind 1 (failed load) reloads at once.
 */
public final class RetryListener implements View.OnClickListener {
    public final HomeFragment fragment;
    public final int kind;

    public RetryListener(HomeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0) {
            NetworkInfo info = ((ConnectivityManager) fragment.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return;
            }
        }
        fragment.errorLayout.setVisibility(View.GONE);
        fragment.progressAnimation.setVisibility(View.VISIBLE);
        fragment.loadHomeData();
    }
}
