/*
 * Backs a screen that loads the server links for one episode and shows them in a list.
 * Configuration is copied from the application object, or fetched when it is not there yet, by
 * applyConfig. loadServers then uses the copied flags to pick one request path. On the HTTP path
 * the flags choose one of three ServerHolder callbacks (0, 1 or 2). On the other path it sets up a
 * hidden WebView and sends the request with callback 3. The flag fields must be set by applyConfig
 * before loadServers runs, because it calls contains() on them directly.
 */
package com.app.cimacloud.Server_FS.Activity;

import app.util.LogHelper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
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

import g.ActivityRef;

import app.server.ClickHandler;
import app.server.ClientSetup;
import app.server.ServerHolder;
import app.server.ServerLinkSource;
import app.server.UiRunnable;

import network.NetworkHelper;

import http.HttpCall;
import ji.HttpClientBuilder;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.ArrayList;

import app.callbacks2.PageFinishedClient;
import app.callbacks2.ResultRouter;

import app.ads.AppConfig;
import app.ads.AppLovinHelper;
import app.ads.InterstitialAdManager;
import app.ads.ScrapeCallback;

/**
 * Its public fields are read and written by the helper objects that receive this activity, such as
 * ServerHolder, UiRunnable and ClickHandler.
 */
public class Server_Activity_FS extends ActivityRef {

    public RecyclerView recyclerView;
    /**
     * Cleared at the start of each load and by showRetryLayout; nothing in this class adds to it.
     */
    public final ArrayList items = new ArrayList<>();
    public LinearLayout dnsLayout,checkLayout;
    public TextView emptyText;
    public Button dnsButton, retryButton;
    public TextView retryText;
    public ImageView backButton, retryImage;
    public LottieAnimationView progressView;
    public WebView webView;

    /**
     * Passed both as the ServerHolder index for quality "1" and as the ClickHandler code for the
     * retry button.
     */
    public static final int DEFAULT_INDEX = 0;
    public String unityId;
    public String applovinId;
    public String applovinUnit;

    public InterstitialAdManager interstitialAds;
    public AppLovinHelper applovinAds;

    /**
     * Tested by substring in onBackPressed to pick which ad provider is tried first.
     */
    public String serverType;

    /**
     * Only createProxyClient reads these; proxyPort must parse as an int.
     */
    public String proxyHost;
    public String proxyPort;
    public String proxyUser;
    public String proxyPassword;

    public String cacheKey;

    /**
     * When the value contains "check", a plain client is used; otherwise the proxy client is used.
     * checkModeA governs the WebView path and checkModeB the HTTP path.
     */
    public String checkModeA;
    public String checkModeB;
    /**
     * sourceFlag picks HTTP ("1") or WebView ("2"); qualityFlag picks the ServerHolder index on
     * the HTTP path.
     */
    public String qualityFlag;
    public String sourceFlag;

    public String sourceUrlPrefix;
    public String episodeLabel;
    public String showName;
    public String detailUrl;

    /**
     * Copies the values verbatim, so any null config value stays null. The intent-derived fields
     * (episodeLabel, showName, detailUrl) are left as set in onCreate.
     */
    public final void applyConfig(AppConfig config) {
        unityId = config.unityId;
        applovinId = config.applovinId;
        applovinUnit = config.applovinUnit;
        serverType = config.serverType;
        proxyHost = config.proxyHost;
        proxyPort = config.proxyPort;
        proxyUser = config.proxyUser;
        proxyPassword = config.proxyPassword;
        cacheKey = config.cacheKey;
        checkModeA = config.checkModeA;
        checkModeB = config.checkModeB;
        qualityFlag = config.qualityFlag;
        sourceFlag = config.sourceFlag;
        sourceUrlPrefix = config.sourceUrlPrefix;

        // Render on the main thread.
        runOnUiThread(new UiRunnable(this, 1));
    }

