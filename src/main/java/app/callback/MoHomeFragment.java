package app.callback;

import android.os.Bundle;
import android.util.Log;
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
import com.app.cimacloud.Server_MO.MyApplication;

import org.json.JSONArray;
import org.json.JSONObject;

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
 * The moviewitcher home tab; other files name it MoServerFragment, ResponseHost, ServerFragment
 * and WitcherHomeFragment. The home data (ResponseCallback -> DispatchTask 11 ->
 * applyResponse) gives the marker for UiTaskRunnable 15 (maintenance panel, or the config:
 * applyConfig / ResponseCallback 1); the works of the API's list fill the first row.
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
    public String baseUrl;
    private AppConfig config;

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
        noInternetLayout = errorLayout = root.findViewById(R.id.textView_home);
        errorImage = root.findViewById(R.id.error_home);
        contentLayout = root.findViewById(R.id.nested_scrollview);
        errorText = root.findViewById(R.id.text_not_internet);
        progressBar = root.findViewById(R.id.progressbar);
        SwipeRefreshLayout refresh = root.findViewById(R.id.swipe_refresh_layout);
        refresh.setOnRefreshListener(() -> {
            refresh.setRefreshing(false);
            new CallbackDispatcher(this, 21).onRefresh();
        });
        root.findViewById(R.id.retry_button_home).setOnClickListener(v -> {
            noInternetLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            fetchHomeData();
        });
        // the filter tabs open the MO lists of the config's four MO paths, the search icon the MO search
        int[] tabIds = {R.id.all_txt, R.id.movie_txt, R.id.series_txt, R.id.fourth_txt};
        for (int i = 0; i < tabIds.length; i++) {
            TextView tab = root.findViewById(tabIds[i]);
            int index = i;
            tab.setOnClickListener(v -> openList(tab, index));
        }
        root.findViewById(R.id.search_home).setOnClickListener(v -> {
            if (config != null) {
                startActivity(new android.content.Intent(k(), com.app.cimacloud.Server_MO.Activity.SearchActivity_Mo.class)
                        .putExtra("detailUrl", config.moSearchPath));
            }
        });
        fetchHomeData();
        return root;
    }

    /** Opens List_Activity_MO on the tab's API path (first to fourth), titled with the tab's text. */
    private void openList(TextView tab, int index) {
        if (config == null) {
            return;
        }
        String[] paths = {config.moFirstPath, config.moSecondPath, config.moThirdPath, config.moFourthPath};
        startActivity(new android.content.Intent(k(), com.app.cimacloud.Server_MO.Activity.List_Activity_MO.class)
                .putExtra("title", tab.getText().toString()).putExtra("detailUrl", paths[index]));
    }

    /** The cached home marker, or a fresh home-data request (ResponseCallback). */
    public final void fetchHomeData() {
        ApiResponse response = ((MyApplication) k().getApplication()).apiResponse;
        if (response != null) {
            applyResponse(response);
        } else {
            new ScrapeTask(10).execute(new ResponseCallback(this, 0));
        }
    }

    /** The moviewitcher marker goes to UiTaskRunnable 15 (maintenance panel, or the config). */
    public final void applyResponse(ApiResponse response) {
        if (k() != null) {
            k().runOnUiThread(new UiTaskRunnable(this, response.movieWitcherSite, 15));
        }
    }

    /** Requests the API's list of all works (the first tab's) with the config's headers; its works fill the first row. */
    public final void applyConfig(AppConfig appConfig) {
        config = appConfig;
        baseUrl = appConfig.baseUrl;
        Request.Builder builder = new Request.Builder().url(baseUrl + appConfig.moFirstPath);
        addHeader(builder, appConfig.firstHeaderName, appConfig.firstHeaderValue);
        addHeader(builder, appConfig.secondHeaderName, appConfig.secondHeaderValue);
        addHeader(builder, appConfig.authHeaderName, appConfig.authHeaderValue);
        new OkHttpClient().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                post(() -> showLoadError(MoHomeFragment.this));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                String body = response.body() != null ? response.body().string() : "";
                try {
                    JSONArray works = new JSONObject(body).getJSONObject("result").getJSONArray("works");
                    for (int i = 0; i < works.length(); i++) {
                        JSONObject work = works.getJSONObject(i);
                        rowItems2.add(new momodel.MoItem(work.getString("poster"), work.getString("title"), work.getString("_id")));
                    }
                    post(MoHomeFragment.this::showRows);
                } catch (Exception e) {
                    Log.e("mo_home", "bad works list", e);
                    post(() -> showLoadError(MoHomeFragment.this));
                }
            }
        });
    }

    private static void addHeader(Request.Builder builder, String name, String value) {
        if (name != null && !name.isEmpty() && value != null) {
            builder.addHeader(name, value);
        }
    }

    private void post(Runnable r) {
        if (k() != null) {
            k().runOnUiThread(r);
        }
    }

    private void showRows() {
        progressBar.setVisibility(View.GONE);
        appBarLayout.setVisibility(View.VISIBLE);
        rowList2.setLayoutManager(new LinearLayoutManager(k(), LinearLayoutManager.HORIZONTAL, false));
        rowList2.setAdapter(new ItemAdapter(k(), 18, rowItems2));
        rowList2.setVisibility(View.VISIBLE);
    }

    /** A failed load: the retry panel. */
    public static void showLoadError(MoHomeFragment fragment) {
        fragment.progressBar.setVisibility(View.GONE);
        fragment.errorImage.setImageResource(R.drawable.error_image);
        fragment.errorText.setText(R.string.home_load_failed);
        fragment.noInternetLayout.setVisibility(View.VISIBLE);
    }
}
