/*
 * Loads the video servers for one episode and resolves each server link into playable stream
 * links. onCreate reads the episode extras and applies the app configuration, taken either from
 * MyApplication or through CallbackDispatcher kind 4. loadServerList then fetches the host
 * settings whose response handler fills the host, pattern and marker fields. Each companion helper
 * takes one server URL and starts a scraper or HTTP call whose callback is tagged with that URL,
 * or its base URL, and a numeric kind. Results come back to this activity's items and seenUrls.
 * baseUrl, the form fields and the split markers must be set before the helpers that read them
 * run.
 */
package com.app.cimacloud.Server_DS.Activity

import g.ActivityRef
import app.callbacks2.ResultRouter
import app.home.banner.ServerListAdapter
import app.ads.AppConfig
import app.ads.AppLovinHelper
import app.ads.InterstitialAdManager
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.loader.Callback
import com.airbnb.lottie.LottieAnimationView
import com.app.cimacloud.R
import com.app.cimacloud.Server_MO.MyApplication
import com.applovin.impl.jw
import com.google.android.gms.internal.measurement.n3_2
import com.google.protobuf.g_2
import app.detail.async.CallbackDispatcher
import app.encoding.UrlEncoder
import app.video.scrape.HostExtractor
import app.video.scrape.MultiTaskHandler
import app.video.scrape.ServerHolder
import extractors.SourceScraper
import extractors.VideoLinkParser
import connectivity.ConnectivityHelper
import app.requests.ActivityHolder
import requests.HttpClient
import app.util.LogHelper
import app.callbacks3.ActivityClickListener
import app.callbacks3.ActivitySetupRunnable
import app.callbacks3.LinkAddTask
import app.callbacks3.ServerLinkCallback
import app.callbacks3.ServerLinkCallback2
import app.callbacks3.StreamLinkCallback
import app.callbacks3.UploadLinkCallback
import app.callbacks3.UrlResultCallback
import app.callbacks3.VideoLinkCallback
import mirror.MirrorClient
import resolver.ResolverClient
import app.scrape.FragmentDataHolder
import scraping.LinkResolver
import app.scrape.MultiTaskWorker
import app.scrape.PageScraper
import app.task.ActionRunnable
import tgio.rncryptor.RNCryptorNative
import http.FormBody
import http.HeaderBuilder
import http.HttpCall as WebClient
import http.HttpRequest as WebRequest
import app.wrappers.InfoActivityWrapper
import java.net.URI
import java.net.URISyntaxException
import java.util.regex.Pattern

/**
 * Nearly every member of the companion takes this activity as its first argument and reads its
 * fields, so those fields are the state shared across all the link helpers and callbacks.
 */
class Server_Activity_DS : ActivityRef() {