    @Override
    public final void onBackPressed() {

        // The test is a substring match, so serverType "21" takes this branch, because it contains
        // "1" and is checked first.
        if (serverType != null && serverType.contains("1")) {

            // The id and null checks come first so the manager is read only after it has been
            // created.
            if (unityId != null && unityId.contains("unity") && interstitialAds != null && interstitialAds.adReady) {
                interstitialAds.showAd();
                return;
            }

            // Falls back to AppLovin only when Unity is absent or not ready. If neither is ready,
            // the back press goes through normally.
            if (applovinId != null && applovinId.contains("applovin") && applovinAds != null && applovinAds.isReady()) {
                applovinAds.showAd();
                return;
            }

            super.onBackPressed();

        } else if (serverType != null && serverType.contains("2")) {

            if (applovinId != null && applovinId.contains("applovin") && applovinAds != null && applovinAds.isReady()) {
                applovinAds.showAd();
                return;
            }

            if (unityId != null && unityId.contains("unity") && interstitialAds != null && interstitialAds.adReady) {
                interstitialAds.showAd();
                return;
            }

            super.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView exists only if loadServers took the sourceFlag "2" path.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server);

        Toolbar toolbar = findViewById(R.id.toolbar_quality);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");

        episodeLabel = getIntent().getStringExtra("eps");
        showName = getIntent().getStringExtra("name");
        detailUrl = getIntent().getStringExtra("detailUrl");


        TextView toolbarTitle = findViewById(R.id.text_quality_toolbar);
        toolbarTitle.setText(episodeLabel);

        //Buttons
        backButton = findViewById(R.id.back_quality);
        progressView = findViewById(R.id.progressBar_video);
        emptyText = findViewById(R.id.text_not);
        recyclerView = findViewById(R.id.recyclerView_video);
        dnsButton = findViewById(R.id.dns_button);
        dnsLayout = findViewById(R.id.linear_dns);
        retryImage = findViewById(R.id.retry_image);
        retryButton = findViewById(R.id.retry_button);
        retryText = findViewById(R.id.retry_text);
        checkLayout = findViewById(R.id.linear_check);
        // Stays hidden until showRetryLayout makes it visible.
        checkLayout.setVisibility(View.GONE);

        // If the config is already loaded it is applied synchronously. Otherwise the result is
        // routed back later through ResultRouter.
        AppConfig appConfig = ((MyApplication) getApplication()).config;
        if (appConfig != null) {
            applyConfig(appConfig);
        } else {
            // Configuration not loaded yet: fetch it and apply it when ready.
            new g_2(9).A(new ResultRouter(this, 18));
        }

        // The ids are only set here when applyConfig ran synchronously above. On the asynchronous
        // path they are still null at this point, so no ad helper is created in this method.
        if (applovinId != null && applovinId.contains("applovin")) {
            applovinAds = new AppLovinHelper(this, applovinUnit);
        }
        if (unityId != null && unityId.contains("unity")) {
            interstitialAds = new InterstitialAdManager(this);
        }

        backButton.setOnClickListener(new ClickHandler(this, 1));

        try {
            // Show the no-internet layout when there is no active connection.
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            boolean isConnected = activeNetwork != null && activeNetwork.isConnected();

            // The view fields found above keep pointing at views of the first layout after this
            // swap.
            if (!isConnected) {
                setContentView(R.layout.no_internet);
            }
        } catch (Exception e) {
            // A null ConnectivityManager would throw at getActiveNetworkInfo and end up here; the
            // error is only logged.
            e.printStackTrace();
        }
    }

    public void back_info(View view) {
        finish();
    }

    public static void refreshLayout(Server_Activity_FS activity) {
        // Run on the main thread.
        activity.runOnUiThread(new UiRunnable(activity, 0));
    }

