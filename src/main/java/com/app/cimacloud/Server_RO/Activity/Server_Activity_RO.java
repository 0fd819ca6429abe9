/*
 * Shows the playable qualities of one episode. The episode's server link is found and handed to a
 * matching host loader, and the rows each loader yields are collected in videoItems for the
 * RecyclerView. onCreate reads the intent extras and the application's AppConfig, and applyConfig
 * then posts ServerInitTask 0 on the UI thread. The server JSON that loadServerJson fetches
 * reaches handleServerResponse, which stores its routing patterns with applyPatterns and then
 * calls loadWatch. WatchCallback routes the resulting watch_url to one of the static load* or run*
 * methods. Each of these takes the activity as self and reports back through ServerLinkCallback,
 * ResultListener or ServerResultCallback, with a kind number that picks the handling in that
 * class.
 */
package com.app.cimacloud.Server_RO.Activity;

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
import com.app.cimacloud.Server_MO.MyApplication;
import com.applovin.impl.jw;
import com.google.android.gms.internal.measurement.n3_2;
import com.google.protobuf.g_2;

import extractors.DelegateCallbackAlt;
import app.video.scrape.HostExtractor;
import app.video.scrape.MultiTaskHandler;
import extractors.RequestCallback;
import app.video.scrape.ServerHolder;

import g.ActivityRef;

import scrapers.ProxyResponseCallback;
import scrapers.ScrapeClient;
import scrapers.ScrapeExecutor;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashSet;

import http.HttpCall;
import http.HttpClientBuilder;
import http.HeaderBuilder;
import requests.HttpRequest;
import requests.HttpClient;
import app.util.LogHelper;

import network.NetworkHelper;

import app.handlers3.ResultListener;
import app.handlers3.ServerClickListener;
import app.handlers3.LinkParseCallback;
import app.handlers3.ServerInitTask;
import app.handlers3.ServerLinkCallback;
import serverhandlers.ServerLoadCallback;
import serverhandlers.ServerResultCallback;
import serverhandlers.ServerWebViewClient;
import app.server.callbacks2.RequestInterceptor;

import app.callbacks2.DownloadForwarder;

import delegates.DelegateCallback;

import pages.PageFetcher;

import app.ads.AppConfig;
import app.ads.AppLovinHelper;
import app.ads.InterstitialAdManager;

import app.callback2.Callback;

import app.wrappers.InfoActivityWrapper;

import app.dispatch.TaskDispatcher;

/**
 * The loaders are static and take the screen as self, so callback classes elsewhere reach all
 * state through these public fields.
 */
public class Server_Activity_RO extends ActivityRef {
    public static final int DEFAULT_MODE = 0;
    public ImageView backButton;
    public String linkAlpha;
    /**
     * Copied from AppConfig. When it contains "check", requests go through a plain client;
     * otherwise they go through createProxyCall.
     */
    public String checkMarker;
    /**
     * The intent extra "eps". It is shown as the toolbar title and stored in every VideoItem.
     */
    public String episode;
    public String linkBravo;
    public String remoteSettingGolf;
    /**
     * The intent extra "name", copied into each VideoItem as the show name.
     */
    public String showName;
    public String linkCharlie;
    /**
     * The intent extra "detailUrl". It is the link loadWatch requests, and it is also stored in
     * every VideoItem.
     */
    public String detailUrl;
    /**
     * Passed as the second argument of both lookups in loadMultiTaskDispatch.
     */
    public String requestPath;
    public String linkDelta;
    public Button dnsButton;
    public String linkEcho;
    public String linkFoxtrot;
    public LinearLayout dnsLayout;
    public String linkGolf;
    public String linkHotel;
    public Button retryButton;
    public String linkIndia;
    public String linkJuliet;
    public TextView retryText;
    public String linkKilo;
    public String linkLima;
    public LinearLayout checkLayout;
    public String linkMike;
    public String linkNovember;
    public ImageView retryImage;
    public String linkOscar;
    public String linkPapa;
    public String linkQuebec;
    public String linkRomeo;
    public String linkSierra;
    public String linkTango;
    public String linkUniform;
    public String linkVictor;
    public String linkWhiskey;
    public String linkXray;
    /**
     * Copied from AppConfig. In onBackPressed, a value containing "1" tries Unity before AppLovin,
     * and a value containing only "2" tries AppLovin first.
     */
    public String adMode;
    public String linkYankee;
    public String linkZulu;
    public String nameAlpha;
    public String nameBravo;
    public String nameCharlie;
    public String nameDelta;
    public String nameEcho;
    public String nameFoxtrot;
    public String nameGolf;
    public String nameHotel;
    /**
     * Combined with proxyPort into the HTTP proxy of createProxyCall and loadWithProxy.
     */
    public String proxyHost;
    /** Proxy credentials of the config (LinkParseCallback adds them as Proxy-Authorization). */
    public String proxyUser, proxyPass;
    /** Requests of the hidden WebView whose url contains this are swallowed (ActivityWebClient kind 4). */
    public String hostUrl;
    public String nameIndia;
    /**
     * Read with Integer.parseInt when a proxied call is built, so it must hold a plain number such
     * as "8080". A null or non-numeric value throws NumberFormatException there.
     */
    public String proxyPort;
    public String nameJuliet;
    public String remoteSettingAlpha;
    public String nameKilo;
    public String remoteSettingBravo;
    public String nameLima;
    /**
     * The hidden WebView of loadInWebView. onDestroy stops and destroys it and then sets this
     * field back to null.
     */
    public WebView webView;
    public String nameMike;
    public String remoteSettingCharlie;
    public String nameNovember;
    public String remoteSettingEcho;
    public String nameOscar;
    public String remoteSettingDelta;
    public String namePapa;
    /**
     * The intent extra "type".
     */
    public String contentType;
    public String nameQuebec;
    public String remoteSettingFoxtrot;
    public String nameRomeo;
    public String nameSierra;
    public String nameTango;
    public String nameUniform;
    public String nameVictor;
    public String nameWhiskey;
    public String nameXray;
    public String nameYankee;
    public String nameZulu;
    public String hostAlpha;
    public String hostBravo;
    public String hostCharlie;
    public String hostDelta;
    /**
     * Taken from the server JSON key "header_name". Together with headerValue it forms one extra
     * header on every loadVideoEmbedStreams request.
     */
    public String headerName;
    public String hostEcho;
    public String headerValue;
    public String hostFoxtrot;
    public String hostGolf;
    public String hostHotel;
    public String hostIndia;
    public String hostJuliet;
    public String hostKilo;
    public String hostLima;
    public String hostMike;
    public String hostNovember;
    public String hostOscar;
    public String hostPapa;
    public String hostQuebec;
    public String hostRomeo;
    public String hostSierra;
    public String hostTango;
    public String hostUniform;
    public String hostVictor;
    public String hostWhiskey;
    public String hostXray;
    public String hostYankee;
    public String hostZulu;
    public String extraAlpha;
    public String extraBravo;
    public String extraCharlie;
    public String extraDelta;
    /**
     * Only created in onCreate when primaryAdProvider contains "unity". onBackPressed null-checks
     * it before use.
     */
    public InterstitialAdManager interstitialManager;
    public String extraEcho;
    public String primaryAdProvider;
    public RecyclerView recyclerView;
    public String extraFoxtrot;
    public String secondaryAdProvider;
    public String extraGolf;
    /**
     * The AppLovin key from AppConfig, handed to AppLovinHelper in onCreate.
     */
    public String appLovinKey;
    /**
     * Made visible by loadServerJson and hidden again when the server JSON can't be parsed.
     */
    public LottieAnimationView progressBar;
    /**
     * Replaced on each loadInWebView call. It wraps that call's ServerWebViewClient and serves as
     * the WebView's download listener.
     */
    public DownloadForwarder downloadForwarder;
    /**
     * Only created when secondaryAdProvider contains "appLovin"-style text, that is "applovin".
     * Until then it is null, which every use checks first.
     */
    public AppLovinHelper appLovin;
    /**
     * A raw list of model.VideoItem rows. Both loadServerJson and showCheckLayout clear it, and
     * fetchRedirect only appends to it on the UI thread.
     */
    public final ArrayList videoItems = new ArrayList<>();
    public final HashSet seenIds = new HashSet<>();
    public boolean isLoading = false;

