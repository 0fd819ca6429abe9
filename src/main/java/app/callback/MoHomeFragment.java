/*
 * Shows a home tab whose rows come from four list pages of one site. fetchHomeData takes the home
 * response cached on the application, or requests it. applyResponse stores the site address before
 * handing it to UiTaskRunnable 15. applyConfig keeps the config and requests page one of each of
 * its four list paths, parsing each page off the UI thread and filling one row per path on it. The
 * tabs and the search icon do nothing until the config is set, and site must be set before
 * applyConfig builds its addresses.
 */
package app.callback;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.r_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.app.cimacloud.R;
import com.app.cimacloud.Server_BO.Activity.List_Activity_BO;
import com.app.cimacloud.Server_BO.Activity.SearchActivity_BO;
import com.app.cimacloud.Server_MO.MyApplication;

import org.json.JSONException;

import java.io.IOException;
import java.util.ArrayList;

import app.ads.ApiResponse;
import app.ads.AppConfig;
import app.callbacks2.UiTaskRunnable;
import app.detail.async.CallbackDispatcher;
import app.home.banner.ItemAdapter;
import app.scrape.ScrapeTask;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The moviewitcher (BO) home tab; other files name it MoServerFragment, ResponseHost, ServerFragment
 * and WitcherHomeFragment. The home data (ResponseCallback -> DispatchTask 11 -> applyResponse)
 * gives BO's site, which is also the marker for UiTaskRunnable 15 (maintenance panel, or the
 * config: applyConfig / ResponseCallback 1); the first page of each of BO's four list paths fills
 * a row (failures: UiTaskRunnable 16-19), its filter tabs open those lists and its search icon
 * BO's search.
 */
public class MoHomeFragment extends r_2 {
    public static int defaultFlag;
    public static final int bannedWords = 0;
    public final ArrayList sliderItems = new ArrayList<>(), rowItems2 = new ArrayList<>(), rowItems3 = new ArrayList<>(),
            rowItems4 = new ArrayList<>(), rowItems5 = new ArrayList<>(), rowItems6 = new ArrayList<>(),
            rowItems7 = new ArrayList<>(), rowItems8 = new ArrayList<>();
    public ViewPager viewPager;
    public RecyclerView rowList2, rowList3, rowList4, rowList5, rowList6, rowList7, rowList8;
    public TextView labelRow2, labelRow3, labelRow4, labelRow5, labelRow6, labelRow7, labelRow8, errorText;
    public View divider2, divider3, divider4, divider5, divider6, divider7, divider8, appBarLayout;
    public LinearLayout noInternetLayout, errorLayout;
    public android.widget.ImageView errorImage;
    public View contentLayout;
    public LottieAnimationView progressBar;
    /**
     * Set by applyResponse and prefixed to every list and search path; it stays null until the
     * home response arrives.
     */
    public String site;
    /**
     * Null until applyConfig runs, and the search icon and openList do nothing while it is null.
     */
    private AppConfig config;
    /**
     * The index of each of these four labels matches paths() and the rows of applyConfig: index i
     * opens path i and titles row i + 3.
     */
    private TextView[] tabs;

