/*
 * Builds the FO home tab and fills its card rows from three configured domains. x binds the views
 * and the first four rows' adapters, then loadHome passes the application's cached home marker to
 * TaskRunnable or fetches the home data. The config that follows reaches applyConfig, which stores
 * the domains and starts one request per row. Each row request runs on OkHttp's thread and comes
 * back through post, either as cards added to that row's list or as a TaskRunnable failure kind.
 */
package app.collection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.r_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.cimacloud.R;
import com.app.cimacloud.Server_MO.MyApplication;

import java.util.ArrayList;

import app.ads.ApiResponse;
import app.ads.AppConfig;
import app.fo.FragmentRefHolder;
import app.handlers.PlayerHolder;
import app.holders.HolderSupport;
import app.home.banner.ItemAdapter;
import app.scrape.ScrapeTask;
import app.ui.TaskRunnable;

/**
 * The FO home tab (MultiTaskWorker tab 15): the home marker (TaskRunnable kind 7) shows the
 * maintenance panel or applies the config; ResultRouter's refresh (15) hides the rows and reloads.
 */
public class FragmentConstantsE extends r_2 {
    public static final int DEFAULT_LIMIT = 0;

    /**
     * Backing lists of the four row adapters; loadRow adds to the first three, and only inside
     * post, so they change on the UI thread where the adapters read them.
     */
    public final ArrayList firstList = new ArrayList<>(), secondList = new ArrayList<>(),
            thirdList = new ArrayList<>(), fourthList = new ArrayList<>();
    /**
     * Row headers; openList casts the first three to TextView to take the list title, so those
     * views must be TextViews.
     */
    public View firstSection, secondSection, thirdSection, fourthSection,
            fifthSection, sixthSection, seventhSection, eighthSection;
    public RecyclerView firstRow, secondRow, thirdRow, fourthRow, fifthRow, sixthRow, seventhRow;
    public View filterBar;
    public ItemAdapter firstAdapter, secondAdapter, thirdAdapter, fourthAdapter;
    public LinearLayout errorLayout;
    public TextView errorMessage;
    public ImageView errorImage;
    public Button retryButton;
    /**
     * loadingView covers the page until applyConfig or the retry panel hides it; progressBar is
     * hidden by whichever row's cards arrive first.
     */
    public LottieAnimationView loadingView, progressBar;
    public String domain, secondDomain, thirdDomain;

