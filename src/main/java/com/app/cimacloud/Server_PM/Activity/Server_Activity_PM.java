package com.app.cimacloud.Server_PM.Activity;

import android.os.Bundle;
import android.view.View;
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

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URI;
import java.util.ArrayList;

import app.ads.AppConfig;
import app.ads.AppLovinHelper;
import app.ads.InterstitialAdManager;
import app.tasks.ActivityInitRunnable;
import app.tasks.ServerCallback;
import app.tasks.ServerClickListener;
import app.ui.listeners.ResultCallback;
import g.ActivityRef;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * PM (TopCinema) server list: after the config (ResultCallback 5 -> DispatchTask 26 -> applyConfig)
 * loadServers reads the host-config JSON (ServerCallback default), ProxyFetchRunnable 1 fetches the
 * watch page, ServerCallback 0 calls loadServer per server item and ServerCallback 1 sends each
 * iframe to its host extractor; the link callbacks add StreamItems and call refreshList.
 */
public class Server_Activity_PM extends ActivityRef {

    /** The host-config JSON read by ServerCallback's default code. */
    public static final String HOST_CONFIG_URL = "https://config.example/uploads/server_web_pm.json";
    /** The site's server-iframe endpoint, posted with the item's data-id and data-server. */
    public static final String SERVER_PATH = "wp-content/themes/movies2023/Ajaxat/Single/Server.php";
    public static final String USER_AGENT = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/135.0.0.0 Safari/537.36";

    public final ArrayList streamItems = new ArrayList<>();
    public String itemTitle, itemInfo, baseUrl, pageUrl;
    public String adOrder, unityAdNetwork, applovinAdNetwork, applovinId;
    public String proxyHost, proxyPort, proxyUser, proxyPassword;
    public InterstitialAdManager unityInterstitial;
    public AppLovinHelper applovinInterstitial;

    // host config (ServerCallback default): markers, link hosts and embed hosts
    public String okru, dood, uqload, streamtape, embedwish, filelions, vidtube, updown, mixdrop;
    public String luluvdo, filemoon, checkWatch;
    public String okruLink, doodLink, uqloadLink, embedwishLink, streamtapeLink, zidlionsLink;
    public String updownLink, vidtubeLink;
    public String streamtapeEmbed, uqloadEmbed, okruEmbed, doodEmbed, vidtubeEmbed, updownEmbed;
    public String filelionsEmbed, streamwishEmbed;

    public RecyclerView recyclerView;
    public LottieAnimationView progressBar;
    public TextView notFoundText, messageText;
    public LinearLayout noInternetLayout;
    public ImageView messageIcon;
    public Button retryButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server);
        Toolbar toolbar = findViewById(R.id.toolbar_quality);
        s(toolbar);
        q().l0("");
        itemInfo = getIntent().getStringExtra("eps");
        itemTitle = getIntent().getStringExtra("name");
        baseUrl = getIntent().getStringExtra("detailUrl");
        ((TextView) findViewById(R.id.text_quality_toolbar)).setText(itemInfo);
        findViewById(R.id.back_quality).setOnClickListener(new ServerClickListener(this, 0));
        recyclerView = findViewById(R.id.recyclerView_video);
        progressBar = findViewById(R.id.progressBar_video);
        notFoundText = findViewById(R.id.text_not);
        noInternetLayout = findViewById(R.id.linear_check);
        messageIcon = findViewById(R.id.retry_image);
        messageText = findViewById(R.id.retry_text);
        retryButton = findViewById(R.id.retry_button);
        retryButton.setOnClickListener(new ServerClickListener(this, 1));
        noInternetLayout.setVisibility(View.GONE);
        notFoundText.setVisibility(View.GONE);

        AppConfig config = ((MyApplication) getApplication()).config;
        if (config != null) {
            applyConfig(config);
        } else {
            new g_2(9).A(new ResultCallback(this, 5));
        }
    }

    /** Keeps the ad and proxy settings, prepares the ads and starts the connectivity check. */
    public void applyConfig(AppConfig config) {
        adOrder = config.adOrder;
        unityAdNetwork = config.primaryAdNetwork;
        applovinAdNetwork = config.secondaryAdNetwork;
        applovinId = config.applovinId;
        proxyHost = config.proxyHost;
        proxyPort = config.proxyPort;
        proxyUser = config.proxyUser;
        proxyPassword = config.proxyPassword;
        if (applovinAdNetwork != null && applovinAdNetwork.contains("applovin")) {
            applovinInterstitial = new AppLovinHelper(this, applovinId);
        }
        if (unityAdNetwork != null && unityAdNetwork.contains("unity")) {
            unityInterstitial = new InterstitialAdManager(this);
        }
        new ActivityInitRunnable(this, 1).run();
    }

    /** Clears the list and requests the host-config JSON (ServerCallback default code). */
    public static void loadServers(Server_Activity_PM activity) {
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.notFoundText.setVisibility(View.GONE);
        activity.noInternetLayout.setVisibility(View.GONE);
        activity.streamItems.clear();
        activity.recyclerView.setAdapter(null);
        Request request = new Request.Builder().url(HOST_CONFIG_URL).build();
        new OkHttpClient().newCall(request).enqueue(new ServerCallback(activity, 2));
    }

    /**
     * Posts one server item (data-server num, data-id id) of the watch page to the site's server
     * endpoint through the proxy; ServerCallback 1 reads the iframe of the reply.
     */
    public static void loadServer(Server_Activity_PM activity, String num, String id) {
        activity.pageUrl = activity.baseUrl + (activity.checkWatch.contains("check") ? "watch/" : "/watch/");
        OkHttpClient client = new OkHttpClient.Builder()
                .proxy(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(activity.proxyHost, Integer.parseInt(activity.proxyPort))))
                .proxyAuthenticator(new ServerCallback(activity, 1))
                .build();
        FormBody form = new FormBody.Builder().add("id", id).add("i", num).build();
        Request request = new Request.Builder()
                .url(activity.getReferer(activity.baseUrl) + SERVER_PATH)
                .header("User-Agent", USER_AGENT)
                .header("Referer", activity.pageUrl)
                .header("X-Requested-With", "XMLHttpRequest")
                .post(form)
                .build();
        client.newCall(request).enqueue(new ServerCallback(activity, 1));
    }

    /** A link callback added an entry: rebinds the list on the UI thread (ActivityInitRunnable 0). */
    public static void refreshList(Server_Activity_PM activity) {
        activity.runOnUiThread(new ActivityInitRunnable(activity, 0));
    }

    /** Loading ended: hides the spinner and shows the not-found text when nothing was found. */
    public static void showServers(Server_Activity_PM activity) {
        activity.progressBar.setVisibility(View.GONE);
        activity.notFoundText.setVisibility(activity.streamItems.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** The server items could not be read: shows the retry panel. */
    public static void showError(Server_Activity_PM activity) {
        activity.progressBar.setVisibility(View.GONE);
        activity.noInternetLayout.setVisibility(View.VISIBLE);
        activity.retryButton.setOnClickListener(new ServerClickListener(activity, 1));
    }

    /** scheme://host/ of url, the referer the uqload, okru and mixdrop extractors send. */
    public String getReferer(String url) {
        try {
            URI uri = new URI(url);
            return uri.getScheme() + "://" + uri.getHost() + "/";
        } catch (Exception e) {
            e.printStackTrace();
            return url;
        }
    }
}
