/*
 * OkHttp callback with two roles selected by mode. Mode 0 reads a configuration response whose
 * "data" array supplies match patterns, rewrite targets and extra search prefixes, and stores them
 * on Server_Activity_BO. Any other mode parses a "documents" array of embed links, rewrites known
 * host prefixes to the configured targets, and hands each link to the first activity loader whose
 * pattern it matches. Because the rewrite and match steps read the fields that mode 0 fills, the
 * configuration must load before a documents response is parsed. On network failure, both modes
 * re-enqueue the same request through client, up to three times.
 */
package app.callbacks2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.app.cimacloud.Server_BO.Activity.Server_Activity_BO;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Parses embed links and routes playback to the matching host module. */
public final class EmbedCallback implements okhttp3.Callback {

    /**
     * 0 selects configuration loading; any other value selects document parsing. The mode also
     * chooses which UI task runs when retries run out.
     */
    public final int mode;
    public final Server_Activity_BO activity;
    /**
     * Only element 0 is used. It counts retries made so far, and the array reference is what the
     * constructor receives, so the count lives outside this callback.
     */
    public final int[] retryCounter;
    /**
     * Used together with request only in onFailure, to build a new call that is enqueued with this
     * same callback.
     */
    public final ji.d0_2 client;
    public final ji.g0_2 request;

    public EmbedCallback(Server_Activity_BO activity, int[] retryCounter, ji.d0_2 client, ji.g0_2 request, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.retryCounter = retryCounter;
        this.client = client;
        this.request = request;
    }

