package app.movies;

import com.app.cimacloud.Server_MO.MyApplication;

import app.ads.ApiResponse;
import app.ads.AppConfig;
import app.ads.DataLoadListener;
import app.handlers.ActivityUiRunnable;
import app.home.HomeScreenFragment;
import app.scrape.ScrapeTask;
import l6.SeriesHolder;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The ZO (movizhome) home tab (MultiTaskWorker tab 18). The home marker goes to
 * ActivityUiRunnable kind 26 (maintenance panel, or the config through MovieRequestCallback 1);
 * the config's site is fetched into the rows by SeriesHolder, whose failures are kinds 23-28.
 */
public class MovieFragment extends HomeScreenFragment {
    public static int initFlag;
    public String domain;

    @Override
    public void loadHomeData() {
        ApiResponse response = ((MyApplication) k().getApplication()).apiResponse;
        if (response != null) {
            k().runOnUiThread(new ActivityUiRunnable(this, response.zoHome, 26));
            return;
        }
        new ScrapeTask(10).execute(new DataLoadListener() {
            @Override
            public void onDataLoaded(ApiResponse data) {
                if (k() != null) {
                    k().runOnUiThread(new ActivityUiRunnable(MovieFragment.this, data.zoHome, 26));
                }
            }

            @Override
            public void onError(String message) {
                if (k() != null) {
                    k().runOnUiThread(() -> showLoadError(MovieFragment.this));
                }
            }
        });
    }

    /** Keeps the ZO site and requests its home page. */
    public final void applyConfig(AppConfig config) {
        domain = config.baseUrl;
        // the tabs open the ZO list of their path on the site, the search icon the ZO search
        openListsOnTabs(com.app.cimacloud.Server_ZO.Activity.List_Activity_ZO.class, domain,
                config.zoFirstPath, config.zoSecondPath, config.zoThirdPath, config.zoFourthPath);
        searchButton.setOnClickListener(v -> P(new android.content.Intent(k(), com.app.cimacloud.Server_ZO.Activity.SearchActivity_ZO.class)
                .putExtra("mainUrl", domain).putExtra("detailUrl", config.zoSearchPath)));
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(domain).build();
        client.newCall(request).enqueue(new SeriesHolder(this, new int[]{0}, client, request, 0));
    }
}
