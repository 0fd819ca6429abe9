/*
 * Receives OkHttp responses for Server_Activity_DS and turns each one into further requests. In
 * mode 0 the body is a JSON object whose "result" field decrypts to an episode list. Each episode
 * URL there is either posted two seconds later as an EpisodeLinkTask or sent as a form request
 * carrying its "?n=" parameter. Any other mode expects a JSON array of links, rewrites known
 * mirror prefixes to the activity's configured hosts, and routes each link by the first activity
 * pattern or marker it matches. Link handling ends by scheduling a HideViewTask, which hides the
 * progress view or resets the retry view.
 */
package app.callbacks3;

import android.os.Handler;
import android.os.Looper;

import com.app.cimacloud.Server_DS.Activity.Server_Activity_DS;

import app.scrape.PageFetcher;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ServerLinkCallback2 implements Callback {

    /**
     * Set at construction and never changed: 0 selects episode-list parsing, and every other value
     * selects the link-list routing in handleLinkResponse.
     */
    public final int mode;

    public final Server_Activity_DS activity;

    public ServerLinkCallback2(Server_Activity_DS activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException iOException) {
        // Failures arrive on OkHttp's calling thread, so the follow-up is posted to the UI thread;
        // mode 0 passes code 18 and every other mode passes 19 to the same runnable type.
        iOException.printStackTrace();
        if (mode == 0) {
            activity.runOnUiThread(new androidx.activity.d_2(this, 18));
        } else {
            activity.runOnUiThread(new androidx.activity.d_2(this, 19));
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        switch (mode) {
            case 0: {
                Server_Activity_DS activity = this.activity;
                try {
                    // In mode 0 an unsuccessful status is dropped without any UI follow-up.
                    if (response.isSuccessful()) {
                        String string = response.body().string();
                        // getString throws if "result" is absent, and the catch below swallows
                        // that, so nothing is dispatched for this response.
                        String result = new JSONObject(string).getString("result");
                        System.out.println("Result: " + result);
                        String decrypted = activity.rnCryptor.decrypt(result, activity.decryptionKey);
                        System.out.println("Decrypted: " + decrypted);
                        // Re-serialize the decrypted payload before reading it as JSON
                        pe.o_2 gsonBuilder = new pe.o_2();
                        gsonBuilder.j = true;
                        gsonBuilder.i = false;
                        pe.n_2 gson = gsonBuilder.a();
                        String normalized = gson.e(gson.b(Object.class, decrypted));
                        // A missing "episodes" key in the converted text likewise ends in the
                        // catch.
                        JSONArray episodes = new JSONObject(normalized).getJSONArray("episodes");
                        for (int i = 0; i < episodes.length(); i++) {
                            JSONObject episode = episodes.getJSONObject(i);
                            // Episodes without an episode_urls array are skipped rather than
                            // treated as errors.
                            if (episode.has("episode_urls")) {
                                JSONArray episodeUrls = episode.getJSONArray("episode_urls");
                                for (int j = 0; j < episodeUrls.length(); j++) {
                                    String episodeUrl = episodeUrls.getJSONObject(j).getString("episode_url");
                                    System.out.println("URL: " + episodeUrl);
                                    // Each marked URL gets its own two-second post on the main
                                    // looper. The delays do not add up, so several marked URLs all
                                    // run about two seconds after this loop.
                                    if (episodeUrl.contains(activity.delayedEpisodeMarker)) {
                                        new Handler(Looper.getMainLooper()).postDelayed(new EpisodeLinkTask(activity, episodeUrl, 1), 2000L);
                                    } else {
                                        String[] parts = episodeUrl.split("\\?n=");
                                        String param;
                                        if (parts.length > 1) {
                                            param = parts[1];
                                        } else {
                                            param = "";
                                        }
                                        System.out.println("parts : " + param);
                                        // One form request is started for each unmarked URL,
                                        // including those whose parameter is empty.
                                        Server_Activity_DS.postFormRequest(activity, param);
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // An exception at any point abandons the remaining episodes, while requests
                    // and posts already made still go ahead.
                    e.printStackTrace();
                }
                return;
            }
            default:
                handleLinkResponse(response);
                return;
        }
    }

    /**
     * Parses the body as a JSON array of link strings and dispatches each one. The nested try
     * blocks choose the HideViewTask mode: 1 for errors while parsing or routing, 2 for errors
     * while reading the body. HideViewTask treats both the same way and resets the retry view.
     */
    private void handleLinkResponse(Response response) {
        Server_Activity_DS activity = this.activity;
        System.out.println("Response : " + response);
        try {
            // A failed status closes the body and returns without scheduling any HideViewTask, so
            // the progress view is left as it is.
            if (!response.isSuccessful()) {
                response.body().close();
                return;
            }
            // The whole body is read into memory here, and OkHttp's body cannot be read a second
            // time.
            String string = response.body().string();
            System.out.println("LinkJsonResponse : " + string);
            try {
                JSONArray jSONArray = new JSONArray(string);
                for (int i = 0; i < jSONArray.length(); i++) {
                    String string2 = jSONArray.getString(i);
                    // Map known mirror domains onto the configured hosts
                    String string3 = string2.replace("https://dooood.com", activity.doodHost).replace("https://dood.cx", activity.doodHost).replace("https://dood.wf", activity.doodHost).replace("https://dood.sh", activity.doodHost).replace("https://dood.watch", activity.doodHost).replace("https://dood.pm", activity.doodHost).replace("https://dood.to", activity.doodHost).replace("https://dood.so", activity.doodHost).replace("https://dood.ws", activity.doodHost).replace("https://dood.yt", activity.doodHost).replace("https://dood.la", activity.doodHost).replace("https://doodstream.com", activity.doodHost).replace("https://dood.re", activity.doodHost).replace("https://doods.pro", activity.doodHost).replace("https://ds2play.com", activity.doodHost).replace("https://www.doods.pro", activity.doodHost).replace("https://d0o0d.com", activity.doodHost).replace(activity.doodAltHost, activity.doodHost).replace("https://www.4shared.com/web/embed/file/", activity.fourSharedHost + "/video/").replace("https://4shared.com/web/embed/file/", activity.fourSharedHost + "/video/").replace("https://ok.ru", activity.okRuHost).replace("https://www.ok.ru", activity.okRuHost).replace(activity.okRuAltHost, activity.okRuHost).replace("https://uqload.io", activity.uqloadHost).replace("https://uqload.com", activity.uqloadHost).replace("https://uqload.co", activity.uqloadHost).replace("https://uqload.org", activity.uqloadHost).replace("https://www.uqload.io", activity.uqloadHost).replace("https://www.uqload.com", activity.uqloadHost).replace("https://www.uqload.co", activity.uqloadHost).replace("https://www.uqload.org", activity.uqloadHost).replace(activity.uqloadAltHost, activity.uqloadHost).replace("https://www.mp4upload.com", activity.mp4uploadHost).replace("https://mp4upload.com", activity.mp4uploadHost).replace("https://stape.fun", activity.streamtapeHost).replace("https://scloud.online", activity.streamtapeHost).replace("https://streamtape.com", activity.streamtapeHost).replace("https://tapeblocker.com", activity.streamtapeHost).replace("https://streamtape.cc", activity.streamtapeHost).replace("https://streamtape.to", activity.streamtapeHost).replace(activity.streamtapeAltHost, activity.streamtapeHost).replace("https://voe.sx", activity.voeHost).replace("https://valeronevijao.com", activity.voeHost).replace("https://www.voe.sx", activity.voeHost).replace("https://wishfast.top", activity.streamwishHost).replace("https://streamwish.top", activity.streamwishHost).replace("https://streamwish.to", activity.streamwishHost).replace("https://embedwish.com", activity.streamwishHost).replace("https://animetitans.xyz", activity.streamwishHost).replace("https://streamwish.site", activity.streamwishHost).replace(activity.streamwishAltHost, activity.streamwishHost).replace("https://zidlions.online", activity.filelionsHost).replace("https://filelions.online", activity.filelionsHost).replace("https://filelions.to", activity.filelionsHost).replace("https://anime7u.com", activity.filelionsHost).replace(activity.filelionsAltHost, activity.filelionsHost).replace(activity.extraSourceHost, activity.extraTargetHost).replace(activity.secondSourceHost, activity.secondTargetHost);
                    System.out.println("Embed : " + string3);
                    // String.matches must cover the whole string, so each configured pattern is
                    // wrapped in ".*(" and ").*" and used as a raw regex fragment, while the
                    // marker fields are tested literally with contains. Branches are tried from
                    // top to bottom and the first hit wins. A link that matches none is skipped
                    // without notice.
                    if (string3.matches(".*(" + activity.embedLinkPattern + ").*")) {
                        Server_Activity_DS.fetchServerDirect(activity, string3);
                    } else if (string3.matches(".*(" + activity.keyedLinkPattern + ").*")) {
                        Server_Activity_DS.fetchLinksWithKey(activity, string3);
                    } else if (string3.matches(".*(" + activity.serverLinksPattern + ").*")) {
                        Server_Activity_DS.fetchServerLinks(activity, string3);
                    } else if (string3.matches(".*(" + activity.hostLinkPattern + ").*")) {
                        Server_Activity_DS.checkHostLink(activity, string3);
                    } else if (string3.matches(".*(" + activity.altHostLinkPattern + ").*")) {
                        Server_Activity_DS.fetchHostLinkAlt(activity, string3);
                    } else if (string3.contains(activity.uqloadRefererMarker)) {
                        Server_Activity_DS.fetchUqloadReferer(activity, string3);
                    } else if (string3.contains(activity.scrapePageMarker)) {
                        // Posted with a one-second delay on the main looper, unlike the WebView
                        // case, which goes straight to runOnUiThread.
                        new Handler(Looper.getMainLooper()).postDelayed(new PageLoadTask(this, string3, 0), 1000L);
                    } else if (string3.contains(activity.referrerLinkMarker)) {
                        Server_Activity_DS.fetchReferrerLink(activity, string3);
                    } else if (string3.contains(activity.webViewPageMarker)) {
                        // Mode 1 creates a WebView, so it has to run on the UI thread.
                        activity.runOnUiThread(new PageLoadTask(this, string3, 1));
                    } else if (string3.contains(activity.refererFallbackMarker)) {
                        Server_Activity_DS.fetchRefererFallback(activity, string3);
                    } else if (string3.contains(activity.hostRefererMarker)) {
                        Server_Activity_DS.checkHostReferer(activity, string3);
                    } else if (string3.contains(activity.vidmolyMarker)) {
                        if (string3.contains("https") || string3.contains("http")) {
                            System.out.println("Notvidmoly: " + string3);
                            new PageFetcher(4).fetch(string3, new VideoLinkCallback(activity, string3, 2));
                        } else {
                            String str = "https:" + string3;
                            System.out.println("https: vidmoly: " + str);
                            new PageFetcher(4).fetch(str, new VideoLinkCallback(activity, str, 2));
                        }
                    } else if (string3.contains(activity.primaryLinkMarker)) {
                        Server_Activity_DS.fetchMultiTask(activity, string3);
                    } else if (string3.contains(activity.sendvidMarker)) {
                        String replace = string3.replace("/embed", "");
                        if (replace.contains("https") || replace.contains("http")) {
                            System.out.println("NotSendvid: " + replace);
                            new com.google.protobuf.g_2(0).B(activity, replace, new UploadLinkCallback(activity, replace));
                        } else {
                            String str2 = "https:" + replace;
                            System.out.println("https: Sendvid: " + str2);
                            new com.google.protobuf.g_2(0).B(activity, str2, new UploadLinkCallback(activity, str2));
                        }
                    } else if (string3.contains(activity.altLinkMarker)) {
                        Server_Activity_DS.fetchAndParse(activity, string3);
                    } else if (string3.contains(activity.directLinkMarker)) {
                        Server_Activity_DS.fetchLink(activity, string3);
                    } else if (string3.contains(activity.fallbackLinkMarker)) {
                        Server_Activity_DS.fetchViaTask(activity, string3);
                    } else if (string3.contains(activity.refererFetchMarker)) {
                        Server_Activity_DS.getWithReferer(activity, string3);
                    } else if (string3.contains(activity.refererLinkMarker)) {
                        Server_Activity_DS.fetchRefererLink(activity, string3);
                    } else if (string3.matches(".*(" + activity.clientFetchPattern + ").*")) {
                        Server_Activity_DS.fetchViaClient(activity, string3);
                    } else if (string3.matches(".*(" + activity.qiwiLinkPattern + ").*")) {
                        Server_Activity_DS.convertQiwiLink(activity, string3);
                    } else if (string3.matches(".*(" + activity.pixeLinkPattern + ").*")) {
                        Server_Activity_DS.convertPixeLink(activity, string3);
                    } else if (string3.matches(".*(" + activity.hostFetchPattern + ").*")) {
                        Server_Activity_DS.parseExtract(activity, string3);
                    } else if (string3.matches(".*(" + activity.mirrorPattern + ").*")) {
                        Server_Activity_DS.fetchMirror(activity, string3);
                    } else if (string3.matches(".*(" + activity.mirrorFallbackPattern + ").*")) {
                        Server_Activity_DS.fetchMirrorAndFallback(activity, string3);
                    } else if (string3.matches(".*(" + activity.backgroundFetchPattern + ").*")) {
                        Server_Activity_DS.startBackgroundFetch(activity, string3);
                    } else if (string3.matches(".*(" + activity.userAgentFetchPattern + ").*")) {
                        Server_Activity_DS.fetchWithUserAgent(activity, string3);
                    }
                }
                // Scheduled once after the loop, even for an empty array or when no link matched.
                // It hides the progress view ten seconds later, whether or not the started
                // requests have finished.
                new Handler(Looper.getMainLooper()).postDelayed(new HideViewTask(this, 0), 10000L);
            } catch (Exception e) {
                e.printStackTrace();
                // Reached for malformed JSON or for any exception thrown while rewriting or
                // routing; links later in the array are then not processed.
                activity.runOnUiThread(new HideViewTask(this, 1));
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            // Reached when checking the status or reading the body throws.
            activity.runOnUiThread(new HideViewTask(this, 2));
        }
    }
}
