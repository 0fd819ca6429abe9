/*
 * Shows the list of playable servers for one episode and turns each host link into a stream
 * through a chain of asynchronous extraction steps. onCreate reads the episode extras, binds the
 * views and applies the ad and proxy settings from the application config, or starts a request for
 * that config when the application has none yet; applyConfig then posts the startup task to the UI
 * thread. loadServerConfig requests the server-list JSON and hands the response to EmbedCallback.
 * The static load and fetch methods take the activity as an explicit argument, so code outside the
 * instance can start each step; each step starts one or two extractors and names a shared callback
 * class plus a mode number for the answer. The many public String fields carry config values and
 * intermediate links between those asynchronous steps.
 */
package com.app.cimacloud.Server_BO.Activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import connectivity.ConnectivityHelper;

import com.airbnb.lottie.LottieAnimationView;
import com.app.cimacloud.R;
import com.app.cimacloud.Server_MO.MyApplication;
import com.google.android.gms.internal.measurement.n3_2;
import com.google.protobuf.g_2;

import app.video.scrape.HostExtractor;
import app.video.scrape.MultiTaskHandler;
import extract.PageFetcher;
import extract.ServerHolder;
import extract.VideoScraper;

import g.ActivityRef;

import app.scrape.FragmentDataHolder;
import scrape.LinkScraper;
import scrape.SourceScraper;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URI;
import java.net.URISyntaxException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashSet;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import ji.c0_2;
import ji.d0_2;
import ji.f0_2;
import ji.g0_2;

import app.callbacks2.ActivityClickListener;
import app.callbacks2.ActivityInitTask;

import app.callbacks2.EmbedCallback;
import app.callbacks2.ExtractorResultCallback;
import app.callbacks2.HtmlBridge;
import app.callbacks2.LinkResultCallback;
import app.callbacks2.MultiLinkCallback;
import app.callbacks2.PageFetchCallback;
import app.callbacks2.PageFinishedClient;
import app.server.callbacks2.RequestInterceptor;
import app.callbacks2.ResultRouter;
import app.home.banner.ServerListAdapter;
import app.callbacks2.ServerLinkCallback;

import app.callbacks2.UiTaskRunnable;
import app.callbacks2.VideoHostCallback;
import app.callbacks2.VideoLinkCallback;

import delegates.DelegateCallback;

import app.ads.AppConfig;
import app.ads.AppLovinHelper;
import app.ads.InterstitialAdManager;

import client.ScrapeClient;
import app.wrappers.InfoActivityWrapper;
import app.callback2.Callback;
import checks.Assertions;
import delay.DelayedCallback;
import app.util.LogHelper;
import network.NetworkHelper;

/**
 * Holds no host-page parsing itself: each static step delegates to an extractor and names the
 * callback class and mode that gets the answer.
 */
public class Server_Activity_BO extends ActivityRef {

    /**
     * Server-list JSON read by loadServerConfig, which clears serverItems before each request so a
     * reload starts from an empty list.
     */
    private static final String BASE_URL = "https://www.videohub.example/VideoHub/uploads/server_web_bo.json";

    public RecyclerView recyclerView;
    /**
     * Rows for the server list; emptied by both showRetry and loadServerConfig.
     */
    public final ArrayList serverItems = new ArrayList<>();

    public static final int DEFAULT_FLAGS = 0;
    public final HashSet seenUrls = new HashSet<>();
    public LinearLayout dnsLayout;
    public Button dnsButton, retryButton;

    /**
     * Public so that callback objects built with this activity can store and read intermediate
     * links between asynchronous steps; of this group only tokenValue is set in this class, by
     * applyConfig.
     */
    public String resolvedUrl, referrerUrl, playerUrl, tokenValue, subtitleUrl, mirrorUrl, cdnUrl, originUrl, embedUrl, audioUrl, streamUrl, cookieValue, streamsbUrl, embedCode;
    public String configUrl, fileUrl, streamtapeUrl, secondaryAdNetwork, proxyHost, mixdropUrl, fileHostUrl, embedReferer, primaryAdNetwork, serverInfo, linkUrl, sslHolder, userAgent, adUnitId, voeUrl, uqloadUrl, hashKey, doodUrl, adModeHolder, quality720Url, redirectUrl, quality360Url;
    public String referer, cookie;
    // Host keys that EmbedCallback mode 0 writes from the server list config and matches each embed link against.
    public String okRuKey, linkKey, videoUrl, baseUrl, embedUrl2, removeGurad, containsGurad;
    public static final int bannedWords = 0;

