/*
 * Receives a JSON array of embed sources through the launching intent, rewrites each source URL
 * onto configured hosts and routes it to one of many resolver methods, choosing the method by
 * pattern matching. Each load method builds a resolver and hands it a callback created with this
 * activity, so results come back through the activity's public fields rather than through return
 * values. Ad, proxy and source-mode settings come from the application's config, or from an
 * asynchronous fetch when that is absent. Back presses may show an interstitial ad instead of
 * leaving. Every WebView the activity creates is tracked so it can be destroyed with the activity.
 */
package com.app.cimacloud.Server_SO.Activity;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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

import app.ads.AppConfig;
import app.ads.AppLovinHelper;
import app.ads.InterstitialAdManager;

import api.ApiClient;

import assertion.Assertions;

import g.ActivityRef;

import app.extract.LinkExtractor;

import com.airbnb.lottie.LottieAnimationView;
import com.app.cimacloud.R;
import com.app.cimacloud.Server_MO.MyApplication;
import com.applovin.impl.jw;
import com.google.android.gms.internal.measurement.n3_2;
import com.google.protobuf.g_2;

import connectivity.ConnectivityHelper;

import fetcher.SourceFetcher;

import http.HeaderBuilder;
import http.HttpCall;
import http.HttpClientBuilder;
import http.HttpRequest;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashSet;

import app.dispatch2.ClickActionListener;
import app.dispatch2.HostLinkCallback;
import app.dispatch2.HtmlBridge;
import app.dispatch2.HttpResponseCallback;
import app.dispatch2.MirrorLinkCallback;
import app.server.callbacks2.RequestInterceptor;
import app.dispatch2.ServerLinkCallback;
import app.dispatch2.ServerSetupRunnable;
import app.dispatch2.TaskHolder;
import app.dispatch2.VideoLinkCallback;
import app.dispatch2.VideoSourceCallback;
import app.dispatch2.WebViewLoaderRunnable;

import network.NetworkHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import requests.HttpClient;
import app.util.LogHelper;

import app.video.scrape.HostExtractor;
import app.video.scrape.MultiTaskHandler;
import resolver.ServerHolder;
import resolver.SourceLoader;
import resolver.UrlResolver;

import result.ResultCallback;

import scraper.EmbedResolver;
import scraper.UrlScraper;

import app.dispatch.TaskDispatcher;

import app.callbacks2.DownloadForwarder;
import app.callbacks2.PageFinishedClient;

import app.wrappers.InfoActivityWrapper;

/**
 * Most state is public because the callbacks and runnables built with this activity read and write
 * it directly; the host and pattern fields must be filled before processSourcesJson runs.
 */
public class Server_Activity_SO extends ActivityRef {
    public static final int zero = 0;
    public String episodes;
    public DownloadForwarder helper;
    /**
     * Raw list shared with the callbacks; both showRetryLayout and loadServerJson clear it before
     * new work starts, so stale entries never survive a retry.
     */
    public final ArrayList items = new ArrayList<>();
    public LottieAnimationView progressBar;
    public RecyclerView recyclerView;
    public TextView retryText;
    public ImageView retryImage, backButton;
    public Button retryButton, dnsButton;
    public LinearLayout dnsLayout;
    public String jsonSource;
    public String title;
    public String detailUrl;
    /**
     * Host fields are replacement targets in processSourcesJson and must be non-null there,
     * because String.replace throws NullPointerException on a null replacement. Pattern fields are
     * either regex fragments wrapped as ".*(p).*" or literal substrings used with contains,
     * depending on which branch reads them.
     */
    public String doodHost, fourSharedHost, okRuHostUrl, uqloadHost, mp4uploadHost, voeHost, streamtapeHost,
            streamwishHost, filelionsHost, aliasHost, secondAliasHost,
            handledVideoPattern, loaderVideoPattern, parsedVideoPattern, framedSourcePattern, openedStreamPattern,
            uqloadSourcePattern, delayedWebViewPattern, openedVideoPattern, webViewPattern, withRefererPattern,
            resolvedUrlPattern, vidmolyPattern, fetchedVideoPattern, sendvidPattern, executorVideoPattern,
            loaderStreamPattern, parsedSourcePattern, fetchedWithRefererPattern, resolvedVideoPattern,
            apiMediaPattern, apiFilePattern, requestedStreamPattern,
            executorStreamPattern;
    public LinearLayout checkLayout1;
    /**
     * The first group (doodPattern through secondAliasHostPattern) is passed to String.replace as
     * the text to find, so those must be non-null. The rest are routing patterns. govedReferer is
     * sent as the referer for every goved request.
     */
    public String doodPattern, okRuHost, uqloadPattern, streamtapePattern, streamwishPattern,
            filelionsPattern, aliasHostPattern, secondAliasHostPattern,
            govedPattern, scrapedDownloadPattern, vidmolySourcePattern,
            apiVideoPattern, apiStreamPattern, scrapedSourcesPattern, handledStreamPattern, sendvidSourcePattern,
            parsedStreamPattern, webViewSourcePattern, apiSourcePattern, proxyPattern, delayedSourcePattern,
            scrapedStreamPattern, scrapedPlayerPattern, resolvedLinkPattern, browserAgentPattern,
            scrapedMediaPattern, govedReferer, additionalPattern, additionalHost, additionalFilter,
            loadSourceAPattern, loadSourceBPattern;
    public final HashSet<String> seenUrls = new HashSet<>();
    public AppLovinHelper applovinAds;
    public String unityFlag;
    public String applovinFlag;
    public String applovinUnitId;
    /**
     * Checked with contains("1") before contains("2"), so a value holding both digits behaves as
     * mode 1.
     */
    public String backPressMode;
    public String proxyHost;
    /**
     * Parsed with Integer.parseInt wherever a proxy is built; a null or non-numeric value throws
     * NumberFormatException at that point.
     */
    public String proxyPort;
    public String proxyUser;
    public String proxyPassword;
    public InterstitialAdManager unityAds;
    /**
     * openWebViewSource calls contains on this value, so it must be set before any URL is routed
     * there.
     */
    public String sourceMode;
    public WebView webView;
    /**
     * openWebViewSource overwrites the webView field on every call, so this list is the only place
     * that still references earlier instances; onDestroy relies on it to destroy all of them.
     */
    private final ArrayList<WebView> webViews = new ArrayList<>();

