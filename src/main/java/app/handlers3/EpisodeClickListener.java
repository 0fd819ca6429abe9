/*
 * Handles two buttons on the episode list screen, chosen by kind: kind 0 closes the activity, and
 * any other kind retries loading after a connectivity check. When the active network is connected,
 * the retry shows the loading view, calls loadEpisodes and hides the error layout; otherwise it
 * fills the error layout with the offline icon and message and shows it.
 */
package app.handlers3;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.app.cimacloud.R;
import com.app.cimacloud.Server_RO.Activity.Episeod_Activity_RO;

public final class EpisodeClickListener implements View.OnClickListener {
    public final int kind;
    public final Episeod_Activity_RO activity;

    public EpisodeClickListener(Episeod_Activity_RO episodeActivity, int kind) {
        this.kind = kind;
        this.activity = episodeActivity;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Episeod_Activity_RO episodeActivity = this.activity;
        switch(kind) {
            case 0:
                episodeActivity.finish();
                break;
            default:
                // getActiveNetworkInfo returns null when there is no active network, so the null
                // test must come before isConnected.
                ConnectivityManager connectivityManager = (ConnectivityManager) episodeActivity.getSystemService("connectivity");
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                    episodeActivity.loadingView.setVisibility(0);
                    episodeActivity.loadEpisodes();
                    episodeActivity.errorLayout.setVisibility(8);
                } else {
                    episodeActivity.errorImage.setImageResource(R.drawable.baseline_wifi_off_24);
                    episodeActivity.errorText.setText("لا يوجد اتصال بالإنترنت. يرجى التحقق من اتصالك.");
                    episodeActivity.errorLayout.setVisibility(0);
                }
                break;
        }
    }
}
