package com.app.cimacloud.Server_SV.Activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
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
import g.ActivityRef;
import app.dispatch2.ResultDispatcher;
import app.video.links.DetailHolder;
import app.video.scrape.HostExtractor;
import app.video.scrape.MultiTaskHandler;
import extractors.ServerHolder;
import app.callbacks2.DownloadForwarder;
import handlers.RefererCallback;
import http.FormBody;
import http.FormBodyBuilder;
import http.HeaderBuilder;
import http.HttpCall;
import http.HttpClientBuilder;
import http.HttpRequest;
import media.MediaClient;
import network.NetworkHelper;
import requests.HttpClient;
import app.util.LogHelper;
import resolvers.LinkResolver;
import scrapers.ScrapeHelper;
import servers.ButtonClickListener;
import app.video.links.GenericLinkCallbacks;
import app.server.callbacks2.RequestInterceptor;
import servers.LinkCallbacks;
import app.video.links.MirrorLinkCallbacks;
import servers.ResponseHolder;
import app.video.links.ServerLinkCallbacks;
import app.video.links.StartupRunnable;
import app.video.links.TurboLinkCallbacks;
import app.video.links.VudeoLinkCallbacks;
import app.video.links.WebViewCallback;
import app.dispatch.TaskDispatcher;

import com.airbnb.lottie.LottieAnimationView;
import com.app.cimacloud.R;
import com.app.cimacloud.Server_MO.MyApplication;
import com.applovin.impl.jw;
import com.google.android.gms.internal.measurement.n3_2;
import com.google.protobuf.g_2;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Lists the servers for one episode. Most static helpers hand the same URL to two different
 * resolvers, and each resolver reports to its own callback object. The trailing number is shared
 * by both callbacks in a pair.
 */
