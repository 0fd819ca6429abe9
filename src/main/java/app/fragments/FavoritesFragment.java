package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
 * The SO search panel: the config (ResultCallback 23) gives the site; DispatchTask 10 GETs urlHost +
 * urlPath + urlQuery + urlSuffix, as SearchActivity_SO does (TaskHolder 2 fills favorites), and
 * DispatchTask 11 binds them with ListAdapter kind 3 or shows R.string.fav. The opener's arguments
 * give path (else the config's SO search path), query, suffix.
 */
public class FavoritesFragment extends GridListFragment {
    public final ArrayList favorites = itemList;
    public ListAdapter favoritesAdapter;
    public RecyclerView favoritesRecycler;
    public GridLayoutManager favoritesLayoutManager;
    public String urlHost, urlPath = "", urlQuery = "", urlSuffix = "";

    @Override
    public View x(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return searchPanel(super.x(inflater, container, savedInstanceState), "SO");
    }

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
        if (urlPath.isEmpty()) {
            urlPath = config.soSearchPath;
        }
        new DispatchTask(this, 10).run();
    }
}
