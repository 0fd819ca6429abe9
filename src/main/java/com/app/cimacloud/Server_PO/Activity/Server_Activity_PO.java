/*
 * Lists the playable links of one title. Once an AppConfig is available, either cached on the
 * application or fetched through CallbackDispatcher mode 29, loadLinks reads the embed page on a
 * background thread and pulls each video url and name out of its data-options JSON. Back on the UI
 * thread it either hands those links to MultiTaskHandler or shows the empty text. The adapter
 * reads itemList itself, so refreshList only has to notify it.
 */
package com.app.cimacloud.Server_PO.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.cimacloud.R;
import com.app.cimacloud.Server_MO.MyApplication;
import com.google.protobuf.g_2;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.ads.AppConfig;
import app.detail.async.CallbackDispatcher;
import app.home.banner.ServerListAdapter;
import app.video.scrape.MultiTaskHandler;
import g.ActivityRef;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * PO (AppsAnime) links of one title (activity_server). After the config (CallbackDispatcher mode
 * 29 -> applyConfig) the ok.ru embed page of the "detailUrl" link is read and each quality goes
 * through MultiTaskHandler.addOkruLinks into itemList (refreshList redraws it).
 */
public class Server_Activity_PO extends ActivityRef {

    /** Episode label, title and page of the entries (the CM screen uses the same three names). */
    public String axisX, axisY, isTopRightAlign;
    public String detailUrl;
    public final ArrayList<Object> itemList = new ArrayList<>();
    public RecyclerView recyclerView;
    public ServerListAdapter adapter;
    public LottieAnimationView progressBar;
    public TextView emptyText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server);
        axisX = getIntent().getStringExtra("eps");
        axisY = getIntent().getStringExtra("name");
        detailUrl = getIntent().getStringExtra("detailUrl");
        // isTopRightAlign holds the same link as detailUrl.
        isTopRightAlign = detailUrl;
        ((TextView) findViewById(R.id.text_quality_toolbar)).setText(axisX);
        findViewById(R.id.back_quality).setOnClickListener(v -> finish());
        findViewById(R.id.linear_dns).setVisibility(View.GONE);
        findViewById(R.id.linear_check).setVisibility(View.GONE);
        emptyText = findViewById(R.id.text_not);
        emptyText.setVisibility(View.GONE);
        progressBar = findViewById(R.id.progressBar_video);
        recyclerView = findViewById(R.id.recyclerView_video);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built over itemList itself, so entries added later need only a notify,
        // not a new adapter.
        adapter = new ServerListAdapter(this, 11, itemList);
        recyclerView.setAdapter(adapter);
        // With a cached config the links load at once; otherwise they load when the dispatcher
        // delivers the config.
        AppConfig config = ((MyApplication) getApplication()).config;
        if (config != null) {
            applyConfig(config);
        } else {
            new g_2(9).A(new CallbackDispatcher(this, 29));
        }
    }

    /** Starts the link load once the config is there. */
    public void applyConfig(AppConfig config) {
        progressBar.setVisibility(View.VISIBLE);
        loadLinks();
    }

    /**
     * Reads the ok.ru embed page (https, no "m.", /video/ -> /videoembed/) and hands its qualities
     * as {url, name} pairs to MultiTaskHandler.addOkruLinks.
     */
    public void loadLinks() {
        final String embed = detailUrl.replace("http://", "https://").replace("://m.", "://")
                .replace("/video/", "/videoembed/");
        // execute() blocks, and Android forbids network calls on the main thread, so the request
        // runs on its own thread.
        new Thread(() -> {
            ArrayList<String[]> links = new ArrayList<>();
            // try-with-resources closes the response even when parsing throws.
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(embed).build()).execute()) {
                // A missing body gives an empty page, so nothing matches and the empty text is
                // shown.
                String page = response.body() == null ? "" : response.body().string();
                // Only the first data-options attribute on the page is read.
                Matcher m = Pattern.compile("data-options=\"([^\"]+)\"").matcher(page);
                if (m.find()) {
                    // &quot; is replaced before &amp;, because the reverse order would turn an
                    // escaped "&amp;quot;" into a real quote.
                    String options = m.group(1).replace("&quot;", "\"").replace("&amp;", "&");
                    // metadata is a JSON string nested inside flashvars, so it is parsed a second
                    // time.
                    JSONObject metadata = new JSONObject(new JSONObject(options).getJSONObject("flashvars").getString("metadata"));
                    JSONArray videos = metadata.getJSONArray("videos");
                    for (int i = 0; i < videos.length(); i++) {
                        JSONObject video = videos.getJSONObject(i);
                        // name falls back to "" when absent, but a missing url throws and ends the
                        // loop, keeping the links added so far.
                        links.add(new String[]{video.getString("url"), video.optString("name")});
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Views may only be touched on the UI thread, so the result is posted back there.
            runOnUiThread(() -> {
                progressBar.setVisibility(View.GONE);
                if (links.isEmpty()) {
                    emptyText.setVisibility(View.VISIBLE);
                } else {
                    new MultiTaskHandler(detailUrl, this, 0).addOkruLinks(links);
                }
            });
        }).start();
    }

    /** Redraws the link list after an entry was added. */
    public static void refreshList(Server_Activity_PO activity) {
        // The empty text is hidden once an entry exists.
        activity.emptyText.setVisibility(View.GONE);
        activity.adapter.notifyDataSetChanged();
    }
}
