/*
 * Lists a collection's items in a three-column grid and pages through them on scroll. loadList
 * builds one POST body, either the "params" search body with its two key headers or a structured
 * query ordered by document name, and enqueues it with ListResponseCallback in mode 1 or mode 0.
 * The fields page, isLoading, isLastPage and lastDocumentId are shared between the scroll
 * listener, loadList and the callbacks, and they stop a page from being requested twice.
 */
package com.app.cimacloud.Server_JO.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.cimacloud.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.home.banner.ItemAdapter;
import app.obretec.video.ListResponseCallback;
import g.ActivityRef;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * JO list screen. With a "params" extra it posts one Algolia query (ListResponseCallback 1);
 * otherwise it pages a Firestore runQuery over the "detailUrl" collection, 30 documents a page,
 * continuing after {@link #lastDocumentId} (ListResponseCallback 0, UiDispatchTask 19).
 */
public class List_Activity_JO extends ActivityRef {

    /**
     * Sent as the limit of each structured query.
     */
    public static final int PAGE_SIZE = 30;
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * lastDocumentId is the cursor for the next page and is passed as a document reference value.
     */
    public String title, mainUrl, detailUrl, lastDocumentId;
    /**
     * Page 1 shows the full-screen spinner, while later pages show only the paging animation.
     */
    public int page = 1;
    public boolean isLoading, isLastPage, loaded;

    public RecyclerView recyclerView;
    public GridLayoutManager layoutManager;
    public ItemAdapter adapter;
    public LottieAnimationView progressBar, loadingAnimation;
    public TextView emptyView;
    public LinearLayout errorLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        title = getIntent().getStringExtra("title");
        mainUrl = getIntent().getStringExtra("mainUrl");
        detailUrl = getIntent().getStringExtra("detailUrl");
        ((TextView) findViewById(R.id.text_list_toolbar)).setText(title);
        findViewById(R.id.back_list).setOnClickListener(v -> finish());
        recyclerView = findViewById(R.id.recyclerView_list);
        progressBar = findViewById(R.id.progressBar_list);
        loadingAnimation = findViewById(R.id.progressBar_list_pagin);
        emptyView = findViewById(R.id.text_not_list);
        errorLayout = findViewById(R.id.linear_retry_list);
        findViewById(R.id.retry_button_list).setOnClickListener(v -> loadList());
        errorLayout.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        loadingAnimation.setVisibility(View.GONE);
        layoutManager = new GridLayoutManager(this, 3);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // Pages only on a downward scroll that has reached the bottom
                // (canScrollVertically(1) is false), with no request in flight, more pages left,
                // and an adapter already bound. loadList sets isLoading synchronously, so later
                // scroll events cannot increment page twice.
                if (dy > 0 && !isLoading && !isLastPage && adapter != null && !view.canScrollVertically(1)) {
                    page++;
                    loadingAnimation.setVisibility(View.VISIBLE);
                    loadList();
                }
            }
        });
        loadList();
    }

    /** Requests the next page (or the Algolia result) for ListResponseCallback. */
    public void loadList() {
        // Set before the request is built so the scroll listener ignores further bottom hits until
        // the load finishes.
        isLoading = true;
        errorLayout.setVisibility(View.GONE);
        if (page == 1) {
            progressBar.setVisibility(View.VISIBLE);
        }
        String params = getIntent().getStringExtra("params");
        Request.Builder builder = new Request.Builder();
        int mode;
        try {
            JSONObject body = new JSONObject();
            if (params != null) {
                body.put("params", params);
                builder.url(mainUrl + detailUrl)
                        .header("X-Algolia-API-Key", String.valueOf(getIntent().getStringExtra("apiKey")))
                        .header("X-Algolia-Application-Id", String.valueOf(getIntent().getStringExtra("appId")));
                mode = 1;
            } else {
                // The query reads from the collection named by detailUrl, sorted ascending by
                // document name and capped at PAGE_SIZE results.
                JSONObject query = new JSONObject()
                        .put("from", new JSONArray().put(new JSONObject().put("collectionId", detailUrl)))
                        .put("orderBy", new JSONArray().put(new JSONObject()
                                .put("field", new JSONObject().put("fieldPath", "__name__"))
                                .put("direction", "ASCENDING")))
                        .put("limit", PAGE_SIZE);
                // before:false starts the page just after the cursor document, so it is not
                // repeated; if the last fetched document was the 30th, page 2 begins at the 31st.
                if (page > 1 && lastDocumentId != null) {
                    query.put("startAt", new JSONObject().put("before", false).put("values",
                            new JSONArray().put(new JSONObject().put("referenceValue", lastDocumentId))));
                }
                body.put("structuredQuery", query);
                // ":runQuery" is appended directly, so mainUrl must be the documents path that the
                // query runs under.
                builder.url(mainUrl + ":runQuery");
                mode = 0;
            }
            builder.post(RequestBody.create(body.toString(), JSON));
        } catch (JSONException e) {
            e.printStackTrace();
            showRetryLayout(this);
            return;
        }
        // A new client is created per call, and the mode tells the callback which response shape
        // to parse.
        new OkHttpClient().newCall(builder.build()).enqueue(new ListResponseCallback(this, mode));
    }

    /** Shows the retry layout (UiDispatchTask 18, 20, 21, 23). */
    public static void showRetryLayout(List_Activity_JO activity) {
        // Clears isLoading so that scrolling or the retry button can load again; page is left as
        // it is, so a retry asks for the same page.
        activity.isLoading = false;
        activity.progressBar.setVisibility(View.GONE);
        activity.loadingAnimation.setVisibility(View.GONE);
        activity.errorLayout.setVisibility(View.VISIBLE);
    }
}
