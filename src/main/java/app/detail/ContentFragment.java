package app.detail;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.cimacloud.R;
import com.app.cimacloud.Server_MO.Activity.List_Activity_MO;
import com.app.cimacloud.Server_MO.Activity.MoApi;
import com.app.cimacloud.Server_MO.Activity.SearchActivity_Mo;
import com.app.cimacloud.Server_MO.MyApplication;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;

import app.ads.AppConfig;
import app.dispatch.TaskDispatcher;
import app.holders.HolderSupport;
import app.home.HomeScreenFragment;
import app.home.SectionsHomeFragment;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import momodel.MoItem;

/**
 * The MO (timemovies API) home tab (MultiTaskWorker tab 4; TaskDispatcher names it
 * ContentFragment for the refresh, kind 0, and DetailsFragment for the config, kind 1). Each of
 * MO's four API lists (the config's moFirstPath..moFourthPath under baseUrl) fills a titled row
 * of MO's cards, titled with its filter tab, which opens that list; the search icon opens MO's search.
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

    /** Keeps MO's site and its four list paths, and requests the first page of each. */
    public final void applyConfig(AppConfig config) {
        baseUrl = config.baseUrl;
        firstPath = config.moFirstPath;
        secondPath = config.moSecondPath;
        thirdPath = config.moThirdPath;
        fourthPath = config.moFourthPath;
        // the filter tabs open MO's lists of the four, the search icon MO's search; each list fills a row titled with its tab's text
        ((TextView) contentLayout.findViewById(R.id.fourth_txt)).setText("أنمي");
        HomeScreenFragment.openListsOnTabs(this, contentLayout, List_Activity_MO.class, null, firstPath, secondPath, thirdPath, fourthPath);
        contentLayout.findViewById(R.id.search_home).setOnClickListener(v -> startActivity(new Intent(k(), SearchActivity_Mo.class)
                .putExtra("detailUrl", config.moSearchPath)));
        String[] paths = {firstPath, secondPath, thirdPath, fourthPath};
        int[] tabs = {R.id.all_txt, R.id.movie_txt, R.id.series_txt, R.id.fourth_txt};
        ArrayList[] items = {firstItems, secondItems, thirdItems, fourthItems};
        RecyclerView[] rows = {firstRow, secondRow, thirdRow, fourthRow};
        TextView[] titles = {firstTitle, secondTitle, thirdTitle, fourthTitle};
        for (int i = 0; i < paths.length; i++) {
            titles[i].setText(((TextView) contentLayout.findViewById(tabs[i])).getText());
            loadRow(baseUrl + paths[i], rows[i], titles[i], items[i]);
        }
    }

    /** The list's works ("result.works": _id, title, poster) as MO's home cards in row. */
    private void loadRow(String url, RecyclerView row, TextView title, ArrayList rowItems) {
        MoApi.client.a(MoApi.request(k(), url)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                HolderSupport.post(ContentFragment.this, () -> showError(ContentFragment.this));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ArrayList<MoItem> page;
                try {
                    page = MoApi.works(HolderSupport.body(response));
                } catch (JSONException e) {
                    onFailure(call, new IOException(e));
                    return;
                }
                HolderSupport.post(ContentFragment.this, () -> {
                    rowItems.addAll(page);
                    showRow(row, title, rowItems, 19);
                });
            }
        });
    }
}
