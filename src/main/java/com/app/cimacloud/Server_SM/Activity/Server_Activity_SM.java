/*
 * Runs the server screen for one episode. onCreate reads the episode extras, finds the views and
 * applies the app config, either straight away or after an asynchronous load. The static helpers
 * each take the activity and a URL and start one or two lookups through scraper, API or page
 * classes. Results come back through callback objects that hold the activity and a numeric
 * selector. The proxy, Referer and ad fields are set only by applyConfig, so the proxy fetches,
 * the Referer helpers and onBackPressed all depend on it having run first.
 */
package com.app.cimacloud.Server_SM.Activity;

import android.annotation.SuppressLint;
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

import connectivity.ConnectivityHelper;

import com.airbnb.lottie.LottieAnimationView;
import com.app.cimacloud.R;
import com.app.cimacloud.Server_MO.MyApplication;
import com.applovin.impl.jw;
import com.google.android.gms.internal.measurement.n3_2;
import com.google.protobuf.g_2;

import app.video.scrape.HostExtractor;
import scraper.VideoScraper;
import scraper.DelegateCallbackAlt;
import scraper.ScraperTask;
import scraper.PageFetcher;

import g.ActivityRef;

import page.PageScraper;
import page.PageResponseHandler;
import page.PageLoader;

import embed.EmbedResolver;

import extractor.StreamExtractor;

import resolver.LinkResolver;

import listener.ActivityCallback;

import network.NetworkHelper;

import parser.SourceParser;

import app.util.LogHelper;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashSet;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import http.HttpClientBuilder;
import http.HttpCall;
import http.HttpRequest;
import http.HeaderBuilder;

import app.callbacks2.PageFinishedClient;
import app.callbacks2.DownloadForwarder;

import api.ApiClient;

import callback.JavascriptBridge;
import app.server.callbacks2.RequestInterceptor;
import app.server.callbacks2.ViewHolderPair;
import app.server.callbacks2.ViewHolder;
import callback.StringCallback;
import callback.ClickHandler;
import app.server.callbacks2.FilmUrlCallback;
import app.server.callbacks2.ListUrlCallback;
import app.server.callbacks2.ActivityStepRunnable;
import callback.ResultCallback;
import callback.RetryCallback;

import app.ads.AppConfig;
import app.ads.ConfigLoadListener;
import app.ads.AppLovinHelper;
import app.ads.InterstitialAdManager;

/**
 * Episode server screen. Each static helper starts one host-specific lookup for a URL and hands
 * the outcome to callbacks that hold this activity.
 */
public class Server_Activity_SM extends ActivityRef {
    public TextView retryText;
    public LinearLayout checkLayout;
    public Button retryButton;
    public ImageView retryImage;
    public String framesrc,pathMovieDash,namefilm,pathFtc;
    public String mainUrl;
    public WebView webView;
    public String userAgent;
    public InterstitialAdManager unityAds;
    public AppLovinHelper appLovinAds;
    public RecyclerView recyclerView;
    public LottieAnimationView loadingAnimation;
    /**
     * Raw list with no element type. Nothing in this class adds to it, and both showRetry and
     * loadServerList clear it before new work starts.
     */
    public final ArrayList items = new ArrayList<>();
    public final HashSet seenItems = new HashSet<>();
    /**
     * Zero serves two roles: it is the starting value of the retry counter in loadServerList, and
     * it is the selector used by fetchWithProxy.
     */
    public static final int initialFlag = 0;
    public DownloadForwarder httpHelper;
    public LinearLayout dnsLayout;
    public Button dnsButton;
    public String thumbUrl,description;
    public ImageView backButton;
    public String fm_2_iframe,fm_1_iframe,result_fm_direct,result_frame,embedUrl, fm_1_video,pathfm_cdn,pathfm_cdn_5,pathsearchseries,pathDash,fm_4_iframe,sub_unter_fm_4,fm_4_text_script,sub_unter_fm_4_text,sub_unter_fm_4_m3u8,sub_unter_fm_4_title;
    public String pathsearchmovies,pathembedcdn,pathmachfilme,pathfilme,pathsearch,pathbaseSource,pathfm_1,pathfm_1_2,pathfm_1_3,iframe_shoud,pathwebfeatures, pathwebsource,pathPlayerCdn;
    /**
     * Of these, only ad_source_key, primary_ad, secondary_ad and show_ad are assigned in this
     * class, by applyConfig; the others keep their default null here.
     */
    public String  pathUrllist,language,token,ad_source_key,admob_interstitial_id,admob_video_id,pathconfig,menu_item,admob_banner_id,adheight,btag123,code_key,referer, mainfilm,bannerid,videoid,unityid,primary_ad,secondary_ad,show_ad,unity_mode_testing,applovin_mode_testing;
    public String author,trailerid,seasonnumber,epsnumber,trailerid2,criteria,origin,bez;
    /**
     * The four proxy fields and ref are filled only by applyConfig. title is filled in onCreate
     * from the "name" extra.
     */
    public String prox_ip,prox_port,prox_user,prox_mdp,ref, title;
    /**
     * Both come from the launching intent's "eps" and "detailUrl" extras; episodeTitle is also
     * shown as the toolbar text.
     */
    public String episodeTitle,detailUrl;
    /** Part of the URLs the hidden WebView must not load itself (from server_web_sm.json). */
    public String serverName;