    /**
     * WatchCallback's routing of a watch_url: each pattern picks the loader named beside it (a
     * regex tested as ".*(p).*", or a plain substring where marked). The values come from the
     * server JSON (applyPatterns); a pattern it leaves out stays OFF, which matches no link.
     */
    public static final String OFF = "(?!)";
    /**
     * These defaults hold until applyPatterns runs. For the first patterns, the JSON key that
     * overrides a default is that same default word; for example, key "dood" sets
     * checkLayoutPattern. The later patterns use a plain key word instead.
     */
    public String thumbPattern = "anamov";            // loadDelegateCallback
    public String serversPattern = "aflam";           // loadWithUserAgent
    public String relatedPattern = "okprime";         // loadFileLionsResult
    public String dnsErrorPattern = "vidspeed";       // loadScrapeAndHolder
    public String hostsPattern = "goved";             // substring, loadMultiTaskDispatch
    public String byHostPattern = "viidshar";         // substring, runServerHolderExec
    public String deferredPattern = OFF;              // substring, ActivityRefHolder 0 after 1 s
    public String altPattern = "vadbam";              // substring, runDelegateScrape
    public String uiPattern = OFF;                    // once per screen, ActivityRefHolder 1
    public String embedPattern = "mixdrop";           // loadDelegateHostFetch
    public String scraperPattern = OFF;               // VideoScraper
    public String qualityImagePattern = "vidmoly";    // substring, loadWithHostReferer
    public String episodeListPattern = "emturbovid";  // loadDelegateAndHolder
    public String detailUrlPattern = "sendvid";       // substring, runTaskExecutorA
    public String dnsButtonPattern = "luluvdo";       // substring, loadDelegateFetch
    public String dnsLayoutPattern = "upstream";      // runTaskExecutorB
    public String seriesPattern = "bigwarp";          // loadPageFetcher
    public String byBasePattern = "filemoon";         // substring, loadServerHolder
    public String linkCallbackPattern = OFF;          // substring, ConnectivityHelper
    public String checkLayoutPattern = "dood";        // loadExecutorC
    public String byBaseUrlPattern = OFF;             // loadScrapeClient
    public String posterPattern = OFF;                // substring, loadScrapeMulti
    public String fallbackPattern = OFF;              // loadMultiTaskAlt
    public String streamsPattern = OFF;               // loadScrapeClientAlt
    public String sourcePattern = OFF;                // loadHostExtractor
    public String refererPattern = OFF;               // loadDelegatePlayer
    public String simplePattern = OFF;                // runResultTask
    public String trailerPattern = OFF;               // loadScrapeVideo
    public String alternatePattern = OFF;             // loadPageAndHost
    public String subtitlePattern = OFF;              // loadStreamAndResolve
    public String qualityPattern = OFF;               // loadHostAndPageWithAgent
    public String linksPattern = OFF;                 // substring, loadDelegateWithAgent
    public String primaryPattern = OFF;               // once per screen, loadStreams* by serverChoice
    public String episodesPattern = OFF;              // loadResolverAndPage
    public String seasonsPattern = OFF;               // loadResultAndPage
    public String genresPattern = OFF;                // loadMultiTaskSingle
    public String verifyPattern = OFF;                // LinkVerifier
    /**
     * The dot is escaped, so the regex needs a literal "ok.ru". Its JSON key is "ok.ru", and the
     * loader it picks rewrites the link to an embed address.
     */
    public String redirectPattern = "ok\\.ru";        // loadVideoEmbed
    public String embeddedPattern = OFF;              // loadVideoEmbedStreams
    public String executePattern = OFF;               // g_2(6)
    public String castPattern = OFF;                  // loadHostWithAgent
    public String creditsPattern = OFF;               // runResultTaskAlt
    public String resolvePattern = OFF;               // StreamResolver.resolve
    public String filesPattern = OFF;                 // FileResolver
    public String delayedPattern = OFF;               // DelayedAction 23 after 2 s
    public String okPattern = OFF;                    // OkRequest + HostExtractor 16
    public String mozillaPattern = OFF;               // HttpClient with desktop UA
    public String workerPattern = OFF;                // MultiTaskWorker 19
    public String detailsPattern = OFF;               // loadHostDirect
    public String extractPattern = OFF;               // StreamResolver.extract
    public String coverPattern = OFF;                 // loadResolverAndResult
    /** '|'-separated tokens cut out of every watch_url. */
    public String stripTokens = "";
    /** "1", "2" or "3": which loadStreams* variant the primary link goes to. */
    public String serverChoice = "";
    /** Set once the one-shot uiPattern / primaryPattern branch has run. */
    public boolean handled = false;

