/*
 * Click listener for the Info_Activity_SO detail screen that reads and writes that activity's
 * public fields directly. The action code fixed at construction selects the behaviour: 0 opens the
 * overflow popup, 1 toggles the favourite, 2 retries the detail load if online, and any other
 * value (InfoPopulateTask uses 3) opens the episode list. Favourite state is kept in two places
 * that are updated together: the activity's SharedPreferences under the detailUrl key, and a
 * FavoritesStore.
 */
package app.dispatch2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.PopupMenu;

import com.app.cimacloud.R;
import com.app.cimacloud.Server_SO.Activity.Episeod_Activity_SO;
import com.app.cimacloud.Server_SO.Activity.Info_Activity_SO;

import app.favorites.FavoritesStore;

public final class InfoClickHandler implements View.OnClickListener { public final Info_Activity_SO activity; public final int action;
    public InfoClickHandler(Info_Activity_SO activity, int action) {
        super();
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent;
        switch(this.action) {
            case 0: {
                PopupMenu popup = new PopupMenu(this.activity, view);
                // The activity itself handles the popup's item clicks, so it must implement
                // PopupMenu.OnMenuItemClickListener.
                popup.setOnMenuItemClickListener(this.activity);
                popup.inflate(R.menu.popup_menu);
                popup.show();
                return;
            }
            case 1: {
                SharedPreferences.Editor editor = this.activity.preferences.edit();
                final FavoritesStore databaseHelper = new FavoritesStore(this.activity, 5);
                // A missing key reads as the empty string, which is not "1", so a title that was
                // never saved counts as not a favourite and goes down the add path.
                if(this.activity.preferences.getString(this.activity.detailUrl, "").equals("1")) {
                    databaseHelper.deleteFavorite(this.activity.detailUrl);
                    editor.putString(this.activity.detailUrl, "0");
                    editor.apply();
                    this.activity.favoriteButton.setImageResource(R.drawable.baseline_favorite_border_24);
                }
                else {
                    // The metadata is packed into one pipe-separated string in a fixed order and
                    // ends with a constant tag. For example, type "serie", year "2020" and count
                    // "3" begin it as "serie|2020|3|".
                    String replacement = this.activity.type + "|" + this.activity.year + "|" + this.activity.episodeCount + "|" + this.activity.description + "|" + this.activity.genres + "|" + this.activity.jsonSource + "|seedsrama";
                    databaseHelper.addFavorite(this.activity.title, this.activity.image, this.activity.detailUrl, replacement);
                    editor.putString(this.activity.detailUrl, "1");
                    editor.apply();
                    this.activity.favoriteButton.setImageResource(R.drawable.ic_round_favorite_24);
                }

                return;
            }
            case 2: {
                ConnectivityManager manager = (ConnectivityManager) this.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = manager.getActiveNetworkInfo();
                // This uses the same connectivity check as the episode screen's retry: with no
                // active or no connected network, the offline error panel is shown instead of
                // reloading.
                if(networkInfo != null && networkInfo.isConnected()) {
                    this.activity.progressBar.setVisibility(0);
                    this.activity.loadDetails();
                    this.activity.errorLayout.setVisibility(8);
                    return;
                }

                this.activity.errorImage.setImageResource(R.drawable.baseline_wifi_off_24);
                this.activity.errorText.setText("لا يوجد اتصال بالإنترنت. يرجى التحقق من اتصالك.");
                this.activity.errorLayout.setVisibility(0);
                return;
            }
            default: {
                intent = new Intent(this.activity, Episeod_Activity_SO.class);
                intent.putExtra("detailUrl", this.activity.detailUrl);
                // Title and image are forwarded from the intent that opened this screen, not from
                // the activity's fields. The other extras come from the loaded details, including
                // the path and cover values under the _so keys.
                intent.putExtra("title", this.activity.getIntent().getStringExtra("title"));
                intent.putExtra("image", this.activity.getIntent().getStringExtra("image"));
                intent.putExtra("mainUrl", this.activity.mainUrl);
                intent.putExtra("description", this.activity.description);
                intent.putExtra("count_eps", this.activity.episodeCount);
                intent.putExtra("type", this.activity.type);
                intent.putExtra("year", this.activity.year);
                intent.putExtra("genres", this.activity.genres);
                intent.putExtra("JsonSource", this.activity.jsonSource);
                intent.putExtra("pathepisode_so", this.activity.episodePath);
                intent.putExtra("pathcode_so", this.activity.codePath);
                intent.putExtra("cover_so", this.activity.cover);
                this.activity.startActivity(intent);
            }
        }
    }
}
