package k4;

import android.view.View;
import android.widget.PopupMenu;

import com.app.cimacloud.R;
import com.app.cimacloud.Server_HB.Activity.Info_Activity_HB;

import app.favorites.FavoritesStore;

/**
 * The three controls of Info_Activity_HB, by kind: 0 the menu icon opens the popup menu (the
 * activity takes its clicks), 1 the heart toggles the favourite ("go2" preference and the
 * favourites table together), 2 the retry button loads the info again.
 */
public final class InfoClickListener implements View.OnClickListener {
    public final Info_Activity_HB activity;
    public final int kind;

    public InfoClickListener(Info_Activity_HB activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                PopupMenu popup = new PopupMenu(activity, view);
                popup.setOnMenuItemClickListener(activity);
                popup.inflate(R.menu.popup_menu);
                popup.show();
                return;
            }
            case 1: {
                FavoritesStore store = new FavoritesStore(activity, 5);
                if ("1".equals(activity.prefs.getString(activity.detailUrl, ""))) {
                    store.remove(activity.detailUrl);
                    activity.prefs.edit().putString(activity.detailUrl, "0").apply();
                    activity.favImage.setImageResource(R.drawable.baseline_favorite_border_24);
                } else {
                    store.add(activity.title, activity.image, activity.detailUrl, "serverhb");
                    activity.prefs.edit().putString(activity.detailUrl, "1").apply();
                    activity.favImage.setImageResource(R.drawable.ic_round_favorite_24);
                }
                return;
            }
            default:
                activity.homeLayout.setVisibility(View.GONE);
                activity.loadingView.setVisibility(View.VISIBLE);
                activity.loadInfoFromCache();
        }
    }
}
