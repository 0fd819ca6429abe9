package app.series;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.cimacloud.Server_MO.MyApplication;

import app.ads.ApiResponse;
import app.ads.DataLoadListener;
import app.handlers.ActivityUiRunnable;
import app.home.HomeScreenFragment;
import app.scrape.ScrapeTask;
import app.ui.listeners.ResultCallback;

/**
 * The YO (weyak) home tab (MultiTaskWorker tab 8). The home marker goes to ActivityUiRunnable
 * kind 10, which shows the maintenance panel or copies the weyak paths from the config and posts
 * SeriesUpdateRunnable 1 (the row requests).
 */
public class SeriesFragment extends HomeScreenFragment {
    public static int initFlag;
    public String domain, homePath, latestPath, seriesPath, moviesPath, animePath, searchPath;

    /** Opens a YO screen (List_/SearchActivity_YO) on path, the "detailUrl" they put after the site. */
    public final void openScreen(Class<?> screen, String title, String path) {
        P(new android.content.Intent(k(), screen).putExtra("title", title).putExtra("detailUrl", path));
    }

    @Override
    protected SwipeRefreshLayout.OnRefreshListener refreshListener() {
        // Any action ResultCallback.onRefresh does not list resets this home.
        return new ResultCallback(this, 27);
    }

    @Override
    public void loadHomeData() {
        ApiResponse response = ((MyApplication) k().getApplication()).apiResponse;
        if (response != null) {
            k().runOnUiThread(new ActivityUiRunnable(this, response.yoHome, 10));
            return;
        }
        new ScrapeTask(10).execute(new DataLoadListener() {
            @Override
            public void onDataLoaded(ApiResponse data) {
                if (k() != null) {
                    k().runOnUiThread(new ActivityUiRunnable(SeriesFragment.this, data.yoHome, 10));
                }
            }

            @Override
            public void onError(String message) {
                if (k() != null) {
                    k().runOnUiThread(() -> showLoadError(SeriesFragment.this));
                }
            }
        });
    }
}
