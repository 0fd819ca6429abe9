/*
 * Takes the reply to a watch request and turns it into follow-up work on Server_Activity_RO. The
 * watch_url from the JSON has the activity's strip tokens removed and is URL-decoded when it holds
 * a percent sign. It is then tested against a long, fixed sequence of pattern fields, each leading
 * to its own loader or resolver, with baseUrl passed along. The activity's handled flag is both
 * read and set during routing, so earlier responses change where later URLs go. The stream scan
 * posts one UI task per resolution and signed URL it finds.
 */
package app.handlers3;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.app.cimacloud.Server_RO.Activity.Server_Activity_RO;

import connectivity.ConnectivityHelper;
import app.files.FileResolver;
import requests.HttpClient;
import requests.HttpRequest;
import app.resolver.StreamResolver;
import app.results.ResultHolder;
import app.scrape.MultiTaskWorker;
import app.scrape.CookieFetchTask;
import app.tasks.DelayedAction;
import app.verify.LinkVerifier;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

import app.video.scrape.HostExtractor;
import app.video.scrape.MultiTaskHandler;
import app.video.scrape.ScrapeCallback;
import app.video.scrape.ScrapeResultCallback;
import app.video.scrape.VideoScraper;

/**
 * Handles an okhttp callback in one of two ways chosen by mode. Mode 0 parses the JSON watch
 * response and routes its URL. Any other mode scans the body for stream variants.
 */
public final class WatchCallback implements Callback {
    public final Server_Activity_RO activity;
    /**
     * Passed as the last argument to the loaders and callbacks below, and reachable by the
     * runnables that receive this object.
     */
    public final String baseUrl;
    /**
     * 0 selects processWatchResponse on success and UiErrorRunnable code 0 on failure; every other
     * value selects the stream scan and ServerLoadRunnable code 7.
     */
    public final int mode;

    public WatchCallback(Server_Activity_RO activity, String baseUrl, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.baseUrl = baseUrl;
    }

