package com.app.cimacloud.Server_JO.Activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.cimacloud.R;
import com.app.cimacloud.Server_MO.MyApplication;
import com.google.protobuf.g_2;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashSet;

import app.ads.AppConfig;
import app.ads.AppLovinHelper;
import app.ads.InterstitialAdManager;
import app.callbacks2.ResultRouter;
import app.obretec.model.ServerEntry;
import app.obretec.video.ConnectionRunnable;
import app.obretec.video.ServerActivityClickListener;
import app.obretec.video.ServerLinkCallback;
import app.webclient.ServerWebViewClient;
import g.ActivityRef;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * JO (animewitcher) server list. After the config (ResultRouter 26 -> DispatchTask 3 ->
 * applyConfig) and the connectivity check (ConnectionRunnable 0), loadServers reads the host
 * config JSON, then ServerLinkCallback 0 scrapes the episode document with the configured regex
 * and, when an iframe mode is set, a hidden WebView (ServerWebViewClient) hands the page's video
 * sources to onVideoUrl and its guarded requests to GuardedUrlTask. Every callback adds to
 * {@link #servers} and calls notifyServersChanged.
 */
public class Server_Activity_JO extends ActivityRef {

    /** The host-config JSON whose keys carry the names of the fields below. */
    public static final String HOST_CONFIG_URL = "https://config.example/uploads/server_web_jo.json";
    /** Stands for a missing marker: a newline occurs in no URL and no label, so it matches nothing. */
    public static final String NO_MATCH = "\n";
    /** How long the spinner waits for the callbacks before the list is settled. */
    public static final long LOAD_WINDOW_MS = 10000;

    public final ArrayList servers = new ArrayList<>();
    public final HashSet<String> guardedUrls = new HashSet<>();
    public String contentTitle, contentImage, contentDetails;
    public String adOrder, unityAdsSetting, applovinAdsSetting, applovinId;
    public InterstitialAdManager unityInterstitial;
    public AppLovinHelper applovinInterstitial;

    // host config (loadServers)
    public String hostUrl = NO_MATCH, guardKeyword = NO_MATCH, excludedLabel = NO_MATCH;
    public String extractMode = "", sourcePattern = "", listPattern = "", replaceTarget = "", replaceValue = "";
    public String iframeMode = "", iframeSelector = "iframe", videoSelector = "video", sourceAttribute = "src";

    public RecyclerView serverRecycler;
    public LottieAnimationView loadingView;
    public TextView notFoundText, noInternetText;
    public LinearLayout noInternetLayout;
    public ImageView noInternetIcon;
    public Button retryButton;
    public WebView webView;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server);
        Toolbar toolbar = findViewById(R.id.toolbar_quality);
        s(toolbar);
        q().l0("");
        contentImage = getIntent().getStringExtra("eps");
        contentTitle = getIntent().getStringExtra("name");
        contentDetails = getIntent().getStringExtra("detailUrl");
        ((TextView) findViewById(R.id.text_quality_toolbar)).setText(contentImage);
        findViewById(R.id.back_quality).setOnClickListener(new ServerActivityClickListener(this, 0));
        serverRecycler = findViewById(R.id.recyclerView_video);
        loadingView = findViewById(R.id.progressBar_video);
        notFoundText = findViewById(R.id.text_not);
        noInternetLayout = findViewById(R.id.linear_check);
        noInternetIcon = findViewById(R.id.retry_image);
        noInternetText = findViewById(R.id.retry_text);
        retryButton = findViewById(R.id.retry_button);
        retryButton.setOnClickListener(new ServerActivityClickListener(this, 1));
        noInternetLayout.setVisibility(View.GONE);
        notFoundText.setVisibility(View.GONE);

        AppConfig config = ((MyApplication) getApplication()).config;
        if (config != null) {
            applyConfig(config);
        } else {
            new g_2(9).A(new ResultRouter(this, 26));
        }
    }

    /** Keeps the ad settings, prepares the ads and starts the connectivity check. */
    public void applyConfig(AppConfig config) {
        adOrder = config.adOrder;
        unityAdsSetting = config.primaryAdNetwork;
        applovinAdsSetting = config.secondaryAdNetwork;
        applovinId = config.applovinId;
        if (applovinAdsSetting != null && applovinAdsSetting.contains("applovin")) {
            applovinInterstitial = new AppLovinHelper(this, applovinId);
        }
        if (unityAdsSetting != null && unityAdsSetting.contains("unity")) {
            unityInterstitial = new InterstitialAdManager(this);
        }
        new ConnectionRunnable(this, 0).run();
    }

    /** Clears the list and reads the host config; scrapeEpisode follows on the UI thread. */
    public static void loadServers(Server_Activity_JO activity) {
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.notFoundText.setVisibility(View.GONE);
        activity.noInternetLayout.setVisibility(View.GONE);
        activity.servers.clear();
        activity.guardedUrls.clear();
        activity.serverRecycler.setAdapter(null);
        Request request = new Request.Builder().url(HOST_CONFIG_URL).build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                activity.runOnUiThread(() -> showLoadError(activity));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() == null ? "" : response.body().string();
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("host config: HTTP " + response.code());
                    }
                    JSONArray data = new JSONObject(body).getJSONArray("data");
                    if (data.length() > 0) {
                        activity.readHostConfig(data.getJSONObject(data.length() - 1));
                    }
                    activity.runOnUiThread(() -> {
                        if (!activity.isDestroyed()) {
                            scrapeEpisode(activity);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    activity.runOnUiThread(() -> showLoadError(activity));
                }
            }
        });
    }

    /** Copies the host-config entry; a missing key keeps the field's default. */
    void readHostConfig(JSONObject item) {
        hostUrl = item.optString("hostUrl", hostUrl);
        guardKeyword = item.optString("guardKeyword", guardKeyword);
        excludedLabel = item.optString("excludedLabel", excludedLabel);
        extractMode = item.optString("extractMode", extractMode);
        sourcePattern = item.optString("sourcePattern", sourcePattern);
        listPattern = item.optString("listPattern", listPattern);
        replaceTarget = item.optString("replaceTarget", replaceTarget);
        replaceValue = item.optString("replaceValue", replaceValue);
        iframeMode = item.optString("iframeMode", iframeMode);
        iframeSelector = item.optString("iframeSelector", iframeSelector);
        videoSelector = item.optString("videoSelector", videoSelector);
        sourceAttribute = item.optString("sourceAttribute", sourceAttribute);
    }

    /**
     * Scrapes the episode with the configured regex (ServerLinkCallback 0), loads it in the hidden
     * WebView when an iframe mode is set, and settles the list after the load window.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public static void scrapeEpisode(Server_Activity_JO activity) {
        String url = activity.contentDetails;
        if (activity.extractMode.contains("1") || activity.extractMode.contains("2")) {
            Request request = new Request.Builder().url(url).build();
            new OkHttpClient().newCall(request).enqueue(new ServerLinkCallback(activity, url, 0));
        }
        if (activity.iframeMode.contains("1") || activity.iframeMode.contains("2")) {
            if (activity.webView == null) {
                activity.webView = new WebView(activity);
                activity.webView.getSettings().setJavaScriptEnabled(true);
                activity.webView.getSettings().setDomStorageEnabled(true);
                activity.webView.setWebViewClient(new ServerWebViewClient(activity));
            }
            activity.webView.loadUrl(url);
        }
        activity.handler.removeCallbacksAndMessages(null);
        activity.handler.postDelayed(() -> showServerList(activity), LOAD_WINDOW_MS);
    }

    /** A video source found in the page (IframeCallback): listed under its host's name. */
    public void onVideoUrl(String url) {
        if (url == null || url.isEmpty() || !url.startsWith("http")) {
            return;
        }
        String referer = webView != null && webView.getUrl() != null ? webView.getUrl() : contentDetails;
        servers.add(new ServerEntry(url, "سيرفر : " + hostOf(url), contentTitle, contentImage, contentDetails, referer));
        notifyServersChanged(this);
    }

    /** An entry was added: rebinds the list on the UI thread (ConnectionRunnable 2). */
    public static void notifyServersChanged(Server_Activity_JO activity) {
        activity.runOnUiThread(new ConnectionRunnable(activity, 2));
    }

    /** Loading ended: hides the spinner and shows the not-found text when nothing was found. */
    public static void showServerList(Server_Activity_JO activity) {
        activity.loadingView.setVisibility(View.GONE);
        activity.notFoundText.setVisibility(activity.servers.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** The host config could not be read: shows the retry panel. */
    public static void showLoadError(Server_Activity_JO activity) {
        activity.loadingView.setVisibility(View.GONE);
        activity.noInternetIcon.setImageResource(R.drawable.error_image);
        activity.noInternetText.setText(R.string.jo_load_error);
        activity.noInternetLayout.setVisibility(View.VISIBLE);
    }

    /** scheme://host/ of the page the guarded request came from (GuardedUrlTask's Referer). */
    public String buildReferer(String pageUrl) {
        String url = pageUrl != null ? pageUrl : contentDetails;
        try {
            URI uri = new URI(url);
            return uri.getScheme() + "://" + uri.getHost() + "/";
        } catch (Exception e) {
            e.printStackTrace();
            return url;
        }
    }

    private static String hostOf(String url) {
        try {
            String host = new URI(url).getHost();
            return host == null ? url : host.replaceFirst("^www\\.", "");
        } catch (Exception e) {
            return url;
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
