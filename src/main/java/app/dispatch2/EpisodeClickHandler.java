/*
 * Click listener for an Episeod_Activity_SO whose action code picks the behaviour: 0 closes the
 * screen, and any other value retries the episode load when a network is connected or shows the
 * offline error panel when it is not.
 */
package app.dispatch2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.app.cimacloud.R;
import com.app.cimacloud.Server_SO.Activity.Episeod_Activity_SO;

public final class EpisodeClickHandler implements View.OnClickListener { public final Episeod_Activity_SO activity; public final int action;
    public EpisodeClickHandler(Episeod_Activity_SO activity, int action) {
        super();
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        Episeod_Activity_SO activity = this.activity;
        switch(action) {
            case 0: {
                activity.finish();
                return;
            }
            default: {
                ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
                // getActiveNetworkInfo returns null when there is no default network, so the null
                // test has to come before isConnected.
                NetworkInfo networkInfo = manager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected()) {
                    // The spinner is shown (0 is View.VISIBLE) before loadEpisodes is called, and
                    // the error panel is hidden (8 is View.GONE) after it.
                    activity.progressBar.setVisibility(0);
                    activity.loadEpisodes();
                    activity.errorLayout.setVisibility(8);
                    return;
                }

                activity.errorImage.setImageResource(R.drawable.baseline_wifi_off_24);
                activity.errorText.setText("لا يوجد اتصال بالإنترنت. يرجى التحقق من اتصالك.");
                activity.errorLayout.setVisibility(0);
                return;
            }
        }
    }
}