public class Server_Activity_SV extends ActivityRef {
    public static final int DEFAULT_VALUE = 0;
    public ImageView backButton;
    public String serverUrlA0;
    public String episodeTitle;
    public String serverUrlB0;
    public String showName;
    public String detailUrl;
    public String originUrl;
    public Button dnsButton;
    public String videoUrlE0;
    public LinearLayout dnsLayout;
    public String urlF0;
    public Button retryButton;
    public String urlG0;
    public TextView retryText;
    public String hostH0;
    public LinearLayout checkLayout;
    public String hostI0;
    public ImageView retryImage;
    public String hostJ0;
    public String urlK, urlK0;
    public String urlL, urlL0;
    public String urlM, urlM0;
    public String urlN, urlN0;
    public String urlO, urlO0;
    public String urlP, urlP0;
    public String urlQ;
    public String proxyHost;
    public String urlR;
    public String proxyPort;
    public String urlS;
    public String proxyUser;
    public String urlT;
    public String proxyPassword;
    public String urlU;
    public WebView webView;
    public String urlV;
    public String mainUrl;
    public String urlW, urlW0;
    public String urlX, urlX0;
    public String urlY, urlY0;
    public String urlZ, urlZ0;
    public String linkA0, linkA1;
    public String linkB0, linkB1;
    public String linkC0;
    public String referer;
    public String linkD0;
    public String headerValue;
    public String linkE0, linkE1;
    public String linkF0;
    public String linkG0, linkG1;
    public String linkH0, linkH1;
    public String linkI0, linkI1;
    public String linkJ0, linkJ1;
    public String linkK0;
    public String embedSuffix;
    public String linkL0;
    // Monetization variables
    public InterstitialAdManager unityAd;
    public String linkM0;
    public String primaryAdNetwork;
    public String linkN0;
    public String secondaryAdNetwork;
    public String linkO0;
    public String applovinId;
    public String linkP0;
    public AppLovinHelper applovinAd;
    public String linkQ0;
    public String adMode;
    public String linkR0;
    public String linkS0;
    public String linkT0;
    public String linkU0;
    public String linkV0;
    public String linkW0;
    public RecyclerView recyclerView;
    public String linkX0;
    public String linkY0;
    public LottieAnimationView progressAnimation;
    public DownloadForwarder navigator;
    /**
     * Hosts, mirror domains and routing patterns of server_web_sv.json: mirror links are
     * re-pointed to the *BaseUrl hosts and sent to an extractor by the first pattern they match;
     * serverUrl marks the requests the hidden WebView must not load.
     */
    public String doodBaseUrl, doodMirrorUrl, filelionsBaseUrl, filelionsMirrorUrl, fourSharedBaseUrl,
            mp4uploadBaseUrl, okBaseUrl, okMirrorUrl, streamtapeBaseUrl, streamtapeMirrorUrl,
            streamwishBaseUrl, streamwishMirrorUrl, uqloadBaseUrl, uqloadMirrorUrl, voeBaseUrl;
    public String pageHostPattern, streamwishPattern, vidhidePattern, doodstreamPattern, emturbovidPattern,
            vudeoPattern, bigwarpPattern, vadbamPattern, directSourcePattern, lulustreamPattern, mixdropPattern,
            dnsHostPattern, streamHostPattern, fileHostPattern, mirrorHostPattern, refererPagePattern,
            scriptSourcePattern, scriptHostPattern, playerHostPattern, encodedPlayerPattern,
            scriptPlayerPattern, embedHostPattern;
    public String streamtapeHost, refererHost, updownHost, okHost, vidmolyHost, sendvidHost, upstreamHost,
            mp4uploadHost, krakenfilesHost, filemoonHost, encodedSourceHost, fallbackUrl, serverUrl;
    public final ArrayList items = new ArrayList<>();
    public final HashSet seenUrls = new HashSet<>();
    public boolean isActive = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server);
        Toolbar toolbar = findViewById(R.id.toolbar_quality);
        setToolbar(toolbar);
        getSupportActionBar().setTitle("");

        // Retrieve intent extras
        episodeTitle = getIntent().getStringExtra("eps");
        showName = getIntent().getStringExtra("name");
        detailUrl = getIntent().getStringExtra("detailUrl");
        // The "type" extra is read but its value is not kept.
        getIntent().getStringExtra("type");

        TextView headerTextView = findViewById(R.id.text_quality_toolbar);
        headerTextView.setText(episodeTitle);

        // Initialize UI elements
        backButton = findViewById(R.id.back_quality);
        progressAnimation = findViewById(R.id.progressBar_video);
        TextView view = findViewById(R.id.text_not);
        recyclerView = findViewById(R.id.recyclerView_video);
        dnsButton = findViewById(R.id.dns_button);
        dnsLayout = findViewById(R.id.linear_dns);
        retryImage = findViewById(R.id.retry_image);
        retryButton = findViewById(R.id.retry_button);
        retryText = findViewById(R.id.retry_text);
        checkLayout = findViewById(R.id.linear_check);
        checkLayout.setVisibility(View.GONE);

        // Configuration setup
        MyApplication app = (MyApplication) getApplication();
        AppConfig config = app.config;
        if (config != null) {
            applyConfig(config);
        } else {
            fetchConfigurationFromServer();
        }

        // Monetization setup
        if (secondaryAdNetwork != null && secondaryAdNetwork.contains("applovin")) {
            applovinAd = new AppLovinHelper(this, applovinId);
        }

        if (primaryAdNetwork != null && primaryAdNetwork.contains("unity")) {
            unityAd = new InterstitialAdManager(this);
        }

        // Back button listener
        backButton.setOnClickListener(new ButtonClickListener(this, 0));

        // Internet connectivity check
        try {
            // Only the layout is swapped when offline. The views found above stay referenced but
            // are no longer displayed. Any exception from the connectivity lookup is printed and
            // onCreate continues.
            ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connManager.getActiveNetworkInfo();
            boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
            if (!isConnected) {
                setContentView(R.layout.no_internet);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void checkHostStatus(Server_Activity_SV confirmButton, String url) {
        // Resolve the link with two clients, each reporting to its own callback
        new MediaClient(null).resolve(url, new LinkCallbacks(confirmButton, url, 5));
        new LinkResolver().resolve(url, new ServerLinkCallbacks(confirmButton, url, 5));
    }


    /**
     * originUrl is passed as the referer exactly as stored, so it must be set before this call.
     */
    public static void resolveWithOrigin(Server_Activity_SV activity, String url) {
        // Resolve the link using the stored origin as referer
        new MultiTaskHandler(activity, new LinkCallbacks(activity, url, 4), 9).handleWithReferer(url, activity.originUrl);
        new MediaClient(null).resolveWithReferer(url, activity.originUrl, new ServerLinkCallbacks(activity, url, 4));
    }


    public static void fetchByUrl(Server_Activity_SV confirmButton, String url) {
        GenericLinkCallbacks callback = new GenericLinkCallbacks(confirmButton, url, 0);
        new g_2(6).E(url, callback);
    }


    public static void resolveSources(Server_Activity_SV imageList, String url) {
        new DetailHolder(imageList, 12, new ServerLinkCallbacks(imageList, url, 6)).extract(url, url);
        new ScrapeHelper(2).scrape(url, new MirrorLinkCallbacks(imageList, url, 6));
    }


    public static void showStatusMessage(Server_Activity_SV imageList, String url) {
        // Report the result on the UI thread
        imageList.runOnUiThread(new ResultDispatcher(imageList, url, 23));
    }


    public static void fetchEmbedLinks(Server_Activity_SV confirmButton, String url) {
        new ScrapeHelper(7).scrapeEmbed(url, new TurboLinkCallbacks(confirmButton, url, 3));
        new ServerHolder(confirmButton, 14, new GenericLinkCallbacks(confirmButton, url, 3)).load(url, url);
    }


    /**
     * The list is cleared and the DNS panel hidden before the request, so a retry starts empty
     * with the spinner showing.
     */
    public static void loadServerJson(Server_Activity_SV activity) {
        // Load the server list and process it through the callback
        activity.progressAnimation.setVisibility(View.VISIBLE);
        activity.dnsLayout.setVisibility(View.GONE);
        activity.items.clear();
        String url = "https://www.streamhub.example/media/uploads/server_web_sv.json";
        HttpCall httpCall = new HttpCall();

        HttpRequest request = new HttpRequest(LogHelper.newRequestBuilder(url));
        ResponseHolder listener3 = new ResponseHolder(activity, new int[]{0}, httpCall, request, 2);
        // Asynchronous call
        httpCall.newCall(request).enqueue(listener3);

    }

    public static void resolveSourcesB(Server_Activity_SV imageList, String url) {
        new HostExtractor(imageList, 14, new GenericLinkCallbacks(imageList, url, 5)).fetchPlayerWithReferer(url, url);
        new g_2(5).D(url, new LinkCallbacks(imageList, url, 6));
    }

    public static void checkSourceAvailability(Server_Activity_SV activity, String url) {
        new HostExtractor(activity, 8, new ServerLinkCallbacks(activity, url, 9)).fetchHtmlWithReferer(url, url);
        new MultiTaskHandler(activity, new MirrorLinkCallbacks(activity, url, 9), 16).handleEmbed(url, url);
    }

    public static void showLoadingError(Server_Activity_SV activity) {
        activity.runOnUiThread(new StartupRunnable(activity, 2));
    }

    public static void resolveServer(Server_Activity_SV activity, String url) {
        // Callbacks receive the base URL of the link
        String str = activity.extractBaseUrl(url);

        new MediaClient(null).resolveEmbed(url, new TurboLinkCallbacks(activity, str, 4));

        new ServerHolder(activity, 6, new GenericLinkCallbacks(activity, str, 4)).loadUrl(url);

    }

    /**
     * Clearing the items here discards any servers already collected before the check panel is
     * shown.
     */
    public static void showServerList(Server_Activity_SV activity) {
        activity.checkLayout.setVisibility(View.VISIBLE);
        activity.items.clear();
        activity.retryButton.setOnClickListener(new ButtonClickListener(activity, 1));
    }

    public static void fetchSourceUrl(Server_Activity_SV activity, String url) {
        new ScrapeHelper(4).scrapePlayer(url, new ServerLinkCallbacks(activity, url, 7));
    }

    public static void fetchServerStatus(Server_Activity_SV activityReference, String str) {
        new g_2(0).B(activityReference, str, new GenericLinkCallbacks(activityReference, str, 6));
    }


    public static void fetchEmbedPage(Server_Activity_SV activity, String embedPath, String embedId) {
        // Request the embed page through the proxy, with the main URL as referer
        HttpClientBuilder clientBuilder4 = NetworkHelper.newProxyClientBuilder(
                new Proxy(Proxy.Type.HTTP, new InetSocketAddress(activity.proxyHost, Integer.parseInt(activity.proxyPort)))
        );
        clientBuilder4.proxyAuthenticator(new WebViewCallback(activity, 3));
        clientBuilder4.interceptors.add(new RequestInterceptor(3));
        HttpCall httpCall4 = new HttpCall(clientBuilder4);

        HeaderBuilder request = LogHelper.newRequestBuilder(activity.mainUrl + "/embed/" + embedPath + "/" + embedId + activity.embedSuffix);
        HttpRequest httpRequest4 = jw.o(request, "Referer", activity.mainUrl, request);

        // Asynchronous call
        httpCall4.newCall(httpRequest4).enqueue(new ResponseHolder(activity, new int[]{0}, httpCall4, httpRequest4, 1));
    }


    public static void requestVideoSource(Server_Activity_SV activity, String str) {
        new ScrapeHelper(0).scrapeSource(str, new LinkCallbacks(activity, str, 0));
        new DetailHolder(activity, 11, new ServerLinkCallbacks(activity, str, 0)).extractWithReferer(str, activity.mainUrl);
    }

    /**
     * The referer sent is the base URL of the target, not the full URL. If extractBaseUrl returns
     * null, that null becomes the Referer value.
     */
    public static void fetchReferrerPage(Server_Activity_SV activityReference, String url) {
        String str2 = activityReference.extractBaseUrl(url);
        System.out.println("ref : " + str2);

        // Create an HttpClient with a proxy
        HttpClientBuilder clientBuilder = NetworkHelper.newProxyClientBuilder(
                new Proxy(Proxy.Type.HTTP, new InetSocketAddress(activityReference.proxyHost, Integer.parseInt(activityReference.proxyPort)))
        );
        clientBuilder.proxyAuthenticator(new WebViewCallback(activityReference, 0));
        clientBuilder.interceptors.add(new RequestInterceptor(0));
        HttpCall httpCall = new HttpCall(clientBuilder);
        HeaderBuilder headers = jw.n(url, "Referer", str2);

        HttpRequest request = new HttpRequest(headers);
        RefererCallback callback = new RefererCallback(activityReference, new int[]{0}, httpCall, request, str2, 7);

        // Asynchronous call
        httpCall.newCall(request).enqueue(callback);
    }

    public static void trySources(Server_Activity_SV activity, String url) {
        new DetailHolder(activity, 7, new GenericLinkCallbacks(activity, url, 8)).extractEmbed(url, url);
        new n3_2(activity, 6, new LinkCallbacks(activity, url, 9)).o(url, url);
    }


    public static void requestVideoFrame(Server_Activity_SV activity, String url) {
        new LinkResolver().resolveStream(url, new MirrorLinkCallbacks(activity, url, 0));

        // Fetch server url
        new HostExtractor(activity, 10, new TurboLinkCallbacks(activity, url, 0)).fetchEmbedWithReferer(url, activity.mainUrl);

    }
    public static void fetchMirrorLinks(Server_Activity_SV instance, String url) {
        new ScrapeHelper(5).scrapeVideo(url, new TurboLinkCallbacks(instance, url, 2));

        new MultiTaskHandler(instance, new GenericLinkCallbacks(instance, url, 2), 14).handle(url, url);
    }

    // *** Helper Methods ***

    public final String extractBaseUrl(String url2) {
        // Returns scheme and host of the URL without a leading "www.", or null
        try {
            URI uri = new URI(url2);

            String scheme = uri.getScheme();
            String host = uri.getHost();

            // Remove "www." from the host if it exists
            if (host != null && host.startsWith("www.")) {
                host = host.substring(4);  // Removes the first 4 characters ("www.")
            }

            // Check if both scheme and host are not null to form the base URL
            if (scheme != null && host != null) {
                // Construct the base URL manually
                return scheme + "://" + host;
            }

        } catch (URISyntaxException e) {
            e.printStackTrace();  // Log the exception
        }
        return null;
    }


    /**
     * The fields are copied first, and the startup work is then posted to the UI thread. That
     * order lets the method be called from a background callback while the posted work sees the
     * new values.
     */
    public final void applyConfig(AppConfig config) {
        primaryAdNetwork = config.primaryAdNetwork;
        secondaryAdNetwork = config.secondaryAdNetwork;
        applovinId = config.applovinId;
        adMode = config.adMode;
        proxyHost = config.proxyHost;
        proxyPort = config.proxyPort;
        proxyUser = config.proxyUser;
        proxyPassword = config.proxyPassword;
        mainUrl = config.mainUrl;

        runOnUiThread(new StartupRunnable(this, 0));

    }


    private void fetchConfigurationFromServer() {
        new g_2(9).A(new VudeoLinkCallbacks(this));
    }

    public final void fetchStreams(String url) {
        String modifiedUrl = url;
        if (!modifiedUrl.startsWith("https")) {
            modifiedUrl = modifiedUrl.replace("http", "https");
        }

        if (modifiedUrl.contains("m.")) {
            modifiedUrl = modifiedUrl.replace("m.", "");
        }

        if (modifiedUrl.contains("/video/")) {
            modifiedUrl = modifiedUrl.replace("/video/", "/videoembed/");
        }

        // Set up the HTTP request
        requests.HttpRequest request6 = new requests.HttpRequest(modifiedUrl);
        // The Referer is the URL as given, not the rewritten one.
        request6.addHeader("Referer", url);  // Add Referer header
        request6.addHeader("User-agent", "Mozilla/5.0 (Linux; Android 4.1.1; Galaxy Nexus Build/JRO03C) AppleWebKit/535.19 (KHTML, like Gecko) Chrome/18.0.1025.166 Mobile Safari/535.19");
        request6.addHeader("X-Inertia-Partial-Data", "streams");  // Add additional headers
        // The header name comes from the referer field and its value from headerValue. Both are
        // read at call time.
        request6.addHeader(referer, headerValue);  // Add the configured extra header

        // Execute the request and pass the response to onSuccessListener
        HttpClient httpClient = new HttpClient(request6);
        TaskDispatcher onSuccessListener = new TaskDispatcher(this, 17);
        httpClient.execute(onSuccessListener);
    }


    public final void fetchRedirect(String finalUrl) {
        HttpClientBuilder clientBuilder2 = NetworkHelper.newProxyClientBuilder(
                new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyHost, Integer.parseInt(proxyPort)))
        );
        clientBuilder2.proxyAuthenticator(new WebViewCallback(this, 4));
        clientBuilder2.interceptors.add(new RequestInterceptor(4));
        HttpCall httpCall = new HttpCall(clientBuilder2);
        HeaderBuilder request4 = LogHelper.newRequestBuilder(finalUrl);

        // Asynchronous call
        LogHelper.newCall(request4, httpCall).enqueue(new LinkCallbacks(this, finalUrl, 1));
    }

    /**
     * Each pattern takes only its first match and needs a double-quoted value followed by ";". The
     * form is posted only when both values are found. Otherwise a message is printed and no
     * request is sent, so no response callback runs.
     */
    public static void extractMyUrlAndPost(Server_Activity_SV activity, String htmlContent, String targetUrl) {
        Pattern pattern = Pattern.compile("var\\s+myUrl\\s*=\\s*\"([^\"]+)\";");
        Matcher matcher = pattern.matcher(htmlContent);

        Pattern inputPattern = Pattern.compile("myInput\\.value\\s*=\\s*\"([^\"]+)\";");
        Matcher inputMatcher = inputPattern.matcher(htmlContent);

        String myUrlValue = null;
        String myInputValue = null;

        if (matcher.find()) {
            myUrlValue = matcher.group(1);
            jw.u("Extracted myUrl: ", myUrlValue, System.out);
        } else {
            System.err.println("Failed to extract myUrl");
        }

        if (inputMatcher.find()) {
            myInputValue = inputMatcher.group(1);
            jw.u("Extracted myInput.value: ", myInputValue, System.out);
        } else {
            System.err.println("Failed to extract myInput.value");
        }

        if (myUrlValue != null && myInputValue != null) {
            HttpClientBuilder clientBuilder = NetworkHelper.newProxyClientBuilder(
                    new Proxy(Proxy.Type.HTTP, new InetSocketAddress(activity.proxyHost, Integer.parseInt(activity.proxyPort)))
            );
            clientBuilder.proxyAuthenticator(new WebViewCallback(activity, 2));
            clientBuilder.interceptors.add(new RequestInterceptor(2));
            HttpCall httpCall = new HttpCall(clientBuilder);
            FormBodyBuilder formBuilder = new FormBodyBuilder();
            // The form fields are sent as news (the extracted input value), an empty u, and
            // submit.
            formBuilder.add("news", myInputValue);
            formBuilder.add("u", "");
            formBuilder.add("submit", "submit");

            FormBody formBody = formBuilder.build();

            HeaderBuilder request3 = new HeaderBuilder();
            request3.url(myUrlValue);
            request3.addHeader("Referer", targetUrl);
            request3.method("POST", formBody);

            HttpRequest httpRequest = new HttpRequest(request3);
            ResponseHolder responseListener = new ResponseHolder(activity, new int[]{0}, httpCall, httpRequest, 0);
            httpCall.newCall(httpRequest).enqueue(responseListener);
        } else {
            System.err.println("Failed to extract both values.");
        }
    }

    /**
     * Unlike fetchStreams, this request goes through the proxy, with a desktop User-Agent and the
     * caller's finalUrl as referer.
     */
    public final void fetchWithHeaders(String videoUrlE2, String finalUrl) {
        // Create an HttpClient with a proxy
        HttpClientBuilder clientBuilder3 = NetworkHelper.newProxyClientBuilder(
                new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyHost, Integer.parseInt(proxyPort)))
        );
        clientBuilder3.proxyAuthenticator(new WebViewCallback(this, 1));
        clientBuilder3.interceptors.add(new RequestInterceptor(1));
        HttpCall httpCall = new HttpCall(clientBuilder3);
        HeaderBuilder headers = new HeaderBuilder();

        // Use the provided videoUrlE2 parameter directly
        headers.url(videoUrlE2);
        headers.header("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/103.0.0.0 Safari/537.36");
        headers.header("Referer", finalUrl);

        // Asynchronous call
        LogHelper.newCall(headers, httpCall).enqueue(new LinkCallbacks(this, videoUrlE2, 0));
    }

    public void back_info(View view) {
        finish();
    }
    // *** onBackPressed Method ***
    @Override
    public final void onBackPressed() {
        if (adMode != null && adMode.contains("1")) {
            if (primaryAdNetwork != null && primaryAdNetwork.contains("unity")) {
                // unityAd and applovinAd are created in onCreate only when the config is already
                // there, so they stay null when it arrives later.
                if (unityAd != null && unityAd.adReady) {
                    unityAd.showAd();
                } else {
                    if (secondaryAdNetwork != null && secondaryAdNetwork.contains("applovin") && applovinAd != null && applovinAd.isReady()) {
                        applovinAd.showAd();
                    } else {
                        super.onBackPressed();
                    }
                }
            } else {
                if (secondaryAdNetwork != null && secondaryAdNetwork.contains("applovin") && applovinAd != null && applovinAd.isReady()) {
                    applovinAd.showAd();
                } else {
                    super.onBackPressed();
                }
            }
        } else if (adMode != null && adMode.contains("2")) {
            if (secondaryAdNetwork != null && secondaryAdNetwork.contains("applovin") && applovinAd != null && applovinAd.isReady()) {
                applovinAd.showAd();
            } else {
                if (primaryAdNetwork != null && primaryAdNetwork.contains("unity")) {
                    if (unityAd != null && unityAd.adReady) {
                        unityAd.showAd();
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