    /**
     * In every helper below, the callback gets the activity, a URL and a number. The same callback
     * class is built with different numbers in different helpers, so the number chooses how that
     * callback treats the result.
     */
    public static void scrapeVideo(Server_Activity_SM activity, String url) {
        VideoScraper.scrape(url, new ActivityCallback(activity, 10));
    }

    /**
     * Clears the collected items before showing the retry panel, so a retry starts from an empty
     * list.
     */
    public static void showRetry(Server_Activity_SM activity) {
        activity.checkLayout.setVisibility(View.VISIBLE);
        activity.items.clear();
        activity.retryButton.setOnClickListener(new ClickHandler(activity, 1));
    }

    /**
     * The callback gets the URL exactly as passed in, with selector 6; it does not get a base URL.
     */
    public static void parseSource(Server_Activity_SM activity, String url) {
        new SourceParser().parse(url, new ViewHolder(activity, url, 6));
    }

    public static void runTaskScraper(Server_Activity_SM activity, String url) {
        new g_2(1).t(url, new FilmUrlCallback(activity, url, 5));
    }

    public static void parseSourceWithBase(Server_Activity_SM activity, String url) {
        // extractBaseUrl returns null for URLs without a scheme or host, and that null is passed
        // on to the callback unchanged.
        String baseUrl = activity.extractBaseUrl(url);
        new SourceParser().parseWithBase(url, baseUrl, new ResultCallback(activity, baseUrl, 5));
    }

    /**
     * Unlike parseSource, the callback gets the derived base URL rather than the full one. If
     * extractBaseUrl fails, that base URL is null.
     */
    public static void lookupHost(Server_Activity_SM activity, String url) {
        String baseUrl = activity.extractBaseUrl(url);
        ConnectivityHelper.lookup(url, new StringCallback(activity, baseUrl, 5));
    }

    /**
     * Starts two independent lookups for the same URL, so both callbacks may report back and in
     * either order; the other helpers that start two lookups behave the same way.
     */
    public static void resolveEmbed(Server_Activity_SM activity, String url) {
        new ApiClient(null).fetchEmbed(url, new ListUrlCallback(activity, url, 4));
        new SourceParser().parseEmbed(url, new ViewHolder(activity, url, 5));
    }

    public static void resolveSource(Server_Activity_SM activity, String url) {
        String baseUrl = activity.extractBaseUrl(url);
        new ApiClient(null).fetchSource(url, new StringCallback(activity, baseUrl, 4));
    }

    /**
     * Two numbers are passed here: 8 goes to ScraperTask itself and 6 goes to the FilmUrlCallback
     * it reports to.
     */
    public static void startScraper(Server_Activity_SM activity, String url) {
        new ScraperTask(activity, 8, new FilmUrlCallback(activity, url, 6)).start(url);
    }

    /**
     * The two lookups run independently. The second one passes the same URL as both of its string
     * arguments.
     */
    public static void resolveFrame(Server_Activity_SM activity, String url) {
        new PageScraper(7).scrapeFrame(url, new ListUrlCallback(activity, url, 3));
        new ScraperTask(activity, 14, new ViewHolder(activity, url, 4)).startWithReferer(url, url);
    }

    public static void resolveMirror(Server_Activity_SM activity, String url) {
        new n3_2(activity, 11, new FilmUrlCallback(activity, url, 3)).p(url, url);
    }

    /**
     * Here and in resolveStream, the full URL goes to the callback, while resolveSource passes
     * only the base URL.
     */
    public static void resolvePlayer(Server_Activity_SM activity, String url) {
        new ApiClient(null).fetchPlayer(url, new ResultCallback(activity, url, 3));
    }

