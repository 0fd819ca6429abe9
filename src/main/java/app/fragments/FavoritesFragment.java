package app.fragments;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.cimacloud.Server_MO.MyApplication;

import java.util.ArrayList;

import app.adapters.ListAdapter;
import app.ads.AppConfig;
import app.dispatch2.DispatchTask;
import app.home.GridListFragment;
import app.ui.listeners.ResultCallback;

/**
 * The SO list tab: the config (ResultCallback 23) gives the site; DispatchTask 10 GETs urlHost +
 * urlPath + urlQuery + urlSuffix (TaskHolder 2 fills favorites) and DispatchTask 11 binds them
 * with ListAdapter kind 3 or shows R.string.fav. The opener's arguments give path, query, suffix.
 */
public class FavoritesFragment extends GridListFragment {
    public final ArrayList favorites = itemList;
    public ListAdapter favoritesAdapter;
    public RecyclerView favoritesRecycler;
    public GridLayoutManager favoritesLayoutManager;
    public String urlHost, urlPath = "", urlQuery = "", urlSuffix = "";

    @Override
    public void loadList() {
        favoritesRecycler = recyclerView;
        favoritesLayoutManager = layoutManager;
        isLastPage = true;
        if (getArguments() != null) {
            urlPath = getArguments().getString("detailUrl", "");
            urlQuery = getArguments().getString("query", "");
            urlSuffix = getArguments().getString("suffix", "");
        }
        AppConfig config = ((MyApplication) k().getApplication()).config;
        if (config != null) {
            applyConfig(config);
        } else {
            new com.google.protobuf.g_2(9).A(new ResultCallback(this, 23));
        }
    }

    public final void applyConfig(AppConfig config) {
        urlHost = config.mainUrl;
        new DispatchTask(this, 10).run();
    }
}