    /**
     * Static so callbacks holding only the activity can switch to the retry state; it reveals the
     * check layout, drops collected items and wires the retry button to a ClickActionListener
     * built with selector 1.
     */
    public static void showRetryLayout(Server_Activity_SO activity) {
        activity.checkLayout1.setVisibility(View.VISIBLE);
        activity.items.clear();
        activity.retryButton.setOnClickListener(new ClickActionListener(activity, 1));
    }

    /**
     * Resets the screen to a loading state, then fetches the server JSON asynchronously; the
     * response is handled by TaskHolder on the HTTP client's thread, not here.
     */
    public static void loadServerJson(Server_Activity_SO activity) {
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.dnsLayout.setVisibility(View.GONE);
        activity.items.clear();

        HttpCall client = new HttpCall();
        HeaderBuilder request = LogHelper.requestBuilder("https://www.media-host.example/uploads/server_web_so.json");
        HttpRequest call = new HttpRequest(request);

        // A one-element array can be updated in place by the callback across attempts, which a
        // plain int passed by value cannot; the client and call are passed along too, so the same
        // request can be enqueued again.
        int[] attempts = {0};
        client.newCall(call).enqueue(new TaskHolder(activity, attempts, client, call, 1));
    }

    /**
     * Can be called from any thread because the runnable is posted to the UI thread.
     */
    public static void postUiUpdate(Server_Activity_SO activity) {
        activity.runOnUiThread(new ServerSetupRunnable(activity, 2));
    }

    /**
     * The parameter holds the embed URL routed from processSourcesJson. Two independent resolvers
     * run on it at once, each with its own callback, so either or both may report a result.
     */
    public final void loadScrapedStream(String cacheDir) {
        new UrlScraper(3).scrapeStream(cacheDir, new VideoSourceCallback(this, cacheDir, 0));
        // The URL is passed as both arguments of q.
        new n3_2(this, 13, new ServerLinkCallback(this, cacheDir, 1)).q(cacheDir, cacheDir);
    }

    public final void loadApiVideo(String decodedUrl) {
        new ApiClient(null).extractVideo(decodedUrl, new MirrorLinkCallback(this, decodedUrl, 3));
    }

    public final void loadApiStream(String juicyUrl) {
        new ApiClient(null).extractStream(juicyUrl, new ServerLinkCallback(this, juicyUrl, 3));
    }

    public final void loadApiSource(String url) {
        new ApiClient(null).extractSource(url, new VideoSourceCallback(this, url, 1));
    }

    public final void loadFetchedVideo(String djUrl) {
        new SourceFetcher().fetchVideo(djUrl, new ServerLinkCallback(this, djUrl, 7));
    }

    public final void loadFramedSource(String cleanUrl) {
        new EmbedResolver(this, new MirrorLinkCallback(this, cleanUrl, 8))
                .resolveEmbed(cleanUrl, cleanUrl);
    }

