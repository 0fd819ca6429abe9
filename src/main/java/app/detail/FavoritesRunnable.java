/*
 * Updates the owning FavoritesFragment's views once a favorites load ends, with the branch chosen
 * by the kind fixed at construction. Kind 0 builds an ItemAdapter (mode 16) over the fragment's
 * favoritesList, or shows the fav string when that list is empty. Any other kind only checks the
 * RequestHolder's query string and shows the same message when it is empty. Both branches first
 * hide progressView and emptyView, and both cast owner.owner to FavoritesFragment, so any other
 * owner throws ClassCastException.
 */
package app.detail;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.app.cimacloud.R;

import java.util.ArrayList;

import app.callbacks2.RequestHolder;
import app.home.banner.ItemAdapter;

public final class FavoritesRunnable implements Runnable {
    public final int kind;
    public final RequestHolder owner;

    public FavoritesRunnable(RequestHolder fragment, int coord) {
        this.kind = coord;
        this.owner = fragment;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((FavoritesFragment) owner.owner).progressView.setVisibility(View.GONE);
                FavoritesFragment ff0 = (FavoritesFragment) owner.owner;
                ff0.emptyView.setVisibility(View.GONE);
                if (!ff0.favoritesList.isEmpty()) {
                    ArrayList favs0 = ff0.favoritesList;
                    FragmentActivity context0 = ff0.k();
                    ff0.favoritesAdapter = new ItemAdapter(
                            context0, 16, favs0
                    );
                    ff0.favoritesRecycler.setLayoutManager(ff0.layoutManager);
                    ff0.favoritesRecycler.setAdapter(ff0.favoritesAdapter);
                    ff0.emptyView.setVisibility(View.GONE);
                    ff0.emptyText.setVisibility(View.GONE);
                } else {
                    ff0.emptyText.setText(ff0.q().getString(R.string.fav));
                    ff0.emptyText.setVisibility(View.VISIBLE);
                    ff0.emptyView.setVisibility(View.GONE);
                }

                return;

            default:
                ((FavoritesFragment) owner.owner).progressView.setVisibility(View.GONE);
                FavoritesFragment ff1 = (FavoritesFragment) owner.owner;
                ff1.emptyView.setVisibility(View.GONE);
                // The query is cast to String, so a query of another type throws
                // ClassCastException, and a null query throws NullPointerException on isEmpty.
                if (((String) owner.query).isEmpty()) {
                    ff1.emptyText.setText(ff1.q().getString(R.string.fav));
                    ff1.emptyText.setVisibility(View.VISIBLE);
                }
        }
    }
}
