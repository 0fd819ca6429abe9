package rofragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;


import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import app.ads.AppConfig;
import app.home.GridListFragment;
import app.ui.tasks.ScrapeCallback;
import ji.d0_2;
import ji.f0_2;
import ji.g0_2;

/**
 * The RO search panel: requests the search term ("name" argument) from the config's API root as
 * search/TERM plus the API key (extraLink), as the info screen asks altLink + id + extraLink;
 * ScrapeCallback kind 20 reads the channels/posters JSON into itemList, genres matching
 * excludedGenres removed.
 */
public class RoSearchFragment extends GridListFragment {
    /** A regex alternation of genres to strip; "(?!)" matches nothing. */
    public String excludedGenres = "(?!)";
    public String detailUrl;

    @Override
    public View x(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return searchPanel(super.x(inflater, container, savedInstanceState), "RO");
    }

    @Override
    public void loadList() {
        app.ads.ConfigLoadListener.whenLoaded(this, this::search, () -> showError(this));
    }

    /** Asks the config's API for the search term ("name" argument). */
    private void search(AppConfig config) {
        detailUrl = config.mainLink;
        query = getArguments() != null ? getArguments().getString("name", "") : "";
        isLastPage = true;
        d0_2 client = new d0_2();
        g0_2 request = new g0_2(new f0_2().e(detailUrl + "search/" + URLEncoder.encode(query, StandardCharsets.UTF_8) + config.extraLink));
        client.a(request).enqueue(new ScrapeCallback(this, new int[]{0}, client, request, 20));
    }
}