    /** Takes the routing patterns of the server JSON; a key it lacks keeps the current value. */
    public final void applyPatterns(org.json.JSONObject json) {
        // Each line stands on its own, so their order doesn't matter. A key that is present
        // overwrites the field even when its value isn't a string, because optString turns it into
        // text.
        thumbPattern = json.optString("anamov", thumbPattern);
        serversPattern = json.optString("aflam", serversPattern);
        relatedPattern = json.optString("okprime", relatedPattern);
        dnsErrorPattern = json.optString("vidspeed", dnsErrorPattern);
        hostsPattern = json.optString("goved", hostsPattern);
        byHostPattern = json.optString("viidshar", byHostPattern);
        deferredPattern = json.optString("deferred", deferredPattern);
        altPattern = json.optString("vadbam", altPattern);
        uiPattern = json.optString("ui", uiPattern);
        embedPattern = json.optString("mixdrop", embedPattern);
        scraperPattern = json.optString("scraper", scraperPattern);
        qualityImagePattern = json.optString("vidmoly", qualityImagePattern);
        episodeListPattern = json.optString("emturbovid", episodeListPattern);
        detailUrlPattern = json.optString("sendvid", detailUrlPattern);
        dnsButtonPattern = json.optString("luluvdo", dnsButtonPattern);
        dnsLayoutPattern = json.optString("upstream", dnsLayoutPattern);
        seriesPattern = json.optString("bigwarp", seriesPattern);
        byBasePattern = json.optString("filemoon", byBasePattern);
        linkCallbackPattern = json.optString("link_callback", linkCallbackPattern);
        checkLayoutPattern = json.optString("dood", checkLayoutPattern);
        byBaseUrlPattern = json.optString("by_base_url", byBaseUrlPattern);
        posterPattern = json.optString("poster", posterPattern);
        fallbackPattern = json.optString("fallback", fallbackPattern);
        streamsPattern = json.optString("streams", streamsPattern);
        sourcePattern = json.optString("source", sourcePattern);
        refererPattern = json.optString("referer", refererPattern);
        simplePattern = json.optString("simple", simplePattern);
        trailerPattern = json.optString("trailer", trailerPattern);
        alternatePattern = json.optString("alternate", alternatePattern);
        subtitlePattern = json.optString("subtitle", subtitlePattern);
        qualityPattern = json.optString("quality", qualityPattern);
        linksPattern = json.optString("links", linksPattern);
        primaryPattern = json.optString("primary", primaryPattern);
        episodesPattern = json.optString("episodes", episodesPattern);
        seasonsPattern = json.optString("seasons", seasonsPattern);
        genresPattern = json.optString("genres", genresPattern);
        verifyPattern = json.optString("verify", verifyPattern);
        redirectPattern = json.optString("ok.ru", redirectPattern);
        embeddedPattern = json.optString("ok.ru_streams", embeddedPattern);
        executePattern = json.optString("execute", executePattern);
        castPattern = json.optString("cast", castPattern);
        creditsPattern = json.optString("credits", creditsPattern);
        resolvePattern = json.optString("resolve", resolvePattern);
        filesPattern = json.optString("files", filesPattern);
        delayedPattern = json.optString("delayed", delayedPattern);
        okPattern = json.optString("ok", okPattern);
        mozillaPattern = json.optString("mozilla", mozillaPattern);
        workerPattern = json.optString("worker", workerPattern);
        detailsPattern = json.optString("details", detailsPattern);
        extractPattern = json.optString("extract", extractPattern);
        coverPattern = json.optString("cover", coverPattern);
        // Read as '|'-separated tokens, so the JSON value "a|b" removes both "a" and "b" from each
        // watch_url.
        stripTokens = json.optString("strip", stripTokens);
        serverChoice = json.optString("server_choice", serverChoice);
        // If the JSON lacks these two keys, headerName and headerValue keep whatever they held
        // before, and loadVideoEmbedStreams sends that pair.
        headerName = json.optString("header_name", headerName);
        headerValue = json.optString("header_value", headerValue);
    }

    /**
     * The episode link asks the watch service for its server ({success, status, watch_url,
     * server_name}); WatchCallback mode 0 routes the watch_url by the patterns above. Runs once the
     * server JSON is in (serverhandlers.ServerLoadCallback: applyPatterns, then this). Direct or
     * proxied client as loadStreamsWithLogger.
     */
    public static void loadWatch(Server_Activity_RO self) {
        // Reset before the request goes out, so the one-shot uiPattern/primaryPattern branch can
        // fire for this lookup even if an earlier one used it.
        self.handled = false;
        // checkMarker is null-checked here, so a missing config value falls back to the proxied
        // call rather than failing.
        HttpCall call = self.checkMarker != null && self.checkMarker.contains("check")
                ? new HttpCall(new HttpClientBuilder()) : self.createProxyCall();
        // hostOf returns null for a detailUrl it can't parse, and WatchCallback receives that null
        // as the base address.
        LogHelper.newCall(LogHelper.requestFor(self.detailUrl), call)
                .enqueue(new app.handlers3.WatchCallback(self, self.hostOf(self.detailUrl), 0));
    }

    /**
     * The server JSON as text (ServerResponseHandler -> ServerLoadRunnable 6, on the UI thread):
     * its routing patterns are taken, then the watch link is asked for; text that is no JSON
     * object shows the retry panel.
     */
    public static void handleServerResponse(Server_Activity_RO self, String json) {
        try {
            // trim() lets the text carry leading or trailing whitespace or newlines. Text that
            // isn't a JSON object throws JSONException, which the catch below handles.
            self.applyPatterns(new org.json.JSONObject(json.trim()));
        } catch (org.json.JSONException e) {
            e.printStackTrace();
            // The spinner is hidden before the retry panel appears, so the two never show
            // together.
            self.progressBar.setVisibility(View.GONE);
            showCheckLayout(self);
            return;
        }
        // Runs only after the patterns are stored, so WatchCallback routes with the values the
        // server just sent.
        loadWatch(self);
    }
    public final String defaultTag;

    public Server_Activity_RO() {
        defaultTag = "dw.uns";
    }

