package app.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.app.cimacloud.Server_MO.MyApplication;

import java.util.ArrayList;

import app.ads.AppConfig;
import app.home.GridListFragment;
import app.home.banner.ItemAdapter;

/**
 * The JO (Algolia) search panel (UiTask 3 names it SearchParams): the search term ("name" argument) is
 * POSTed to the config's Algolia index (UiTask 3 -> RequestHolder 4); FavoritesRunnable binds
 * favoritesList or shows R.string.fav.
 */
public class FavoritesFragment extends GridListFragment {
    public final ArrayList favoritesList = itemList;
    public ItemAdapter favoritesAdapter;
    public RecyclerView favoritesRecycler;
    public String baseUrl, indexPath, apiKey, applicationId, paramsFormat;

    @Override
    public View x(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return searchPanel(super.x(inflater, container, savedInstanceState), "JO");
    }

    @Override
    public void loadList() {
        favoritesRecycler = recyclerView;
        // FavoritesRunnable hides emptyView in every path, as it does the loader: not the empty text
        emptyView = progressView;
        isLastPage = true;
        query = getArguments() != null ? getArguments().getString("name", "") : "";
        AppConfig config = ((MyApplication) k().getApplication()).config;
        if (config == null) {
            // The config is loaded first; CallbackDispatcher 18 hands it back (DispatchTask 6).
            new com.google.protobuf.g_2(9).A(new app.detail.async.CallbackDispatcher(this, 18));
            return;
        }
        applyConfig(config);
    }

    /** Keeps the config's Algolia index settings, then sends the search (UiTask 3). */
    public final void applyConfig(AppConfig config) {
        baseUrl = config.algoliaUrl;
        indexPath = config.algoliaIndexPath;
        apiKey = config.algoliaApiKey;
        applicationId = config.algoliaAppId;
        paramsFormat = config.algoliaParams;
        new UiTask(this, 3).run();
    }
}