    /**
     * Hands watch_url to at most one handler. The first branch that matches wins, so a URL that
     * fits several patterns goes to the earlier one. Reordering branches therefore changes
     * routing. If response.isSuccessful() throws, the user sees nothing.
     */
    private void processWatchResponse(Response response) {
        boolean successful;
        try {
            successful = response.isSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        Server_Activity_RO activity = this.activity;
        try {
            // A non-success status closes the response and posts UiErrorRunnable code 2. It is
            // therefore reported apart from a parse or routing error (code 1) and from a body read
            // error (code 0).
            if (!successful) {
                response.close();
                activity.runOnUiThread(new UiErrorRunnable(this, 2));
                return;
            }
            // string() reads the whole body into memory. An IOException here, or a null body, is
            // caught by the outer handler and reported with code 0.
            String body = response.body().string();
            System.out.println("JSON HyperWatching : " + body);
            try {
                JSONObject jsonObject = new JSONObject(body);
                // Both conditions must hold; otherwise the method ends without any message.
                // getBoolean and getString throw on a missing key, and the inner handler reports
                // that with code 1.
                if (jsonObject.getBoolean("success") && "completed".equals(jsonObject.getString("status"))) {
                    String watchUrl = jsonObject.getString("watch_url");
                    String serverName = jsonObject.getString("server_name");
                    // stripTokens is a '|'-separated list of literal substrings, each removed
                    // wherever it occurs: "ab|cd" turns "xabycdz" into "xyz". Empty entries, such
                    // as the middle one in "ab||cd", are skipped. A null stripTokens throws and
                    // ends in the code 1 handler.
                    for (String token : activity.stripTokens.split("\\|")) {
                        if (!token.isEmpty()) {
                            watchUrl = watchUrl.replace(token, "");
                        }
                    }
                    Log.d("JSON", "Watch URL: " + watchUrl);
                    Log.d("JSON", "Server Name: " + serverName);
                    try {
                        // '+' is first turned into %2B because URLDecoder would otherwise decode
                        // it to a space, so "a+b%20c" becomes "a+b c". A URL with no '%' is left
                        // as it is, even if it holds '+'.
                        if (watchUrl.contains("%")) {
                            watchUrl = URLDecoder.decode(watchUrl.replace("+", "%2B"), "UTF-8");
                            System.out.println("Url decoded: " + watchUrl);
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // Route the watch URL to the handler for its host.
                    if (watchUrl.matches(".*(" + activity.thumbPattern + ").*")) {
                        Server_Activity_RO.loadDelegateCallback(activity, watchUrl, this.baseUrl);
                        return;
                    }
                    if (watchUrl.matches(".*(" + activity.serversPattern + ").*")) {
                        Server_Activity_RO.loadWithUserAgent(activity, watchUrl, this.baseUrl);
                        return;
                    }
                    if (watchUrl.matches(".*(" + activity.relatedPattern + ").*")) {
                        Server_Activity_RO.loadFileLionsResult(activity, watchUrl, this.baseUrl);
                        return;
                    }
                    if (watchUrl.matches(".*(" + activity.dnsErrorPattern + ").*")) {
                        Server_Activity_RO.loadScrapeAndHolder(activity, watchUrl, this.baseUrl);
                        return;
                    }
                    if (watchUrl.contains(activity.hostsPattern)) {
                        Server_Activity_RO.loadMultiTaskDispatch(activity, watchUrl, this.baseUrl);
                        return;
                    }
                    if (watchUrl.contains(activity.byHostPattern)) {
                        Server_Activity_RO.runServerHolderExec(activity, watchUrl, this.baseUrl);
                        return;
                    }
                    if (watchUrl.contains(activity.deferredPattern)) {
                        // ActivityRefHolder code 0 runs on the main thread one second later. This
                        // method returns at once and waits for no result.
                        new Handler(Looper.getMainLooper()).postDelayed(new ActivityRefHolder(this, watchUrl, 0), 1000L);
                        return;
                    }
                    if (watchUrl.contains(activity.altPattern)) {
                        Server_Activity_RO.runDelegateScrape(activity, watchUrl, this.baseUrl);
                        return;
                    }
                    // While handled is true, URLs matching uiPattern fall through to the branches
                    // below. The first match sets the flag and posts ActivityRefHolder code 1. The
                    // primary-stream branch further down sets the same flag, which also closes
                    // this branch.
                    if (!activity.handled && watchUrl.matches(".*(" + activity.uiPattern + ").*")) {
                        activity.handled = true;
                        activity.runOnUiThread(new ActivityRefHolder(this, watchUrl, 1));
                        return;
                    }
                    if (watchUrl.matches(".*(" + activity.embedPattern + ").*")) {
                        Server_Activity_RO.loadDelegateHostFetch(activity, watchUrl, this.baseUrl);
                        return;
                    }
                    if (watchUrl.matches(".*(" + activity.scraperPattern + ").*")) {
                        VideoScraper.resolve(watchUrl, new ScrapeCallback(activity, this.baseUrl, 16));
                        return;
                    }
                    boolean contains = watchUrl.contains(activity.qualityImagePattern);
                    if (contains) {
                        if (watchUrl.contains("https") || watchUrl.contains("http")) {
                            System.out.println("Notvidmoly: " + watchUrl);
                            Server_Activity_RO.loadWithHostReferer(activity, watchUrl, this.baseUrl);
                            return;
                        }
                        String securedUrl = "https:" + watchUrl;
                        System.out.println("https: vidmoly: " + securedUrl);
                        Server_Activity_RO.loadWithHostReferer(activity, securedUrl, this.baseUrl);
                        return;
                    }
                    if (watchUrl.matches(".*(" + activity.episodeListPattern + ").*")) {
                        Server_Activity_RO.loadDelegateAndHolder(activity, watchUrl, this.baseUrl);
                        return;
                    }
                    if (watchUrl.contains(activity.detailUrlPattern)) {
                        String replace = watchUrl.replace("/embed", "");
                        if (replace.contains("https") || replace.contains("http")) {
                            System.out.println("NotSendvid: " + replace);
                            Server_Activity_RO.runTaskExecutorA(activity, replace, this.baseUrl);
                            return;
                        }
                        String securedReplace = "https:" + replace;
                        System.out.println("https: Sendvid: " + securedReplace);
                        Server_Activity_RO.runTaskExecutorA(activity, securedReplace, this.baseUrl);
                        return;
                    }
                    if (watchUrl.contains(activity.dnsButtonPattern)) {
                        Server_Activity_RO.loadDelegateFetch(activity, watchUrl, this.baseUrl);
                        return;
                    }
                    if (watchUrl.matches(".*(" + activity.dnsLayoutPattern + ").*")) {
                        Server_Activity_RO.runTaskExecutorB(activity, watchUrl, this.baseUrl);
                        return;
                    }
                    if (watchUrl.matches(".*(" + activity.seriesPattern + ").*")) {
                        Server_Activity_RO.loadPageFetcher(activity, watchUrl, this.baseUrl);
                        return;
                    }
                    if (watchUrl.contains(activity.byBasePattern)) {
                        Server_Activity_RO.loadServerHolder(activity, watchUrl, this.baseUrl);
                        return;
                    }
                    if (watchUrl.contains(activity.linkCallbackPattern)) {
                        // This callback gets the host from hostOf. The branches building
                        // ServerActionCallback with codes 19, 14, 12 and 11 pass the whole watch
                        // URL in that position instead.
                        String extractHost = activity.hostOf(watchUrl);
                        ConnectivityHelper.resolve(watchUrl, new ServerLinkCallback(activity, extractHost, this.baseUrl, 17));
                        return;
                    }
                    if (watchUrl.matches(".*(" + activity.checkLayoutPattern + ").*")) {
                        Server_Activity_RO.loadExecutorC(activity, watchUrl, this.baseUrl);
                        return;
                    }
                    if (watchUrl.matches(".*(" + activity.byBaseUrlPattern + ").*")) {
                        Server_Activity_RO.loadScrapeClient(activity, watchUrl, this.baseUrl);
                        return;
                    }
                    if (watchUrl.contains(activity.posterPattern)) {
                        Server_Activity_RO.loadScrapeMulti(activity, watchUrl, this.baseUrl);
                        return;
                    }
                    if (watchUrl.matches(".*(" + activity.fallbackPattern + ").*")) {
                        Server_Activity_RO.loadMultiTaskAlt(activity, watchUrl, this.baseUrl);
                        return;
                    }
                    if (watchUrl.matches(".*(" + activity.streamsPattern + ").*")) {
                        Server_Activity_RO.loadScrapeClientAlt(activity, watchUrl, this.baseUrl);
                        return;
                    }
                    if (watchUrl.matches(".*(" + activity.sourcePattern + ").*")) {
                        Server_Activity_RO.loadHostExtractor(activity, watchUrl, this.baseUrl);
                        return;
                    }
                    if (watchUrl.matches(".*(" + activity.refererPattern + ").*")) {
                        Server_Activity_RO.loadDelegatePlayer(activity, watchUrl, this.baseUrl);
                        return;
                    }
                    if (watchUrl.matches(".*(" + activity.simplePattern + ").*")) {
                        Server_Activity_RO.runResultTask(activity, watchUrl, this.baseUrl);
                        return;
                    }
                    if (watchUrl.matches(".*(" + activity.trailerPattern + ").*")) {
                        Server_Activity_RO.loadScrapeVideo(activity, watchUrl, this.baseUrl);
                        return;
                    }
                    if (watchUrl.matches(".*(" + activity.alternatePattern + ").*")) {
                        Server_Activity_RO.loadPageAndHost(activity, watchUrl, this.baseUrl);
                        return;
                    }
                    if (watchUrl.matches(".*(" + activity.subtitlePattern + ").*")) {
                        Server_Activity_RO.loadStreamAndResolve(activity, watchUrl, this.baseUrl);
                        return;
                    }
                    if (watchUrl.matches(".*(" + activity.qualityPattern + ").*")) {
                        Server_Activity_RO.loadHostAndPageWithAgent(activity, watchUrl, this.baseUrl);
                        return;
                    }
                    // Three-way split. A URL containing linksPattern goes to loadDelegateWithAgent
                    // after this block. Otherwise, if handled is still false and primaryPattern
                    // matches, the else branch below loads the primary stream. In every other case
                    // the remaining patterns are tried in order.
                    if (!watchUrl.contains(activity.linksPattern)) {
                        if (activity.handled || !watchUrl.matches(".*(" + activity.primaryPattern + ").*")) {
                            if (watchUrl.matches(".*(" + activity.episodesPattern + ").*")) {
                                Server_Activity_RO.loadResolverAndPage(activity, watchUrl, this.baseUrl);
                                return;
                            }
                            if (watchUrl.matches(".*(" + activity.seasonsPattern + ").*")) {
                                Server_Activity_RO.loadResultAndPage(activity, watchUrl, this.baseUrl);
                                return;
                            }
                            if (watchUrl.matches(".*(" + activity.genresPattern + ").*")) {
                                Server_Activity_RO.loadMultiTaskSingle(activity, watchUrl, this.baseUrl);
                                return;
                            }
                            if (watchUrl.matches(".*(" + activity.verifyPattern + ").*")) {
                                LinkVerifier.verify(watchUrl, new ServerActionCallback(activity, activity.hostOf(watchUrl), this.baseUrl, 20));
                                return;
                            }
                            if (watchUrl.matches(".*(" + activity.redirectPattern + ").*")) {
                                activity.loadVideoEmbed(watchUrl, this.baseUrl);
                                return;
                            }
                            if (watchUrl.matches(".*(" + activity.embeddedPattern + ").*")) {
                                activity.loadVideoEmbedStreams(watchUrl, this.baseUrl);
                                return;
                            }
                            if (watchUrl.matches(".*(" + activity.executePattern + ").*")) {
                                new com.google.protobuf.g_2(6).E(watchUrl, new ServerActionCallback(activity, watchUrl, this.baseUrl, 19));
                                return;
                            }
                            if (watchUrl.matches(".*(" + activity.castPattern + ").*")) {
                                Server_Activity_RO.loadHostWithAgent(activity, watchUrl, this.baseUrl);
                                return;
                            }
                            if (watchUrl.matches(".*(" + activity.creditsPattern + ").*")) {
                                Server_Activity_RO.runResultTaskAlt(activity, watchUrl, this.baseUrl);
                                return;
                            }
                            if (watchUrl.matches(".*(" + activity.resolvePattern + ").*")) {
                                new StreamResolver(activity).resolve(watchUrl, new ServerActionCallback(activity, watchUrl, this.baseUrl, 14));
                                return;
                            }
                            if (watchUrl.matches(".*(" + activity.filesPattern + ").*")) {
                                FileResolver.resolveFiles(watchUrl, new ServerActionCallback(activity, activity.hostOf(watchUrl), this.baseUrl, 13));
                                return;
                            }
                            if (watchUrl.matches(".*(" + activity.delayedPattern + ").*")) {
                                // DelayedAction code 23 runs on the main thread two seconds later
                                // with the URL and baseUrl.
                                new Handler(Looper.getMainLooper()).postDelayed(new DelayedAction(23, activity, watchUrl, this.baseUrl), 2000L);
                                return;
                            }
                            if (watchUrl.matches(".*(" + activity.okPattern + ").*")) {
                                // CookieFetchTask gets a MultiTaskHandler and a HostExtractor,
                                // both bound to the activity, and is started with the watch URL.
                                new CookieFetchTask(new MultiTaskHandler(activity, 10), new HostExtractor(activity, this.baseUrl, 16)).execute(watchUrl);
                                return;
                            }
                            if (watchUrl.matches(".*(" + activity.mozillaPattern + ").*")) {
                                ResultHolder resultHolder = new ResultHolder(null);
                                ServerActionCallback serverActionCallback = new ServerActionCallback(activity, watchUrl, this.baseUrl, 12);
                                HttpRequest httpRequest = new HttpRequest(watchUrl);
                                // A fixed desktop-browser user agent is set before HttpClient runs
                                // the request. The result goes to ScrapeResultCallback code 22
                                // with a ResultHolder built from null and the code 12 action
                                // callback.
                                httpRequest.userAgent = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/70.0.3538.77 Safari/537.36";
                                new HttpClient(httpRequest).execute(new ScrapeResultCallback(22, resultHolder, watchUrl, serverActionCallback));
                                return;
                            }
                            if (watchUrl.matches(".*(" + activity.workerPattern + ").*")) {
                                // Same request setup as the branch above, but the result goes
                                // through MultiTaskWorker code 19 with a g_2 built from 8 and the
                                // code 11 action callback.
                                com.google.protobuf.g_2 taskExecutor = new com.google.protobuf.g_2(8);
                                ServerActionCallback serverActionCallback2 = new ServerActionCallback(activity, watchUrl, this.baseUrl, 11);
                                HttpRequest httpRequest2 = new HttpRequest(watchUrl);
                                httpRequest2.userAgent = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/70.0.3538.77 Safari/537.36";
                                new HttpClient(httpRequest2).execute(new MultiTaskWorker(19, taskExecutor, watchUrl, serverActionCallback2));
                                return;
                            }
                            if (watchUrl.matches(".*(" + activity.detailsPattern + ").*")) {
                                Server_Activity_RO.loadHostDirect(activity, watchUrl, this.baseUrl);
                                return;
                            }
                            if (watchUrl.matches(".*(" + activity.extractPattern + ").*")) {
                                String extractHost2 = activity.hostOf(watchUrl);
                                new StreamResolver().extract(watchUrl, new ServerActionCallback(activity, extractHost2, this.baseUrl, 8));
                                return;
                            }
                            if (watchUrl.matches(".*(" + activity.coverPattern + ").*")) {
                                Server_Activity_RO.loadResolverAndResult(activity, watchUrl, this.baseUrl);
                                return;
                            }
                            // No pattern matched: the method returns with nothing loaded and
                            // nothing shown.
                            return;
                        } else {
                            // ServerLoadRunnable code 8 is posted first, then serverChoice is
                            // checked for "1", then "2", then "3", so "12" uses the first loader.
                            // With none of these digits no stream loader runs, yet handled is
                            // still set, which keeps later URLs off this branch and off the
                            // uiPattern branch. A null serverChoice throws and is reported with
                            // code 1.
                            activity.runOnUiThread(new ServerLoadRunnable(activity, watchUrl, 8));
                            if (activity.serverChoice.contains("1")) {
                                Server_Activity_RO.loadStreamsWithLogger(activity, watchUrl);
                            } else if (activity.serverChoice.contains("2")) {
                                Server_Activity_RO.loadStreamsAlt(activity, watchUrl);
                            } else if (activity.serverChoice.contains("3")) {
                                Server_Activity_RO.loadStreamsAlt2(activity, watchUrl);
                            }
                            activity.handled = true;
                            return;
                        }
                    }
                    Server_Activity_RO.loadDelegateWithAgent(activity, watchUrl, this.baseUrl);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                activity.runOnUiThread(new UiErrorRunnable(this, 1));
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.runOnUiThread(new UiErrorRunnable(this, 0));
        }
    }

    @Override
    public final void onFailure(Call call, IOException iOException) {
        switch (this.mode) {
            case 0:
                // In mode 0 a transport failure uses code 0, the same code as a body read error.
                // Other modes pass the IOException itself to ServerLoadRunnable code 7.
                this.activity.runOnUiThread(new UiErrorRunnable(this, 0));
                return;
            default:
                this.activity.runOnUiThread(new ServerLoadRunnable(this, iOException, 7));
                return;
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        switch (this.mode) {
            case 0:
                processWatchResponse(response);
                return;
            default:
                try {
                    if (response.isSuccessful()) {
                        String body = response.body().string();
                        try {
                            dj.k_2 document = wc.d_2.z(body);
                            System.out.println("doc: " + document);
                            // The regex below searches the text that M() returns for the parsed
                            // body, not the raw body.
                            String html = document.M();
                            System.out.println("regexgurad: " + html);
                            Matcher matcher = Pattern.compile("#EXT-X-STREAM-INF:.*?RESOLUTION=(\\d+x\\d+).*?\\s(https://[^\"\\s]+\\?sig=[^&\\s]+&expires=\\d+)").matcher(html);
                            // Each match is posted on its own as DelayedAction code 25 with this
                            // object, the label and the URL, so n variants give n UI posts. A body
                            // with no match posts nothing and shows no message.
                            while (matcher.find()) {
                                String label = matcher.group(1);
                                String index = matcher.group(2);
                                // A captured URL that holds an I-frame tag line is skipped.
                                if (!index.contains("#EXT-X-I-FRAME-STREAM-INF")) {
                                    System.out.println("Label: " + label + ", Index: " + index);
                                    this.activity.runOnUiThread(new DelayedAction(25, this, label, index));
                                }
                            }
                        } catch (Exception e) {
                            // Parse and match errors are only printed; the user is not told.
                            e.printStackTrace();
                        }
                    } else {
                        // A non-success response only has its body closed; nothing is reported.
                        response.body().close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
        }
    }
}