    /**
     * The origin is computed once and handed to both callbacks as their second argument, while the
     * full URL goes to the resolvers; extractOrigin can return null, and that null is passed on
     * unchecked.
     */
    public final void loadWithReferer(String finalUrl) {
        String referer = extractOrigin(finalUrl);

        new ApiClient(null).extractLink(finalUrl, new VideoLinkCallback(this, referer, 4));
        new ServerHolder(this, 6, new VideoSourceCallback(this, referer, 4)).requestVideo(finalUrl);
    }

    /**
     * Each call creates a new off-screen WebView with JavaScript and DOM storage on, the app's
     * user agent and an HtmlBridge exposed to page scripts as "Android". WebView instances must be
     * created and used on the UI thread.
     */
    public final void openWebViewSource(String targetUrl) {
        webView = new WebView(this);
        webViews.add(webView);
        webView.setVisibility(View.INVISIBLE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setUserAgentString(getResources().getString(R.string.user_agent));
        // Page scripts reach the bridge under the global name "Android", so any script expecting
        // that name depends on this string.
        webView.addJavascriptInterface(new HtmlBridge(this, this), "Android");
        webView.setWebViewClient(new PageFinishedClient(this, 5));
        webView.clearHistory();
        // A sourceMode containing "check" fetches directly with a default builder; any other
        // non-null value goes through the authenticated proxy from createProxyClient.
        HttpCall client = (sourceMode.contains("check")) ?
                new HttpCall(new HttpClientBuilder()) :
                createProxyClient();
        HeaderBuilder request = LogHelper.requestBuilder(targetUrl);
        // The page is fetched with the HTTP client, not loaded by the WebView itself;
        // HttpResponseCallback with selector 0 receives the response.
        LogHelper.prepareCall(request, client).enqueue(new HttpResponseCallback(this, 0));
    }

    /**
     * Two resolvers run in parallel on the same URL, the first fetching HTML and the second
     * handling the embed, each with its own callback; the URL is also reused as its own referer.
     */
    public final void loadParsedVideo(String decodedUrl) {
        new HostExtractor(this, 8, new MirrorLinkCallback(this, decodedUrl, 9)).fetchHtmlWithReferer(decodedUrl, decodedUrl);
        new MultiTaskHandler(this, new HostLinkCallback(this, decodedUrl, 9), 16).handleEmbed(decodedUrl, decodedUrl);
    }

    public final void loadRequestedStream(String juicyUrl) {
        new ServerHolder(this, 8, new VideoLinkCallback(this, juicyUrl, 7)).requestStream(juicyUrl);
    }

    public final void loadHandledStream(String decodedUrl) {
        new MultiTaskHandler(this, new HostLinkCallback(this, decodedUrl, 2), 8).handleStream(decodedUrl, decodedUrl);
    }

    public final void loadDelayedSource(String url) {
        new ServerHolder(this, 9, new VideoLinkCallback(this, url, 1)).requestSource(url, url);
    }

    /**
     * Both requests send govedReferer instead of the URL's own origin, so that field must be set
     * before a goved URL is routed here.
     */
    public final void loadGovedSource(String indexPath) {
        new MultiTaskHandler(this, new ServerLinkCallback(this, indexPath, 4), 9)
                .handleSource(indexPath, govedReferer);
        ApiClient client3 = new ApiClient(null);
        System.out.println("GovedfinalEmbed : " + indexPath);
        client3.extractWithReferer(indexPath, govedReferer, new MirrorLinkCallback(this, indexPath, 4));
    }

    public final void loadParsedStream(String ptUrl) {
        new HostExtractor(this, 9, new ServerLinkCallback(this, ptUrl, 2)).fetchScriptWithReferer(ptUrl, ptUrl);
    }

    /**
     * Builds the request from jw.c with a Referer header equal to the URL itself, then replaces
     * the user agent with a fixed desktop browser string before executing.
     */
    public final void loadWithBrowserAgent(String onlineUrl) {
        SourceLoader sourceLoader = new SourceLoader(this, 10, new HostLinkCallback(this, onlineUrl, 0));
        requests.HttpRequest request = jw.c(onlineUrl, "Referer", onlineUrl);
        request.userAgent = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/70.0.3538.77 Safari/537.36";

        // ServerHolder wraps the SourceLoader, so the loader's HostLinkCallback is reached only
        // after this request completes.
        new HttpClient(request)
                .execute(new ServerHolder(sourceLoader, onlineUrl, 10));
    }

    public final void loadResolvedVideo(String prefixedUrl) {
        String cleanUrl = extractOrigin(prefixedUrl);
        ConnectivityHelper.resolveVideo(prefixedUrl, new HostLinkCallback(this, cleanUrl, 5));
    }

    /**
     * Two lookups start at once on the same URL, one through ApiClient and one through
     * SourceFetcher, reporting to different callbacks.
     */
    public final void loadApiMedia(String url) {
        new ApiClient(null).extractMedia(url, new ServerLinkCallback(this, url, 5));
        new SourceFetcher().fetchStream(url, new MirrorLinkCallback(this, url, 5));
    }

    public final void loadResolvedLink(String url) {
        Assertions.resolveLink(url, new VideoLinkCallback(this, url, 0));
    }

    /**
     * As in loadResolvedVideo, the callback is keyed by the origin, not by the full URL.
     */
    public final void loadApiFile(String url) {
        String cleanUrl = extractOrigin(url);
        new ApiClient(null).extractFile(url, new HostLinkCallback(this, cleanUrl, 4));
    }

    /**
     * The origin doubles as the request's referer and as the callback's key, so a null origin from
     * a malformed URL reaches both.
     */
    public final void loadFetchedWithReferer(String url) {
        String refererUrl = extractOrigin(url);
        new SourceFetcher().fetchWithReferer(url, refererUrl, new VideoLinkCallback(this, refererUrl, 5));
    }

    public final void loadScrapedPlayer(String edstreamerUrl) {
        new UrlScraper(0).scrapePlayer(edstreamerUrl, new MirrorLinkCallback(this, edstreamerUrl, 1));
        new SourceLoader(this, 11, new HostLinkCallback(this, edstreamerUrl, 1)).loadEmbed(edstreamerUrl, edstreamerUrl);
    }

    public final void loadVidmolySource(String url) {
        new n3_2(this, 11, new HostLinkCallback(this, url, 3)).p(url, url);
    }

    /**
     * The full URL is loaded, but the callback is built with its origin.
     */
    public final void loadOpenedVideo(String toReplace) {
        String origin = extractOrigin(toReplace);
        new InfoActivityWrapper(new HostLinkCallback(this, origin, 7), 20).loadPage(toReplace);
    }

    public final void loadSendvidSource(String sendvidUrl) {
        new UrlScraper(1).scrapeFile(sendvidUrl, new MirrorLinkCallback(this, sendvidUrl, 2));
    }

    public final void loadOpenedStream(String url) {
        new InfoActivityWrapper(new ServerLinkCallback(this, url, 8), 21).loadStream(url);
    }

    public final void loadLoaderVideo(String url) {
        new SourceLoader(this, 7, new VideoSourceCallback(this, url, 8)).loadVideo(url, url);
        new n3_2(this, 6, new ServerLinkCallback(this, url, 9)).o(url, url);
    }

    public final void loadExecutorVideo(String url) {
        new g_2(1).t(url, new VideoLinkCallback(this, url, 6));
    }

    /**
     * The callback is keyed by the origin, and that same value is printed.
     */
    public final void loadUqloadSource(String url) {
        String referer = extractOrigin(url);
        System.out.println("uqload_referer : " + referer);
        new LinkExtractor(new VideoSourceCallback(this, referer, 7), 23)
                .extract(url);
    }

    /**
     * Finishes directly, so it skips the ad logic in onBackPressed.
     */
    public void back_info(View view) {
        finish();
    }

    /**
     * Starts a loader and a scraper together on the same URL; each callback receives the URL
     * unchanged.
     */
    public final void loadLoaderStream(String catboxUrl) {
        new SourceLoader(this, 12, new MirrorLinkCallback(this, catboxUrl, 6)).loadStream(catboxUrl, catboxUrl);
        new UrlScraper(2).scrapeDirect(catboxUrl, new HostLinkCallback(this, catboxUrl, 6));
    }

    /**
     * Two parallel requests for the same path, with the path also passed as the second argument to
     * requestFile.
     */
    public final void loadScrapedDownload(String filePath) {
        new UrlScraper(7).scrapeDownload(filePath, new VideoLinkCallback(this, filePath, 3));
        new ServerHolder(this, 14, new VideoSourceCallback(this, filePath, 3))
                .requestFile(filePath, filePath);
    }

    public final void loadHandledVideo(String endpoint) {
        new MultiTaskHandler(this, new HostLinkCallback(this, endpoint, 8), 15)
                .handleVideo(endpoint);
    }

    /**
     * A scraper and a MultiTaskHandler run together, each reporting through its own callback type.
     */
    public final void loadScrapedSources(String url) {
        new UrlScraper(5).scrapeSources(url, new VideoLinkCallback(this, url, 2));
        new MultiTaskHandler(this, new VideoSourceCallback(this, url, 2), 14)
                .handleFile(url, url);
    }

    /**
     * HostExtractor and g_2 both run on the same URL; the URL is reused as the referer for the
     * first.
     */
    public final void loadParsedSource(String url) {
        new HostExtractor(this, 14, new VideoSourceCallback(this, url, 5)).fetchPlayerWithReferer(url, url);
        new g_2(5).D(url, new ServerLinkCallback(this, url, 6));
    }

    public final void loadExecutorStream(String url) {
        new g_2(7).u(url, new MirrorLinkCallback(this, url, 0));
    }

    public final void loadScrapedMedia(String url) {
        new UrlScraper(8).scrapeMedia(url, new ServerLinkCallback(this, url, 0));
    }

    /**
     * ResultCallback is built with selector 21 and does not receive the URL, unlike the other load
     * methods.
     */
    public final void loadResolvedUrl(String akvaUrl) {
        UrlResolver.resolveUrl(akvaUrl, new ResultCallback(this, 21));
    }

    /**
     * Builds its own proxied client rather than calling createProxyClient, and uses selector 0 for
     * the authenticator and interceptor where createProxyClient uses 1. The response goes to
     * ServerLinkCallback keyed by the original URL.
     */
    public final void loadThroughProxy(String kakaStreamer) {
        Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyHost, Integer.parseInt(proxyPort)));
        HttpClientBuilder builder = NetworkHelper.builderWithProxy(proxy);

