package app.mp;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.cimacloud.Server_MO.MyApplication;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ads.ApiResponse;
import app.ads.AppConfig;
import app.anime3rb.Anime3rbHomeCallback;
import app.home.HomeScreenFragment;
import app.home.banner.ItemAdapter;
import app.scrape.ScrapeTask;
import app.ui.listeners.ResultCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The MP (anime3rb) home tab (MultiTaskWorker tab 0; TrackHolder names it DetailFragment). The
 * home data goes through Anime3rbHomeCallback (DispatchTask 19 -> the marker for TrackHolder 21:
 * maintenance panel or config; DispatchTask 20: the config); the config's site page gives its
 * ld+json item list, shown in the first row.
 */
public class MpHomeFragment extends HomeScreenFragment {
    public static int requestCode;
    public String baseUrl;
    public int currentPage = 1, pageIndex;
    public boolean isLoading, isLastPage;

    @Override
    protected SwipeRefreshLayout.OnRefreshListener refreshListener() {
        return new ResultCallback(this, 2);
    }

    @Override
    public void loadHomeData() {
        ApiResponse response = ((MyApplication) k().getApplication()).apiResponse;
        if (response != null) {
            new Anime3rbHomeCallback(this, 0).onDataLoaded(response);
        } else {
            new ScrapeTask(10).execute(new Anime3rbHomeCallback(this, 0));
        }
    }

    /** Keeps the site and reads its ld+json item list into the first row. */
    public final void applyConfig(AppConfig config) {
        baseUrl = config.anime3rbUrl;
        // the tabs open the MP list of their path, the search icon the MP search
        openListsOnTabs(com.app.cimacloud.Server_MP.Activity.List_Activity_MP.class, null,
                config.mpFirstPath, config.mpSecondPath, config.mpThirdPath, config.mpFourthPath);
        searchButton.setOnClickListener(v -> P(new android.content.Intent(k(),
                com.app.cimacloud.Server_MP.Activity.SearchActivity_MP.class).putExtra("detailUrl", config.mpSearchPath)));
        new OkHttpClient().newCall(new Request.Builder().url(baseUrl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, java.io.IOException e) {
                if (k() != null) {
                    k().runOnUiThread(() -> showLoadError(MpHomeFragment.this));
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws java.io.IOException {
                String html = response.body() != null ? response.body().string() : "";
                Matcher m = Pattern.compile("<script type=\"application/ld\\+json\">(.*?)</script>", Pattern.DOTALL).matcher(html);
                while (m.find()) {
                    try {
                        JSONArray list = new JSONObject(m.group(1)).getJSONArray("itemListElement");
                        for (int i = 0; i < list.length(); i++) {
                            JSONObject item = list.getJSONObject(i).getJSONObject("item");
                            list1.add(new mpmodel.MpItem(item.getString("image"),
                                    item.getString("name").replaceAll("- Anime3rb أنمي عرب", "").trim(), item.getString("url")));
                        }
                    } catch (Exception ignored) {
                        // a script block that is not an item list
                    }
                }
                if (k() != null) {
                    k().runOnUiThread(MpHomeFragment.this::showRows);
                }
            }
        });
    }

    private void showRows() {
        progressAnimation.setVisibility(View.GONE);
        if (list1.isEmpty()) {
            showLoadError(this);
            return;
        }
        appBarLayout.setVisibility(View.VISIBLE);
        recyclerView2.setLayoutManager(new LinearLayoutManager(k(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView2.setAdapter(new ItemAdapter(k(), 21, list1));
        recyclerView2.setVisibility(View.VISIBLE);
    }
}