    /**
     * proxyHostName and proxyPortText come from applyConfig; proxyPortText must parse as an int
     * before setupWebView or loadWithProxy runs.
     */
    public String hostLabel, sourceId, mirrorPrefix, proxyPortText, hostName, adMode, resolverHolder, hostAddress;
    /**
     * qiwiDelimiter, qiwiPrefix and qiwiSuffix must be set before convertQiwiUrl runs, since it
     * splits on the first and wraps the result with the other two.
     */
    public String qiwiDelimiter, qiwiPrefix, qiwiSuffix, sessionToken, apiSecret, hostAddressHolder, pageTitle, apiKey, sessionTokenHolder, dnsHolder, mirrorSuffix, tokenValueHolder, configHolder, qualityLabel;
    /**
     * pixelDelimiter and pixelPrefix drive convertPixelUrl; episodeTitle, itemName and detailUrl
     * come from the launching Intent in onCreate and are null when the extra is absent.
     */
    public String qiwiDelimiterHolder, qiwiPrefixHolder, qiwiSuffixHolder, pixelBaseUrl, versionName, mirrorHolder, qiwiSplitHolder, pixelDelimiter, pixelPrefix, pixelDelimiterHolder, dnsResolverHolder, dnsPort, dnsServer, proxyHolder, proxyPort, portNumber, proxyHostName, episodeTitle, itemName, detailUrl;

    /**
     * Replaced by a new instance on each setupWebView call.
     */
    public WebView webView;
    // Download listener of the hidden gurad WebView (EmbedLoadTask), kept while the page loads.
    public android.webkit.DownloadListener dnsResolver;
    public ImageView backButtonImage;
    public ServerListAdapter serverAdapter;

    public LottieAnimationView progressAnimation;
    /**
     * Null unless onCreate saw a primary network containing "unity" at the time it ran;
     * onBackPressed checks for null before use.
     */
    public InterstitialAdManager unityAds;
    /**
     * Null unless onCreate saw a secondary network containing "applovin"; onBackPressed checks
     * null and readiness before showing.
     */
    public AppLovinHelper appLovinAds;
    /**
     * Retry panel, hidden in onCreate and shown only by showRetry within this class.
     */
    public LinearLayout checkLayout;
    public ImageView retryImage;
    public TextView retryText;

    /**
     * Copies the ad, proxy and token settings from the loaded config into fields first, then
     * queues ActivityInitTask mode 0 on the UI thread, so it can be called from a network callback
     * thread and the task runs with the fields already set.
     */
    public final void applyConfig(AppConfig config) {
        primaryAdNetwork = config.primaryAdNetwork;
        secondaryAdNetwork = config.secondaryAdNetwork;
        adUnitId = config.adUnitId;
        adMode = config.adMode;
        proxyHostName = config.proxyHostName;
        proxyPortText = config.proxyPortText;
        tokenValue = config.tokenValue;
        sessionToken = config.sessionToken;
        versionName = config.versionName;

        runOnUiThread(new ActivityInitTask(this, 0));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server);

        Toolbar toolbar = findViewById(R.id.toolbar_quality);
        s(toolbar);

        q().l0("");

        // getStringExtra returns null for a missing key; a null episodeTitle leaves the toolbar
        // title empty, since TextView treats null text as empty.
        episodeTitle = getIntent().getStringExtra("eps");
        itemName = getIntent().getStringExtra("name");
        detailUrl = getIntent().getStringExtra("detailUrl");

        TextView tooltext =  findViewById(R.id.text_quality_toolbar);
        tooltext.setText(episodeTitle);

        backButtonImage = findViewById(R.id.back_quality);

        progressAnimation = findViewById(R.id.progressBar_video);
        TextView notFoundText = findViewById(R.id.text_not);
        recyclerView = findViewById(R.id.recyclerView_video);

        dnsButton = findViewById(R.id.dns_button);
        dnsLayout = findViewById(R.id.linear_dns);

        retryImage = findViewById(R.id.retry_image);
        retryButton = findViewById(R.id.retry_button);
        retryText = findViewById(R.id.retry_text);
        checkLayout = findViewById(R.id.linear_check);
        // Starts hidden; showRetry is the only method here that reveals it.
        checkLayout.setVisibility(View.GONE);