    /**
     * Filled in onCreate from the "eps", "name" and "detailUrl" intent extras. Each is null when
     * its extra is missing, and episodeTitle is shown in the toolbar.
     */
    @JvmField var episodeTitle: String? = null
    @JvmField var itemName: String? = null
    @JvmField var detailUrl: String? = null
    /**
     * The DNS, retry and check views are bound in onCreate. Reading any of these lateinit fields
     * before that throws UninitializedPropertyAccessException.
     */
    lateinit var dnsButton : Button
    lateinit var dnsLayout : LinearLayout
    lateinit var retryImage : ImageView
    lateinit var retryButton : Button
    lateinit var retryText : TextView
    lateinit var checkLayout : LinearLayout
    /**
     * Copied from AppConfig in applyConfig and null until then. Several helpers send it as the
     * referer, and postFormRequest prefixes it to formPath.
     */
    var baseUrl: String? = null
    var configC0: String? = null
    var configD0: String? = null
    var configE0: String? = null
    var configF0: String? = null
    var configG0: String? = null
    var configH0: String? = null
    /**
     * postFormRequest reads both fields. formFieldName is dereferenced with !!, so a config
     * without it makes that call throw.
     */
    var formFieldName: String? = null
    var formPath: String? = null
    // Host settings (server_web_ds.json, copied by app.requests.ActivityHolder kind 11): the
    // hosts a link is rewritten to (ServerLinkCallback2 1), the patterns/markers that route it,
    // and the WebView guards (configUrl blocked by ActivityWebClient, guardedUrlMarker by UriGuardTask).
    @JvmField var doodHost: String? = null; @JvmField var doodAltHost: String? = null
    @JvmField var fourSharedHost: String? = null; @JvmField var mp4uploadHost: String? = null
    @JvmField var okRuHost: String? = null; @JvmField var okRuAltHost: String? = null
    @JvmField var uqloadHost: String? = null; @JvmField var uqloadAltHost: String? = null
    @JvmField var streamtapeHost: String? = null; @JvmField var streamtapeAltHost: String? = null
    @JvmField var streamwishHost: String? = null; @JvmField var streamwishAltHost: String? = null
    @JvmField var filelionsHost: String? = null; @JvmField var filelionsAltHost: String? = null
    @JvmField var voeHost: String? = null
    @JvmField var extraSourceHost: String? = null; @JvmField var extraTargetHost: String? = null
    @JvmField var secondSourceHost: String? = null; @JvmField var secondTargetHost: String? = null
    @JvmField var embedLinkPattern: String? = null; @JvmField var keyedLinkPattern: String? = null
    @JvmField var serverLinksPattern: String? = null; @JvmField var hostLinkPattern: String? = null
    @JvmField var altHostLinkPattern: String? = null; @JvmField var clientFetchPattern: String? = null
    @JvmField var qiwiLinkPattern: String? = null; @JvmField var pixeLinkPattern: String? = null
    @JvmField var hostFetchPattern: String? = null; @JvmField var mirrorPattern: String? = null
    @JvmField var mirrorFallbackPattern: String? = null; @JvmField var backgroundFetchPattern: String? = null
    @JvmField var userAgentFetchPattern: String? = null
    @JvmField var delayedEpisodeMarker: String? = null; @JvmField var uqloadRefererMarker: String? = null
    @JvmField var scrapePageMarker: String? = null; @JvmField var referrerLinkMarker: String? = null
    @JvmField var webViewPageMarker: String? = null; @JvmField var refererFallbackMarker: String? = null
    @JvmField var hostRefererMarker: String? = null; @JvmField var vidmolyMarker: String? = null
    @JvmField var primaryLinkMarker: String? = null; @JvmField var sendvidMarker: String? = null
    @JvmField var altLinkMarker: String? = null; @JvmField var directLinkMarker: String? = null
    @JvmField var fallbackLinkMarker: String? = null; @JvmField var refererFetchMarker: String? = null
    @JvmField var refererLinkMarker: String? = null
    @JvmField var configUrl: String? = null; @JvmField var guardedUrlMarker: String? = null
    /**
     * Read by convertQiwiLink. The split marker is compiled as a regex, so any regex
     * metacharacters in it act as regex syntax rather than literal text.
     */
    @JvmField var qiwiUrlPrefix: String? = null
    @JvmField var qiwiUrlSuffix: String? = null
    @JvmField var qiwiSplitMarker: String? = null
    /**
     * Read by convertPixeLink. Like the qiwi marker, it is used as a regex and must occur exactly
     * once in the link.
     */
    @JvmField var pixeSplitMarker: String? = null
    @JvmField var pixeUrlPrefix: String? = null
    /**
     * Created in onCreate only when unityFlag contains "unity". onBackPressed checks isInitialized
     * before using it.
     */
    lateinit var unityHelper: InterstitialAdManager
    /**
     * The flags are checked with contains(), so any value holding the word enables its helper.
     */
    @JvmField var unityFlag: String? = null
    @JvmField var applovinFlag: String? = null
    var applovinId: String? = null
    lateinit var appLovinHelper: AppLovinHelper
    /** Vinovo host and cookie (MultiTaskWorker role 18, ActionRunnable 29), from the host config's same-named keys. */
    @JvmField var resolverConfig: String? = null
    @JvmField var resolverOptions: String? = null
    /**
     * Checked with contains() in onBackPressed. "1" is tested first, so a value like "12" uses the
     * "1" order, and a null or other value skips ads entirely.
     */
    @JvmField var adOrder: String? = null
    var serverAdapter: ServerListAdapter? = null
    lateinit var backImage: ImageView
    lateinit var recyclerView: RecyclerView
    lateinit var progressView : LottieAnimationView


