/*
 * Builds the home-tabs screen of four horizontal rows and fills it only after the app config has
 * loaded. x inflates the layout, caches its views and calls loadConfig. On success applyConfig
 * stores the base URL and the four list paths, wires the search icon and runs UiActionRunnable
 * mode 7. On failure the error layout is shown; its retry button restores the loading state and
 * calls loadConfig again. DispatchClickListener later joins baseUrl with the path at its tab
 * index, so these fields must be set before the tabs are wired.
 */
package dispatch;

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
import app.callbacks.UiActionRunnable;
import app.home.banner.ItemAdapter;

/**
 * The anime / dubbed home tab (MultiTaskWorker tab 12): the config gives site and four list paths;
 * UiActionRunnable 7 sends the four DispatchCallback requests (rows bound by UiActionRunnable 5,
 * 6, ...) and labels and wires the tabs (DispatchClickListener).
 */
public class DispatchFragment extends r_2 {
    /**
     * One backing list per row. The fields are final so the same instances stay shared:
     * DispatchHelper.loadData clears them in place before it sends the row requests again.
     */
    public final ArrayList firstItems = new ArrayList<>(), secondItems = new ArrayList<>(), thirdItems = new ArrayList<>(),
            fourthItems = new ArrayList<>();
    public ItemAdapter firstAdapter, secondAdapter, thirdAdapter, fourthAdapter;
    public RecyclerView firstList, secondList, thirdList, fourthList;
    public TextView animeTab, middleTab, dubbedTab, extraButton;
    public TextView animeTitle, dubbedTitle, animeMoviesTitle, dubbedMoviesTitle;
    public View searchButton;
    public LottieAnimationView progressBar;
    public View errorLayout;
    /**
     * Set only in applyConfig. A tab click builds its URL as baseUrl plus paths[index], so index 0
     * uses firstPath and index 3 uses fourthPath.
     */
    public String baseUrl, firstPath, secondPath, thirdPath, fourthPath;

    @Override
    public View x(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        View root = inflater.inflate(R.layout.fragment_home_tabs, container, false);
        animeTab = root.findViewById(R.id.home_tabs_tab_1);
        middleTab = root.findViewById(R.id.home_tabs_tab_2);
        dubbedTab = root.findViewById(R.id.home_tabs_tab_3);
        extraButton = root.findViewById(R.id.home_tabs_tab_4);
        searchButton = root.findViewById(R.id.search_home);
        animeTitle = root.findViewById(R.id.home_tabs_title_1);
        dubbedTitle = root.findViewById(R.id.home_tabs_title_2);
        animeMoviesTitle = root.findViewById(R.id.home_tabs_title_3);
        dubbedMoviesTitle = root.findViewById(R.id.home_tabs_title_4);
        firstList = root.findViewById(R.id.home_tabs_row_1);
        secondList = root.findViewById(R.id.home_tabs_row_2);
        thirdList = root.findViewById(R.id.home_tabs_row_3);
        fourthList = root.findViewById(R.id.home_tabs_row_4);
        // The shared layout has a fifth row that this tab never fills, so it is hidden.
        root.findViewById(R.id.home_tabs_row_5).setVisibility(View.GONE);
        progressBar = root.findViewById(R.id.home_tabs_progress);
        errorLayout = root.findViewById(R.id.home_tabs_error);
        // Retry swaps the error layout back to the spinner before reloading, so the two are not
        // shown together while the new attempt runs.
        root.findViewById(R.id.home_tabs_retry).setOnClickListener(v -> {
            errorLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            loadConfig();
        });
        // The config is requested on each view creation. The result arrives later through
        // applyConfig or through the failure lambda.
        loadConfig();
        return root;
    }

    public final void loadConfig() {
        // The failure branch only changes visibility, so path and URL fields from an earlier
        // successful load are kept.
        ConfigLoadListener.whenLoaded(this, this::applyConfig, () -> {
            progressBar.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
        });
    }

    /** Keeps site and paths, shows the search icon (PO's search), then sends the row requests (UiActionRunnable 7). */
    public final void applyConfig(AppConfig config) {
        // Stored first because both the search click and the tab clicks build their URLs from
        // baseUrl.
        baseUrl = config.baseUrl;
        searchButton.setVisibility(View.VISIBLE);
        // The listener captures config, so poSearchPath is read from this config object when the
        // icon is tapped.
        searchButton.setOnClickListener(v -> startActivity(new android.content.Intent(k(),
                com.app.cimacloud.Server_PO.Activity.SearchActivity_PO.class).putExtra("detailUrl", baseUrl + config.poSearchPath)));
        firstPath = config.poDubFirstPath;
        secondPath = config.poDubSecondPath;
        thirdPath = config.poDubThirdPath;
        fourthPath = config.poDubFourthPath;
        progressBar.setVisibility(View.GONE);
        // Runs mode 7 on the calling thread, and only after all four paths have been assigned
        // above.
        new UiActionRunnable(this, 7).run();
    }
}