    public static void loadScrapeClient(Server_Activity_RO self, String url, String id) {
        // The loaders below share one shape: a fetcher is built and handed a callback holding
        // (self, url, id, kind). Each loader in this class passes a kind number no other loader
        // uses with the same callback class.
        new ScrapeClient(4).fetchPage(url, new ServerLinkCallback(self, url, id, 22));
    }

    public static void loadPageFetcher(Server_Activity_RO self, String url, String id) {
        new PageFetcher().load(url, new ServerLinkCallback(self, url, id, 21));
    }

    /**
     * Clearing videoItems here stops a later retry from adding to a stale list.
     */
    public static void showCheckLayout(Server_Activity_RO self) {
        self.checkLayout.setVisibility(View.VISIBLE);
        self.videoItems.clear();
        // Kind 1 is the retry handler. The back button uses kind 0 of the same listener class.
        self.retryButton.setOnClickListener(new ServerClickListener(self, 1));
    }

    public static void runTaskExecutorA(Server_Activity_RO self, String url, String id) {
        new g_2(0).B(self, url, new ServerLinkCallback(self, url, id, 20));
    }

    public static void runTaskExecutorB(Server_Activity_RO self, String url, String id) {
        new g_2(1).t(url, new ServerLinkCallback(self, url, id, 19));
    }

    public static void runDelegateScrape(Server_Activity_RO self, String url, String id) {
        // Two lookups start at once on the same link, each answering its own ServerLinkCallback
        // kind (10 and 11), and neither waits for the other.
        new DelegateCallbackAlt(self, 12, new ServerLinkCallback(self, url, id, 10)).resolve(url, url);
        new ScrapeClient(2).fetchSource(url, new ServerLinkCallback(self, url, id, 11));
    }

    public static void runServerHolderExec(Server_Activity_RO self, String url, String id) {
        // The player page is asked for with the link as its own referer, while a second,
        // independent lookup starts in parallel.
        new HostExtractor(self, 14, new ServerLinkCallback(self, url, id, 8)).fetchPlayerWithReferer(url, url);
        new g_2(5).D(url, new ServerLinkCallback(self, url, id, 9));
    }

    public static void loadWithHostReferer(Server_Activity_RO self, String url, String id) {
        String baseUrl = self.hostOf(url);
        new PageFetcher().loadWithReferer(url, baseUrl, new ServerLinkCallback(self, baseUrl, id, 18));
    }

    public static void loadDelegateFetch(Server_Activity_RO self, String url, String id) {
        // DelegateCallback is built with a null argument here, as in every loader below that uses
        // it.
        new DelegateCallback(null).fetchPage(url, new ServerLinkCallback(self, url, id, 15));
        new PageFetcher().loadEmbed(url, new ServerLinkCallback(self, url, id, 16));
    }

    public static void loadDelegateHostFetch(Server_Activity_RO self, String url, String id) {
        String baseUrl = self.hostOf(url);
        // The callback gets the stripped base address, not the full link, while the fetch itself
        // uses the full link.
        new DelegateCallback(null).fetchHost(url, new ServerLinkCallback(self, baseUrl, id, 12));
    }

    public static void loadServerHolder(Server_Activity_RO self, String url, String id) {
        new ServerHolder(self, 8, new ServerLinkCallback(self, url, id, 24)).load(url);
    }

    public static void loadMultiTaskDispatch(Server_Activity_RO self, String url, String id) {
        // Both lookups pass requestPath as their second argument and answer separate kinds (6 and
        // 7).
        new MultiTaskHandler(self, new ServerLinkCallback(self, url, id, 6), 9).run(url, self.requestPath);
        new DelegateCallback(null).fetchWithPath(url, self.requestPath, new ServerLinkCallback(self, url, id, 7));
    }

    public static void loadScrapeAndHolder(Server_Activity_RO self, String url, String id) {
        new ScrapeClient(7).fetchEmbed(url, new ServerLinkCallback(self, url, id, 4));
        // The link is passed twice, once as the address and once as its referer.
        new ServerHolder(self, 14, new ServerLinkCallback(self, url, id, 5)).loadPair(url, url);
    }

    public static void loadFileLionsResult(Server_Activity_RO self, String url, String id) {
        new n3_2(self, 11, new ServerLinkCallback(self, url, id, 3)).p(url, url);
    }

    public static void loadWithUserAgent(Server_Activity_RO self, String url, String id) {
        // HostExtractor kind 4 reads its second as the DelegateCallback holding the link callback
        app.video.scrape.DelegateCallback holder = new app.video.scrape.DelegateCallback(self, new ServerLinkCallback(self, url, id, 1), 4);
        // The request carries the link as its own Referer plus a desktop Chrome user agent, which
        // the next line sets.
        HttpRequest req = jw.c(url, "Referer", url);
        req.userAgent = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/70.0.3538.77 Safari/537.36";
        // The response goes to HostExtractor kind 4, which gets the link a second time alongside
        // the holder that wraps callback kind 1.
        new HttpClient(req).enqueue(new HostExtractor(holder, url, 4));
        // A second, independent lookup of the same link reports to kind 2.
        new DelegateCallback(null).fetchEmbed(url, new ServerLinkCallback(self, url, id, 2));
    }

    public static void loadDelegateCallback(Server_Activity_RO self, String url, String id) {
        new DelegateCallback(null).fetchSource(url, new ServerLinkCallback(self, url, id, 0));
    }

    public static void loadScrapeMulti(Server_Activity_RO self, String url, String id) {
        // Unlike the loaders above, this one and several below report to ResultListener, whose
        // kinds form their own set of numbers.
        new ScrapeClient(5).fetchPlayer(url, new ResultListener(self, url, id, 28));
        new MultiTaskHandler(self, new ResultListener(self, url, id, 29), 14).runPair(url, url);
    }

    public static void loadMultiTaskAlt(Server_Activity_RO self, String url, String id) {
        new MultiTaskHandler(self, new ResultListener(self, url, id, 27), 8).runWithReferer(url, url);
    }

    public static void loadScrapeClientAlt(Server_Activity_RO self, String url, String id) {
        new ScrapeClient(1).fetchLinks(url, new ResultListener(self, url, id, 26));
    }

    public static void loadHostExtractor(Server_Activity_RO self, String url, String id) {
        // Kind 9 of HostExtractor asks for the page's scripts with the link as its own referer.
        new HostExtractor(self, 9, new ResultListener(self, url, id, 25)).fetchScriptWithReferer(url, url);
    }

