package app.detail;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.cimacloud.Server_MO.MyApplication;

import app.ads.AppConfig;
import app.dispatch.TaskDispatcher;
import app.home.SectionsHomeFragment;

/**
 * The content home tab (MultiTaskWorker tab 4; TaskDispatcher names it ContentFragment for the
 * refresh, kind 0, and DetailsFragment for the config, kind 1 -> UiTask 7 -> applyConfig).
 */
public class ContentFragment extends SectionsHomeFragment {
    public String baseUrl, firstPath, secondPath, thirdPath, fourthPath, fifthPath, sixthPath;

    @Override
    protected SwipeRefreshLayout.OnRefreshListener refreshListener() {
        return () -> new TaskDispatcher(this, 0).onRefresh();
    }

    @Override
    public void reload() {
        AppConfig config = ((MyApplication) k().getApplication()).config;
        if (config != null) {
            applyConfig(config);
        } else {
            new com.google.protobuf.g_2(9).A(new TaskDispatcher(this, 1));
        }
    }

    /** Keeps the site and its six list paths; the titles of the sections show once rows are bound. */
    public final void applyConfig(AppConfig config) {
        baseUrl = config.baseUrl;
        firstPath = config.firstPath;
        secondPath = config.secondPath;
        thirdPath = config.thirdPath;
        fourthPath = config.fourthPath;
        fifthPath = config.fifthPath;
        sixthPath = config.sixthPath;
        progressBar.setVisibility(android.view.View.GONE);
    }
}
