/*
 * Click handler for the BO detail screen whose kind picks the action: 0 opens a popup menu whose
 * item clicks go back to the activity, 1 toggles the item's favorite state, and any other value
 * retries loading after a connectivity check. The favorite toggle keeps two records in step, a
 * per-item "1"/"0" flag in the activity's preferences and an entry in FavoritesStore, and switches
 * the button icon to match.
 */
package app.callbacks2;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.PopupMenu;

import com.app.cimacloud.R;
import com.app.cimacloud.Server_BO.Activity.Info_Activity_BO;

import app.favorites.FavoritesStore;

public final class InfoClickListener implements View.OnClickListener {
    public final int kind;
    public final Info_Activity_BO activity;

    public InfoClickListener(Info_Activity_BO activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int kind = this.kind;
        Info_Activity_BO activity = this.activity;
        switch (kind) {
            case 0:
                PopupMenu popup = new PopupMenu(activity, view);
                popup.setOnMenuItemClickListener(activity);
                popup.inflate(R.menu.popup_menu);
                popup.show();
                break;
            case 1:
                SharedPreferences.Editor editor = activity.prefs.edit();
                FavoritesStore store = new FavoritesStore(activity, 5);
                String favoriteKey = activity.itemId;
                // Only the exact string "1" counts as favorited; a missing key reads as "" and a
                // stored "0" both take the add branch, so the first click on a new item always
                // adds it.
                if ("1".equals(activity.prefs.getString(favoriteKey, ""))) {
                    String removedKey = activity.itemId;
                    store.remove(removedKey);
                    // The flag is overwritten with "0" rather than removed, so the next click
                    // again takes the add branch.
                    editor.putString(activity.itemId, "0");
                    editor.apply();
                    activity.favoriteButton.setImageResource(R.drawable.baseline_favorite_border_24);
                } else {
                    String title = activity.itemTitle;
                    String poster = activity.itemPoster;
                    String addedKey = activity.itemId;
                    // The same itemId is passed to add here and to remove above, so both branches
                    // refer to one store entry per item.
                    store.add(title, poster, addedKey, "witcher");
                    editor.putString(activity.itemId, "1");
                    editor.apply();
                    activity.favoriteButton.setImageResource(R.drawable.ic_round_favorite_24);
                }
                break;
            default:
                activity.getClass();
                // getActiveNetworkInfo returns null when no network is active, and the check below
                // treats that the same as a disconnected network, showing the offline icon and
                // message.
                NetworkInfo networkInfo = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                if (networkInfo == null || !networkInfo.isConnected()) {
                    activity.errorImage.setImageResource(R.drawable.baseline_wifi_off_24);
                    activity.errorText.setText("لا يوجد اتصال بالإنترنت. يرجى التحقق من اتصالك.");
                    activity.errorLayout.setVisibility(View.VISIBLE);
                } else {
                    // With a connection, the spinner is shown and loadDetails is started before
                    // the error layout is hidden.
                    activity.progressBar.setVisibility(View.VISIBLE);
                    activity.loadDetails();
                    activity.errorLayout.setVisibility(View.GONE);
                }
                break;
        }
    }
}
