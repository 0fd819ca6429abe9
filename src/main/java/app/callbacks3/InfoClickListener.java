/*
 * One click listener class serves several buttons of the drama info screen, with action choosing
 * the behavior: 0 opens a popup menu whose item clicks go to the activity, 1 toggles the favorite
 * state, 2 retries loading after a connectivity check, and any other value opens the episode
 * screen. Favorite state is kept in two places, a FavoritesStore entry and a preferences string
 * keyed by the detail URL, and the toggle updates both together so they stay in step.
 */
package app.callbacks3;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.PopupMenu;

import com.app.cimacloud.R;
import com.app.cimacloud.Server_DS.Activity.Episeod_Activity_DS;
import com.app.cimacloud.Server_DS.Activity.Info_Activity_DS;

import app.favorites.FavoritesStore;

public final class InfoClickListener implements View.OnClickListener {
    public final int action;
    public final Info_Activity_DS activity;

    public InfoClickListener(Info_Activity_DS activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        Info_Activity_DS activity = this.activity;
        switch (i) {
            case 0:
                PopupMenu popup = new PopupMenu(activity, view);
                popup.setOnMenuItemClickListener(activity);
                popup.inflate(R.menu.popup_menu);
                popup.show();
                break;
            case 1:
                SharedPreferences.Editor editor = activity.preferences.edit();
                FavoritesStore favoritesStore = new FavoritesStore(activity, 5);
                // Any stored value other than "1", including the empty default for a URL never
                // toggled, counts as not favorited, so the first click adds; removing writes "0"
                // instead of deleting the key.
                if (!activity.preferences.getString(activity.detailUrl, "").equals("1")) {

                    favoritesStore.add(activity.title, activity.image, activity.detailUrl, "dramaslayer");
                    editor.putString(activity.detailUrl, "1");
                    editor.apply();
                    activity.favoriteButton.setImageResource(R.drawable.ic_round_favorite_24);

                } else {

                    favoritesStore.remove(activity.detailUrl);
                    editor.putString(activity.detailUrl, "0");
                    editor.apply();
                    activity.favoriteButton.setImageResource(R.drawable.baseline_favorite_border_24);

                }
                break;
            case 2:
                NetworkInfo activeNetworkInfo = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                        .getActiveNetworkInfo();
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                    // The progress bar is shown before loadData starts so it is visible during
                    // loading, and the error layout is hidden afterwards.
                    activity.progressBar.setVisibility(View.VISIBLE);
                    activity.loadData();
                    activity.errorLayout.setVisibility(View.GONE);
                } else {
                    activity.errorIcon.setImageResource(R.drawable.baseline_wifi_off_24);
                    activity.errorText.setText("لا يوجد اتصال بالإنترنت. يرجى التحقق من اتصالك.");
                    activity.errorLayout.setVisibility(View.VISIBLE);
                }
                break;
            default:
                // The title and image come from this activity's own launching intent, while the
                // other extras come from its fields; the client id, secret and password are passed
                // on so the episode screen receives the same values this screen holds.
                Intent intent = new Intent(activity, Episeod_Activity_DS.class);
                // Add the needed extras
                intent.putExtra("detailUrl", activity.detailUrl);
                intent.putExtra("title", activity.getIntent().getStringExtra("title"));
                intent.putExtra("image", activity.getIntent().getStringExtra("image"));
                intent.putExtra("mainUrl", activity.mainUrl);
                intent.putExtra("pathEps", activity.pathEps);
                intent.putExtra("bodydrama_id_ds", activity.bodyDramaId);
                intent.putExtra("clientsecret", activity.clientSecret);
                intent.putExtra("clientid", activity.clientId);
                intent.putExtra("password", activity.password);
                activity.startActivity(intent);
                break;
        }
    }
}
