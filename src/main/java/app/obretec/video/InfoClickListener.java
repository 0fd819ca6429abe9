/*
 * Handles clicks on the Server_JO info screen, with the action fixed by the mode given at
 * construction. Mode 0 opens the popup menu and routes its item clicks to the activity. Mode 1
 * toggles the item's favorite state: the FavoritesStore entry and a "1"/"0" flag in
 * SharedPreferences under itemKey change together, and the button icon is updated to match. Any
 * other mode retries loading when the device reports an active connection and otherwise shows the
 * offline error layout.
 */
package app.obretec.video;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.PopupMenu;

import com.app.cimacloud.R;
import com.app.cimacloud.Server_JO.Activity.Info_Activity_JO;

import app.favorites.FavoritesStore;

public final class InfoClickListener implements View.OnClickListener {

    private final int mode;
    /**
     * The screen whose prefs, views and load method the click acts on.
     */
    private final Info_Activity_JO activity;

    public InfoClickListener(final Info_Activity_JO activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        switch (mode) {
            case 0:
                final PopupMenu popup = new PopupMenu(activity, v);
                // The activity receives the menu item clicks, so it has to implement PopupMenu's
                // item click listener.
                popup.setOnMenuItemClickListener(activity);
                popup.inflate(R.menu.popup_menu);
                popup.show();
                break;
            case 1:
                SharedPreferences.Editor editor = activity.prefs.edit();
                // The store is opened per click with the value 5 and updated alongside the
                // preference flag.
                FavoritesStore db3 = new FavoritesStore(activity, 5);
                // Only the stored value "1" counts as a favorite; a missing key defaults to "" and
                // is treated as not favorite, so the click adds it.
                if (activity.prefs.getString(activity.itemKey, "").equals("1")) {
                    db3.remove(activity.itemKey);
                    editor.putString(activity.itemKey, "0");
                    editor.apply();
                    activity.favoriteButton.setImageResource(R.drawable.baseline_favorite_border_24);
                } else {
                    db3.add(activity.itemTitle, activity.itemImage, activity.itemKey, "serverjo");
                    editor.putString(activity.itemKey, "1");
                    editor.apply();
                    activity.favoriteButton.setImageResource(R.drawable.ic_round_favorite_24);
                }
                break;
            default:
                final ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
                // getActiveNetworkInfo returns null when no network is active, which counts as
                // offline here.
                final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                final boolean isConnected = networkInfo != null && networkInfo.isConnected();
                if (isConnected) {
                    activity.progressBar.setVisibility(View.VISIBLE);
                    // The progress bar is shown before loadData starts, and the error layout is
                    // hidden after it.
                    activity.loadData();
                    activity.errorLayout.setVisibility(View.GONE);
                } else {
                    activity.errorIcon.setImageResource(R.drawable.baseline_wifi_off_24);
                    // Shows a fixed no-internet message together with the wifi-off icon; loading
                    // is not attempted.
                    activity.errorText.setText("لا يوجد اتصال بالإنترنت. يرجى التحقق من اتصالك.");
                    activity.errorLayout.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