    public static void resolveStream(Server_Activity_SM activity, String url) {
        new ApiClient(null).fetchStream(url, new StringCallback(activity, url, 3));
    }

    public static void resolveMedia(Server_Activity_SM activity, String url) {
        // This starts two lookups, so ListUrlCallback (selector 2) and ViewHolder (selector 3) may
        // each report for the same URL.
        new PageScraper(5).scrapeMedia(url, new ListUrlCallback(activity, url, 2));
        new PageFetcher(activity, new ViewHolder(activity, url, 3), 14).fetchPair(url, url);
    }

    public static void resolveOrigin(Server_Activity_SM activity, String url) {
        new PageFetcher(activity, new FilmUrlCallback(activity, url, 2), 8).fetchWithOrigin(url, url);
    }

    public static void resolvePage(Server_Activity_SM activity, String url) {
        new PageScraper(1).scrapePage(url, new ResultCallback(activity, url, 2));
    }

    /**
     * The URL is given both to the callback and as both arguments of the fetch.
     */
    public static void resolveHost(Server_Activity_SM activity, String url) {
        new HostExtractor(activity, 9, new StringCallback(activity, url, 2)).fetchScriptWithReferer(url, url);
    }

    public static void runTaskExtractor(Server_Activity_SM activity, String url) {
        new g_2(7).u(url, new ViewHolder(activity, url, 2));
    }

    // Loads the page in a hidden WebView and fetches it through the configured proxy
    public static void loadInWebView(Server_Activity_SM activity, String url) {
        // Each call replaces any earlier WebView. The view stays invisible and is used only to run
        // the page, with the JavaScript bridge exposed to it under the name "Android".
        activity.webView = new WebView(activity);
        // INVISIBLE keeps the view in layout terms but not drawn. The view is never added to a
        // layout here, so it only exists to execute the page.
        activity.webView.setVisibility(View.INVISIBLE);
        WebSettings settings = activity.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUserAgentString(activity.getResources().getString(R.string.user_agent));
        activity.webView.addJavascriptInterface(new JavascriptBridge(activity, activity), "Android");
        activity.webView.setWebViewClient(new PageFinishedClient(activity, 4));
        // The WebView was created just above, so there is no history yet to clear at this point.
        activity.webView.clearHistory();
        // prox_ip and prox_port come from applyConfig; until it has run they are null and parseInt
        // throws.
        HttpClientBuilder builder = NetworkHelper
                .newClientBuilder(new Proxy(Proxy.Type.HTTP,new InetSocketAddress(activity.prox_ip,Integer.parseInt(activity.prox_port))));
        // The same ViewHolderPair class appears twice here: selector 2 supplies proxy credentials
        // and selector 0 receives the response.
        builder.setProxyAuthenticator(new ViewHolderPair(activity,2));
        builder.interceptors.add(new RequestInterceptor(2));
        final HttpCall call = new HttpCall(builder);
        // The URL is not loaded into the WebView here. It is fetched through the proxy, and the
        // response goes to ViewHolderPair with selector 0.
        LogHelper.prepareCall(LogHelper.buildRequest(url),call).enqueue(new ViewHolderPair(activity, 0));
    }

    public static void resolvePlaylist(Server_Activity_SM activity, String url) {
        new ApiClient(null).fetchPlaylist(url, new ListUrlCallback(activity, url, 1));
    }

    // Downloads the server list; the counter array tracks retry attempts
    public static void loadServerList(Server_Activity_SM activity) {
        // Shows the loader and hides the DNS panel before the request, so the screen shows loading
        // rather than an earlier error.
        activity.loadingAnimation.setVisibility(View.VISIBLE);
        activity.dnsLayout.setVisibility(View.GONE);
        activity.items.clear();
        final HttpCall call = new HttpCall();
        // This URL is fixed and is requested directly, without the configured proxy, unlike the
        // proxy fetch methods.
        final HeaderBuilder requestBuilder = LogHelper.buildRequest("https://config.example/app/uploads/server_web_sm.json");
        final HttpRequest req = new HttpRequest(requestBuilder);
        // The counter is held in a one-element array so the callback can update it across
        // attempts, and the call and request are passed along so the same request can be sent
        // again.
        call.newCall(req).enqueue(new RetryCallback(activity, new int[] { initialFlag}, call, req,0));
    }

    public static void resolveWithOrigin(Server_Activity_SM activity, String url) {
        new ScraperTask(activity, 9, new FilmUrlCallback(activity, url, 1)).startWithOrigin(url, url);
    }