    @Override
    public View x(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_home, container, false);
        viewPager = root.findViewById(R.id.home_preview_viewpager);
        rowList2 = root.findViewById(R.id.rcv_2);
        rowList3 = root.findViewById(R.id.rcv_3);
        rowList4 = root.findViewById(R.id.rcv_4);
        rowList5 = root.findViewById(R.id.rcv_5);
        rowList6 = root.findViewById(R.id.rcv_6);
        rowList7 = root.findViewById(R.id.rcv_7);
        rowList8 = root.findViewById(R.id.rcv_8);
        labelRow2 = root.findViewById(R.id.linear2);
        labelRow3 = root.findViewById(R.id.linear3);
        labelRow4 = root.findViewById(R.id.linear4);
        labelRow5 = root.findViewById(R.id.linear5);
        labelRow6 = root.findViewById(R.id.linear6);
        labelRow7 = root.findViewById(R.id.linear7);
        labelRow8 = root.findViewById(R.id.linear8);
        divider2 = root.findViewById(R.id.view2);
        divider3 = root.findViewById(R.id.view3);
        divider4 = root.findViewById(R.id.view4);
        divider5 = root.findViewById(R.id.view5);
        divider6 = root.findViewById(R.id.view6);
        divider7 = root.findViewById(R.id.view7);
        divider8 = root.findViewById(R.id.view8);
        appBarLayout = root.findViewById(R.id.app_bar_layout);
        // Both fields name the same view, so showing either one shows the same error panel.
        noInternetLayout = errorLayout = root.findViewById(R.id.textView_home);
        errorImage = root.findViewById(R.id.error_home);
        contentLayout = root.findViewById(R.id.nested_scrollview);
        errorText = root.findViewById(R.id.text_not_internet);
        progressBar = root.findViewById(R.id.progressbar);
        SwipeRefreshLayout refresh = root.findViewById(R.id.swipe_refresh_layout);
        refresh.setOnRefreshListener(() -> {
            // The spinner stops at once, and the refresh itself is handed to CallbackDispatcher
            // with mode 21.
            refresh.setRefreshing(false);
            new CallbackDispatcher(this, 21).onRefresh();
        });
        root.findViewById(R.id.retry_button_home).setOnClickListener(v -> {
            // Retry hides the panel, shows the loader and goes through fetchHomeData again, which
            // reuses a cached response when one is present.
            noInternetLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            fetchHomeData();
        });
        // the filter tabs open BO's lists of the config's four BO paths, the search icon BO's search
        tabs = new TextView[]{root.findViewById(R.id.all_txt), root.findViewById(R.id.movie_txt),
                root.findViewById(R.id.series_txt), root.findViewById(R.id.fourth_txt)};
        // Only the fourth tab's label is set in code. The other three keep their layout text,
        // which also becomes their row and list titles.
        tabs[3].setText("أنمي");
        for (int i = 0; i < tabs.length; i++) {
            // The index is copied into an effectively final local so each listener keeps its own
            // tab number.
            int index = i;
            tabs[i].setOnClickListener(v -> openList(index));
        }
        root.findViewById(R.id.search_home).setOnClickListener(v -> {
            // The search address is the site followed by the config's search path.
            if (config != null) {
                startActivity(new Intent(k(), SearchActivity_BO.class).putExtra("detailUrl", site + config.boSearchPath));
            }
        });
        fetchHomeData();
        return root;
    }

    /** BO's list paths (first to fourth), each ending where the list screen adds its page number. */
    private String[] paths() {
        // The order is shared by the tabs, the rows and the failure kinds: index 0 to 3 means the
        // same list everywhere. This reads config directly, so callers run it only after the
        // config is set.
        return new String[]{config.boFirstPath, config.boSecondPath, config.boThirdPath, config.boFourthPath};
    }

    /** Opens List_Activity_BO on the tab's list under BO's site, titled with the tab's text. */
    private void openList(int index) {
        if (config == null) {
            return;
        }
        startActivity(new Intent(k(), List_Activity_BO.class)
                .putExtra("title", tabs[index].getText().toString()).putExtra("detailUrl", site + paths()[index]));
    }

    /** The cached home marker, or a fresh home-data request (ResponseCallback). */
    public final void fetchHomeData() {
        ApiResponse response = ((MyApplication) k().getApplication()).apiResponse;
        if (response != null) {
            applyResponse(response);
        } else {
            // With no cached response, the home data is requested through ScrapeTask 10, with
            // ResponseCallback kind 0 as the receiver.
            new ScrapeTask(10).execute(new ResponseCallback(this, 0));
        }
    }

    /** BO's site, which is the moviewitcher marker too, goes to UiTaskRunnable 15 (maintenance panel, or the config). */
    public final void applyResponse(ApiResponse response) {
        // site is stored before the UI post, so the config step reached through UiTaskRunnable 15
        // already has it. When k() is null, the site is still stored but nothing is posted.
        site = response.movieWitcherSite;
        if (k() != null) {
            k().runOnUiThread(new UiTaskRunnable(this, response.movieWitcherSite, 15));
        }
    }

    /** Requests the first page of each of BO's four lists; each fills its row, titled with its tab's text. */
    public final void applyConfig(AppConfig appConfig) {
        config = appConfig;
        // The three arrays line up with the tabs: path i fills rowItems, rowList and labelRow
        // number i + 3, so the first path fills row 3 and the fourth fills row 6.
        ArrayList[] items = {rowItems3, rowItems4, rowItems5, rowItems6};
        RecyclerView[] rows = {rowList3, rowList4, rowList5, rowList6};
        TextView[] labels = {labelRow3, labelRow4, labelRow5, labelRow6};
        for (int i = 0; i < items.length; i++) {
            int row = i;
            String url = site + paths()[i];
            // Failure kinds are 16 + i, so the first path reports as 16 and the fourth as 19.
            ResponseCallback failure = new ResponseCallback(this, 16 + i);
            // Each list path ends where a page number goes, so appending the int 1 to the string
            // requests page one. The parser below gets url without that digit.
            new OkHttpClient().newCall(new Request.Builder().url(url + 1).build()).enqueue(new Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                    // okhttp calls back off the UI thread, so failures are posted to it as well.
                    post(new UiTaskRunnable(failure, e, failure.kind));
                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                    try {
                        // The page is parsed here, on the callback thread, into a new list, so the
                        // row's own list is only touched inside the posted runnable on the UI
                        // thread.
                        ArrayList parsed = new ArrayList<>(List_Activity_BO.parseItems(response.body().string(), url));
                        post(() -> {
                            // Clearing before adding makes a repeated applyConfig replace the row
                            // instead of appending to it.
                            items[row].clear();
                            items[row].addAll(parsed);
                            showRow(rows[row], labels[row], tabs[row].getText(), items[row]);
                        });
                    } catch (JSONException e) {
                        // A parse error is wrapped into an IOException so it goes down the same
                        // failure path as a network error.
                        post(new UiTaskRunnable(failure, new IOException(e), failure.kind));
                    }
                }
            });
        }
    }

    private void post(Runnable r) {
        // Updates are dropped, not queued, while k() returns null.
        if (k() != null) {
            k().runOnUiThread(r);
        }
    }

    private void showRow(RecyclerView row, TextView label, CharSequence title, ArrayList rowItems) {
        // Every row result hides the loader and the slider and shows the app bar, so the first row
        // to arrive ends the loading state.
        progressBar.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        appBarLayout.setVisibility(View.VISIBLE);
        label.setText(title);
        // An empty page hides the label, but the row itself is still shown with an empty adapter.
        label.setVisibility(rowItems.isEmpty() ? View.GONE : View.VISIBLE);
        row.setLayoutManager(new LinearLayoutManager(k(), LinearLayoutManager.HORIZONTAL, false));
        // Each row gets a new ItemAdapter of kind 3 over its own item list.
        row.setAdapter(new ItemAdapter(k(), 3, rowItems));
        row.setVisibility(View.VISIBLE);
    }

    /** A failed load: the retry panel. */
    public static void showLoadError(MoHomeFragment fragment) {
        // Only the panel's image and text change here; rows already shown stay visible behind it.
        fragment.progressBar.setVisibility(View.GONE);
        fragment.errorImage.setImageResource(R.drawable.error_image);
        fragment.errorText.setText(R.string.home_load_failed);
        fragment.noInternetLayout.setVisibility(View.VISIBLE);
    }
}
