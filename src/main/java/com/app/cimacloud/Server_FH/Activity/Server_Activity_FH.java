package com.app.cimacloud.Server_FH.Activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.cimacloud.R;
import com.app.cimacloud.Server_MO.MyApplication;
import com.google.protobuf.g_2;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.json.JSONException;
import org.json.JSONObject;

import app.ads.AppConfig;
import app.video.server.PlayerWebViewClient;
import app.video.server.ActivityHolder;
import app.video.server.LinkDecodeTask;
import app.video.server.ServerActivityTask;
import g.ActivityRef;

/**
 * FH (Fushaar) server list of one episode: decodes the server links (LinkDecodeTask) and resolves
 * each host (ServerLinkResolver, LinkCallback, UrlCallback) into the list of playable links.
 */
public class Server_Activity_FH extends ActivityRef {

    /** Links found so far (app.model.ServerLink / models.ServerItem), shown by ServerListAdapter kind 4. */
    /** Hosts, mirror domains and routing patterns of the FH links (server_web_fh.json), keyed by field name. */
    public static final String HOST_CONFIG_URL = "https://config.example/uploads/server_web_fh.json";

    public final ArrayList serverLinks = new ArrayList<>();
    public String contentTitle, contentImage, contentDetails;
    public String serverUrl, refererUrl, serverType, checkMode, hostUrl, proxyHost, proxyPort;
    /** Origin (scheme://host) of the episode page, sent with the quality links (ResultHandler kind 16). */
    public String origin;
    public boolean playerOpened;

    public RecyclerView recyclerView;
    public View progressView;
    public WebView hiddenWebView;
    public LinearLayout dnsLayout, checkLayout;
    public TextView emptyText;

    // host names and mirror parts the link tables rewrite
    public String mp4uploadHost;
    public String mp4uploadDomain;
    public String doodHost;
    public String doodMirrorHost;
    public String doodOldHost;
    public String uqloadHost;
    public String uqloadMirrorHost;
    public String uqloadOldHost;
    public String streamtapeHost;
    public String streamtapeMirrorHost;
    public String streamtapeOldHost;
    public String streamtapeDomain;
    public String streamwishHost;
    public String streamwishMirrorHost;
    public String streamwishOldHost;
    public String filelionsHost;
    public String filelionsMirrorHost;
    public String filelionsOldHost;
    public String voeHost;
    public String okHost;
    public String okMirrorHost;
    public String okOldHost;
    public String okDomain;
    public String fourSharedHost;
    public String vidloHost;
    public String vidloOldHost;
    public String backupHost;
    public String backupOldHost;
    public String mirrorHost;
    public String mirrorOldHost;
    public String newLinkPart;
    public String oldLinkPart;
    public String filemoonDomain;
    public String krakenfilesDomain;
    public String refererHostDomain;
    public String sendvidDomain;
    public String updownDomain;
    public String upstreamDomain;
    public String videoHostDomain;
    public String vidmolyDomain;