    public static void loadStreamsWithLogger(Server_Activity_RO self, String url) {
        // Unlike loadWatch, checkMarker is read here without a null check. Callers reach this only
        // once applyConfig has set it.
        HttpCall call = self.checkMarker.contains("check") ? new HttpCall(new HttpClientBuilder()) : self.createProxyCall();
        // LinkParseCallback mode 1 parses the answer. The three loadStreams* variants differ only
        // in this mode number (1, 2 or 3), which serverChoice selects.
        LogHelper.newCall(LogHelper.requestFor(url), call).enqueue(new LinkParseCallback(self, 1));
    }

    public static void loadServerJson(Server_Activity_RO self) {
        // The spinner is shown, the DNS panel hidden and the old rows dropped before the request
        // goes out, so a reload doesn't stack rows on top of earlier ones.
        self.progressBar.setVisibility(View.VISIBLE);
        self.dnsLayout.setVisibility(View.GONE);
        self.videoItems.clear();
        HttpCall call = new HttpCall();
        HeaderBuilder builder = LogHelper.requestFor("https://content.example/app/uploads/server_web_ro.json");
        http.HttpRequest request = new http.HttpRequest(builder);
        // A one-element array gives ServerLoadCallback a count it can change and that stays shared
        // with anything else holding the array. The callback also receives the call and request it
        // was sent with.
        int[] attempt = {0};
        call.newCall(request).enqueue(new ServerLoadCallback(self, attempt, call, request, 0));
    }

    public static void loadStreamsAlt(Server_Activity_RO self, String url) {
        HttpCall call = self.checkMarker.contains("check") ? new HttpCall(new HttpClientBuilder()) : self.createProxyCall();
        // The same client choice as loadStreamsWithLogger, but the answer is parsed in
        // LinkParseCallback mode 2.
        LogHelper.newCall(LogHelper.requestFor(url), call).enqueue(new LinkParseCallback(self, 2));
    }

    public static void loadStreamsAlt2(Server_Activity_RO self, String url) {
        HttpCall call = self.checkMarker.contains("check") ? new HttpCall(new HttpClientBuilder()) : self.createProxyCall();
        // The same client choice again, parsed in mode 3.
        LogHelper.newCall(LogHelper.requestFor(url), call).enqueue(new LinkParseCallback(self, 3));
    }

    public static void loadDelegatePlayer(Server_Activity_RO self, String url, String id) {
        new DelegateCallback(null).fetchPlayer(url, new ResultListener(self, url, id, 23));
    }

    public static void runResultTask(Server_Activity_RO self, String url, String id) {
        // The ResultListener kind 22 here is separate from ServerLinkCallback kind 22 used by
        // loadScrapeClient.
        new g_2(3).C(url, new ResultListener(self, url, id, 22));
    }

    public static void loadScrapeVideo(Server_Activity_RO self, String url, String id) {
        new ScrapeClient(8).fetchVideo(url, new ResultListener(self, url, id, 21));
    }

    public static void loadPageAndHost(Server_Activity_RO self, String url, String id) {
        // A page fetch and a host extraction start together and answer kinds 17 and 18 of
        // ResultListener.
        new PageFetcher().loadSource(url, new ResultListener(self, url, id, 17));
        new HostExtractor(self, 10, new ResultListener(self, url, id, 18)).fetchEmbedWithReferer(url, url);
    }

    public static void loadStreamAndResolve(Server_Activity_RO self, String url, String id) {
        new ScrapeClient(0).fetchStream(url, new ResultListener(self, url, id, 15));
        new DelegateCallbackAlt(self, 11, new ResultListener(self, url, id, 16)).resolveEmbed(url, url);
    }

    public static void loadHostAndPageWithAgent(Server_Activity_RO self, String url, String id) {
        // The extractor is not called directly. It is wrapped by the handler of the first request
        // below, which hands the response on to it.
        HostExtractor extractor = new HostExtractor(self, 6, new ResultListener(self, url, id, 9));
        HttpRequest firstRequest = jw.c(url, "Referer", url);
        firstRequest.userAgent = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/70.0.3538.77 Safari/537.36";
        // The first answer goes to n3_2 kind 5 wrapping the extractor, whose result reaches
        // ResultListener kind 9.
        new HttpClient(firstRequest).enqueue(new n3_2(extractor, url, 5));
        PageFetcher fetcher = new PageFetcher();
        ResultListener listener = new ResultListener(self, url, id, 10);
        HttpRequest secondRequest = jw.c(url, "Referer", url);
        secondRequest.userAgent = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/70.0.3538.77 Safari/537.36";
        // The second, identical request goes to RequestCallback kind 25 with the fetcher, whose
        // result reaches ResultListener kind 10.
        new HttpClient(secondRequest).enqueue(new RequestCallback(25, fetcher, url, listener));
    }

    public static void loadDelegateWithAgent(Server_Activity_RO self, String url, String id) {
        DelegateCallback delegate = new DelegateCallback(null);
        ResultListener listener = new ResultListener(self, url, id, 5);
        HttpRequest req = jw.c(url, "Referer", url);
        req.userAgent = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/70.0.3538.77 Safari/537.36";
        // RequestCallback kind 23 gets the delegate, the link and listener kind 5. An embed
        // resolution of the same link runs alongside it and answers kind 6.
        new HttpClient(req).enqueue(new RequestCallback(23, delegate, url, listener));
        new DelegateCallbackAlt(self, 11, new ResultListener(self, url, id, 6)).resolveEmbed(url, url);
    }

    public static void loadResolverAndPage(Server_Activity_RO self, String url, String id) {
        DelegateCallbackAlt resolver = new DelegateCallbackAlt(self, 5, new ResultListener(self, url, id, 3));
        // This request has no referer, only the desktop user agent. Its answer goes to
        // ServerHolder kind 5 wrapping the resolver.
        HttpRequest req = new HttpRequest(url);
        req.userAgent = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/70.0.3538.77 Safari/537.36";
        new HttpClient(req).enqueue(new ServerHolder(resolver, url, 5));
        // HostExtractor kind 5 (arabveturk) reads its second as the SourceHolder that asked
        sources.SourceHolder fetcher = new sources.SourceHolder();
        ResultListener listener = new ResultListener(self, url, id, 4);
        HttpRequest plainRequest = new HttpRequest(url);
        // The second request is plain, with neither referer nor user agent. HostExtractor kind 5
        // receives the SourceHolder and listener kind 4.
        new HttpClient(plainRequest).enqueue(new HostExtractor(fetcher, listener, 5));
    }

