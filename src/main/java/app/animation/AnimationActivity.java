package app.animation;

import android.view.View;

import com.app.cimacloud.Server_MO.MyApplication;

import app.ads.ApiResponse;
import app.ads.AppConfig;
import app.home.HomeScreenFragment;
import app.scrape.ScrapeTask;
import app.server.callbacks.DispatchTask;

/**
 * Despite the name, the SM (wecima) home tab (MultiTaskWorker tab 16). The home data
 * (AnimationProxyCallback -> ActivityTask 29) gives the id marker for ResultDispatcher 24
 * (maintenance panel or config); the config's proxy, site and section paths feed DispatchTask 24, which sends the four proxied section requests (AnimationCallbackState)
 * and wires the tabs (AnimationClickListener).
 */
public class AnimationActivity extends HomeScreenFragment {
    public View contentView;
    public android.widget.TextView allTab, seriesTab, movieTab;
    public android.widget.ImageView searchIcon;
    public String domain, defaultPath, firstSectionPath, secondSectionPath, thirdSectionPath, searchPath;
    public String proxyHost, proxyPort, proxyUser, proxyPassword;
    /** Adapters of the three section rows (DispatchTask 21-23). */
    public app.adapters.ListAdapter adapter2, adapter3, adapter4;

    @Override
    public void loadHomeData() {
        // The base views under this home's names, before a cached home marker applies the config
        // right away (super.x calls this before it returns).
        contentView = contentLayout;
        allTab = tabOne;
        movieTab = tabTwo;
        seriesTab = tabThree;
        searchIcon = searchButton;
        // this home has three tabs
        tabFour.setVisibility(View.GONE);
        ApiResponse response = ((MyApplication) k().getApplication()).apiResponse;
        if (response != null) {
            new AnimationProxyCallback(this, 0).onDataLoaded(response);
        } else {
            new ScrapeTask(10).execute(new AnimationProxyCallback(this, 0));
        }
    }

    /** Keeps proxy, site and section paths, then sends the section requests (DispatchTask 24). */
    public final void applyConfig(AppConfig config) {
        proxyHost = config.proxyHost;
        proxyPort = config.proxyPort;
        proxyUser = config.proxyUser;
        proxyPassword = config.proxyPassword;
        domain = config.baseUrl;
        defaultPath = config.smDefaultPath;
        firstSectionPath = config.smFirstPath;
        secondSectionPath = config.smSecondPath;
        thirdSectionPath = config.smThirdPath;
        searchPath = config.smSearchPath;
        if (k() != null) {
            k().runOnUiThread(new DispatchTask(this, 24));
        }
    }
}