    /**
     * Shows the progress view, hides the DNS panel and clears the list before any request is made.
     * If no flag branch matches, no request is sent and the progress view stays visible.
     */
    public static void loadServers(Server_Activity_FS activity) {
        activity.progressView.setVisibility(View.VISIBLE);
        activity.dnsLayout.setVisibility(View.GONE);

        activity.items.clear();

        // Read from the intent again rather than from the detailUrl field.
        String detailUrl = activity.getIntent().getStringExtra("detailUrl");

        // "1" is tested before "2", so a flag like "12" takes the HTTP path.
        if (activity.sourceFlag.contains("1")) {
            if (activity.qualityFlag.contains("1")) {
                String url = activity.sourceUrlPrefix + detailUrl;

                HttpCall client = activity.checkModeB.contains("check")
                        ? activity.createCheckClient() : activity.createProxyClient();

                // Quality "1", "2" and "3" map to ServerHolder indexes 0, 1 and 2; the WebView
                // path uses 3.
                LogHelper.newCall(LogHelper.buildRequest(url), client).enqueue(new ServerHolder(activity, DEFAULT_INDEX));

            } else if (activity.qualityFlag.contains("2")) {
                String url = activity.sourceUrlPrefix + detailUrl;

                HttpCall client = activity.checkModeB.contains("check")
                        ? activity.createCheckClient() : activity.createProxyClient();

                LogHelper.newCall(LogHelper.buildRequest(url), client).enqueue(new ServerHolder(activity, 1));

            } else if (activity.qualityFlag.contains("3")) {
                String url = activity.sourceUrlPrefix + detailUrl;

                HttpCall client = activity.checkModeB.contains("check")
                        ? activity.createCheckClient() : activity.createProxyClient();

                LogHelper.newCall(LogHelper.buildRequest(url), client).enqueue(new ServerHolder(activity, 2));
            }

        } else if (activity.sourceFlag.contains("2")) {
            String detailUrl2 = activity.getIntent().getStringExtra("detailUrl");
            //WebView
            if (activity.webView != null) {
                activity.webView.destroy();
            }
            activity.webView = new WebView(activity);
            // Created invisible and not added to any layout here.
            activity.webView.setVisibility(View.INVISIBLE);
            WebSettings webSettings = activity.webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setUserAgentString(activity.getResources().getString(R.string.user_agent));

            // Page scripts can call methods of ServerLinkSource through the global name "Android".
            activity.webView.addJavascriptInterface(new ServerLinkSource(activity, activity), "Android");

            activity.webView.setWebViewClient(new PageFinishedClient(activity, 2));
            activity.webView.clearHistory();

            HttpCall client = activity.checkModeA.contains("check")
                    ? activity.createCheckClient() : activity.createProxyClient();
            // Only the HTTP request is sent here; the page is not loaded into the WebView in this
            // method.
            LogHelper.newCall(LogHelper.buildRequest(detailUrl2), client).enqueue(new ServerHolder(activity, 3));
        }
    }

    /**
     * A builder with no proxy and no interceptor added.
     */
    public final HttpCall createCheckClient() {
        HttpClientBuilder builder = new HttpClientBuilder();
        return new HttpCall(builder);
    }

    /**
     * Integer.parseInt throws NumberFormatException for a null or non-numeric port; for example,
     * "8080" gives port 8080.
     */
    public final HttpCall createProxyClient() {
        HttpClientBuilder builder = NetworkHelper.withProxy(
                new Proxy(
                        Proxy.Type.HTTP,
                        new InetSocketAddress(proxyHost, Integer.parseInt(proxyPort))
                )
        );
        // The interceptor applies to every request sent through this client.
        builder.addInterceptor(
                new ScrapeCallback(this, 4)
        );
        ClientSetup auth = new ClientSetup(this, 4);
        return NetworkHelper.createCall(builder.client, auth, builder);
    }

    /**
     * Shows the retry panel and rebinds the retry button with code DEFAULT_INDEX. It does not
     * change the progress view.
     */
    public static void showRetryLayout(Server_Activity_FS activity) {
        activity.checkLayout.setVisibility(View.VISIBLE);
        activity.items.clear();
        activity.retryButton.setOnClickListener(new ClickHandler(activity, DEFAULT_INDEX));
    }

}