        MyApplication appConfig = (MyApplication) getApplication();
        AppConfig config = appConfig.config;
        // With a config already in the application it is applied now; otherwise a request is
        // started whose Callback mode 29 gets the result later, so the ad checks below may run
        // with the fields still null.
        if (config != null) {
            applyConfig(config);
        } else {
            new g_2(9).A(new Callback(this, 29));
        }

        // Checked once here, with whatever applyConfig has set so far.
        if (secondaryAdNetwork != null && secondaryAdNetwork.contains("applovin")) {
             appLovinAds = new AppLovinHelper(this, adUnitId);
        }

        if (primaryAdNetwork != null && primaryAdNetwork.contains("unity")) {
            unityAds = new InterstitialAdManager(this);
        }

        // Back arrow uses ActivityClickListener mode 0; the retry button uses mode 1 in showRetry.
        backButtonImage.setOnClickListener(new ActivityClickListener(this, 0));

        try {
            // Only the active network is checked; with none, or one not connected, the whole
            // layout is swapped for the offline screen, so the views bound above are no longer
            // shown though the fields still reference them. Any exception, such as a missing
            // service, is printed and the server layout stays.
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected();

            if (!isConnected) {
                setContentView(R.layout.no_internet);
            }

        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    public static void fetchServerInfo(Server_Activity_BO MainActivity, String qiwi) {
        // VideoHostCallback mode 0 receives the result together with the original link.
        new DelegateCallback(null).fetchServerInfo(qiwi, new VideoHostCallback(MainActivity, qiwi, 0));
    }

    // Returns scheme://host with a leading "www." removed, or null when the URL has no scheme or host.
    public final String extractBaseUrl(String referrerUrl) {
        try {
            URI uri = new URI(referrerUrl);
            String scheme = uri.getScheme();
            String host = uri.getHost();

            if (scheme != null && host != null) {

                String domain = host.startsWith("www.") ? host.substring(4) : host;

                return scheme + "://" + domain;
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }


    public static void resolveRedirect(Server_Activity_BO MainActivity, String voe) {

        // The callback receives the base URL of the link, not the link itself, and that base is
        // null for a relative or unparsable link.
        String baseUrl = MainActivity.extractBaseUrl(voe);
        new ScrapeClient().resolveRedirect(voe,
                new ServerLinkCallback(MainActivity, baseUrl, 0));

    }

    public static void convertQiwiUrl(Server_Activity_BO MainActivity, String url) {

        // split treats the delimiter as a regular expression, so characters such as "." or "?" act
        // as patterns. The URL must split into exactly two parts: with delimiter "/v/", prefix "P"
        // and suffix "S", "h/v/abc" gives "PabcS". Trailing empty parts are dropped, so a URL
        // ending in the delimiter yields one part and is rejected, and a delimiter occurring twice
        // yields three and is rejected too.
        String[] urlPartsQiwi = url.split(MainActivity.qiwiDelimiter);
        if (urlPartsQiwi.length == 2) {
            String convertedUrl = MainActivity.qiwiPrefix + urlPartsQiwi[1] + MainActivity.qiwiSuffix;
            System.out.println("convertedQiwiUrl : " + convertedUrl);
            d0_2 client = new d0_2();
            // The converted URL is requested asynchronously; FragmentDataHolder mode 1 gets both
            // the converted and the original URL.
            LogHelper.newCall(LogHelper.newRequest(convertedUrl), client).enqueue(new FragmentDataHolder(1, MainActivity, convertedUrl, url));

        } else {
            System.out.println("Invalid URL format");

        }

    }

    public static void convertPixelUrl(Server_Activity_BO MainActivity, String url, String referrer) {

        // Same exactly-two-parts rule as convertQiwiUrl but with no suffix: delimiter "#" and
        // prefix "P" turn "x#id" into "Pid".
        String[] urlPartsPixel = url.split(MainActivity.pixelDelimiter);
        if (urlPartsPixel.length == 2) {
            String convertedUrl = MainActivity.pixelPrefix + urlPartsPixel[1];
            System.out.println("convertedUrlPixe : " + convertedUrl);
            // The next step is posted to the main looper 1500 ms later instead of running at once;
            // DelayedCallback mode 8 gets the referrer and the converted URL.
            new Handler(Looper.getMainLooper()).postDelayed(new DelayedCallback(8, MainActivity, referrer, convertedUrl), 1500);

        } else {
            System.out.println("Invalid URL format");

        }

    }

    public static void loadPlayer(Server_Activity_BO MainActivity, String callback) {

        // Two extractors start on the same URL without waiting for each other, so their callbacks
        // can arrive in either order.
        new LinkScraper(7).loadPlayer(callback, new VideoHostCallback(MainActivity, callback, 2));
        new ServerHolder(MainActivity, 14, new ExtractorResultCallback(MainActivity, callback, 2)).loadPlayer(callback, callback);

    }

    public static void loadProxyPage(Server_Activity_BO MainActivity, String callback) {
        // The same URL fills both arguments; VideoLinkCallback mode 0 gets the result.
        new HostExtractor(MainActivity, 9, new VideoLinkCallback(MainActivity, callback, 0)).fetchScriptWithReferer(callback, callback);
    }

    public static void fetchHostPage(Server_Activity_BO MainActivity, String callback) {
        // ResultRouter mode 0 receives whatever PageFetcher returns for the link.
        PageFetcher.fetch(callback, new ResultRouter(MainActivity, 0));
    }

    public static void loadVoeLink(Server_Activity_BO MainActivity, String callback) {
        new SourceScraper(MainActivity, new ExtractorResultCallback(MainActivity, callback, 6)).loadVoeLink(callback, callback);

    }

    public static void loadDownloadLinks(Server_Activity_BO MainActivity, String callback) {
        // As in loadPlayer, two requests run in parallel on one URL, each reporting to its own
        // callback class under mode 4.
        new HostExtractor(MainActivity, 14, new VideoHostCallback(MainActivity, callback, 4)).fetchPlayerWithReferer(callback, callback);
        new g_2(5).D(callback, new ExtractorResultCallback(MainActivity, callback, 4));
    }

    public static void loadFileLink(Server_Activity_BO MainActivity, String callback) {

        // Two extractors run on the same URL and report to ExtractorResultCallback and
        // VideoLinkCallback, both with mode 7.
        new HostExtractor(MainActivity, 8, new ExtractorResultCallback(MainActivity, callback, 7)).fetchHtmlWithReferer(callback, callback);
        new MultiTaskHandler(MainActivity, new VideoLinkCallback(MainActivity, callback, 7), 16).extractFilelions(callback, callback);

    }

    public static void loadQualities(Server_Activity_BO MainActivity, String callback) {
        new LinkScraper(1).loadQualities(callback, new MultiLinkCallback(MainActivity, callback, 0));
    }

    public static void loadEmbed(Server_Activity_BO MainActivity, String callback) {

        // Only the link is given to loadEmbed; ServerLinkCallback mode 6 receives the result with
        // that link.
        new ServerHolder(MainActivity, 8, new ServerLinkCallback(MainActivity, callback, 6)).loadEmbed(callback);

    }

    public static void loadStreamSb(Server_Activity_BO MainActivity, String callbac2) {
        // Both requests start on the full link, but both callbacks are given only its base URL,
        // which may be null.
        String baseUrl = MainActivity.extractBaseUrl(callbac2);
        new DelegateCallback(null).loadStreamSb(callbac2, new VideoHostCallback(MainActivity, baseUrl, 3));
        new ServerHolder(MainActivity, 6, new ExtractorResultCallback(MainActivity, baseUrl, 3)).loadStreamSb(callbac2);

    }

    public static void loadSeasons(Server_Activity_BO MainActivity, String callback) {
        new g_2(1).t(callback, new ServerLinkCallback(MainActivity, callback, 5));
    }

    public static void loadSubtitle(Server_Activity_BO MainActivity, String callback) {

        new n3_2(MainActivity, 11, new ServerLinkCallback(MainActivity, callback, 2)).p(callback, callback);

    }

    public static void refreshUi(Server_Activity_BO MainActivity) {
        // Posts ActivityInitTask mode 2 to the UI thread, so it may be called from background
        // callbacks.
        MainActivity.runOnUiThread(new ActivityInitTask(MainActivity, 2));
    }

    public static void fetchVideoList(Server_Activity_BO MainActivity, String callback) {
        new ScrapeClient().fetchVideoList(callback, new ExtractorResultCallback(MainActivity, callback, 5));
    }

    public static void fetchStream(Server_Activity_BO MainActivity, String callback) {
        new DelegateCallback(null).fetchStream(callback, new MultiLinkCallback(MainActivity, callback, 1));

    }

    public static void fetchMedia(Server_Activity_BO MainActivity, String callback) {
        new DelegateCallback(null).fetchMedia(callback, new VideoLinkCallback(MainActivity, callback, 1));
    }

    public static void fetchLinks(Server_Activity_BO MainActivity, String callback) {
        new LinkScraper(4).fetchLinks(callback, new VideoLinkCallback(MainActivity, callback, 5));
    }

    public static void fetchMirror(Server_Activity_BO MainActivity, String callbac2) {

        // Two different clients query the same mirror link in parallel; results come through
        // VideoLinkCallback and MultiLinkCallback, both with mode 3.
        new DelegateCallback(null).fetchMirror(callbac2, new VideoLinkCallback(MainActivity, callbac2, 3));
        new ScrapeClient().fetchMirror(callbac2, new MultiLinkCallback(MainActivity, callbac2, 3));

    }

    public static void loadVideoPage(Server_Activity_BO MainActivity, String callback) {

        new LinkScraper(5).loadVideoPage(callback, new VideoHostCallback(MainActivity, callback, 1));
        // Parallel pair again: VideoHostCallback mode 1 and ExtractorResultCallback mode 1 each
        // get an answer for the same page.
        new MultiTaskHandler(MainActivity, new ExtractorResultCallback(MainActivity, callback, 1), 14).loadVideoPage(callback, callback);

    }

    public static void fetchAudio(Server_Activity_BO MainActivity, String callback) {
        new g_2(7).u(callback, new ExtractorResultCallback(MainActivity, callback, 0));
    }

    public static void fetchSource(Server_Activity_BO MainActivity, String callbac2) {
        // fetchSource gets the full link while ServerLinkCallback mode 3 is given only its base
        // URL.
        String baseUrl = MainActivity.extractBaseUrl(callbac2);
        new DelegateCallback(null).fetchSource(callbac2, new ServerLinkCallback(MainActivity, baseUrl, 3));

    }

    public static void fetchMetadata(Server_Activity_BO MainActivity, String callback) {
        new MultiTaskHandler(MainActivity, new ServerLinkCallback(MainActivity, callback, 1), 8).fetchPageWithReferer(callback, callback);

    }

    public static void loadEpisodes(Server_Activity_BO MainActivity, String animId) {
        new g_2(0).B(MainActivity, animId, new VideoHostCallback(MainActivity, animId, 5));

    }

    public static void loadGovedEmbed(Server_Activity_BO MainActivity, String callback) {
        // Both requests use embedReferer, so it must be set before this runs; the two answers
        // arrive independently through VideoLinkCallback mode 2 and MultiLinkCallback mode 2.
        new MultiTaskHandler(MainActivity, new VideoLinkCallback(MainActivity, callback, 2), 9).fetchPageWithRefererAlt(callback, MainActivity.embedReferer);

        DelegateCallback client = new DelegateCallback(null);
        System.out.println("GovedfinalEmbed : " + callback);
        client.loadEmbed(callback, MainActivity.embedReferer, new MultiLinkCallback(MainActivity, callback, 2));
    }

    public static void loadServerList(Server_Activity_BO MainActivity, String callback) {

        // Two scrapers read the same server list URL in parallel, answering through
        // VideoLinkCallback and MultiLinkCallback with mode 4.
        new VideoScraper(MainActivity, 12, new VideoLinkCallback(MainActivity, callback, 4)).loadServerList(callback, callback);
        new LinkScraper(2).loadServerList(callback, new MultiLinkCallback(MainActivity, callback, 4));

    }

    public static void loadMixdrop(Server_Activity_BO MainActivity, String callbac2) {
        String baseUrl = MainActivity.extractBaseUrl(callbac2);
        // InfoActivityWrapper mode 20 loads the full link while MultiLinkCallback mode 5 keeps
        // only its base URL.
        new InfoActivityWrapper(new MultiLinkCallback(MainActivity, baseUrl, 5), 20).loadPage(callbac2);

    }

    public static void loadUqload(Server_Activity_BO MainActivity, String callbac2) {
        String baseUrl = MainActivity.extractBaseUrl(callbac2);
        System.out.println("uqload_referer : " + baseUrl);
        // The printed base URL is the one VideoHostCallback mode 6 receives; LinkExtractor mode 23
        // works on the full link.
        new app.extract.LinkExtractor(new VideoHostCallback(MainActivity, baseUrl, 6), 23).extract(callbac2);
    }

    public static void openLink(Server_Activity_BO MainActivity, String docUrl, String linkType) {
        String baseUrl = MainActivity.extractBaseUrl(docUrl);
        // LinkResultCallback takes a label or referrer, then a URL; here mode 0 gets the link type
        // and the base URL, while loadStreamTape and openReferer pass full URLs with modes 1 and
        // 2.
        ConnectivityHelper.openLink(docUrl, new LinkResultCallback(MainActivity, linkType, baseUrl, 0));
    }

    public static void loadDoodStream(Server_Activity_BO MainActivity, String callback) {

        // Parallel pair on one URL, answering through ServerLinkCallback mode 7 and
        // VideoHostCallback mode 7.
        new VideoScraper(MainActivity, 7, new ServerLinkCallback(MainActivity, callback, 7)).loadDoodStream(callback, callback);
        new n3_2(MainActivity, 6, new VideoHostCallback(MainActivity, callback, 7)).o(callback, callback);

    }

    public static void loadStreamTape(Server_Activity_BO MainActivity, String callbackUrl, String title) {

        // Unlike openLink, the callback here gets the full URL together with the title.
        new InfoActivityWrapper(new LinkResultCallback(MainActivity, title, callbackUrl, 1), 21).loadStream(callbackUrl);

    }

    public static void loadFileHost(Server_Activity_BO MainActivity, String callbackUrl) {

        new MultiTaskHandler(MainActivity, new VideoLinkCallback(MainActivity, callbackUrl, 6), 15).extractVidtube(callbackUrl);

    }

    /**
     * Builds a TLS socket factory with null key and trust managers and a fresh SecureRandom, which
     * under the JSSE contract selects the platform default managers; any failure to create or
     * initialise the context is rethrown unchecked.
     */
    public final SSLSocketFactory createTrustedSocketFactory() {

        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, null, new SecureRandom());
            return sc.getSocketFactory();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void resolveHost(Server_Activity_BO MainActivity, String callbackUrl) {

        // resolveHost gets both the full link and its base, and ServerLinkCallback mode 4 gets the
        // base.
        String baseUrl = MainActivity.extractBaseUrl(callbackUrl);
        new ScrapeClient().resolveHost(callbackUrl, baseUrl, new ServerLinkCallback(MainActivity, baseUrl, 4));
    }

    public static void openReferer(Server_Activity_BO MainActivity, String url, String referrer) {
        Assertions.openReferer(url, new LinkResultCallback(MainActivity, referrer, url, 2));
    }

    public static void delayLaunch(Server_Activity_BO MainActivity, String item) {
        // Runs UiTaskRunnable mode 11 on the main looper 2500 ms later instead of at once.
        new Handler(Looper.getMainLooper()).postDelayed(new UiTaskRunnable(MainActivity, item, 11), 2500);
    }

    public static void setupWebView(Server_Activity_BO activity, String url) {

        // Must run on the main thread because a WebView is created here, and after applyConfig,
        // since the proxy host and port come from config: Integer.parseInt throws
        // NumberFormatException on a null or non-numeric port, and InetSocketAddress rejects a
        // null host.
        activity.webView = new WebView(activity);
        // Kept invisible with JavaScript and DOM storage on, so page scripts can run and reach the
        // bridge below.
        activity.webView.setVisibility(View.INVISIBLE);
        WebSettings webSettings = activity.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        webSettings.setUserAgentString(activity.getResources().getString(R.string.user_agent));

        // HtmlBridge is exposed to page JavaScript under the name "Android", receiving the
        // activity for both its arguments.
        activity.webView.addJavascriptInterface(new HtmlBridge(activity, activity), "Android");

        activity.webView.setWebViewClient(new PageFinishedClient(activity, 0));
        activity.webView.clearHistory();

        // The page is fetched through the HTTP proxy by the network client, not by the WebView;
        // PageFetchCallback mode 1 is handed to the builder and mode 0 receives the response.
        c0_2 builder = NetworkHelper.proxiedClient(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(activity.proxyHostName, Integer.parseInt(activity.proxyPortText))));
        builder.d(new PageFetchCallback(activity, 1));

        // RequestInterceptor mode 1 here, mode 0 in loadWithProxy; in both it is added to the
        // builder before the client is created from it.
        RequestInterceptor interceptor = new RequestInterceptor(1);
        builder.c.add(interceptor);

        d0_2 client = new d0_2(builder);
        LogHelper.newCall(LogHelper.newRequest(url), client).enqueue(new PageFetchCallback(activity, 0));
    }

    public final void loadWithProxy(String url) {

        // Same proxied setup as setupWebView, with the same port-parsing precondition, but with
        // interceptor mode 0, no WebView, and the response going to ServerLinkCallback mode 0
        // along with the requested URL.
        c0_2 builder = NetworkHelper.proxiedClient(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyHostName, Integer.parseInt(proxyPortText))));
        builder.d(new PageFetchCallback(this, 0));

        RequestInterceptor interceptor = new RequestInterceptor(0);
        builder.c.add(interceptor);

        d0_2 client = new d0_2(builder);
        LogHelper.newCall(LogHelper.newRequest(url), client).enqueue(new ServerLinkCallback(this, url, 0));
    }