    @Override
    public View x(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_fo, container, false);
        filterBar = root.findViewById(R.id.filter_bar_fo);
        firstSection = root.findViewById(R.id.section_fo_1);
        secondSection = root.findViewById(R.id.section_fo_2);
        thirdSection = root.findViewById(R.id.section_fo_3);
        fourthSection = root.findViewById(R.id.section_fo_4);
        fifthSection = root.findViewById(R.id.section_fo_5);
        sixthSection = root.findViewById(R.id.section_fo_6);
        seventhSection = root.findViewById(R.id.section_fo_7);
        eighthSection = root.findViewById(R.id.section_fo_8);
        firstRow = root.findViewById(R.id.row_fo_1);
        secondRow = root.findViewById(R.id.row_fo_2);
        thirdRow = root.findViewById(R.id.row_fo_3);
        fourthRow = root.findViewById(R.id.row_fo_4);
        fifthRow = root.findViewById(R.id.row_fo_5);
        sixthRow = root.findViewById(R.id.row_fo_6);
        seventhRow = root.findViewById(R.id.row_fo_7);
        errorLayout = root.findViewById(R.id.linear_retry_fo);
        errorMessage = root.findViewById(R.id.retry_text_fo);
        errorImage = root.findViewById(R.id.retry_image_fo);
        retryButton = root.findViewById(R.id.retry_button_fo);
        loadingView = root.findViewById(R.id.progress_fo);
        progressBar = root.findViewById(R.id.progress_fo_pagin);
        // Adapters are bound to the still empty lists here, so later loads only add items and
        // notify.
        firstAdapter = bindRow(firstRow, firstList);
        secondAdapter = bindRow(secondRow, secondList);
        thirdAdapter = bindRow(thirdRow, thirdList);
        fourthAdapter = bindRow(fourthRow, fourthList);
        errorLayout.setVisibility(View.GONE);
        // the titles of the rows loaded from a domain open that domain's list
        firstSection.setOnClickListener(v -> openList(firstSection, domain));
        secondSection.setOnClickListener(v -> openList(secondSection, secondDomain));
        thirdSection.setOnClickListener(v -> openList(thirdSection, thirdDomain));
        // Called last, because the cached home result runs at once and touches the views found
        // above.
        loadHome();
        return root;
    }

    /** Opens List_Activity_FO on url (its pages are url/page/N), titled like the row. */
    private void openList(View section, String url) {
        // domain fields stay null until applyConfig, so a title tapped before then, or while k()
        // returns null, opens nothing.
        if (k() == null || url == null) {
            return;
        }
        android.content.Intent intent = new android.content.Intent(k(), com.app.cimacloud.Server_FO.Activity.List_Activity_FO.class);
        intent.putExtra("title", ((TextView) section).getText().toString());
        intent.putExtra("detailUrl", url);
        // Every list gets the first domain as mainUrl, even one opened from the second or third
        // row.
        intent.putExtra("mainUrl", domain);
        k().startActivity(intent);
    }

    private ItemAdapter bindRow(RecyclerView row, ArrayList items) {
        ItemAdapter rowAdapter = new ItemAdapter(k(), 10, items);
        row.setLayoutManager(new LinearLayoutManager(k(), LinearLayoutManager.HORIZONTAL, false));
        row.setAdapter(rowAdapter);
        return rowAdapter;
    }

    /** The cached home response goes to TaskRunnable kind 7; otherwise FragmentRefHolder 0 fetches it. */
    public final void loadHome() {
        ApiResponse response = ((MyApplication) k().getApplication()).apiResponse;
        if (response != null) {
            // loadHome runs on the UI thread, so runOnUiThread runs the task at once rather than
            // queuing it.
            k().runOnUiThread(new TaskRunnable(this, response.foHome, 7));
        } else {
            new ScrapeTask(10).start(new FragmentRefHolder(this, 0));
        }
    }

    /** The config callback (ActivityRunnable kinds 14 and 15). */
    public void onConfigLoaded(AppConfig config) {
        applyConfig(config);
    }

    /**
     * Keeps the FO domains, wires the tabs to FO's lists of their paths and the search icon to FO's
     * search, shows the sections and loads a row from each domain.
     */
    public final void applyConfig(AppConfig config) {
        // Set before the tabs are wired; the search click reads domain only when tapped, so it
        // sees the value at that time.
        domain = config.foDomain;
        app.home.HomeScreenFragment.openListsOnTabs(this, filterBar, com.app.cimacloud.Server_FO.Activity.List_Activity_FO.class,
                domain, domain + config.foFirstPath, domain + config.foSecondPath, domain + config.foThirdPath, domain + config.foFourthPath);
        filterBar.findViewById(R.id.search_home).setOnClickListener(v -> startActivity(new android.content.Intent(k(),
                com.app.cimacloud.Server_FO.Activity.SearchActivity_FO.class).putExtra("mainUrl", domain)));
        secondDomain = config.foSecondDomain;
        thirdDomain = config.foThirdDomain;
        // Only the first section and row are shown now; the second and third become visible only
        // when their cards arrive.
        loadingView.setVisibility(View.GONE);
        firstSection.setVisibility(View.VISIBLE);
        firstRow.setVisibility(View.VISIBLE);
        // The three requests run in parallel and finish in any order; the last argument picks that
        // row's failure handling.
        loadRow(domain, firstList, firstAdapter, firstRow, firstSection, 10);
        loadRow(secondDomain, secondList, secondAdapter, secondRow, secondSection, 6);
        loadRow(thirdDomain, thirdList, thirdAdapter, thirdRow, thirdSection, 12);
    }

    /**
     * One row: the cards of the domain's page. A failed request runs TaskRunnable failKind (10 for
     * the first row: the retry panel; 6 and 12: the progress bar only), an unreadable first page
     * TaskRunnable 11.
     */
    private void loadRow(String url, ArrayList items, ItemAdapter rowAdapter, RecyclerView row, View section, int failKind) {
        PlayerHolder holder = new PlayerHolder(this);
        // A new client per row; its callbacks run on OkHttp's thread, so every view change goes
        // through post.
        new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, java.io.IOException e) {
                post(new TaskRunnable(holder, e, failKind));
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) {
                ArrayList found = new ArrayList<>();
                try (response) {
                    // A non-success status becomes an IOException, so for example an HTTP 500
                    // takes the same path as a lost connection.
                    if (!response.isSuccessful()) {
                        throw new java.io.IOException("Unexpected code " + response.code());
                    }
                    // Cards are parsed into a local list first, so a JSONException leaves the
                    // row's list untouched.
                    HolderSupport.addCards(response.body().string(), url, found);
                } catch (java.io.IOException e) {
                    onFailure(call, e);
                    return;
                } catch (org.json.JSONException e) {
                    // Only the first row has a separate kind for an unreadable page: 10 becomes
                    // 11, while 6 and 12 stay as they are.
                    post(new TaskRunnable(holder, e, failKind == 10 ? 11 : failKind));
                    return;
                }
                // The new cards are added to what the list already holds, then the adapter is told
                // to redraw.
                post(() -> {
                    progressBar.setVisibility(View.GONE);
                    items.addAll(found);
                    rowAdapter.notifyDataSetChanged();
                    section.setVisibility(View.VISIBLE);
                    row.setVisibility(View.VISIBLE);
                });
            }
        });
    }

    private void post(Runnable r) {
        if (k() != null) {
            k().runOnUiThread(r);
        }
    }

    /** The retry panel (TaskRunnable kinds 8-11); its button reloads the home. */
    public static void showRetryLayout(FragmentConstantsE fragment) {
        // The click listener is set again each time the panel shows; the repeated loadHome takes
        // the cached path if the application now holds a response.
        fragment.loadingView.setVisibility(View.GONE);
        fragment.errorLayout.setVisibility(View.VISIBLE);
        fragment.retryButton.setOnClickListener(v -> {
            fragment.errorLayout.setVisibility(View.GONE);
            fragment.loadingView.setVisibility(View.VISIBLE);
            fragment.loadHome();
        });
    }
}
