package app.so;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.cimacloud.R;
import com.app.cimacloud.Server_MO.MyApplication;
import com.app.cimacloud.Server_SO.Activity.List_Activity_SO;
import com.app.cimacloud.Server_SO.Activity.SearchActivity_SO;

import app.adapters.ListAdapter;
import app.ads.ApiResponse;
import app.ads.AppConfig;
import app.ads.ConfigLoadListener;
import app.ads.DataLoadListener;
import app.dispatch2.TaskHolder;
import app.home.HomeScreenFragment;
import app.scrape.ScrapeTask;
import app.ui.listeners.ResultCallback;
import ji.d0_2;
import ji.f0_2;
import ji.g0_2;

/**
 * The SO home tab (MultiTaskWorker tab 2): the home marker (maintenance panel or config), then the
 * tabs open the SO list screen on the config's site (List_Activity_SO reads detailUrl + page) and
 * the search icon the SO search; the list's first page fills the first row (TaskHolder 13).
 */
public class SoHomeFragment extends HomeScreenFragment {
    public String mainUrl, sourceMode;

    @Override
    protected SwipeRefreshLayout.OnRefreshListener refreshListener() {
        return new ResultCallback(this, 22);
    }

    @Override
    public void loadHomeData() {
        ApiResponse response = ((MyApplication) k().getApplication()).apiResponse;
        if (response != null) {
            applyResponse(response);
            return;
        }
        new ScrapeTask(10).execute(new DataLoadListener() {
            @Override
            public void onDataLoaded(ApiResponse data) {
                post(() -> applyResponse(data));
            }

            @Override
            public void onError(String message) {
                post(() -> showLoadError(SoHomeFragment.this));
            }
        });
    }

    /** A marker naming the site shows the maintenance panel; otherwise the config is applied. */
    public final void applyResponse(ApiResponse response) {
        if (response.soHome != null && response.soHome.contains("maintenance")) {
            progressAnimation.setVisibility(View.GONE);
            errorText.setText("نقوم حاليا باجراء صيانة لهذا سيرفر ,جرب سيرفر آخر");
            errorImage.setImageResource(R.drawable.error_image);
            retryButton.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            return;
        }
        ConfigLoadListener.whenLoaded(this, this::applyConfig, () -> showLoadError(this));
    }

    /** Keeps the site, wires the tabs to the SO list and search screens and asks for the first row. */
    public final void applyConfig(AppConfig config) {
        mainUrl = config.mainUrl;
        sourceMode = config.sourceMode;
        progressAnimation.setVisibility(View.GONE);
        appBarLayout.setVisibility(View.VISIBLE);
        tabOne.setOnClickListener(v -> openList(tabOne.getText().toString()));
        tabTwo.setOnClickListener(v -> openList(tabTwo.getText().toString()));
        tabThree.setOnClickListener(v -> openList(tabThree.getText().toString()));
        tabFour.setOnClickListener(v -> openList(tabFour.getText().toString()));
        searchButton.setOnClickListener(v -> P(new Intent(k(), SearchActivity_SO.class).putExtra("mainUrl", mainUrl)
                .putExtra("detailUrl", config.soSearchPath)));
        // the first page of SO's list (as List_Activity_SO asks for it) fills the first row
        d0_2 client = new d0_2();
        g0_2 request = new g0_2(new f0_2().e(mainUrl + 1));
        client.a(request).enqueue(new TaskHolder(this, new int[]{0}, client, request, 13));
    }

    /** SO's cards (list1) in the first row; a card opens Info_Activity_SO (ListAdapter kind 4, SO's home rows). */
    public final void showFirstRow() {
        recyclerView2.setLayoutManager(new LinearLayoutManager(k(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView2.setAdapter(new ListAdapter(k(), 4, list1));
        recyclerView2.setVisibility(View.VISIBLE);
    }

    private void openList(String title) {
        P(new Intent(k(), List_Activity_SO.class).putExtra("title", title)
                .putExtra("detailUrl", mainUrl).putExtra("mainUrl", mainUrl));
    }

    private void post(Runnable r) {
        if (k() != null) {
            k().runOnUiThread(r);
        }
    }
}
