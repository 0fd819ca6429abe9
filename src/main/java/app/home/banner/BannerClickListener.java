package app.home.banner;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.app.cimacloud.R;

import app.favorites.FavoritesStore;
import app.util.RowFields;

/**
 * The home banner's "my list" button: keeps the page's title in the favourites store under its
 * link, with the tag of the server whose home shows the banner (pageType), and marks the link "1"
 * in SharedPreferences "go2" as the info screens do.
 */
public final class BannerClickListener implements View.OnClickListener {
    public final BannerPagerAdapter adapter;
    public final View page;
    public final int position;
    public final int pageType;

    public BannerClickListener(BannerPagerAdapter adapter, View page, int position, int pageType) {
        this.adapter = adapter;
        this.page = page;
        this.position = position;
        this.pageType = pageType;
    }

    @Override
    public void onClick(View view) {
        Context context = adapter.context;
        Object item = adapter.items.get(position);
        String link = RowFields.link(item);
        new FavoritesStore(context, 5).add(RowFields.title(item), RowFields.image(item), link, "server" + pageType);
        context.getSharedPreferences("go2", Context.MODE_PRIVATE).edit().putString(link, "1").apply();
        Toast.makeText(context, R.string.banner_added, Toast.LENGTH_SHORT).show();
    }
}