    /**
     * The list behind the server list. loadServerList and resetRetryView both clear it before new
     * results are added.
     */
    @JvmField val items = ArrayList<Any>()
    /**
     * A HashSet, so adding the same URL twice leaves a single entry.
     */
    @JvmField val seenUrls = HashSet<String>()
    @JvmField val rnCryptor = RNCryptorNative()
    /**
     * Read from the "password" intent extra in onCreate, and null if that extra is missing.
     */
    @JvmField var decryptionKey: String? = null
    /** The hidden WebView's download listener (PageLoadTask kind 1), kept while the page loads. */
    @JvmField var downloadListener: android.webkit.DownloadListener? = null

    /**
     * All fields are assigned before ActivitySetupRunnable kind 0 is queued, so the runnable sees
     * the complete config. runOnUiThread runs the runnable at once when called on the UI thread,
     * and posts it otherwise.
     */
    fun applyConfig(appConfig: AppConfig) {
        unityFlag = appConfig.unityFlag
        applovinFlag = appConfig.applovinFlag
        applovinId = appConfig.applovinId
        adOrder = appConfig.adOrder
        baseUrl = appConfig.baseUrl
        configC0 = appConfig.configC0
        configD0 = appConfig.configD0
        configE0 = appConfig.configE0
        configF0 = appConfig.configF0
        configG0 = appConfig.configG0
        configH0 = appConfig.configH0
        formFieldName = appConfig.formFieldName
        formPath = appConfig.formPath
        runOnUiThread(ActivitySetupRunnable(this, 0))
    }

    fun extractBaseUrl(url: String): String? {
        try {
            val uri = URI(url)
            val scheme = uri.scheme
            val host = uri.host

            if (scheme != null && host != null) {
                var serverName = host
                if (host.startsWith("www.")) {
                    serverName = host.substring(4)
                }
                return "$scheme://$serverName"
            }
        } catch (e: URISyntaxException) {
            e.printStackTrace()
        }
        return null
    }
    /**
     * Callers on any thread can use this, because setup kind 1 always goes through runOnUiThread.
     */
    fun refreshUi()
    {
        runOnUiThread(ActivitySetupRunnable(this, 1))
    }


    /**
     * Ends the activity directly, without going through the ad logic in onBackPressed.
     */
    fun back_info(view: View) {
        finish()
    }

