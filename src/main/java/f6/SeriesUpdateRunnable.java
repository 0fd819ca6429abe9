package f6;

import com.app.cimacloud.Server_ZO.Activity.Info_Activity_ZO;

import app.handlers.ActivityUiRunnable;
import app.series.SeriesFragment;
import h6.SeriesHolderFragment;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * ActivityUiRunnable kind 18 found ZO not in maintenance (kind 10): Info_Activity_ZO loads its
 * page. ActivityUiRunnable kind 10 gave SeriesFragment the Weyak domain and paths (kind 1): the
 * four row requests (latest, series, movies, anime) go out, each read by SeriesHolderFragment
 * kind 0-3, and the tabs and search icon open List_/SearchActivity_YO on those paths.
 */
public final class SeriesUpdateRunnable implements Runnable {
    public final ActivityUiRunnable source;
    public final SeriesFragment fragment;
    public final int kind;

    public SeriesUpdateRunnable(ActivityUiRunnable source, int kind) {
        this.source = source;
        this.fragment = null;
        this.kind = kind;
    }

    public SeriesUpdateRunnable(SeriesFragment fragment, int kind) {
        this.source = null;
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (fragment == null) {
            ((Info_Activity_ZO) source.target).loadDetails();
            return;
        }
        String[] paths = {fragment.latestPath, fragment.seriesPath, fragment.moviesPath, fragment.animePath};
        OkHttpClient client = new OkHttpClient();
        for (int row = 0; row < paths.length; row++) {
            Request request = new Request.Builder().url(fragment.domain + paths[row]).build();
            client.newCall(request).enqueue(new SeriesHolderFragment(fragment, new int[]{0}, client, request, row));
        }
        // the tabs open the lists of the same paths, the search icon the search
        String[] tabPaths = {fragment.latestPath, fragment.moviesPath, fragment.seriesPath, fragment.animePath};
        android.widget.TextView[] tabs = {fragment.tabOne, fragment.tabTwo, fragment.tabThree, fragment.tabFour};
        for (int i = 0; i < tabs.length; i++) {
            android.widget.TextView tab = tabs[i];
            String path = tabPaths[i];
            tab.setOnClickListener(v -> fragment.openScreen(com.app.cimacloud.Server_YO.Activity.List_Activity_YO.class,
                    tab.getText().toString(), path));
        }
        fragment.searchButton.setOnClickListener(v -> fragment.openScreen(
                com.app.cimacloud.Server_YO.Activity.SearchActivity_YO.class, null, fragment.searchPath));
    }
}
