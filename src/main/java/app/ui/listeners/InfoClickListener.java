/*
 * Handles clicks on the buttons of an Info_Activity_MP screen, with one listener per button and
 * the action code fixed at construction deciding what a click does. Action 0 opens a popup menu
 * whose item clicks go back to the activity. Action 1 toggles the shown item as a favorite in both
 * the activity's SharedPreferences and a FavoritesStore. Any other code retries the load when a
 * network is connected. All the state it reads or changes lives on the activity.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.PopupMenu;

import com.app.cimacloud.R;
import com.app.cimacloud.Server_MP.Activity.Info_Activity_MP;

import app.favorites.FavoritesStore;

public final class InfoClickListener implements View.OnClickListener {
    public final Info_Activity_MP activity;
    /**
     * 0 selects the popup, 1 the favorite toggle, and any other value the reload path.
     */
    public final int action;

    public InfoClickListener(Info_Activity_MP activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                Info_Activity_MP activity = this.activity;
                PopupMenu popupMenu = new PopupMenu(activity, v);
                // The activity is passed as the menu item click listener, so it has to implement
                // PopupMenu.OnMenuItemClickListener.
                popupMenu.setOnMenuItemClickListener(activity);
                popupMenu.inflate(R.menu.popup_menu);
                popupMenu.show();
                break;
            case 1:
                Info_Activity_MP activity1 = this.activity;
                SharedPreferences.Editor editor = activity1.sharedPreferences.edit();


                FavoritesStore usersFavorite = new FavoritesStore(activity1, 5);

                // The preference keyed by itemUrl is "1" for a favorite. A missing key gives ""
                // and, like "0", counts as not favorite, so the first click on an item adds it.
                final String check = activity1.sharedPreferences.getString(activity1.itemUrl, "");
                if (check.equals("1")) {

                    usersFavorite.removeFavorite(activity1.itemUrl);
                    editor.putString(activity1.itemUrl, "0");
                    editor.apply();
                    activity1.favoriteButton.setImageResource(R.drawable.baseline_favorite_border_24);

                } else {
                    usersFavorite.addFavorite(activity1.itemTitle, activity1.itemImage, activity1.itemUrl, "anime3rb");
                    editor.putString(activity1.itemUrl, "1");
                    editor.apply();


                    activity1.favoriteButton.setImageResource(R.drawable.ic_round_favorite_24);
                }


                break;
            default:
                Info_Activity_MP activity2 = this.activity;
                ConnectivityManager cm = (ConnectivityManager) activity2.getSystemService(Context.CONNECTIVITY_SERVICE);
                // getActiveNetworkInfo returns null when no network is active, and the check below
                // handles that before isConnected is called.
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                if (activeNetwork != null && activeNetwork.isConnected()) {
                    activity2.progressBar.setVisibility(View.VISIBLE);
                    activity2.loadData();
                    activity2.errorLayout.setVisibility(View.GONE);
                } else {
                    activity2.errorImage.setImageResource(R.drawable.baseline_wifi_off_24);
                    activity2.errorText.setText("لا يوجد اتصال بالإنترنت. يرجى التحقق من اتصالك.");
                    activity2.errorLayout.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