    // adOrder "1" tries Unity before AppLovin, "2" tries AppLovin before Unity
    override fun onBackPressed() {
        // Returning right after showAd leaves the activity open. super.onBackPressed runs only
        // when no configured helper reports an ad ready.
        if (adOrder != null && adOrder!!.contains("1")) {
            // The helpers are lateinit and are created in onCreate only when their flag matches.
            // Testing the same flag and whether the helper was created keeps an uncreated helper from being read.
            if (unityFlag != null && unityFlag!!.contains("unity") && ::unityHelper.isInitialized) {
                // Readiness here is a static flag on InterstitialAdManager, shared by every
                // instance, not a check on unityHelper itself.
                if (InterstitialAdManager.adReady) {
                    unityHelper.showAd()
                    return
                }
            }
            if (applovinFlag != null && applovinFlag!!.contains("applovin") && ::appLovinHelper.isInitialized) {
                if (appLovinHelper.isReady()) {
                    appLovinHelper.showAd()
                    return
                }
            }
            super.onBackPressed()
        } else if (adOrder != null && adOrder!!.contains("2")) {
            if (applovinFlag != null && applovinFlag!!.contains("applovin") && ::appLovinHelper.isInitialized) {
                if (appLovinHelper.isReady()) {
                    appLovinHelper.showAd()
                    return
                }
            }
            if (unityFlag != null && unityFlag!!.contains("unity") && ::unityHelper.isInitialized) {
                if (InterstitialAdManager.adReady) {
                    unityHelper.showAd()
                    return
                }
            }
            super.onBackPressed()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The order matters. Views are bound first so later setup can use them, and config is applied
     * next. The ad helpers are created only after that, because they depend on the flags the
     * config sets.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_server)
        setToolbar(findViewById<Toolbar>(R.id.toolbar_quality))
        val actionBar = supportBar()
        // The !! throws if setToolbar did not install a support action bar.
        actionBar!!.setTitleText("")


        episodeTitle = intent.getStringExtra("eps")
        itemName = intent.getStringExtra("name")
        detailUrl = intent.getStringExtra("detailUrl")
        decryptionKey = intent.getStringExtra("password")


        val quality = findViewById<TextView>(R.id.text_quality_toolbar)
        quality.text = episodeTitle

        backImage = findViewById(R.id.back_quality)
        progressView = findViewById(R.id.progressBar_video)
        val ts = findViewById<TextView>(R.id.text_not)
        recyclerView = findViewById(R.id.recyclerView_video)
        dnsButton = findViewById<Button>(R.id.dns_button)
        dnsLayout = findViewById(R.id.linear_dns)
        retryImage = findViewById<ImageView>(R.id.retry_image)
        retryButton = findViewById<Button>(R.id.retry_button)
        retryText = findViewById<TextView>(R.id.retry_text)
        checkLayout = findViewById(R.id.linear_check)
        // The check layout stays hidden until resetRetryView shows it.
        checkLayout.visibility = View.GONE

        val myApp = application as MyApplication

        // A config already cached in MyApplication is applied synchronously. Otherwise
        // CallbackDispatcher kind 4 is handed to g_2(9).A.
        if (myApp.config != null) {
            applyConfig(myApp.config!!)
        } else {
            val run = g_2(9)
            run.A(CallbackDispatcher(this, 4))
        }

        // If the config arrives only after this point, both flags are still null here and neither
        // helper is created. onBackPressed's isInitialized checks then fall through to a plain
        // back.
        if (applovinFlag != null && applovinFlag!!.contains("applovin")) {
            appLovinHelper = AppLovinHelper(this, applovinId)
        }
        if (unityFlag != null && unityFlag!!.contains("unity")) {
            unityHelper = InterstitialAdManager(this)
        }
        backImage.setOnClickListener(ActivityClickListener(this, 0))
        try {
            // activeNetworkInfo is read twice, so a network change between the reads can change
            // the result. Swapping in the no_internet layout detaches the views bound above, but
            // the lateinit fields still reference them.
            val connectivityManager =
                getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            val connected =
                connectivityManager.activeNetworkInfo != null && connectivityManager.activeNetworkInfo!!.isConnected
            if (!connected) {
                setContentView(R.layout.no_internet)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {



        const val initialFlag = 0

        @JvmStatic
        fun loadServerList(server_DS: Server_Activity_DS) {

            server_DS.progressView.setVisibility(View.VISIBLE)
            server_DS.dnsLayout.setVisibility(View.GONE)

            server_DS.items.clear()

            val client = WebClient()

            val webUrl = "https://config.example/uploads/server_web_ds.json"

            val builder = LogHelper.newRequestBuilder(webUrl)
            val request = WebRequest(builder)
            val flag = intArrayOf(0)

            client.newCall(request).enqueue(ActivityHolder(server_DS, flag, client, request, 11))


        }


        @JvmStatic
        fun resetRetryView(server_DS: Server_Activity_DS) {
            server_DS.checkLayout.setVisibility(View.VISIBLE)
            server_DS.items.clear()
            server_DS.retryButton.setOnClickListener(ActivityClickListener(server_DS, 1))
        }

        @JvmStatic
        fun postFormRequest(server_DS: Server_Activity_DS, loadingUrl : String) {
            val client = WebClient()
            val url = server_DS.baseUrl + server_DS.formPath
            val formNames = ArrayList<String>()
            val formValues = ArrayList<String>()
            // form-encode the field name and value
            formNames.add(
                UrlEncoder.encode(
                    server_DS.formFieldName!!, 0, 0, " !\"#\$&'()+,/:;<=>?@[\\]^`{|}~",
                    false, false, false, false, null, 91
                )
            )
            formValues.add(
                UrlEncoder.encode(
                    loadingUrl, 0, 0, " !\"#\$&'()+,/:;<=>?@[\\]^`{|}~",
                    false, false, false, false, null, 91
                )
            )
            val formBody = FormBody(formNames, formValues)
            val newBuilder = HeaderBuilder()
            newBuilder.setUrl(url)
            newBuilder.setMethod("POST", formBody)
            val call = LogHelper.newCall(newBuilder, client)
            call.enqueue(ServerLinkCallback2(server_DS, 1))
        }


        /**
         * Starts two independent requests for the same URL, both using baseUrl as referer. Their
         * callbacks carry different kinds and may complete in either order, each on its own.
         */
        @JvmStatic
        fun fetchServerLinks(server_DS: Server_Activity_DS, loadingUrl : String) {

            val host = HostExtractor(server_DS, 8, VideoLinkCallback(server_DS, loadingUrl, 4))
            host.fetchHtmlWithReferer(loadingUrl, server_DS.baseUrl)

            val multi = MultiTaskHandler(server_DS, ServerLinkCallback(server_DS, loadingUrl, 5), 16)
            multi.extractFilelions(loadingUrl, server_DS.baseUrl)


        }

        @JvmStatic
        fun fetchServerDirect(server_DS: Server_Activity_DS, loadingUrl : String) {


            val server = ServerHolder(server_DS, 8, StreamLinkCallback(server_DS, loadingUrl, 0))
            server.load(loadingUrl)


        }

        @JvmStatic
        fun fetchLinksWithKey(server_DS: Server_Activity_DS, loadingUrl : String) {

            val source = SourceScraper(server_DS, 7, UploadLinkCallback(server_DS, loadingUrl))
            source.scrape(loadingUrl, server_DS.baseUrl)


            val fileLions = n3_2(server_DS, 6, StreamLinkCallback(server_DS, loadingUrl, 4))

            fileLions.o(loadingUrl, server_DS.baseUrl)


        }

        @JvmStatic
        fun fetchMultiTask(server_DS: Server_Activity_DS, loadingUrl : String) {
            val multi = MultiTaskHandler(server_DS, ServerLinkCallback(server_DS, loadingUrl, 4), 15)
            multi.fetchPage(loadingUrl)
        }
        @JvmStatic
        fun fetchAndParse(server_DS: Server_Activity_DS, loadingUrl : String) {
            // The URL is passed as its own referer. A second lookup through g_2(5) runs alongside,
            // and its result goes to StreamLinkCallback kind 1.
            HostExtractor(server_DS, 14, UploadLinkCallback(server_DS, loadingUrl)).fetchPlayerWithReferer(loadingUrl, loadingUrl)
            g_2(5).D(loadingUrl, StreamLinkCallback(server_DS, loadingUrl, 1))
        }
        @JvmStatic
        fun fetchLink(server_DS: Server_Activity_DS, loadingUrl : String) {

            // The resolver needs no referer here, and StreamLinkCallback kind 2 receives whatever
            // it returns for the URL.
            ResolverClient().resolve(loadingUrl, StreamLinkCallback(server_DS, loadingUrl, 2))
        }
        @JvmStatic
        fun fetchViaTask(server_DS: Server_Activity_DS, loadingUrl : String) {

            // UrlResultCallback kind 2 gets the result, keyed by the original URL.
            g_2(1).t(loadingUrl, UrlResultCallback(server_DS, loadingUrl, 2))
        }
        @JvmStatic
        fun parseExtract(server_DS: Server_Activity_DS, loadingUrl : String) {
            // The URL serves as both page and referer. LinkResolver kind 2 runs alongside and
            // reports to ServerLinkCallback kind 2.
            SourceScraper(server_DS, 12, VideoLinkCallback(server_DS, loadingUrl, 1)).scrapePage(loadingUrl, loadingUrl)
            LinkResolver(2).resolve(loadingUrl, ServerLinkCallback(server_DS, loadingUrl, 2))
        }

        @JvmStatic
        fun convertQiwiLink(server_DS: Server_Activity_DS, location : String) {

            val originalQiwiUrl = location

            // regex split; trailing empty parts are dropped
            val urlSplit = Pattern.compile(server_DS.qiwiSplitMarker).split(originalQiwiUrl)

            if (urlSplit.size == 2) {

                val videoId = urlSplit[1]

                val convertedQiwiUrl = server_DS.qiwiUrlPrefix + videoId + server_DS.qiwiUrlSuffix

                println("convertedQiwiUrl : $convertedQiwiUrl")

                val client = WebClient()
                val call = LogHelper.newCall(LogHelper.newRequestBuilder(convertedQiwiUrl), client)
                // FragmentDataHolder kind 2 receives both the converted URL it fetched and the
                // original link.
                call.enqueue(FragmentDataHolder(2,server_DS,convertedQiwiUrl,location))


            } else {
                println("Invalid URL format")
            }
        }

        @JvmStatic
        fun convertPixeLink(server_DS: Server_Activity_DS, location : String) {

            val originalUrl = location

            // regex split; trailing empty parts are dropped
            val urlSplit = Pattern.compile(server_DS.pixeSplitMarker).split(originalUrl)

            if (urlSplit.size == 2) {

                val videoId = urlSplit[1]

                val convertedQiwiUrl = server_DS.pixeUrlPrefix + videoId

                println("convertedUrlPixe : $convertedQiwiUrl")

                Handler(Looper.getMainLooper()).postDelayed(LinkAddTask(server_DS, convertedQiwiUrl, 0), 3000)


            } else {
                println("Invalid URL format")
            }


        }


        @JvmStatic
        fun fetchMirror(server_DS: Server_Activity_DS, loadingUrl : String) {
            server_DS.extractBaseUrl(loadingUrl)

            // MirrorClient is built with a null argument, and its result goes to
            // UploadLinkCallback keyed by the original URL.
            val agile = MirrorClient(null)
            agile.fetch(loadingUrl, UploadLinkCallback(server_DS, loadingUrl))
        }
        @JvmStatic
        fun fetchMirrorAndFallback(server_DS: Server_Activity_DS, loadingUrl : String) {

            val agile = MirrorClient(null)
            // A mirror lookup and the resolver's fallback run in parallel, reporting to
            // ServerLinkCallback kind 0 and UrlResultCallback kind 0.
            agile.fetchMirror(loadingUrl, ServerLinkCallback(server_DS, loadingUrl, 0))


            ResolverClient().resolveFallback(
                loadingUrl,
                UrlResultCallback(server_DS, loadingUrl, 0)
            )
        }

        @JvmStatic
        fun startBackgroundFetch(server_DS: Server_Activity_DS, loadingUrl : String) {


            // Runs on a bare new Thread that is not tied to the activity lifecycle. Anything
            // ActionRunnable kind 29 does to views must be posted back to the UI thread.
            val runnable = ActionRunnable(
                server_DS, 29, loadingUrl
            )
            val thread = Thread(runnable)
            thread.start()
        }
        @JvmStatic
        fun fetchWithUserAgent(server_DS: Server_Activity_DS, loadingUrl : String) {

            val run = g_2(4)
            val result = UrlResultCallback(server_DS, loadingUrl, 5)

            // The request uses the URL itself as Referer and a fixed desktop browser user agent.
            // MultiTaskWorker kind 12 combines g_2(4) with UrlResultCallback kind 5 to handle the
            // reply.
            val builder = jw.c(loadingUrl, "Referer", loadingUrl)

            builder.userAgent = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/70.0.3538.77 Safari/537.36"

            val client = HttpClient(builder)

            client.execute(MultiTaskWorker(12, run, loadingUrl, result))

        }

        @JvmStatic
        fun getWithReferer(server_DS: Server_Activity_DS, loadingUrl : String) {
            // The base URL serves both as the referer and as the callback's key. It is null when
            // extractBaseUrl cannot parse loadingUrl.
            val baseUrl = server_DS.extractBaseUrl(loadingUrl)
            val resolver = ResolverClient()
            resolver.resolveWithReferer(loadingUrl, baseUrl, UrlResultCallback(server_DS, baseUrl, 1))
        }
        @JvmStatic
        fun fetchRefererLink(server_DS: Server_Activity_DS, loadingUrl : String) {

            // The callback is keyed by the base URL, not by the full link, unlike most helpers
            // above.
            val baseUrl = server_DS.extractBaseUrl(loadingUrl)
            ConnectivityHelper.fetchLink(loadingUrl, ServerLinkCallback(server_DS, baseUrl, 1))
        }
        @JvmStatic
        fun fetchViaClient(server_DS: Server_Activity_DS, loadingUrl : String) {
            val baseUrl = server_DS.extractBaseUrl(loadingUrl)
            val resolver = ResolverClient()
            // Here too VideoLinkCallback kind 0 is keyed by the base URL, so links from one host
            // share a key.
            resolver.resolveDirect(loadingUrl, VideoLinkCallback(server_DS, baseUrl, 0))
        }


        @JvmStatic
        fun checkHostLink(server_DS: Server_Activity_DS, loadingUrl : String) {

            // The same URL is given as page and referer.
            val streamSB = PageScraper(server_DS, VideoLinkCallback(server_DS, loadingUrl, 3))
            streamSB.scrape(loadingUrl, loadingUrl)
        }

        @JvmStatic
        fun fetchHostLinkAlt(server_DS: Server_Activity_DS, loadingUrl : String) {

            val upload = InfoActivityWrapper(StreamLinkCallback(server_DS, loadingUrl, 3), 21)
            upload.loadStream(loadingUrl)
        }

        @JvmStatic
        fun fetchUqloadReferer(server_DS: Server_Activity_DS, loadingUrl : String) {
            // The base URL becomes the key that UploadLinkCallback receives, and it is printed for
            // logging.
            val uqloadBaseUrl = server_DS.extractBaseUrl(loadingUrl)


            println("uqload_referer : $uqloadBaseUrl")

            val uqload = Callback(UploadLinkCallback(server_DS, uqloadBaseUrl), 23)
            uqload.load(loadingUrl)
        }

        @JvmStatic
        fun fetchReferrerLink(server_DS: Server_Activity_DS, loadingUrl : String) {


            val baseUrl = server_DS.extractBaseUrl(loadingUrl)

            // InfoActivityWrapper kind 20 loads the page, and UrlResultCallback kind 3 receives
            // the result under the base URL.
            val upload = InfoActivityWrapper(UrlResultCallback(server_DS, baseUrl, 3), 20)
            upload.loadPage(loadingUrl)

        }
        @JvmStatic
        fun fetchRefererFallback(server_DS: Server_Activity_DS, loadingUrl : String) {
            val baseUrl = server_DS.extractBaseUrl(loadingUrl)

            // ServerHolder kind 6 uses its fallback loader, and ServerLinkCallback kind 3 is keyed
            // by the base URL.
            val multi =
                ServerHolder(server_DS, 6, ServerLinkCallback(server_DS, baseUrl, 3))
            multi.loadFallback(loadingUrl)
        }


        @JvmStatic
        fun checkHostReferer(server_DS: Server_Activity_DS, loadingUrl : String) {



            // The URL is parsed directly, and the result goes to ResultRouter kind 8 with this
            // activity.
            VideoLinkParser.parse(loadingUrl, ResultRouter(server_DS, 8))


        }



    }


}