    /**
     * Expects the activity's pattern and rewrite fields to be filled already; links are matched
     * against them below.
     */
    private void parseEmbedResponse(okhttp3.Response response) {
        // A non-success status closes the response and runs ResultUiTask mode 3, the default
        // branch, which hides progress and shows a toast.
        if (!response.isSuccessful()) {
            // Show error message on the UI thread if the request failed
            response.close();
            activity.runOnUiThread(new ResultUiTask(this, 3));
            return;
        }

        // Parse the JSON response and extract embed links from it
        try {
            // The body is read once, as a whole string.
            String responseData = response.body().string();
            JSONObject root = new JSONObject(responseData);
            // A missing "documents" key throws JSONException, which the catch below turns into
            // ResultUiTask mode 2 (retry UI).
            JSONArray docsArray = root.getJSONArray("documents");

            List<String> embedLinks = new ArrayList<>();
            for (int i = 0; i < docsArray.length(); i++) {
                // Documents without a "fields" object are skipped. The expected shape is
                // {"fields":{"link":{"stringValue":...},"quality":{"stringValue":...}}}.
                JSONObject fields = docsArray.getJSONObject(i).optJSONObject("fields");
                if (fields != null) {
                    String embedLink = "";
                    if (fields.has("link")) {
                        JSONObject linkObject = fields.getJSONObject("link");
                        embedLink = linkObject.optString("stringValue", "");
                    }
                    // Fallback quality label, passed only to the loaders that take a quality
                    // argument.
                    String linkquality = "غير محددة";
                    if (fields.has("quality")) {
                        JSONObject linkObject = fields.getJSONObject("quality");
                        linkquality = linkObject.optString("stringValue", "غير محددة");
                    }

                    // A document with no link, or an empty stringValue, is ignored entirely.
                    if (!embedLink.isEmpty()) {
                        embedLinks.add(embedLink);
                        embedLink = embedLink.replace("https://dooood.com", activity.originUrl);
                        embedLink = embedLink.replace("https://dood.cx", activity.originUrl);
                        embedLink = embedLink.replace("https://dood.wf", activity.originUrl);
                        embedLink = embedLink.replace("https://dood.sh", activity.originUrl);
                        embedLink = embedLink.replace("https://dood.watch", activity.originUrl);
                        embedLink = embedLink.replace("https://dood.pm", activity.originUrl);
                        embedLink = embedLink.replace("https://dood.to", activity.originUrl);
                        embedLink = embedLink.replace("https://dood.so", activity.originUrl);
                        embedLink = embedLink.replace("https://dood.ws", activity.originUrl);
                        embedLink = embedLink.replace("https://dood.yt", activity.originUrl);
                        embedLink = embedLink.replace("https://dood.la", activity.originUrl);
                        embedLink = embedLink.replace("https://doodstream.com", activity.originUrl);
                        embedLink = embedLink.replace("https://dood.re", activity.originUrl);
                        embedLink = embedLink.replace("https://doods.pro", activity.originUrl);
                        embedLink = embedLink.replace("https://ds2play.com", activity.originUrl);
                        embedLink = embedLink.replace("https://www.doods.pro", activity.originUrl);
                        embedLink = embedLink.replace("https://d0o0d.com", activity.originUrl);
                        // Each group ends with a configuration-supplied prefix mapped to the same
                        // target, so the configuration can add one more prefix without code
                        // changes.
                        embedLink = embedLink.replace(activity.sslHolder, activity.originUrl);
                        // A 4shared embed path becomes embedCode + "/video/" + the file id that
                        // follows.
                        embedLink = embedLink.replace("https://www.4shared.com/web/embed/file/", activity.embedCode+ "/video/");
                        embedLink = embedLink.replace("https://4shared.com/web/embed/file/", activity.embedCode+ "/video/");
                        embedLink = embedLink.replace("https://ok.ru", activity.referrerUrl);
                        embedLink = embedLink.replace("https://www.ok.ru", activity.referrerUrl);
                        embedLink = embedLink.replace(activity.configHolder, activity.referrerUrl);
                        embedLink = embedLink.replace("https://uqload.io", activity.hostAddress);
                        embedLink = embedLink.replace("https://uqload.com", activity.hostAddress);
                        embedLink = embedLink.replace("https://uqload.co", activity.hostAddress);
                        embedLink = embedLink.replace("https://uqload.org", activity.hostAddress);
                        embedLink = embedLink.replace("https://www.uqload.io", activity.hostAddress);
                        embedLink = embedLink.replace("https://www.uqload.com", activity.hostAddress);
                        embedLink = embedLink.replace("https://www.uqload.co", activity.hostAddress);
                        embedLink = embedLink.replace("https://www.uqload.org", activity.hostAddress);
                        embedLink = embedLink.replace(activity.dnsHolder, activity.hostAddress);
                        embedLink = embedLink.replace("https://www.mp4upload.com", activity.dnsServer);
                        embedLink = embedLink.replace("https://mp4upload.com", activity.dnsServer);
                        embedLink = embedLink.replace("https://stape.fun", activity.portNumber);
                        embedLink = embedLink.replace("https://scloud.online", activity.portNumber);
                        embedLink = embedLink.replace("https://streamtape.com", activity.portNumber);
                        embedLink = embedLink.replace("https://tapeblocker.com", activity.portNumber);
                        embedLink = embedLink.replace("https://streamtape.cc", activity.portNumber);
                        embedLink = embedLink.replace("https://streamtape.to", activity.portNumber);
                        embedLink = embedLink.replace(activity.mirrorHolder, activity.portNumber);
                        embedLink = embedLink.replace("https://voe.sx", activity.dnsPort);
                        embedLink = embedLink.replace("https://valeronevijao.com", activity.dnsPort);
                        embedLink = embedLink.replace("https://www.voe.sx", activity.dnsPort);
                        embedLink = embedLink.replace("https://wishfast.top", activity.sourceId);
                        embedLink = embedLink.replace("https://streamwish.top", activity.sourceId);
                        embedLink = embedLink.replace("https://streamwish.to", activity.sourceId);
                        embedLink = embedLink.replace("https://embedwish.com", activity.sourceId);
                        embedLink = embedLink.replace("https://animetitans.xyz", activity.sourceId);
                        embedLink = embedLink.replace("https://streamwish.site", activity.sourceId);
                        embedLink = embedLink.replace(activity.adModeHolder, activity.sourceId);
                        embedLink = embedLink.replace("https://zidlions.online", activity.hashKey);
                        embedLink = embedLink.replace("https://filelions.online", activity.hashKey);
                        embedLink = embedLink.replace("https://filelions.to", activity.hashKey);
                        embedLink = embedLink.replace("https://anime7u.com", activity.hashKey);
                        embedLink = embedLink.replace(activity.resolverHolder, activity.hashKey);
                        embedLink = embedLink.replace(activity.proxyHolder, activity.cookie);
                        embedLink = embedLink.replace(activity.dnsResolverHolder, activity.pageTitle);
                        // Collapses a doubled prefix the rewrites can leave. For example,
                        // ".../embed-embed-x.html" becomes ".../embed-x.html".
                        embedLink = embedLink.replace("embed-embed-", "embed-");
                        System.out.println("embed : "+embedLink);
                        System.out.println("quality : "+linkquality);
                        // Dispatch chain: the first match wins, and links that match nothing are
                        // silently dropped. matches() must cover the whole string, hence the
                        // ".*(...).*" wrapper, and the configured value is treated as a regex (a
                        // "." matches any character). The contains() branches compare literally
                        // instead.
                        if (embedLink.matches(".*(" +activity.linkKey+").*")) {
                            Server_Activity_BO.loadFileHost(activity, embedLink);
                        } else if (embedLink.matches(".*(" +activity.embedUrl2+").*")) {
                            Server_Activity_BO.resolveRedirect(activity, embedLink);
                        } else if (embedLink.matches(".*(" +activity.apiKey+").*")) {
                            Server_Activity_BO.convertQiwiUrl(activity, embedLink);
                        } else if (embedLink.matches(".*(" +activity.cdnUrl+").*")) {
                            Server_Activity_BO.convertPixelUrl(activity, embedLink, linkquality);
                        } else if (embedLink.matches(".*(" +activity.mirrorUrl+").*")) {
                            Server_Activity_BO.loadDoodStream(activity, embedLink);
                        } else if (embedLink.matches(".*(" +activity.playerUrl+").*")) {
                            Server_Activity_BO.loadFileLink(activity, embedLink);
                        } else if (embedLink.matches(".*(" +activity.embedUrl+").*")) {
                            Server_Activity_BO.loadVoeLink(activity, embedLink);
                        } else if (embedLink.contains(activity.subtitleUrl)) {
                            Server_Activity_BO.loadStreamTape(activity, embedLink, linkquality);
                        } else if (embedLink.contains(activity.proxyHost)) {
                            Server_Activity_BO.loadUqload(activity, embedLink);
                        }  else if (embedLink.contains(activity.linkUrl)) {
                            // This host is loaded after a one-second delay on the main looper,
                            // through EmbedLoadTask mode 0.
                            new Handler(Looper.getMainLooper()).postDelayed(new EmbedLoadTask(this, embedLink, 0), 1000L);
                        } else if (embedLink.contains(activity.okRuKey)) {
                            Server_Activity_BO.loadMixdrop(activity, embedLink);
                        } else if (embedLink.matches(".*(" +activity.streamUrl+").*")) {
                            // EmbedLoadTask mode 1 creates a WebView, so it is posted to the UI
                            // thread instead of running on this OkHttp thread.
                            activity.runOnUiThread(new EmbedLoadTask(this, embedLink, 1));
                        } else if (embedLink.matches(".*(" +activity.videoUrl+").*")) {
                            Server_Activity_BO.loadStreamSb(activity, embedLink);
                        } else if (embedLink.matches(".*(" +activity.qualityLabel+").*")) {
                            Server_Activity_BO.fetchHostPage(activity, embedLink);
                           } else if (embedLink.contains(activity.referer)) {
                            if (!embedLink.startsWith("http")) {
                                embedLink = "https:" + embedLink;
                            }
                            Server_Activity_BO.fetchLinks(activity,embedLink);
                        } else if (embedLink.matches(".*(" +activity.audioUrl+").*")) {
                            Server_Activity_BO.fetchVideoList(activity, embedLink);
                        } else if (embedLink.contains(activity.baseUrl)) {
                            embedLink = embedLink.replace("/embed", ""); // حذف "/embed"

                            if (!embedLink.startsWith("http")) {
                                embedLink = "https:" + embedLink;
                            }
                            Server_Activity_BO.loadEpisodes(activity, embedLink);
                        }  else if (embedLink.contains(activity.configUrl)) {
                            Server_Activity_BO.loadSeasons(activity, embedLink);
                        } else if (embedLink.matches(".*(" +activity.serverInfo+").*")) {
                            Server_Activity_BO.loadServerList(activity, embedLink);
                        } else if (embedLink.matches(".*(" +activity.fileUrl+").*")) {
                            Server_Activity_BO.loadDownloadLinks(activity, embedLink);
                        } else if (embedLink.contains(activity.pixelBaseUrl)) {
                            Server_Activity_BO.resolveHost(activity, embedLink);
                        } else if (embedLink.contains(activity.pixelDelimiterHolder)) {
                            Server_Activity_BO.openLink(activity, embedLink, linkquality);
                        } else if (embedLink.matches(".*(" +activity.qiwiDelimiterHolder+").*")) {
                            Server_Activity_BO.fetchMirror(activity, embedLink);
                        } else if (embedLink.matches(".*(" +activity.qiwiSuffixHolder+").*")) {
                            Server_Activity_BO.fetchSource(activity, embedLink);
                        } else if (embedLink.contains(activity.qiwiSplitHolder)) {
                            Server_Activity_BO.loadEmbed(activity, embedLink);
                        } else if (embedLink.matches(".*(" +activity.doodUrl+").*")) {
                           Server_Activity_BO.loadGovedEmbed(activity, embedLink);
                        } else if (embedLink.matches(".*(" +activity.voeUrl+").*")) {
                            Server_Activity_BO.loadPlayer(activity, embedLink);
                        } else if (embedLink.matches(".*(" +activity.streamtapeUrl+").*")) {
                            Server_Activity_BO.loadSubtitle(activity, embedLink);
                        } else if (embedLink.matches(".*(" +activity.uqloadUrl+").*")) {
                            Server_Activity_BO.fetchStream(activity, embedLink);
                        } else if (embedLink.matches(".*(" +activity.mixdropUrl+").*")) {
                            Server_Activity_BO.fetchMedia(activity, embedLink);
                        } else if (embedLink.matches(".*(" +activity.streamsbUrl+").*")) {
                            Server_Activity_BO.loadVideoPage(activity, embedLink);
                        } else if (embedLink.matches(".*(" +activity.fileHostUrl+").*")) {
                            Server_Activity_BO.fetchMetadata(activity, embedLink);
                        } else if (embedLink.matches(".*(" +activity.redirectUrl+").*")) {
                            Server_Activity_BO.loadQualities(activity, embedLink);
                        } else if (embedLink.matches(".*(" +activity.resolvedUrl+").*")) {
                            Server_Activity_BO.loadProxyPage(activity, embedLink);
                        } else if (embedLink.contains(activity.hostLabel)) {
                           Server_Activity_BO.fetchAudio(activity,embedLink);
                        } else if (embedLink.matches(".*(" +activity.quality360Url+").*")) {
                            Server_Activity_BO.setupWebView(activity,embedLink);
                        } else if (embedLink.matches(".*(" +activity.quality720Url+").*")) {
                            Server_Activity_BO.fetchServerInfo(activity, embedLink);
                        } else if (embedLink.matches(".*(" +activity.cookieValue+").*")) {
                            activity.loadWithProxy(embedLink);
                        } else if (embedLink.matches(".*(" +activity.mirrorPrefix+").*")) {
                            Server_Activity_BO.openReferer(activity, embedLink, linkquality);
                        } else if (embedLink.matches(".*(" +activity.mirrorSuffix+").*")) {
                            Server_Activity_BO.delayLaunch(activity, embedLink);
                        }

                    }
                }
            }
            // Progress is hidden ten seconds after the loop, whether or not any link matched or
            // any loader has finished.
            new Handler(Looper.getMainLooper()).postDelayed(new ResultUiTask(this, 1), 10000L);
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            activity.runOnUiThread(new ResultUiTask(this, 2));
        }
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException iOException) {
        // The two paths differ only in the final UI task: ErrorUiTask mode 0 for configuration
        // loading, ResultUiTask mode 0 (retry UI) otherwise.
        switch (mode) {
            case 0:
            {
                iOException.printStackTrace();
                int counter = this.retryCounter[0];
                // Values 0, 1 and 2 trigger a retry, so at most four attempts are made in total.
                // Nothing here resets the counter after a success.
                if (counter < 3) {
                    this.retryCounter[0] = counter + 1;
                    this.client.a(request).enqueue(this);
                    return;
                } else {
                    activity.runOnUiThread(new ErrorUiTask(this, 0));
                    return;
                }
            }
        }
        iOException.printStackTrace();
        int counter = this.retryCounter[0];
        if (counter < 3) {
            this.retryCounter[0] = counter + 1;
            this.client.a(request).enqueue(this);
            return;
        } else {
            activity.runOnUiThread(new ResultUiTask(this, 0));
            return;
        }

    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) {
        switch (mode) {
            case 0:
            {
                // Every failure path in this branch, whether HTTP status, I/O or JSON, ends in
                // ErrorUiTask mode 2.
                Server_Activity_BO server_Activity_BO = activity;
                try {
                    // When response.isSuccessful() is false, the response is closed and ErrorUiTask
                    // mode 2 is posted.
                    if (!response.isSuccessful()) {
                        response.close();
                        server_Activity_BO.runOnUiThread(new ErrorUiTask(this, 2));
                    } else {
                        String string = response.body().string();
                        // Each key below is read with getString, which throws on a missing key.
                        // One absent key therefore aborts the rest, and fields assigned before it
                        // keep their new values.
                        JSONArray jSONArray = new JSONObject(string).getJSONArray("data");
                        // Each element overwrites the same fields, so the last element wins, and
                        // ErrorUiTask mode 1 is posted once per element. An empty array sets
                        // nothing and posts nothing.
                        for (int i = 0; i < jSONArray.length(); i++) {
                            JSONObject jSONObject = jSONArray.getJSONObject(i);
                            // These keys fill the patterns that the dispatch chain in
                            // parseEmbedResponse matches against.
                            server_Activity_BO.okRuKey = jSONObject.getString("ok.ru");
                            server_Activity_BO.embedUrl = jSONObject.getString("dood");
                            server_Activity_BO.mirrorUrl = jSONObject.getString("embedwish");
                            server_Activity_BO.proxyHost = jSONObject.getString("uqload");
                            server_Activity_BO.subtitleUrl = jSONObject.getString("streamtap");
                            server_Activity_BO.playerUrl = jSONObject.getString("filelions");
                            server_Activity_BO.linkKey = jSONObject.getString("vidtube");
                            server_Activity_BO.linkUrl = jSONObject.getString("updown");
                            server_Activity_BO.streamUrl = jSONObject.getString("gurad");
                            server_Activity_BO.videoUrl = jSONObject.getString("emturbovid");
                            server_Activity_BO.qualityLabel = jSONObject.getString("vudeo");
                                server_Activity_BO.referer = jSONObject.getString("vidmoly");
                            server_Activity_BO.audioUrl= jSONObject.getString("bigwarp");
                            server_Activity_BO.baseUrl = jSONObject.getString("sendvid");
                            server_Activity_BO.configUrl = jSONObject.getString("upstream");
                            server_Activity_BO.serverInfo = jSONObject.getString("vadbam");
                            server_Activity_BO.fileUrl = jSONObject.getString("viidshar");
                            server_Activity_BO.pixelBaseUrl = jSONObject.getString("Mp4upload");
                            server_Activity_BO.pixelDelimiterHolder = jSONObject.getString("krakenfiles");
                            server_Activity_BO.qiwiSuffixHolder = jSONObject.getString("mixdrop");
                            server_Activity_BO.qiwiSplitHolder = jSONObject.getString("filemoon");
                            server_Activity_BO.qiwiDelimiterHolder = jSONObject.getString("luluvdo");
                            server_Activity_BO.doodUrl = jSONObject.getString("goved");
                            server_Activity_BO.voeUrl = jSONObject.getString("vidspeed");
                            server_Activity_BO.streamtapeUrl = jSONObject.getString("okprime");
                            server_Activity_BO.uqloadUrl = jSONObject.getString("aflam");
                            server_Activity_BO.mixdropUrl = jSONObject.getString("anamov");
                            server_Activity_BO.streamsbUrl = jSONObject.getString("vidroba");
                            server_Activity_BO.fileHostUrl = jSONObject.getString("film77");
                            server_Activity_BO.redirectUrl = jSONObject.getString("shofha");
                            server_Activity_BO.resolvedUrl = jSONObject.getString("hd1");
                            server_Activity_BO.hostLabel = jSONObject.getString("vk");
                            server_Activity_BO.quality360Url = jSONObject.getString("fasel");
                            server_Activity_BO.quality720Url = jSONObject.getString("bgwp");
                            server_Activity_BO.cookieValue= jSONObject.getString("wecima");
                            server_Activity_BO.userAgent = jSONObject.getString("check_wecima");
                            server_Activity_BO.qiwiPrefix = jSONObject.getString("QiwiMainUrl");
                            server_Activity_BO.qiwiSuffix = jSONObject.getString("QiwiMp4");
                            server_Activity_BO.qiwiDelimiter = jSONObject.getString("QiwiFile");
                            server_Activity_BO.pixelDelimiter = jSONObject.getString("PixelU");
                            server_Activity_BO.pixelPrefix = jSONObject.getString("PixeFile");
                            // The value is discarded, but getString still throws if the key is
                            // absent, so the configuration must contain it.
                            jSONObject.getString("PixeDownload");
                            server_Activity_BO.embedUrl2 = jSONObject.getString("goodstream");
                            server_Activity_BO.apiKey = jSONObject.getString("qiwi");
                            server_Activity_BO.cdnUrl = jSONObject.getString("pixeldrain");
                            server_Activity_BO.mirrorPrefix = jSONObject.getString("mediafire");
                            server_Activity_BO.mirrorSuffix = jSONObject.getString("mp4");

                            // These "link" keys supply the replacement bases used by the rewrite
                            // chain.
                            server_Activity_BO.referrerUrl = jSONObject.getString("ok.rulink");
                            server_Activity_BO.originUrl = jSONObject.getString("doodlink");
                            server_Activity_BO.hostAddress = jSONObject.getString("uqloadlink");
                            server_Activity_BO.sourceId = jSONObject.getString("embedwishlink");
                            server_Activity_BO.portNumber = jSONObject.getString("streamtaplink");
                            server_Activity_BO.hashKey = jSONObject.getString("zidlionslink");
                            server_Activity_BO.pageTitle = jSONObject.getString("updownlink");
                            server_Activity_BO.cookie = jSONObject.getString("vidtubelink");
                            server_Activity_BO.embedCode = jSONObject.getString("4sharedlink");
                            server_Activity_BO.dnsServer = jSONObject.getString("Mp4uploadlink");
                            server_Activity_BO.dnsPort = jSONObject.getString("voe.sxlink");
                            server_Activity_BO.embedReferer = jSONObject.getString("referer_goved");


                            // These "embed" keys supply the extra search prefixes that close each
                            // rewrite group.
                            server_Activity_BO.mirrorHolder = jSONObject.getString("streamtapembed");
                            server_Activity_BO.dnsHolder = jSONObject.getString("uqloadembed");
                            server_Activity_BO.configHolder = jSONObject.getString("okruembed");
                            server_Activity_BO.sslHolder = jSONObject.getString("doodembed");
                            server_Activity_BO.proxyHolder = jSONObject.getString("vidtuveembed");
                            server_Activity_BO.dnsResolverHolder = jSONObject.getString("updownembed");
                            server_Activity_BO.resolverHolder = jSONObject.getString("filelionsembed");
                            server_Activity_BO.adModeHolder = jSONObject.getString("streamwishembed");

                            server_Activity_BO.removeGurad = jSONObject.getString("removeGurad");
                            server_Activity_BO.containsGurad = jSONObject.getString("containsgurad");
                            System.out.println("name_streamwish : "+server_Activity_BO.mirrorUrl);

                            server_Activity_BO.runOnUiThread(new ErrorUiTask(this, 1));
                        }

                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                    server_Activity_BO.runOnUiThread(new ErrorUiTask(this, 2));
                }
                return;
            }
        }
        // Every mode other than 0 treats the response as an embed-document list.
        parseEmbedResponse(response);
        return;
    }
}
