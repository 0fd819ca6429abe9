/*
 * Handles a click on Info_Activity_SV according to the action number fixed at construction. It
 * closes the screen, flips the favourite flag stored in the activity's preferences under
 * detailUrl, reloads the details only when a network is connected, or starts Episeod_Activity_SV
 * with the title, image, urls and proxy settings as extras.
 */
package app.video.links;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.app.cimacloud.R;
import com.app.cimacloud.Server_SV.Activity.Episeod_Activity_SV;
import com.app.cimacloud.Server_SV.Activity.Info_Activity_SV;

/** Clicks of Info_Activity_SV: 0 back, 1 favourite, 2 retry, 3 open the episodes. */
public final class InfoClickListener implements View.OnClickListener {
    public final Info_Activity_SV activity;
    public final int action;

    public InfoClickListener(Info_Activity_SV activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        Info_Activity_SV a = activity;
        switch (action) {
            case 0:
                a.finish();
                return;
            case 1: {
                // A missing key reads as "", so a title never saved counts as not a favourite.
                boolean saved = "1".equals(a.preferences.getString(a.detailUrl, ""));
                SharedPreferences.Editor editor = a.preferences.edit();
                // Writes the opposite value, so "1" becomes "0" and anything else becomes "1";
                // apply saves in the background and the icon updates without waiting.
                editor.putString(a.detailUrl, saved ? "0" : "1").apply();
                // The icon shows the new state: when saved was true, the border icon appears.
                a.favoriteButton.setImageResource(saved ? R.drawable.baseline_favorite_border_24 : R.drawable.ic_round_favorite_24);
                return;
            }
            case 2: {
                // getActiveNetworkInfo returns null when no network is active, hence the null
                // check below.
                NetworkInfo info = ((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                if (info != null && info.isConnected()) {
                    a.loadDetails();
                    return;
                }
                // Without a connection, the offline icon and message are shown instead of a load
                // attempt.
                a.errorImage.setImageResource(R.drawable.baseline_wifi_off_24);
                a.errorText.setText("لا يوجد اتصال بالإنترنت. يرجى التحقق من اتصالك.");
                a.errorLayout.setVisibility(View.VISIBLE);
                return;
            }
            // Covers 3 and any other number, so an unknown action also opens the episodes.
            default: {
                Intent intent = new Intent(a, Episeod_Activity_SV.class);
                intent.putExtra("title", a.title);
                intent.putExtra("image", a.image);
                intent.putExtra("detailUrl", a.detailUrl);
                // The extra keys differ from the field names: baseUrl is sent as "mainUrl" and
                // proxyHost as "ip".
                intent.putExtra("mainUrl", a.baseUrl);
                intent.putExtra("ip", a.proxyHost);
                intent.putExtra("port", a.proxyPort);
                intent.putExtra("username", a.user);
                intent.putExtra("password", a.password);
                a.startActivity(intent);
            }
        }
    }
}