        builder.authenticator(new HttpResponseCallback(this, 0));
        builder.interceptors.add(new RequestInterceptor(0));

        HttpCall client = new HttpCall(builder);
        HeaderBuilder request = LogHelper.requestBuilder(kakaStreamer);
        LogHelper.prepareCall(request, client).enqueue(new ServerLinkCallback(this, kakaStreamer, 0));
    }

    /**
     * Modes "1" and "2" differ only in which ad network is tried first; showing an ad returns
     * without calling super, so the activity stays open. Example: with backPressMode "2", AppLovin
     * not ready and Unity ready, the Unity ad is shown and the activity remains. A null or other
     * mode goes straight to the default back behaviour.
     */
    @Override
    public final void onBackPressed() {

        if (backPressMode != null && backPressMode.contains("1")) {
            // Unity readiness is read from the static InterstitialAdManager.adReady flag, not from
            // the unityAds instance, while AppLovin readiness is asked of its own instance.
            if (unityFlag != null && unityFlag.contains("unity") && unityAds != null && InterstitialAdManager.adReady) {
                unityAds.showAd();
                return;
            }
            if (applovinFlag != null && applovinFlag.contains("applovin") && applovinAds != null && applovinAds.isReady()) {
                applovinAds.showAd();
                return;
            }
            super.onBackPressed();
        }

        else if (backPressMode != null && backPressMode.contains("2")) {
            if (applovinFlag != null && applovinFlag.contains("applovin") && applovinAds != null && applovinAds.isReady()) {
                applovinAds.showAd();
                return;
            }
            if (unityFlag != null && unityFlag.contains("unity") && unityAds != null && InterstitialAdManager.adReady) {
                unityAds.showAd();
                return;
            }
            super.onBackPressed();
        }

        else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroys every WebView created by openWebViewSource, not just the one in the webView
        // field, before the activity itself is torn down.
        for (WebView view : webViews) {
            view.destroy();
        }
        webViews.clear();
        super.onDestroy();
    }

    /**
     * Reads the launch extras, binds the views, applies config and creates ad helpers. It swaps to
     * an offline layout if no network is connected.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server);

        Toolbar toolbar = findViewById(R.id.toolbar_quality);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");

        // jsonSource is the array that processSourcesJson later parses; a missing "JsonSource"
        // extra leaves it null.
        episodes = getIntent().getStringExtra("eps");
        title = getIntent().getStringExtra("name");
        detailUrl = getIntent().getStringExtra("detailUrl");
        jsonSource = getIntent().getStringExtra("JsonSource");
        ((TextView) findViewById(R.id.text_quality_toolbar)).setText(episodes);
        backButton = findViewById(R.id.back_quality);
        progressBar = findViewById(R.id.progressBar_video);
        TextView noText = findViewById(R.id.text_not);
        recyclerView = findViewById(R.id.recyclerView_video);
        dnsButton = findViewById(R.id.dns_button);
        dnsLayout = findViewById(R.id.linear_dns);
        retryImage = findViewById(R.id.retry_image);
        retryButton = findViewById(R.id.retry_button);
        retryText = findViewById(R.id.retry_text);
        checkLayout1 = findViewById(R.id.linear_check);
        // Hidden at start; showRetryLayout is what reveals it.
        checkLayout1.setVisibility(View.GONE);

        MyApplication app = (MyApplication) getApplication();

        // With a cached config, applyConfig runs synchronously, so the ad and proxy fields are
        // already set when the checks below run.
        if (app.config != null) {
           applyConfig(app.config);
        } else {
            // Without a cached config, TaskDispatcher with selector 14 is handed to g_2. If
            // applyConfig has not run by the next lines, the flags are still null and neither ad
            // helper is created here.
            new g_2(9).A(new TaskDispatcher(this, 14));
        }

        // The ad helpers are created only when the matching flag string contains the network's
        // name; onBackPressed checks both the flag and the instance for null again.
        if (applovinFlag != null && applovinFlag.contains("applovin")) {
            applovinAds = new AppLovinHelper(this, applovinUnitId);
        }
        if (unityFlag != null && unityFlag.contains("unity")) {
            unityAds = new InterstitialAdManager(this);
        }

        backButton.setOnClickListener(new ClickActionListener(this, 0));
        try {
            // The connectivity check is wrapped in a catch-all, so a failure here is only logged
            // and the normal layout stays.
            ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
            boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
            if (!isConnected) {
                // Replacing the content view leaves the view fields pointing at views from the
                // previous layout.
                setContentView(R.layout.no_internet);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses jsonSource, normalises each entry's "url" and sends it to exactly one resolver: the
     * first branch whose pattern matches. A JSONException on one element skips only that element;
     * a parse failure of the whole array skips the loop and the delayed setup step.
     */
    public final void processSourcesJson() {
        try {
            JSONArray sourcesArray = new JSONArray(jsonSource);
            System.out.println("Received Sources JSON: " + sourcesArray.toString());

            for (int i = 0; i < sourcesArray.length(); i++) {
                try {
                    JSONObject sourceObject = sourcesArray.getJSONObject(i);
                    // map mirror domains onto the configured hosts
                    String url = sourceObject.getString("url")
                            .replace("https://dooood.com", doodHost)
                            .replace("https://dood.cx", doodHost)
                            .replace("https://dood.wf", doodHost)
                            .replace("https://dood.sh", doodHost)
                            .replace("https://dood.watch", doodHost)
                            .replace("https://dood.pm", doodHost)
                            .replace("https://dood.to", doodHost)
                            .replace("https://dood.so", doodHost)
                            .replace("https://dood.ws", doodHost)
                            .replace("https://dood.yt", doodHost)
                            .replace("https://dood.la", doodHost)
                            .replace("https://doodstream.com", doodHost)
                            .replace("https://dood.re", doodHost)
                            .replace("https://doods.pro", doodHost)
                            .replace("https://ds2play.com", doodHost)
                            .replace("https://www.doods.pro", doodHost)
                            .replace("https://d0o0d.com", doodHost)
                            .replace(doodPattern, doodHost)
                            .replace("https://www.4shared.com/web/embed/file/", fourSharedHost + "/video/")
                            .replace("https://4shared.com/web/embed/file/", fourSharedHost + "/video/")
                            .replace("https://ok.ru", okRuHostUrl)
                            .replace("https://www.ok.ru", okRuHostUrl)
                            .replace(okRuHost, okRuHostUrl)
                            .replace("https://uqload.io", uqloadHost)
                            .replace("https://uqload.com", uqloadHost)
                            .replace("https://uqload.co", uqloadHost)
                            .replace("https://uqload.org", uqloadHost)
                            .replace("https://www.uqload.io", uqloadHost)
                            .replace("https://www.uqload.com", uqloadHost)
                            .replace("https://www.uqload.co", uqloadHost)
                            .replace("https://www.uqload.org", uqloadHost)
                            .replace(uqloadPattern, uqloadHost)
                            .replace("https://www.mp4upload.com", mp4uploadHost)
                            .replace("https://mp4upload.com", mp4uploadHost)
                            .replace("https://stape.fun", streamtapeHost)
                            .replace("https://scloud.online", streamtapeHost)
                            .replace("https://streamtape.com", streamtapeHost)
                            .replace("https://tapeblocker.com", streamtapeHost)
                            .replace("https://streamtape.cc", streamtapeHost)
                            .replace("https://streamtape.to", streamtapeHost)
                            .replace(streamtapePattern, streamtapeHost)
                            .replace("https://voe.sx", voeHost)
                            .replace("https://valeronevijao.com", voeHost)
                            .replace("https://www.voe.sx", voeHost)
                            .replace("https://wishfast.top", streamwishHost)
                            .replace("https://streamwish.top", streamwishHost)
                            .replace("https://streamwish.to", streamwishHost)
                            .replace("https://embedwish.com", streamwishHost)
                            .replace("https://animetitans.xyz", streamwishHost)
                            .replace("https://streamwish.site", streamwishHost)
                            .replace("https://hglink.to", streamwishHost)
                            .replace(streamwishPattern, streamwishHost)
                            .replace("https://zidlions.online", filelionsHost)
                            .replace("https://filelions.online", filelionsHost)
                            .replace("https://filelions.to", filelionsHost)
                            .replace("https://anime7u.com", filelionsHost)
                            .replace(filelionsPattern, filelionsHost)
                            .replace(aliasHostPattern, aliasHost)
                            .replace(secondAliasHostPattern, secondAliasHost)
                            .replace("embed-embed-", "embed-")
                            .replace("hhttps:", "https:");

                    System.out.println("embed : " + url);
                    // route each embed to the resolver whose configured pattern it matches
                    if (url.matches(".*(" + handledVideoPattern + ").*")) {
                        loadHandledVideo(url);
                    } else if (url.matches(".*(" + loaderVideoPattern + ").*")) {
                        loadLoaderVideo(url);
                    } else if (url.matches(".*(" + parsedVideoPattern + ").*")) {
                        loadParsedVideo(url);
                    } else if (url.matches(".*(" + framedSourcePattern + ").*")) {
                        loadFramedSource(url);
                    } else if (url.contains(openedStreamPattern)) {
                        loadOpenedStream(url);
                    } else if (url.contains(uqloadSourcePattern)) {
                        loadUqloadSource(url);
                    } else if (url.contains(delayedWebViewPattern)) {
                        // Routed to a WebView after a one-second delay on the main looper, using
                        // runnable selector 0.
                        new Handler(Looper.getMainLooper()).postDelayed(new WebViewLoaderRunnable(this, url, 0), 1000L);
                    } else if (url.contains(openedVideoPattern)) {
                        loadOpenedVideo(url);
                    } else if (url.matches(".*(" + webViewPattern + ").*")) {
                        // Same runnable class with selector 1, run on the UI thread at once
                        // instead of after a delay.
                        runOnUiThread(new WebViewLoaderRunnable(this, url, 1));
                    } else if (url.matches(".*(" + withRefererPattern + ").*")) {
                        loadWithReferer(url);
                    } else if (url.matches(".*(" + resolvedUrlPattern + ").*")) {
                        loadResolvedUrl(url);
                    } else if (url.contains(vidmolyPattern)) {
                        if (!url.contains("https") && !url.contains("http")) {
                            String prefixedUrl = "https:" + url;
                            System.out.println("https: vidmoly: " + prefixedUrl);
                            new UrlScraper(4).scrapeEmbed(prefixedUrl, new MirrorLinkCallback(this, prefixedUrl, 7));
                        } else {
                            System.out.println("Notvidmoly: " + url);
                            new UrlScraper(4).scrapeEmbed(url, new MirrorLinkCallback(this, url, 7));
                        }
                    } else if (url.matches(".*(" + fetchedVideoPattern + ").*")) {
                        loadFetchedVideo(url);
                    } else if (url.contains(sendvidPattern)) {
                        String sendvidUrl = url.replace("/embed", "");
                        if (!sendvidUrl.contains("https") && !sendvidUrl.contains("http")) {
                            String prefixedUrl = "https:" + sendvidUrl;
                            System.out.println("https: Sendvid: " + prefixedUrl);
                            new g_2(0).B(this, prefixedUrl, new VideoSourceCallback(this, prefixedUrl, 6));
                        } else {
                            System.out.println("NotSendvid: " + sendvidUrl);
                            new g_2(0).B(this, sendvidUrl, new VideoSourceCallback(this, sendvidUrl, 6));
                        }
                    } else if (url.contains(executorVideoPattern)) {
                        loadExecutorVideo(url);
                    } else if (url.matches(".*(" + loaderStreamPattern + ").*")) {
                        loadLoaderStream(url);
                    } else if (url.matches(".*(" + parsedSourcePattern + ").*")) {
                        loadParsedSource(url);
                    } else if (url.contains(fetchedWithRefererPattern)) {
                        loadFetchedWithReferer(url);
                    } else if (url.contains(resolvedVideoPattern)) {
                        loadResolvedVideo(url);
                    } else if (url.matches(".*(" + apiMediaPattern + ").*")) {
                        loadApiMedia(url);
                    } else if (url.matches(".*(" + apiFilePattern + ").*")) {
                        loadApiFile(url);
                    } else if (url.contains(requestedStreamPattern)) {
                        loadRequestedStream(url);
                    } else if (url.matches(".*(" + govedPattern + ").*")) {
                        loadGovedSource(url);
                    } else if (url.matches(".*(" + scrapedDownloadPattern + ").*")) {
                        loadScrapedDownload(url);
                    } else if (url.matches(".*(" + vidmolySourcePattern + ").*")) {
                        loadVidmolySource(url);
                    } else if (url.matches(".*(" + apiVideoPattern + ").*")) {
                        loadApiVideo(url);
                    } else if (url.matches(".*(" + apiStreamPattern + ").*")) {
                        loadApiStream(url);
                    } else if (url.matches(".*(" + scrapedSourcesPattern + ").*")) {
                        loadScrapedSources(url);
                    } else if (url.matches(".*(" + handledStreamPattern + ").*")) {
                        loadHandledStream(url);
                    } else if (url.matches(".*(" + sendvidSourcePattern + ").*")) {
                        loadSendvidSource(url);
                    } else if (url.matches(".*(" + parsedStreamPattern + ").*")) {
                        loadParsedStream(url);
                    } else if (url.matches(".*(" + webViewSourcePattern + ").*")) {
                        openWebViewSource(url);
                    } else if (url.matches(".*(" + apiSourcePattern + ").*")) {
                        loadApiSource(url);
                    } else if (url.matches(".*(" + proxyPattern + ").*")) {
                        loadThroughProxy(url);
                    } else if (url.matches(".*(" + delayedSourcePattern + ").*")) {
                        loadDelayedSource(url);
                    } else if (url.matches(".*(" + scrapedStreamPattern + ").*")) {
                        loadScrapedStream(url);
                    } else if (url.matches(".*(" + scrapedPlayerPattern + ").*")) {
                        loadScrapedPlayer(url);
                    } else if (url.matches(".*(" + resolvedLinkPattern + ").*")) {
                        loadResolvedLink(url);
                    } else if (url.matches(".*(" + browserAgentPattern + ").*")) {
                        loadWithBrowserAgent(url);
                    } else if (url.matches(".*(" + scrapedMediaPattern + ").*")) {
                        loadScrapedMedia(url);
                    } else if (url.contains(executorStreamPattern)) {
                        loadExecutorStream(url);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Runs ten seconds after routing starts, whatever number of resolvers have answered,
            // and also when individual elements failed; it is skipped only if the array itself
            // failed to parse.
            new Handler(Looper.getMainLooper()).postDelayed(new ServerSetupRunnable(this, 3), 10000L);

        } catch (JSONException e) {
            e.printStackTrace();
            new JSONArray();
        }

    }

    /**
     * Builds a client that routes through the configured HTTP proxy; proxyHost and proxyPort must
     * be set, and an invalid port throws before any request is made.
     */
    public final HttpCall createProxyClient() {
        Proxy proxy = new Proxy(Proxy.Type.HTTP,
                new InetSocketAddress(proxyHost, Integer.parseInt(proxyPort)));
        HttpClientBuilder builder = NetworkHelper.builderWithProxy(proxy);
        builder.authenticator(new HttpResponseCallback(this, 1));
        builder.interceptors.add(new RequestInterceptor(1));
        return new HttpCall(builder);
    }

    /**
     * Copies the config values into fields first, then posts setup to the UI thread, so the
     * runnable sees the new values; proxyUser and proxyPassword are kept on the activity for later
     * use.
     */
    public final void applyConfig(AppConfig config) {
        unityFlag = config.unityFlag;
        applovinFlag = config.applovinFlag;
        applovinUnitId = config.applovinUnitId;
        backPressMode = config.backPressMode;
        proxyHost = config.proxyHost;
        proxyPort = config.proxyPort;
        proxyUser = config.proxyUser;
        proxyPassword = config.proxyPassword;
        sourceMode = config.sourceMode;
        runOnUiThread(new ServerSetupRunnable(this, 0));
    }

    public final String extractOrigin(String fullUrl) {
        try {
            URI uri = new URI(fullUrl);

            String scheme = uri.getScheme(); // https
            String host = uri.getHost();     // www.uqload.com or uqload.com

            if (scheme == null || host == null) return null;

            // نظف الـ host من www.
            if (host.startsWith("www.")) {
                host = host.substring(4);
            }

            return scheme + "://" + host;

        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

        return null;
    }

}