    public static void resolveLinks(Server_Activity_SM activity, String url) {
        new PageScraper(3).scrapeLinks(url, new ListUrlCallback(activity, url, 0));
        new n3_2(activity, 13, new ViewHolder(activity, url, 1)).q(url, url);
    }

    public static void resolveScript(Server_Activity_SM activity, String url) {
        new PageScraper(0).scrapeScript(url, new StringCallback(activity, url, 1));
        new DelegateCallbackAlt(activity, 11, new ResultCallback(activity, url, 1)).delegate(url, url);
    }

    public static void resolveEmbedded(Server_Activity_SM activity, String url) {
        EmbedResolver.resolveUrl(url, new FilmUrlCallback(activity, url, 0));
    }

    /**
     * Posts UI step 2. applyConfig posts step 0 to the same runnable class.
     */
    public static void postUiUpdate(Server_Activity_SM activity) {
        activity.runOnUiThread(new ActivityStepRunnable(activity, 2));
    }

    public static void resolveSingle(Server_Activity_SM activity, String url) {
        new PageFetcher(activity, new ResultCallback(activity, url, 7), 15).fetchSingle(url);
    }

    /**
     * Same as scrapeRefererPage except for the scraper type, the callback type and the handler
     * number (8 here, 15 there).
     */
    public static void fetchRefererPage(Server_Activity_SM activity, String url) {
        g_2 scraper = new g_2(2);
        String referer = activity.ref;
        ResultCallback callback = new ResultCallback(activity, url, 0);
        // The Referer value is the configured ref, which stays null until applyConfig has run.
        requests.HttpRequest headerRequest = jw.c(url, "Referer", referer);
        // The response handler is given the scraper, the URL and the callback together, so the
        // page is handed on only after the request completes.
        new requests.HttpClient(headerRequest).execute(new PageResponseHandler(8, scraper, url, callback));
    }

    public static void scrapeRefererPage(Server_Activity_SM activity, String url) {
        PageScraper scraper = new PageScraper(6);
        String referer = activity.ref;
        StringCallback callback = new StringCallback(activity, url, 0);
        requests.HttpRequest headerRequest = jw.c(url, "Referer", referer);
        new requests.HttpClient(headerRequest).execute(new PageResponseHandler(15, scraper, url, callback));
    }

    public static void resolveGoved(Server_Activity_SM activity, String url) {
        ApiClient client = new ApiClient(null);
        // Logs the embed URL to standard output on every call.
        System.out.println("GovedfinalEmbed : ".concat(url));
        client.fetchWithReferer(url, activity.ref, new ViewHolder(activity, url, 0));
    }

    /**
     * Starts two independent lookups; the callbacks use selectors 7 and 8.
     */
    public static void resolveDelegated(Server_Activity_SM activity, String url) {
        new DelegateCallbackAlt(activity, 7, new ListUrlCallback(activity, url, 7)).delegateAlternate(url, url);
        new n3_2(activity, 6, new ViewHolder(activity, url, 8)).o(url, url);
    }

    /**
     * Both fetches use selector 8 for their callbacks and run independently of each other.
     */
    public static void resolveExtracted(Server_Activity_SM activity, String url) {
        new HostExtractor(activity, 8, new StringCallback(activity, url, 8)).fetchHtmlWithReferer(url, url);
        new PageFetcher(activity, new ResultCallback(activity, url, 8), 16).fetchLinked(url, url);
    }

    public static void loadPage(Server_Activity_SM activity, String url) {
        new PageLoader(activity, new StringCallback(activity, url, 7)).load(url, url);
    }

    public static void resolveExtractor(Server_Activity_SM activity, String url) {
        new StreamExtractor(new ViewHolder(activity, url, 7), 21).extractSource(url);
    }

    /**
     * Both the log line and the callback use the base URL, so a URL without a scheme or host logs
     * "null" and passes null to the callback.
     */
    public static void resolveUqload(Server_Activity_SM activity, String url) {
        String baseUrl = activity.extractBaseUrl(url);
        System.out.println("uqload_referer : " + baseUrl);
        new LinkResolver(new ListUrlCallback(activity, baseUrl, 6), 23).resolveLink(url);
    }

    public static void resolveStreamBase(Server_Activity_SM activity, String url) {
        String baseUrl = activity.extractBaseUrl(url);
        new StreamExtractor(new ResultCallback(activity, baseUrl, 6), 20).extractStream(url);
    }

