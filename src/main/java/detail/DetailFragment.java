package detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.r_2;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.cimacloud.R;
import com.app.cimacloud.Server_MO.MyApplication;

import java.util.ArrayList;

import app.ads.AppConfig;
import app.ads.ApiResponse;
import app.home.HomeFragmentRef;
import app.scrape.ScrapeTask;
import app.callbacks.UiActionRunnable;
import app.home.banner.ItemAdapter;

/**
 * The BN (arabic toons) cartoon home tab (MultiTaskWorker tab 17; ActionRunnable.kt names it
 * FragmentHost). The home data (HomeFragmentRef -> ActionRunnable 9) gives the arabicToonsHome
 * marker (maintenance or config -> ActionRunnable 10 -> applyConfig); the config gives site, five
 * list paths and the page suffix; UiActionRunnable 24 sends the five DetailHolder requests (rows
 * bound by UiActionRunnable 21-23, 25) and labels and wires the tabs (DetailClickListener).
 */
public class DetailFragment extends r_2 {
    public static final int bannedWords = 0;
    public final ArrayList firstItems = new ArrayList<>(), secondItems = new ArrayList<>(), thirdItems = new ArrayList<>(),
            fourthItems = new ArrayList<>(), fifthItems = new ArrayList<>();
    public ItemAdapter firstAdapter, secondAdapter, thirdAdapter, fourthAdapter, fifthAdapter;
    public RecyclerView firstList, secondList, thirdList, fourthList, fifthList;
    public TextView firstTab, secondTab, cartoonTab, extraButton;
    public TextView arabicTitle;
    public LottieAnimationView progressBar;
    public View errorLayout;
    public String baseUrl, firstPath, secondPath, thirdPath, fourthPath, fifthPath, pageSuffix = "";

    @Override
    public View x(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_home_tabs, container, false);
        firstTab = root.findViewById(R.id.home_tabs_tab_1);
        secondTab = root.findViewById(R.id.home_tabs_tab_2);
        cartoonTab = root.findViewById(R.id.home_tabs_tab_3);
        extraButton = root.findViewById(R.id.home_tabs_tab_4);
        arabicTitle = root.findViewById(R.id.home_tabs_title_1);
        // the other rows have no title
        for (int title : new int[]{R.id.home_tabs_title_2, R.id.home_tabs_title_3, R.id.home_tabs_title_4}) {
            root.findViewById(title).setVisibility(View.GONE);
        }
        firstList = root.findViewById(R.id.home_tabs_row_1);
        secondList = root.findViewById(R.id.home_tabs_row_2);
        thirdList = root.findViewById(R.id.home_tabs_row_3);
        fourthList = root.findViewById(R.id.home_tabs_row_4);
        fifthList = root.findViewById(R.id.home_tabs_row_5);
        progressBar = root.findViewById(R.id.home_tabs_progress);
        errorLayout = root.findViewById(R.id.home_tabs_error);
        root.findViewById(R.id.home_tabs_retry).setOnClickListener(v -> {
            errorLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            loadConfig();
        });
        loadConfig();
        return root;
    }

    /** The cached home data or a fresh request, through HomeFragmentRef (ActionRunnable 9 / 10). */
    public final void loadConfig() {
        ApiResponse response = ((MyApplication) k().getApplication()).apiResponse;
        if (response != null) {
            new HomeFragmentRef(this, 0).onDataLoaded(response);
        } else {
            new ScrapeTask(10).execute(new HomeFragmentRef(this, 0));
        }
    }

    /** A failed load: the retry panel. */
    public static void showLoadError(DetailFragment fragment) {
        fragment.progressBar.setVisibility(View.GONE);
        fragment.errorLayout.setVisibility(View.VISIBLE);
    }

    /** Keeps site and paths, then sends the row requests (UiActionRunnable 24). */
    public final void applyConfig(AppConfig config) {
        baseUrl = config.bnBaseUrl;
        firstPath = config.bnFirstPath;
        secondPath = config.bnSecondPath;
        thirdPath = config.bnThirdPath;
        fourthPath = config.bnFourthPath;
        fifthPath = config.bnFifthPath;
        progressBar.setVisibility(View.GONE);
        new UiActionRunnable(this, 24).run();
    }
}
