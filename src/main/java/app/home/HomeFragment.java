/*
 * Builds the tabbed home screen from R.layout.fragment_home_tabs, keeping its tabs, rows, loader
 * and error panel in public fields that other classes fill. Creating the view starts loadConfig at
 * once, and the retry button runs it again. A loaded config flows into applyConfig, which copies
 * the site, paths and proxy into fields and then runs UiLoadTask 24 against this fragment. A
 * failed config leaves the error panel showing.
 */
package app.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.r_2;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.cimacloud.R;

import java.util.ArrayList;

import app.ads.AppConfig;
import app.ads.ConfigLoadListener;
import app.callback.UiLoadTask;
import app.home.banner.ItemAdapter;

/**
 * The home tab with four category tabs and five proxied lists (MultiTaskWorker tab 7): the config
 * gives site, paths and proxy, then UiLoadTask 24 sends the five FetchCallback requests (bound by
 * UiLoadTask 20-23) and wires the tabs to home.ClickListener.
 */
public class HomeFragment extends r_2 {
    /**
     * One list per row; four adapters and four tabs are kept, against five lists and five
     * recyclers.
     */
    public final ArrayList firstItems = new ArrayList<>(), secondItems = new ArrayList<>(), thirdItems = new ArrayList<>(),
            fourthItems = new ArrayList<>(), fifthItems = new ArrayList<>();
    public ItemAdapter firstAdapter, secondAdapter, thirdAdapter, fourthAdapter;
    public RecyclerView firstRecycler, secondRecycler, thirdRecycler, fourthRecycler, fifthRecycler;
    public TextView firstTab, secondTab, thirdTab, fourthTab;
    public LottieAnimationView progressBar;
    public View errorLayout;
    public String baseUrl, firstPath, secondPath, thirdPath, fourthPath, fifthPath;
    public String proxyHost, proxyPort, proxyUser, proxyPassword;

    @Override
    public View x(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_home_tabs, container, false);
        firstTab = root.findViewById(R.id.home_tabs_tab_1);
        secondTab = root.findViewById(R.id.home_tabs_tab_2);
        thirdTab = root.findViewById(R.id.home_tabs_tab_3);
        fourthTab = root.findViewById(R.id.home_tabs_tab_4);
        firstRecycler = root.findViewById(R.id.home_tabs_row_1);
        secondRecycler = root.findViewById(R.id.home_tabs_row_2);
        thirdRecycler = root.findViewById(R.id.home_tabs_row_3);
        fourthRecycler = root.findViewById(R.id.home_tabs_row_4);
        fifthRecycler = root.findViewById(R.id.home_tabs_row_5);
        progressBar = root.findViewById(R.id.home_tabs_progress);
        errorLayout = root.findViewById(R.id.home_tabs_error);
        // The error panel is hidden and the loader shown before the new attempt, so only one of
        // the two is visible while it runs.
        root.findViewById(R.id.home_tabs_retry).setOnClickListener(v -> {
            errorLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            loadConfig();
        });
        // Loading starts while the view is still being created, so applyConfig may fill the fields
        // after x has returned.
        loadConfig();
        return root;
    }

    /** The held config, or the config request. */
    public final void loadConfig() {
        // applyConfig is the success action; the failure action swaps the loader for the retry
        // panel.
        ConfigLoadListener.whenLoaded(this, this::applyConfig, () -> {
            progressBar.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
        });
    }

    /** Keeps site, paths and proxy, then sends the five list requests (UiLoadTask 24). */
    public final void applyConfig(AppConfig config) {
        // All ten values are copied before the task below, so they are in place when UiLoadTask 24
        // runs.
        baseUrl = config.pmBaseUrl;
        firstPath = config.pmFirstPath;
        secondPath = config.pmSecondPath;
        thirdPath = config.pmThirdPath;
        fourthPath = config.pmFourthPath;
        fifthPath = config.pmFifthPath;
        proxyHost = config.proxyHost;
        proxyPort = config.proxyPort;
        proxyUser = config.proxyUser;
        proxyPassword = config.proxyPassword;
        // run() is called directly rather than posted, so the task executes on whatever thread
        // delivered the config.
        new UiLoadTask(this, 24).run();
    }
}