    /**
     * Both lookups fetch the full URL but report the base URL to their callbacks, with selector 4
     * each.
     */
    public static void resolveDirect(Server_Activity_SM activity, String url) {
        String baseUrl = activity.extractBaseUrl(url);
        new ApiClient(null).fetchDirect(url, new ResultCallback(activity, baseUrl, 4));
        new ScraperTask(activity, 6, new FilmUrlCallback(activity, baseUrl, 4)).startDirect(url);
    }

    /**
     * May be called from a loader thread, so the UI step that follows is posted to the main
     * thread.
     */
    public final void applyConfig(AppConfig cfg) {
        // Every field is assigned before the UI step is posted, so step 0 sees the complete proxy,
        // Referer and ad settings.
        primary_ad = cfg.primaryAd;
        secondary_ad = cfg.secondaryAd;
        ad_source_key = cfg.adSourceKey;
        show_ad = cfg.showAd;
        prox_ip = cfg.proxyIp;
        prox_port = cfg.proxyPort;
        prox_user = cfg.proxyUser;
        prox_mdp = cfg.proxyPassword;
        ref = cfg.referer;
        // Posting is needed even when this already runs on the main thread: runOnUiThread then
        // runs the step at once.
        runOnUiThread(new ActivityStepRunnable(this, 0));
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server);
        Toolbar toolbar = findViewById(R.id.toolbar_quality);
        setSupportToolbar(toolbar);
        getSupportBar().setTitleText("");
        episodeTitle = getIntent().getStringExtra("eps");
        title = getIntent().getStringExtra("name");
        detailUrl = getIntent().getStringExtra("detailUrl");
        TextView ntext = findViewById(R.id.text_quality_toolbar);
        ntext.setText(episodeTitle);
        backButton = findViewById(R.id.back_quality);
        loadingAnimation = findViewById(R.id.progressBar_video);
        TextView text_not = findViewById(R.id.text_not);
        recyclerView = findViewById(R.id.recyclerView_video);
        dnsButton = findViewById(R.id.dns_button);
        dnsLayout = findViewById(R.id.linear_dns);
        retryImage = findViewById(R.id.retry_image);
        retryButton = findViewById(R.id.retry_button);
        retryText = findViewById(R.id.retry_text);
        checkLayout = findViewById(R.id.linear_check);
        // The retry panel starts hidden; showRetry is what makes it visible.
        checkLayout.setVisibility(View.GONE);
        // The cast needs the manifest application class to be MyApplication, otherwise it throws
        // ClassCastException.
        MyApplication app = (MyApplication) getApplication();
        AppConfig cfg = app.config;
        if (cfg != null) {
            applyConfig(cfg);
        } else {
            // When the application has no config yet, it is loaded asynchronously and applied
            // later on the UI thread.
            new g_2(9).A(new ConfigLoadListener() { public void onConfigLoaded(AppConfig loaded) { runOnUiThread(() -> {
                applyConfig(loaded);
            }); } public void onError(String message) { // a failed load leaves the screen without config, as before
            } });
        }
        // The ad checks below read fields set by applyConfig, so they see the ad settings only if
        // the config was applied before this point.
        if (secondary_ad != null && secondary_ad.contains("applovin")) {    // If this is applovin
            // ad_source_key must already be set here. It is null when the config is still loading,
            // but then secondary_ad is null too and this line does not run.
            appLovinAds = new AppLovinHelper(this, ad_source_key);
        }
        if (primary_ad != null && primary_ad.contains("unity")) {
            unityAds = new InterstitialAdManager(this);
        }
        // ClickHandler selector 0 handles the back button, and selector 1 handles the retry button
        // in showRetry.
        backButton.setOnClickListener(new ClickHandler(this,0));
        try {
            // Vérifiez la connexion réseau
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // Checks the active network only, without confirming internet access. A connected
            // network with no route still counts as available.
            boolean isNetworkAvailable = networkInfo != null && networkInfo.isConnected();

            // Without a network the whole layout is replaced; the views found above stay
            // referenced but are no longer on screen.
            if (!isNetworkAvailable) {
                // Replacing the content view does not stop the config load or cancel the ad setup
                // that already started above.
                setContentView(R.layout.no_internet);
            }
        }catch (Exception e){
            // Any exception here, such as getSystemService returning null, is only logged, and the
            // normal layout stays.
            e.printStackTrace();
        }
    }
    /**
     * Public, void and taking one View: this is the signature a layout's android:onClick attribute
     * requires.
     */
    public void back_info(View view) {
        finish();
    }
    // Sends a HEAD request and reports whether the server answers 403
    public static boolean isForbidden(final String urlString) {
        HttpURLConnection connection = null;
        try {
            final URL url = new URL(urlString);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("HEAD");
            // Each timeout is 5000 ms, so an unreachable host returns false after about 5 s per
            // stage rather than hanging.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            // Redirects are followed, so the code tested is the final response's, e.g. a redirect
            // that ends in 403 returns true.
            connection.setInstanceFollowRedirects(true);

            final int responseCode = connection.getResponseCode();
            System.out.println("responseCode : " +responseCode);
            return responseCode == 403;
        } catch (final IOException e) {
            // A timeout, refused connection or malformed URL (MalformedURLException is an
            // IOException) all give false, the same result as a non-403 answer.
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
    /**
     * The lint check is suppressed because the paths that show an ad return without calling super.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public final void onBackPressed() {
        // contains is a substring test, so a show_ad of "12" takes this branch, not the "2"
        // branch. This branch tries Unity first and then AppLovin.
        if (show_ad != null && show_ad.contains("1")) {
            if (primary_ad != null && primary_ad.contains("unity")) {
                // unityAds exists only if onCreate created it under the same primary_ad test.
                if (unityAds != null && unityAds.adReady) {
                    unityAds.showAd();
                    return;
                }
            }
            // When an AppLovin interstitial is shown, the screen is not finished here.
            if (secondary_ad != null && secondary_ad.contains("applovin") && appLovinAds != null && appLovinAds.isReady()) {
                appLovinAds.showAd();
            } else {
                super.onBackPressed();
            }

        } else if (show_ad != null && show_ad.contains("2")) {
            if (secondary_ad != null && secondary_ad.contains("applovin") && appLovinAds != null && appLovinAds.isReady()) {
                appLovinAds.showAd();
            } else {
                if (primary_ad != null && primary_ad.contains("unity")) {
                    if (unityAds != null && unityAds.adReady) {
                        unityAds.showAd();
                        return;
                    }
                }
                super.onBackPressed();
            }
        } else {
            // A null show_ad, or one with neither "1" nor "2", always finishes normally.
            super.onBackPressed();
        }
    }

    public final String extractBaseUrl(String url) {
        try {
            URI uri = new URI(url);
            String scheme = uri.getScheme();
            String domain = uri.getHost();
            if (scheme != null && domain != null) {
                return scheme + "://" + (domain.startsWith("www.") ? domain.substring(4) : domain);
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        // Relative URLs have no scheme or host and end here with null, as do unparsable ones.
        return null;
    }

    public final SSLSocketFactory createTrustedSocketFactory() {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key and trust managers make the context use the platform defaults.
            sslContext.init(null, null, new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            // Any setup failure is wrapped as an unchecked exception, so callers need no try
            // block.
            throw new RuntimeException(e);
        }
    }

    /**
     * Same as fetchWithProxyRetry except for selector 0, which is passed to the authenticator, the
     * interceptor and the callback.
     */
    public final void fetchWithProxy(final String url) {
        // The port is parsed on every call. A null or non-numeric prox_port throws
        // NumberFormatException before any request is made.
        HttpClientBuilder builder = NetworkHelper
                .newClientBuilder(new Proxy(Proxy.Type.HTTP,new InetSocketAddress(prox_ip,Integer.parseInt(prox_port))));
        builder.setProxyAuthenticator(new ViewHolderPair(this,initialFlag));
        builder.interceptors.add(new RequestInterceptor(initialFlag));
        final HttpCall call = new HttpCall(builder);
        LogHelper.prepareCall(LogHelper.buildRequest(url),call).enqueue(new ViewHolder(this, url, initialFlag));
    }

    /**
     * Selector 1 is passed to the authenticator, the interceptor and the callback; the request is
     * otherwise identical to fetchWithProxy.
     */
    public final void fetchWithProxyRetry(final String url) {
        HttpClientBuilder builder = NetworkHelper
                .newClientBuilder(new Proxy(Proxy.Type.HTTP,new InetSocketAddress(prox_ip,Integer.parseInt(prox_port))));
        // Apart from the selector values, the builder, proxy and request are built the same way as
        // in fetchWithProxy.
        builder.setProxyAuthenticator(new ViewHolderPair(this,1));
        builder.interceptors.add(new RequestInterceptor(1));
        final HttpCall call = new HttpCall(builder);
        LogHelper.prepareCall(LogHelper.buildRequest(url),call).enqueue(new ViewHolder(this, url, 1));
    }

}