    // patterns the link router matches
    public String agentPagePattern;
    public String agentScriptPattern;
    public String apiPattern;
    public String asyncPattern;
    public String bigwarpPattern;
    public String castPattern;
    public String clipPattern;
    public String decodePattern;
    public String delayedLongPattern;
    public String delayedPattern;
    public String directLinkPattern;
    public String doodPattern;
    public String downloadPagePattern;
    public String embedExtractPattern;
    public String embedFramePattern;
    public String embedPagePattern;
    public String embedPattern;
    public String emturbovidPattern;
    public String extractEmbedPattern;
    public String extractPattern;
    public String fetchPattern;
    public String fetchRefererPattern;
    public String fetchSourcesPattern;
    public String filePagePattern;
    public String filePattern;
    public String framePattern;
    public String helperFetchPattern;
    public String helperSourcesPattern;
    public String hlsPagePattern;
    public String hostPattern;
    public String ignoredPattern;
    public String jsonPattern;
    public String linkPattern;
    public String lulustreamPattern;
    public String mediaPagePattern;
    public String mediaPattern;
    public String mirrorPagePattern;
    public String mixdropPattern;
    public String packedPattern;
    public String pageAltHostPattern;
    public String pageAltPattern;
    public String pageRefererPattern;
    public String pageScraperPattern;
    public String playerPagePattern;
    public String playerPattern;
    public String refererPageHostPattern;
    public String requestPattern;
    public String resolveEmbedPattern;
    public String resolvePlayerPattern;
    public String resolveSourcePattern;
    public String resolveStreamPattern;
    public String resolveTaskPattern;
    public String scanPattern;
    public String scriptHostPattern;
    public String scriptPattern;
    public String scriptRefererPattern;
    public String scriptedPlayerPattern;
    public String sendvidPattern;
    public String serverHolderPattern;
    public String sourcePagePattern;
    public String sourcePattern;
    public String streamPagePattern;
    public String streamPattern;
    public String streamwishPattern;
    public String vadbamPattern;
    public String videoPattern;
    public String videoScraperPattern;
    public String vidhidePattern;
    public String vidmolyPattern;
    public String viewPattern;
    public String vudeoPattern;
    public String watchPattern;
    public String webPlayerPattern;
    public String webViewPattern;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server);
        // ListAdapterFactory kind 4 opens this screen with eps (the episode), name and detailUrl
        // (the episode page LinkDecodeTask reads).
        serverUrl = getIntent().getStringExtra("detailUrl");
        refererUrl = getIntent().getStringExtra("referer");
        if (refererUrl == null) {
            // The episode list sends no referer: the page is its own (LinkDecodeTask sends it).
            refererUrl = serverUrl;
        }
        contentTitle = getIntent().getStringExtra("eps");
        contentImage = getIntent().getStringExtra("name");
        contentDetails = serverUrl;
        android.net.Uri page = android.net.Uri.parse(serverUrl == null ? "" : serverUrl);
        origin = page.getHost() == null ? null : page.getScheme() + "://" + page.getHost();
        hostUrl = "\n"; // no media marker until server_web_fh.json names one: no url holds a newline

        recyclerView = findViewById(R.id.recyclerView_video);
        progressView = findViewById(R.id.progressBar_video);
        emptyText = findViewById(R.id.text_not);
        dnsLayout = findViewById(R.id.linear_dns);
        checkLayout = findViewById(R.id.linear_check);
        checkLayout.setVisibility(View.GONE); // shown only without a connection (onNoConnection)
        hiddenWebView = new WebView(this);
        hiddenWebView.getSettings().setJavaScriptEnabled(true);
        hiddenWebView.setWebViewClient(new PlayerWebViewClient(this, this, hiddenWebView));
        findViewById(R.id.back_quality).setOnClickListener(v -> finish());
        findViewById(R.id.retry_button).setOnClickListener(v -> recreate());

        AppConfig config = ((MyApplication) getApplication()).config;
        if (config != null) {
            onConfigLoaded(config);
        } else {
            new g_2(9).A(new ActivityHolder(this, 6));
        }
    }

    @Override
    public void onDestroy() {
        hiddenWebView.stopLoading();
        hiddenWebView.destroy();
        super.onDestroy();
    }

    /** The config callback (ActivityRunnable kind 6): checks the connection, then loads the host table. */
    public void onConfigLoaded(AppConfig config) {
        serverType = config.serverType;
        checkMode = config.serverType;
        proxyHost = config.proxyHost;
        proxyPort = config.proxyPort;
        new Thread(new ServerActivityTask(this, 0)).start();
        loadHostConfig();
    }

    /**
     * GETs the FH host table: each string value fills the same-named host, domain, routing-pattern
     * or link-part field (and hostUrl, the media request the WebView client catches); then
     * LinkDecodeTask decodes and routes the links. A failure shows the retry layout.
     */
    public void loadHostConfig() {
        Request request = new Request.Builder().url(HOST_CONFIG_URL).build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> onNoConnection(Server_Activity_FH.this));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() == null ? "" : response.body().string();
                try {
                    applyHosts(new JSONObject(body));
                } catch (JSONException e) {
                    runOnUiThread(() -> onNoConnection(Server_Activity_FH.this));
                    return;
                }
                new LinkDecodeTask(new ActivityHolder(Server_Activity_FH.this, 0), 1).run();
            }
        });
    }

    private void applyHosts(JSONObject table) {
        for (Field field : Server_Activity_FH.class.getFields()) {
            String name = field.getName();
            boolean hostField = name.endsWith("Host") || name.endsWith("Domain") || name.endsWith("Pattern")
                    || name.endsWith("Part") || name.equals("hostUrl");
            if (hostField && !name.equals("proxyHost") && field.getType() == String.class && table.has(name)) {
                try {
                    field.set(this, table.optString(name));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /** Hides the progress once the decoding is over (LinkDecodeTask kinds 0 and 2). */
    public void continueLoading() {
        runOnUiThread(new ServerActivityTask(this, 2));
    }

    /** Shows the retry layout when there is no network (ServerActivityTask kind 1). */
    public static void onNoConnection(Server_Activity_FH activity) {
        activity.progressView.setVisibility(View.GONE);
        activity.checkLayout.setVisibility(View.VISIBLE);
    }

    /** Re-binds the server list after a link was added. */
    public static void refreshServers(Server_Activity_FH activity) {
        activity.runOnUiThread(new ServerActivityTask(activity, 2));
    }

    /** Same as refreshServers, for the links a resolver adds (ResultHandler kind 16). */
    public static void refreshLinks(Server_Activity_FH activity) {
        refreshServers(activity);
    }

    /** Same as refreshServers, for the links ServerLinkResolver adds. */
    public static void updateServerList(Server_Activity_FH activity) {
        refreshServers(activity);
    }

    /** Plays one resolved link (ResultHandler kind 12). */
    public static void playVideo(Server_Activity_FH activity, String url) {
        activity.playerOpened = true;
        activity.runOnUiThread(() -> activity.openInWebView(url));
    }

    /** Shows the server page itself in the hidden WebView (UiTask kind 2). */
    public static void openServerLink(Server_Activity_FH activity, String url) {
        activity.runOnUiThread(() -> activity.openInWebView(url));
    }

    /** Loads the server page so the WebView client can catch its media request (UiTask default). */
    public static void loadServerLink(Server_Activity_FH activity, String url) {
        activity.runOnUiThread(() -> activity.openInWebView(url));
    }

    /** Loads url in the hidden WebView; its ActivityWebClient forwards the media requests. */
    public void openInWebView(String url) {
        if (url == null) {
            Toast.makeText(this, "لقد حدث خطأ, يرجى اعادة محاولة مرة اخرى", Toast.LENGTH_LONG).show();
            return;
        }
        hiddenWebView.loadUrl(url);
    }

    /** The scheme and host of url, sent as Referer to the embed pages. */
    public String extractReferer(String url) {
        android.net.Uri uri = android.net.Uri.parse(url);
        return uri.getScheme() + "://" + uri.getHost() + "/";
    }

    /** url with the old link part replaced by the new one (mirror tables). */
    public String deriveUrl(String url) {
        if (oldLinkPart != null && newLinkPart != null) {
            return url.replace(oldLinkPart, newLinkPart);
        }
        return url;
    }

    /** Opens a Embed link in the hidden WebView. */
    public void openEmbed(String link) {
        runOnUiThread(() -> openInWebView(link));
    }

    /** Opens a Player link in the hidden WebView. */
    public void openPlayer(String link) {
        runOnUiThread(() -> openInWebView(link));
    }

    /** Opens a File link in the hidden WebView. */
    public void openFile(String link) {
        runOnUiThread(() -> openInWebView(link));
    }

    /** Opens a Stream link in the hidden WebView. */
    public void openStream(String link) {
        runOnUiThread(() -> openInWebView(link));
    }

    /** Opens a Frame link in the hidden WebView. */
    public void openFrame(String link) {
        runOnUiThread(() -> openInWebView(link));
    }

    /** Opens a Link link in the hidden WebView. */
    public void openLink(String link) {
        runOnUiThread(() -> openInWebView(link));
    }

    /** Opens a Source link in the hidden WebView. */
    public void openSource(String link) {
        runOnUiThread(() -> openInWebView(link));
    }

    /** Opens a Video link in the hidden WebView. */
    public void openVideo(String link) {
        runOnUiThread(() -> openInWebView(link));
    }

    /** Opens a Media link in the hidden WebView. */
    public void openMedia(String link) {
        runOnUiThread(() -> openInWebView(link));
    }

    /** Opens a Clip link in the hidden WebView. */
    public void openClip(String link) {
        runOnUiThread(() -> openInWebView(link));
    }

    /** Opens a Cast link in the hidden WebView. */
    public void openCast(String link) {
        runOnUiThread(() -> openInWebView(link));
    }

    /** Opens a Watch link in the hidden WebView. */
    public void openWatch(String link) {
        runOnUiThread(() -> openInWebView(link));
    }

    /** Opens a View link in the hidden WebView. */
    public void openView(String link) {
        runOnUiThread(() -> openInWebView(link));
    }

    /** Opens a Host link in the hidden WebView. */
    public void openHost(String link) {
        runOnUiThread(() -> openInWebView(link));
    }

    /** Opens a Vidmoly link in the hidden WebView. */
    public void openVidmoly(String link) {
        runOnUiThread(() -> openInWebView(link));
    }

    /** Loads a Vidmoly page in the hidden WebView (ServerLinkResolver). */
    public static void loadVidmoly(Server_Activity_FH activity, String url) {
        activity.runOnUiThread(() -> activity.openInWebView(url));
    }

    /** Loads a Sendvid page in the hidden WebView (ServerLinkResolver). */
    public static void loadSendvid(Server_Activity_FH activity, String url) {
        activity.runOnUiThread(() -> activity.openInWebView(url));
    }

    /** Loads a DirectLink page in the hidden WebView (ServerLinkResolver). */
    public static void loadDirectLink(Server_Activity_FH activity, String url) {
        activity.runOnUiThread(() -> activity.openInWebView(url));
    }

    /** Loads a EmbedPage page in the hidden WebView (ServerLinkResolver). */
    public static void loadEmbedPage(Server_Activity_FH activity, String url) {
        activity.runOnUiThread(() -> activity.openInWebView(url));
    }

    /** Loads a PlayerPage page in the hidden WebView (ServerLinkResolver). */
    public static void loadPlayerPage(Server_Activity_FH activity, String url) {
        activity.runOnUiThread(() -> activity.openInWebView(url));
    }

    /** Loads a StreamPage page in the hidden WebView (ServerLinkResolver). */
    public static void loadStreamPage(Server_Activity_FH activity, String url) {
        activity.runOnUiThread(() -> activity.openInWebView(url));
    }

    /** Loads a Lulustream page in the hidden WebView (ServerLinkResolver). */
    public static void loadLulustream(Server_Activity_FH activity, String url) {
        activity.runOnUiThread(() -> activity.openInWebView(url));
    }

    /** Loads a Vadbam page in the hidden WebView (ServerLinkResolver). */
    public static void loadVadbam(Server_Activity_FH activity, String url) {
        activity.runOnUiThread(() -> activity.openInWebView(url));
    }

    /** Loads a Emturbovid page in the hidden WebView (ServerLinkResolver). */
    public static void loadEmturbovid(Server_Activity_FH activity, String url) {
        activity.runOnUiThread(() -> activity.openInWebView(url));
    }

    /** Loads a Vidhide page in the hidden WebView (ServerLinkResolver). */
    public static void loadVidhide(Server_Activity_FH activity, String url) {
        activity.runOnUiThread(() -> activity.openInWebView(url));
    }

    /** Loads a Streamwish page in the hidden WebView (ServerLinkResolver). */
    public static void loadStreamwish(Server_Activity_FH activity, String url) {
        activity.runOnUiThread(() -> activity.openInWebView(url));
    }

}