    public static void showRetry(Server_Activity_BO MainActivity) {
        // Reveals the retry panel, empties the server rows and wires the retry button to
        // ActivityClickListener mode 1.
        MainActivity.checkLayout.setVisibility(View.VISIBLE);
        MainActivity.serverItems.clear();
        MainActivity.retryButton.setOnClickListener(new ActivityClickListener(MainActivity, 1));
    }

    public static void loadServerConfig(Server_Activity_BO MainActivity) {
        // Changes view visibility, so it must run on the main thread; the request itself is
        // enqueued and answered later by EmbedCallback mode 0.
        MainActivity.progressAnimation.setVisibility(View.VISIBLE);
        MainActivity.dnsLayout.setVisibility(View.GONE);
        MainActivity.serverItems.clear();

        d0_2 httpClient = new d0_2();
        f0_2 headers = LogHelper.newRequest(BASE_URL);
        g0_2 request = new g0_2(headers);

        // Shared counter handed to the callback together with the client and request.
        int[] retryCount = {0};
        // The client and request travel with the counter, so the callback holds everything needed
        // to repeat this call; a one-element array is used because an int passed by value could
        // not be changed for the other holders.
        httpClient.a(request).enqueue(new EmbedCallback(MainActivity, retryCount, httpClient, request, 0));
    }