    public static void loadResultAndPage(Server_Activity_RO self, String url, String id) {
        n3_2 result = new n3_2(self, 4, new ResultListener(self, url, id, 1));
        HttpRequest req = jw.c(url, "Referer", url);
        req.userAgent = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/70.0.3538.77 Safari/537.36";
        // MultiTaskHandler kind 4 handles the response, with the n3_2 wrapper reporting to
        // listener kind 1.
        new HttpClient(req).enqueue(new MultiTaskHandler(result, 4, url));
        PageFetcher fetcher = new PageFetcher();
        ResultListener listener = new ResultListener(self, url, id, 2);
        HttpRequest refererRequest = jw.c(url, "Referer", url);
        // This second request has the referer but no custom user agent. RequestCallback kind 18
        // reports to listener kind 2.
        new HttpClient(refererRequest).enqueue(new RequestCallback(18, fetcher, url, listener));
    }

    public static void loadMultiTaskSingle(Server_Activity_RO self, String url, String id) {
        // Unlike its ResultListener neighbours, this loader reports to ServerLinkCallback kind 28.
        new MultiTaskHandler(self, new ServerLinkCallback(self, url, id, 28), 15).runSingle(url);
    }

    public static void loadHostWithAgent(Server_Activity_RO self, String url, String id) {
        HostExtractor extractor = new HostExtractor(self, 12, new ResultListener(self, url, id, 0));
        HttpRequest req = jw.c(url, "Referer", url);
        req.userAgent = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/70.0.3538.77 Safari/537.36";
        // The response goes to n3_2 kind 12, which wraps the extractor that reports to
        // ResultListener kind 0.
        new HttpClient(req).enqueue(new n3_2(extractor, url, 12));
    }

    public static void loadServerHolderWithName(Server_Activity_RO self, String url, String id) {
        // The result goes to MultiTaskHandler kind 19, which receives only the id, not the link.
        new ServerHolder(self, 9, new MultiTaskHandler(self, 19, id)).loadWithReferer(url, url);
    }

    public static void runResultTaskAlt(Server_Activity_RO self, String url, String id) {
        new g_2(7).u(url, new ResultListener(self, url, id, 24));
    }

