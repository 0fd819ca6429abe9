/*
 * Handles the controls of the info screen, with kind choosing the action: 0 opens a popup menu
 * whose item clicks go back to the activity, 1 toggles the favorite state, 2 opens the episode
 * list, and any other kind retries loading details after a connectivity check. Favorite state is
 * kept in two places: as a "1" or "0" string in the activity's prefs keyed by detailUrl, and as an
 * entry in FavoritesStore. The toggle updates both of them and the heart icon together.
 */
package app.handlers3;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.PopupMenu;

import com.app.cimacloud.R;
import com.app.cimacloud.Server_RO.Activity.Episeod_Activity_RO;
import com.app.cimacloud.Server_RO.Activity.Info_Activity_RO;

import app.favorites.FavoritesStore;

public final class InfoClickListener implements View.OnClickListener {
    public final int kind;
    public final Info_Activity_RO activity;

    public InfoClickListener(Info_Activity_RO infoActivity, int kind) {
        this.kind = kind;
        this.activity = infoActivity;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Info_Activity_RO infoActivity = this.activity;
        switch (kind) {
            case 0:
                PopupMenu popupMenu = new PopupMenu(infoActivity, view);
                popupMenu.setOnMenuItemClickListener(infoActivity);
                popupMenu.inflate(R.menu.popup_menu);
                popupMenu.show();
                return;
            case 1:
                SharedPreferences.Editor editor = infoActivity.prefs.edit();
                FavoritesStore favoritesStore = new FavoritesStore(infoActivity, 5);
                // A key that was never written reads as the empty default, which is not "1", so a
                // title that was never favorited takes the add branch.
                if (infoActivity.prefs.getString(infoActivity.detailUrl, "").equals("1")) {
                    favoritesStore.removeFavorite(infoActivity.detailUrl);
                    editor.putString(infoActivity.detailUrl, "0");
                    editor.apply();
                    infoActivity.favoriteButton.setImageResource(R.drawable.baseline_favorite_border_24);
                    return;
                }
                // The metadata is stored as one string joined with |, in the order type, year,
                // countEps, description, genres, followed by a fixed source tag as the sixth
                // field.
                favoritesStore.addFavorite(infoActivity.title, infoActivity.poster, infoActivity.detailUrl, infoActivity.type + "|" + infoActivity.year + "|" + infoActivity.countEps + "|" + infoActivity.description + "|" + infoActivity.genres + "|dramaworld");
                editor.putString(infoActivity.detailUrl, "1");
                editor.apply();
                infoActivity.favoriteButton.setImageResource(R.drawable.ic_round_favorite_24);
                return;
            case 2:
                Intent intent = new Intent(infoActivity, (Class<?>) Episeod_Activity_RO.class);
                intent.putExtra("detailUrl", infoActivity.detailUrl);
                // title and image are copied from the intent that started this activity, while the
                // other extras come from the activity's fields.
                intent.putExtra("title", infoActivity.getIntent().getStringExtra("title"));
                intent.putExtra("image", infoActivity.getIntent().getStringExtra("image"));
                intent.putExtra("mainUrl", infoActivity.mainUrl);
                intent.putExtra("description", infoActivity.description);
                intent.putExtra("count_eps", infoActivity.countEps);
                intent.putExtra("type", infoActivity.type);
                intent.putExtra("year", infoActivity.year);
                intent.putExtra("genres", infoActivity.genres);
                intent.putExtra("pathepisode_so", infoActivity.pathEpisode);
                intent.putExtra("pathcode_so", infoActivity.pathCode);
                infoActivity.startActivity(intent);
                return;
            default:
                ConnectivityManager connectivityManager = (ConnectivityManager) infoActivity.getSystemService("connectivity");
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                // Same gate as the episode screen: the loading view is shown and loadDetails runs
                // only with a connected active network; otherwise the offline error is shown.
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                    infoActivity.loadingView.setVisibility(0);
                    infoActivity.loadDetails();
                    infoActivity.errorLayout.setVisibility(8);
                    return;
                }
                infoActivity.errorImage.setImageResource(R.drawable.baseline_wifi_off_24);
                infoActivity.errorText.setText("لا يوجد اتصال بالإنترنت. يرجى التحقق من اتصالك.");
                infoActivity.errorLayout.setVisibility(0);
                return;
        }
    }
}