    public void back_info(View view) {
        // Closes the activity directly, skipping the ad logic in onBackPressed.
        finish();
    }

    // Ad mode "1" tries Unity first, mode "2" tries AppLovin first; any other mode goes back normally.
    @Override
    public final void onBackPressed() {
        // contains, not equals, decides the branch, so a mode of "12" or "21" takes this first
        // branch. When an ad is shown the back press is consumed and the activity stays open; only
        // the fallback branches call super.
        if (adMode != null && adMode.contains("1")) {
            if (primaryAdNetwork != null && primaryAdNetwork.contains("unity")){
                // Readiness is a static flag on InterstitialAdManager, so the null check on this
                // instance is what guards the showAd call.
                boolean isAdReady = unityAds != null && InterstitialAdManager.adReady;
                if (isAdReady) {
                    unityAds.showAd();
                } else {
                    if (secondaryAdNetwork != null && secondaryAdNetwork.contains("applovin") && appLovinAds != null && appLovinAds.isReady()) {
                        appLovinAds.showAd();
                    } else {
                        super.onBackPressed();
                    }

                }
            } else if (secondaryAdNetwork != null && secondaryAdNetwork.contains("applovin") && appLovinAds != null && appLovinAds.isReady()) {
                appLovinAds.showAd();
            } else {
                super.onBackPressed();
            }

        } else if (adMode != null && adMode.contains("2")) {
            // Mode "2" reverses the order: the secondary network is tried first, then the primary,
            // then a normal back press.
            if (secondaryAdNetwork != null && secondaryAdNetwork.contains("applovin") && appLovinAds != null && appLovinAds.isReady()) {
                appLovinAds.showAd();
            } else {
                if (primaryAdNetwork != null && primaryAdNetwork.contains("unity")) {
                    boolean isAdReady = unityAds != null && InterstitialAdManager.adReady;
                    if (isAdReady) {
                        unityAds.showAd();
                    } else {
                        super.onBackPressed();
                    }
                } else {
                    super.onBackPressed();

                }
            }


        } else {
            super.onBackPressed();
        }
    }


}