    /**
     * The streams answer of loadVideoEmbedStreams (ServerHolder kind 17 -> ServerLoadRunnable 4):
     * each {url|file, label|quality} of its "streams" array is followed to its final address off
     * the UI thread and added as one quality row.
     */
    public static void fetchRedirect(Server_Activity_RO self, String json, String id) {
        new Thread(() -> {
            try {
                org.json.JSONObject root = new org.json.JSONObject(json);
                org.json.JSONObject props = root.optJSONObject("props");
                // The "streams" array may sit under "props" or at the top level. If neither holds
                // it, getJSONArray throws and the outer catch ends the thread without adding any
                // row.
                org.json.JSONArray streams = props != null && props.has("streams") ? props.getJSONArray("streams")
                        : root.getJSONArray("streams");
                okhttp3.OkHttpClient client = new okhttp3.OkHttpClient();
                for (int i = 0; i < streams.length(); i++) {
                    org.json.JSONObject stream = streams.getJSONObject(i);
                    // "url" is preferred, with "file" as the fallback. The label likewise prefers
                    // "label" and falls back to "quality".
                    String url = stream.optString("url", stream.optString("file"));
                    String label = stream.optString("label", stream.optString("quality"));
                    try {
                        // A HEAD request fetches no body. OkHttp follows redirects by default, so
                        // response.request() carries the address at the end of the redirect chain.
                        okhttp3.Request head = new okhttp3.Request.Builder().url(url).head().build();
                        try (okhttp3.Response response = client.newCall(head).execute()) {
                            url = response.request().url().toString();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        continue;
                    }
                    // The lambda below needs an effectively final copy, because url is reassigned
                    // inside the loop.
                    final String finalUrl = url;
                    // The add runs on the UI thread, so videoItems is only changed there even
                    // though this loop runs on a background thread. The label gets a fixed prefix.
                    self.runOnUiThread(() -> self.videoItems.add(new model.VideoItem(finalUrl, "\u062c\u0648\u062f\u0629 " + label, self.showName,
                            self.episode, self.detailUrl, id, finalUrl)));
                    // Posted from the same thread right after the add, so the main looper runs the
                    // refresh after the row is already in the list.
                    postUiUpdate(self);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    public static void postUiUpdate(Server_Activity_RO self) {
        // Kind 2 of ServerInitTask runs on the UI thread, which makes this callable from any
        // thread.
        self.runOnUiThread(new ServerInitTask(self, 2));
    }

    public static void loadHostDirect(Server_Activity_RO self, String url, String id) {
        // The extractor reports to n3_2 kind 18, which gets the id but not the link.
        HostExtractor extractor = new HostExtractor(self, 11, new n3_2(self, id, 18));
        HttpRequest req = new HttpRequest(url);
        req.userAgent = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/70.0.3538.77 Safari/537.36";
        // The desktop-agent request has no referer. Callback kind 22 hands its response to the
        // extractor.
        new HttpClient(req).enqueue(new Callback(extractor, 22));
    }

    public static void loadResolverAndResult(Server_Activity_RO self, String url, String id) {
        // The two lookups report to ServerResultCallback kinds 0 and 1, and loadHostAndMultiTask
        // below uses kinds 2 and 3.
        new DelegateCallbackAlt(self, 7, new ServerResultCallback(self, url, id, 0)).resolveSource(url, url);
        new n3_2(self, 6, new ServerResultCallback(self, url, id, 1)).o(url, url);
    }

    public static void loadHostAndMultiTask(Server_Activity_RO self, String url, String id) {
        new HostExtractor(self, 8, new ServerResultCallback(self, url, id, 2)).fetchHtmlWithReferer(url, url);
        new MultiTaskHandler(self, new ServerResultCallback(self, url, id, 3), 16).runEmbed(url, url);
    }

    public static void loadExecutorC(Server_Activity_RO self, String url, String id) {
        // ScrapeExecutor gets the link both as the address and as its referer.
        new ScrapeExecutor(self, new ServerLinkCallback(self, url, id, 27)).execute(url, url);
    }

    public static void loadWrapperPage(Server_Activity_RO self, String url, String id) {
        new InfoActivityWrapper(new ServerLinkCallback(self, url, id, 26), 21).loadStream(url);
    }

    public static void loadCallbackWithHost(Server_Activity_RO self, String url, String id) {
        String baseUrl = self.hostOf(url);
        // The extractor is built with kind 23 and reports the stripped base address, not the full
        // link.
        new app.extract.LinkExtractor(new ServerLinkCallback(self, baseUrl, id, 25), 23).extract(url);
    }

    public static void loadMultiTaskUrl(Server_Activity_RO self, String url, String id) {
        new MultiTaskHandler(self, new ServerLinkCallback(self, url, id, 29), 12).runUrl(url);
    }

    public static void loadWrapperWithHost(Server_Activity_RO self, String url, String id) {
        String baseUrl = self.hostOf(url);
        // Like loadCallbackWithHost, the callback is keyed by the base address, while the page
        // load uses the full link.
        new InfoActivityWrapper(new ServerLinkCallback(self, baseUrl, id, 23), 20).loadPage(url);
    }

    /**
     * The WebView is never added to a layout; it is kept in the webView field, so onDestroy
     * cleans it up. Each call replaces downloadForwarder and webView.
     */
    public static void loadInWebView(Server_Activity_RO self, String url) {
        // Hidden WebView that loads the page and hands downloads to the forwarder
        WebView view = self.webView = new WebView(self);
        view.setVisibility(View.GONE);
        ServerWebViewClient client = new ServerWebViewClient(self, self, view);
        // The forwarder wraps the same client the view uses, so downloads the page starts go
        // through that client.
        self.downloadForwarder = new DownloadForwarder(client, 4);
        view.setWebViewClient(client);
        view.setDownloadListener(self.downloadForwarder);
        WebSettings settings = view.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // The user agent comes from a string resource rather than the desktop string the HTTP
        // loaders use.
        settings.setUserAgentString(self.getResources().getString(com.app.cimacloud.R.string.user_agent));
        // -1 is WebSettings.LOAD_DEFAULT.
        settings.setCacheMode(-1);
        settings.setDatabaseEnabled(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setEnableSmoothTransition(true);
        // Images are neither shown nor fetched from the network, while all other network loads
        // stay allowed.
        settings.setLoadsImagesAutomatically(false);
        settings.setBlockNetworkImage(true);
        settings.setBlockNetworkLoads(false);
        // From here on, the page's progress is seen only through ServerWebViewClient and the
        // download listener, because the view is never shown.
        view.loadUrl(url);
    }

    public static void loadDelegateAndHolder(Server_Activity_RO self, String url, String id) {
        String baseUrl = self.hostOf(url);
        new DelegateCallback(null).fetchVideo(url, new ServerLinkCallback(self, baseUrl, id, 13));
        new ServerHolder(self, 6, new ServerLinkCallback(self, baseUrl, id, 14)).loadDirect(url);
    }

    public void back_info(View view) {
        // The (View) parameter fits an android:onClick handler. It simply closes the screen.
        finish();
    }

    @Override
    public final void onBackPressed() {
        // Show a ready interstitial before leaving; the ad mode decides which provider goes first
        String mode = adMode;
        // Checks go by contains, so an adMode of "12" takes this "1" branch. In either branch,
        // showing an ad returns without calling super, so that back press doesn't close the
        // screen.
        if (mode != null && mode.contains("1")) {
            String unityProvider = primaryAdProvider;
            if (unityProvider != null && unityProvider.contains("unity")) {
                // adReady is a static flag of InterstitialAdManager, not of this instance.
                if (interstitialManager != null && InterstitialAdManager.adReady) {
                    interstitialManager.showAd();
                    return;
                }
            }
            String appLovinProvider = secondaryAdProvider;
            // The provider and null checks come first, so appLovin is only touched after it has
            // been created.
            if (appLovinProvider != null && appLovinProvider.contains("applovin") && appLovin != null && appLovin.isReady()) {
                appLovin.showAd();
            } else {
                super.onBackPressed();
            }
        } else {
            String fallbackMode = adMode;
            // Only reached when the mode has no "1". Here AppLovin goes first and Unity is the
            // second choice.
            if (fallbackMode != null && fallbackMode.contains("2")) {
                String appLovinProvider = secondaryAdProvider;
                if (appLovinProvider != null && appLovinProvider.contains("applovin") && appLovin != null && appLovin.isReady()) {
                    appLovin.showAd();
                } else {
                    String unityProvider = primaryAdProvider;
                    if (unityProvider != null && unityProvider.contains("unity")) {
                        if (interstitialManager != null && InterstitialAdManager.adReady) {
                            interstitialManager.showAd();
                            return;
                        }
                    }
                    super.onBackPressed();
                }
            } else {
                // With a null mode or one holding neither digit, back behaves normally and no ad
                // is shown.
                super.onBackPressed();
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(com.app.cimacloud.R.layout.activity_server);
        setSupportActionBar((Toolbar) findViewById(com.app.cimacloud.R.id.toolbar_quality));
        getSupportActionBar().setTitle("");
        // The four extras are read before any view is used. episode is set at once as the toolbar
        // text.
        episode = getIntent().getStringExtra("eps");
        showName = getIntent().getStringExtra("name");
        detailUrl = getIntent().getStringExtra("detailUrl");
        contentType = getIntent().getStringExtra("type");
        ((TextView) findViewById(com.app.cimacloud.R.id.text_quality_toolbar)).setText(episode);
        backButton = (ImageView) findViewById(com.app.cimacloud.R.id.back_quality);
        progressBar = (LottieAnimationView) findViewById(com.app.cimacloud.R.id.progressBar_video);
        TextView notFoundText = (TextView) findViewById(com.app.cimacloud.R.id.text_not);
        recyclerView = (RecyclerView) findViewById(com.app.cimacloud.R.id.recyclerView_video);
        dnsButton = (Button) findViewById(com.app.cimacloud.R.id.dns_button);
        dnsLayout = (LinearLayout) findViewById(com.app.cimacloud.R.id.linear_dns);
        retryImage = (ImageView) findViewById(com.app.cimacloud.R.id.retry_image);
        retryButton = (Button) findViewById(com.app.cimacloud.R.id.retry_button);
        retryText = (TextView) findViewById(com.app.cimacloud.R.id.retry_text);
        checkLayout = (LinearLayout) findViewById(com.app.cimacloud.R.id.linear_check);
        // The retry panel starts hidden, and showCheckLayout reveals it later.
        checkLayout.setVisibility(View.GONE);
        AppConfig config = ((MyApplication) getApplication()).config;
        // A config already loaded by the application is applied now. Otherwise TaskDispatcher 3 is
        // handed over, and the fields applyConfig sets stay unset for now.
        if (config != null) {
            applyConfig(config);
        } else {
            new g_2(9).A(new TaskDispatcher(this, 3));
        }
        // The ad helpers depend on applyConfig having run above. If it hasn't, both provider
        // fields are still null, and neither helper is created here.
        String appLovinProvider = secondaryAdProvider;
        if (appLovinProvider != null && appLovinProvider.contains("applovin")) {
            appLovin = new AppLovinHelper(this, appLovinKey);
        }
        String unityProvider = primaryAdProvider;
        if (unityProvider != null && unityProvider.contains("unity")) {
            interstitialManager = new InterstitialAdManager(this);
        }
        backButton.setOnClickListener(new ServerClickListener(this, 0));
        try {
            // "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService("connectivity"))
                    .getActiveNetworkInfo();
            if (!(activeNetworkInfo != null && activeNetworkInfo.isConnected())) {
                // With no connected network, the whole content view is swapped for the no-internet
                // layout. Exceptions from this check are only printed.
                setContentView(com.app.cimacloud.R.layout.no_internet);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        WebView view = webView;
        if (view != null) {
            // Loading stops and the client and listener are detached before destroy(). Clearing
            // the field afterwards keeps later code from using a destroyed view.
            view.stopLoading();
            webView.setWebViewClient(null);
            webView.setDownloadListener(null);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    public final HttpCall createProxyCall() {
        // A hostname in proxyHost is resolved when InetSocketAddress is created.
        HttpClientBuilder builder = NetworkHelper.builderWithProxy(
                new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyHost, Integer.parseInt(proxyPort))));
        // LinkParseCallback mode 1 acts as the proxy handler and adds the proxy credentials.
        // loadWithProxy uses mode 0 and RequestInterceptor 0 instead.
        builder.setProxyHandler(new LinkParseCallback(this, 1));
        RequestInterceptor interceptor = new RequestInterceptor(1);
        builder.interceptors.add(interceptor);
        return new HttpCall(builder);
    }

    public final void applyConfig(AppConfig config) {
        primaryAdProvider = config.primaryAdProvider;
        secondaryAdProvider = config.secondaryAdProvider;
        appLovinKey = config.appLovinKey;
        adMode = config.adMode;
        proxyHost = config.proxyHost;
        proxyPort = config.proxyPort;
        proxyUser = config.proxyUser;
        proxyPass = config.proxyPassword;
        remoteSettingAlpha = config.remoteSettingAlpha;
        remoteSettingBravo = config.remoteSettingBravo;
        remoteSettingCharlie = config.remoteSettingCharlie;
        remoteSettingDelta = config.remoteSettingDelta;
        remoteSettingEcho = config.remoteSettingEcho;
        remoteSettingFoxtrot = config.remoteSettingFoxtrot;
        checkMarker = config.checkMarker;
        remoteSettingGolf = config.remoteSettingGolf;
        // runOnUiThread runs at once when already on the UI thread and posts otherwise, so a
        // config arriving on another thread is still safe to apply.
        runOnUiThread(new ServerInitTask(this, 0));
    }

    // Returns scheme://host with a leading "www." removed, or null when the URL can't be parsed
    public final String hostOf(String url) {
        try {
            URI uri = new URI(url);
            String scheme = uri.getScheme();
            String host = uri.getHost();
            // A URI without a host, such as "mailto:a", has a null host and ends in the null
            // return below.
            if (scheme != null && host != null) {
                return new StringBuilder().append(scheme).append("://")
                        .append(host.startsWith("www.") ? host.substring(4) : host).toString();
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }

    public final void loadVideoEmbed(String url, String id) {
        // Rewrite the link to its https, non-mobile embed form
        String target;
        if (!url.startsWith("https")) {
            target = url.replace("http", "https");
        } else {
            target = url;
        }
        if (target.contains("m.")) {
            target = target.replace("m.", "");
        }
        String embedUrl = target.contains("/video/") ? target.replace("/video/", "/videoembed/") : target;
        HttpRequest request = new HttpRequest(embedUrl);
        new HttpClient(request).enqueue(new ResultListener(this, url, id, 7));
    }

    public final void loadVideoEmbedStreams(String url, String id) {
        String target;
        if (!url.startsWith("https")) {
            target = url.replace("http", "https");
        } else {
            target = url;
        }
        if (target.contains("m.")) {
            target = target.replace("m.", "");
        }
        String embedUrl = target.contains("/video/") ? target.replace("/video/", "/videoembed/") : target;
        HttpRequest request = new HttpRequest(embedUrl);
        request.addHeader("Referer", url);
        request.addHeader("User-agent",
                "Mozilla/5.0 (Linux; Android 4.1.1; Galaxy Nexus Build/JRO03C) AppleWebKit/535.19 (KHTML, like Gecko) Chrome/18.0.1025.166 Mobile Safari/535.19");
        // X-Inertia-Partial-Data is the Inertia.js header asking for only the named prop. That
        // matches fetchRedirect reading "streams", preferably under "props".
        request.addHeader("X-Inertia-Partial-Data", "streams");
        request.addHeader(headerName, headerValue);
        // ServerHolder kind 17 passes the answer on, along with the id, to fetchRedirect.
        new HttpClient(request).enqueue(new ServerHolder(this, id, 17));
    }

    public final void loadWithProxy(String url, String id) {
        // Unlike the loaders that read checkMarker, this one always uses the proxy. It fails the
        // same way as createProxyCall on a non-numeric proxyPort.
        HttpClientBuilder builder = NetworkHelper.builderWithProxy(
                new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyHost, Integer.parseInt(proxyPort))));
        builder.setProxyHandler(new LinkParseCallback(this, 0));
        RequestInterceptor interceptor = new RequestInterceptor(0);
        builder.interceptors.add(interceptor);
        HttpCall call = new HttpCall(builder);
        // The answer goes to ProxyResponseCallback kind 6 with the link and id.
        LogHelper.newCall(LogHelper.requestFor(url), call).enqueue(new ProxyResponseCallback(6, this, url, id));
    }
}
