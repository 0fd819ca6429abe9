/*
 * Answers OkHttp events for many scraping screens and listeners through one class. The final kind,
 * chosen at construction, picks inside each method what the untyped context is cast to and which
 * fields or callbacks are used. onFailure and onResponse share one numbering. Their response
 * branches parse HTML with Jsoup or JSON with org.json on OkHttp's thread, fill the target's lists
 * or a local list, then post a runnable to the main thread. Listener kinds are called directly on
 * the network thread instead. authenticate and onConfigLoaded number their kinds independently.
 * getClient keeps a lazily built OkHttpClient in context when none was supplied.
 */
package app.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;

import com.app.cimacloud.Server_BN.Activity.Info_Activity_BN;
import com.app.cimacloud.Server_BN.Activity.List_Activity_BN;
import com.app.cimacloud.Server_BO.Activity.Episeod_Activity_BO;
import com.app.cimacloud.Server_CM.Activity.Episeod_Activity_CM;
import com.app.cimacloud.Server_DS.Activity.Episeod_Activity_DS;
import com.app.cimacloud.Server_FS.Activity.Episeod_Activity_FS;
import com.app.cimacloud.Server_FS.Activity.Info_Activity_FS;
import com.app.cimacloud.Server_FS.Activity.List_Activity_FS;
import com.app.cimacloud.Server_FS.Activity.SearchActivity_FS;
import com.app.cimacloud.Server_FS.Activity.Server_Activity_FS;
import com.app.cimacloud.Server_JO.Activity.SearchActivity_JO;
import com.app.cimacloud.Server_MP.Activity.Info_Activity_MP;
import com.app.cimacloud.Server_MP.Activity.List_Activity_MP;
import com.app.cimacloud.Server_MP.Activity.SearchActivity_MP;
import com.app.cimacloud.Server_MP.Activity.Server_Activity_MP;
import com.app.cimacloud.Server_PM.Activity.Episeod_Activity_PM;
import com.app.cimacloud.Server_PM.Activity.Info_Activity_PM;
import com.app.cimacloud.Server_PM.Activity.List_Activity_PM;
import com.app.cimacloud.Server_PM.Activity.SearchActivity_PM;
import com.app.cimacloud.Server_SM.Activity.Episeod_Activity_SM;
import com.app.cimacloud.Server_SM.Activity.Info_Activity_SM;
import com.app.cimacloud.Server_SM.Activity.List_Activity_SM;
import com.app.cimacloud.Server_SM.Activity.SearchActivity_SM;
import com.app.cimacloud.Server_SV.Activity.Info_Activity_SV;
import com.app.cimacloud.Server_SV.Activity.List_Activity_SV;
import com.app.cimacloud.Server_SV.Activity.SearchActivity_SV;
import com.app.cimacloud.Server_SV.Activity.Server_Activity_SV;
import com.app.cimacloud.Server_YO.Activity.Episeod_Activity_YO;
import com.app.cimacloud.Server_YO.Activity.Server_Activity_YO;

import app.scrape.DownloadLinkListener;
import app.scrape.LinkListener2;
import app.scrape.KrSourceListener;
import app.scrape.PageCallback;
import app.scrape.SeSourceListener;

import app.video.scrape.ServerHolder;
import app.obretec.video.DispatchTask;
import app.obretec.video.SearchLoadRunnable;
import app.dispatch2.FailureDispatcher;
import app.dispatch2.ResultDispatcher;
import app.handlers.ActivityUiRunnable;
import app.handlers.PromoFragment;
import app.handlers2.FragmentConstantsI;
import app.handlers2.SearchFragment;
import app.handlers2.UiDispatchTask;
import app.callbacks2.UiTaskRunnable;
import app.callbacks3.EpisodeUpdater;
import app.callback.DetailFragment;
import app.detail.TaskRunnable;
import app.detail.async.StateRunnable;
import app.server.callbacks2.CounterRunnable;
import app.server.callbacks2.StatusRunnable;
import app.callbacks.UpdateRunnable;
import app.task.ActionRunnable;
import app.ui.tasks.UiUpdateRunnable;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Authenticator;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Route;

import app.pm.model.EpisodeItem;
import app.sm.model.SeasonItem;
import app.sm.model.SearchResult;
import app.yo.model.EpisodeEntry;
import app.yo.tasks.RefreshRunnable;
import app.yo.tasks.ResultRunnable;
import app.ds.model.DsEpisode;
import app.jo.model.SearchItem;
import app.bo.model.BoItem;
import app.ads.ProxyInfo;
import app.proxy.ProxyAuth;
import app.bn.model.ListItem;
import app.bn.tasks.ListRunnable;
import app.cm.model.CmItem;
import app.info.CountRunnable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import network.NetworkHelper;
import app.util.LogHelper;
import app.auth.AuthHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared network callback, proxy authenticator and config listener; {@code kind} selects
 * which screen or listener {@code context} holds and how each event is handled.
 */
public final class ScrapeCallback implements ConfigLoadListener , Callback , Authenticator {

    public static ScrapeCallback instance;

    /**
     * Untyped target whose real type depends on kind and on which method is running. Every branch
     * casts it without a check, so the caller must pair each kind with the type that branch
     * expects. getClient also stores its OkHttpClient here, which is why the field is not final.
     */
    public Object context;

    /**
     * Branch selector fixed at construction, numbered separately in each method. For example, 2
     * means a List_Activity_FS in authenticate, a DownloadLinkListener in onFailure and
     * onResponse, and an InterstitialAdManager in onConfigLoaded. A context that fits one method's
     * branch need not fit another's.
     */
    public final int kind;
    /**
     * Builds an instance with no target and kind 0. getClient is written for this state: with
     * context null it builds and keeps the client on first use.
     */
    public ScrapeCallback(){
        this.kind = 0;

    }

    /**
     * Lazily builds one OkHttpClient with a 15 s connect timeout, a 25 s read timeout and a 25 s
     * ping interval, stores it in context, and returns that same object on later calls. Call it
     * only while context is null or already holds an OkHttpClient, since the return line casts
     * whatever context holds.
     */
    public OkHttpClient getClient() {
        if (context == null) {
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            clientBuilder.connectTimeout(15000L, TimeUnit.MILLISECONDS);
            clientBuilder.readTimeout(25000L, TimeUnit.MILLISECONDS);
            clientBuilder.pingInterval(25000L, TimeUnit.MILLISECONDS);
            context = clientBuilder.build();
        }
        return (OkHttpClient) context;
    }



    /**
     * Adds the Proxy-Authorization header to the rejected request and returns the copy for OkHttp
     * to retry. It returns null when the rejected request already carried that header, so a
     * rejected credential is not sent again. The context cast must match the kind, or a
     * ClassCastException is thrown on the network thread.
     */
    @Override
    public Request authenticate(Route route, Response response) throws IOException {
        if (response.request().header("Proxy-Authorization") != null) {
            return null;
        }

        // Kinds 0 to 22 each expect one screen, fragment or holder type, and any other value,
        // negatives included, reaches default. The branches differ only in that cast and in which
        // two fields AuthHelper.credential turns into the header value. A new kind must therefore
        // name the pair its own type actually carries.
        switch (kind) {

            case 0: {
                Request request = response.request();
                Episeod_Activity_FS activity = (Episeod_Activity_FS) context;
                // The FS and MP screens, List_Activity_PM and PmListFragment keep the login in
                // proxyUser and proxyPassword. Other types use user/password or username/password,
                // and case 6 uses serverKey/serverToken. These field names are not interchangeable
                // across types.
                Request.Builder builder = NetworkHelper.newBuilderWithHeader(request, request, "Proxy-Authorization", AuthHelper.credential(activity.proxyUser, activity.proxyPassword));

                return builder.build();
            }
            case 1: {
                Request request = response.request();
                Info_Activity_FS activity = (Info_Activity_FS) context;
                Request.Builder builder = NetworkHelper.newBuilderWithHeader(request, request, "Proxy-Authorization", AuthHelper.credential(activity.proxyUser, activity.proxyPassword));

                return builder.build();
            }
            case 2: {
                Request request = response.request();
                List_Activity_FS activity = (List_Activity_FS) context;
                Request.Builder builder = NetworkHelper.newBuilderWithHeader(request, request, "Proxy-Authorization", AuthHelper.credential(activity.proxyUser, activity.proxyPassword));

                return builder.build();
            }
            case 3: {
                Request request = response.request();
                SearchActivity_FS activity = (SearchActivity_FS) context;
                Request.Builder builder = NetworkHelper.newBuilderWithHeader(request, request, "Proxy-Authorization", AuthHelper.credential(activity.proxyUser, activity.proxyPassword));

                return builder.build();
            }
            case 4: {
                Request request = response.request();
                Server_Activity_FS activity = (Server_Activity_FS) context;
                Request.Builder builder = NetworkHelper.newBuilderWithHeader(request, request, "Proxy-Authorization", AuthHelper.credential(activity.proxyUser, activity.proxyPassword));

                return builder.build();

            }
            case 5: {
                Request request = response.request();
                FragmentConstantsI fragment = (FragmentConstantsI) context;
                Request.Builder builder = NetworkHelper.newBuilderWithHeader(request, request, "Proxy-Authorization", AuthHelper.credential(fragment.user, fragment.password));
                return builder.build();
            }
            case 6: {
                Request httpRequest = response.request();
                SearchFragment fragmentConstants2 = (SearchFragment) context;
                // The two credential parts come from serverKey and serverToken, passed in that
                // order as the first and second arguments of AuthHelper.credential.
                Request.Builder builder = NetworkHelper.newBuilderWithHeader(httpRequest, httpRequest, "Proxy-Authorization", AuthHelper.credential(fragmentConstants2.serverKey, fragmentConstants2.serverToken));
                return builder.build();
            }
            case 7: {
                Request httpRequest = response.request();
                Info_Activity_MP activity = (Info_Activity_MP) context;
                Request.Builder builder = NetworkHelper.newBuilderWithHeader(httpRequest, httpRequest, "Proxy-Authorization", AuthHelper.credential(activity.proxyUser, activity.proxyPassword));
                return builder.build();
            }
            case 8: {
                Request request = response.request();
                List_Activity_MP activity = (List_Activity_MP) context;
                Request.Builder builder = NetworkHelper.newBuilderWithHeader(request, request, "Proxy-Authorization", AuthHelper.credential(activity.proxyUser, activity.proxyPassword));

                return builder.build();
            }
            case 9: {
                Request request = response.request();
                SearchActivity_MP activity = (SearchActivity_MP) context;
                Request.Builder builder = NetworkHelper.newBuilderWithHeader(request, request, "Proxy-Authorization", AuthHelper.credential(activity.proxyUser, activity.proxyPassword));

                return builder.build();

            }
            case 10: {
                Request request = response.request();
                Server_Activity_MP activity = (Server_Activity_MP) context;
                Request.Builder builder = NetworkHelper.newBuilderWithHeader(request, request, "Proxy-Authorization", AuthHelper.credential(activity.proxyUser, activity.proxyPassword));

                return builder.build();
            }
            case 11: {
                Request request = response.request();
                ProxyInfo proxyInfo = (ProxyInfo) context;
                Request.Builder builder = NetworkHelper.newBuilderWithHeader(request, request, "Proxy-Authorization", AuthHelper.credential(proxyInfo.user, proxyInfo.password));

                return builder.build();
            }
            case 12: {

                Request request = response.request();
                ProxyAuth proxyAuth = (ProxyAuth) context;
                Request.Builder builder = NetworkHelper.newBuilderWithHeader(request, request, "Proxy-Authorization",  AuthHelper.credential(proxyAuth.user, proxyAuth.password));

                return builder.build();
            }
            case 13: {
                Request request = response.request();
                Episeod_Activity_PM activity = (Episeod_Activity_PM) context;
                // The screen has no user/password pair of its own: the config's proxy login is sent.
                Request.Builder builder = NetworkHelper.newBuilderWithHeader(request, request, "Proxy-Authorization", AuthHelper.credential(((com.app.cimacloud.Server_MO.MyApplication) activity.getApplication()).config.proxyUser, ((com.app.cimacloud.Server_MO.MyApplication) activity.getApplication()).config.proxyPassword));

                return builder.build();
            }
            case 14: {
                Request request = response.request();
                Info_Activity_PM activity = (Info_Activity_PM) context;
                // The PM, SM and SV screens differ even within one server. Info_Activity_SM reads
                // user while List_Activity_SM reads username, so copying a branch to a new screen
                // means checking its field names.
                Request.Builder builder = NetworkHelper.newBuilderWithHeader(request, request, "Proxy-Authorization", AuthHelper.credential(activity.user, activity.password));

                return builder.build();
            }
            case 15: {
                Request request = response.request();
                List_Activity_PM activity = (List_Activity_PM) context;
                Request.Builder builder = NetworkHelper.newBuilderWithHeader(request, request, "Proxy-Authorization", AuthHelper.credential(activity.proxyUser, activity.proxyPassword));

                return builder.build();
            }

            case 16: {
                Request request = response.request();
                SearchActivity_PM activity = (SearchActivity_PM) context;
                Request.Builder builder = NetworkHelper.newBuilderWithHeader(request, request, "Proxy-Authorization", AuthHelper.credential(activity.user, activity.password));

                return builder.build();

            }

            case 17: {
                Request request = response.request();
                app.pm.PmListFragment holder = (app.pm.PmListFragment) context;
                Request.Builder builder = NetworkHelper.newBuilderWithHeader(request, request, "Proxy-Authorization", AuthHelper.credential(holder.proxyUser, holder.proxyPassword));

                return builder.build();
            }

            case 18: {
                Request request = response.request();
                Info_Activity_SM activity = (Info_Activity_SM) context;
                Request.Builder builder = NetworkHelper.newBuilderWithHeader(request, request, "Proxy-Authorization", AuthHelper.credential(activity.user, activity.password));

                return builder.build();
            }
            case 19: {
                Request request = response.request();
                List_Activity_SM activity = (List_Activity_SM) context;
                Request.Builder builder = NetworkHelper.newBuilderWithHeader(request, request, "Proxy-Authorization", AuthHelper.credential(activity.username, activity.password));

                return builder.build();
            }

            case 20: {
                Request request = response.request();
                Info_Activity_SV activity = (Info_Activity_SV) context;
                Request.Builder builder = NetworkHelper.newBuilderWithHeader(request, request, "Proxy-Authorization", AuthHelper.credential(activity.user, activity.password));

                return builder.build();

            }

            case 21: {
                Request request = response.request();
                List_Activity_SV activity = (List_Activity_SV) context;
                Request.Builder builder = NetworkHelper.newBuilderWithHeader(request, request, "Proxy-Authorization", AuthHelper.credential(activity.username, activity.password));

                return builder.build();

            }

            case 22: {
                Request request = response.request();
                SearchActivity_SV activity = (SearchActivity_SV) context;
                Request.Builder builder = NetworkHelper.newBuilderWithHeader(request, request, "Proxy-Authorization", AuthHelper.credential(activity.username, activity.password));

                return builder.build();

            }
            // Catch-all for kind 23 and above or any negative kind. The context must then be a
            // PromoFragment, whose user and password fields supply the login.
            default: {

                Request request = response.request();
                PromoFragment fragment = (PromoFragment) context;
                Request.Builder builder = NetworkHelper.newBuilderWithHeader(request, request, "Proxy-Authorization", AuthHelper.credential(fragment.user, fragment.password));

                return builder.build();
            }
        }

    }

    /**
     * OkHttp calls this when a call ends with no response at all, such as a connection error, a
     * timeout or a cancellation. The numbering matches onResponse, but the runnable posted here
     * often differs from the one for a bad status. For example, case 7 posts StateRunnable 0 here
     * and StateRunnable 2 for an unsuccessful response.
     */
    @Override
    public void onFailure(Call call, IOException e) {

        switch (kind) {

            // Listener kinds 0 to 3 are called directly on OkHttp's thread, with no hop to the
            // main thread, so a listener that touches views must post on its own. Kind 0 reaches
            // its LinkListener2 through the holder's callback field, while in kinds 1 to 3 context
            // is the listener itself.
            case 0: {

                LinkListener2 callback = (LinkListener2) ((ServerHolder) context).callback;

                callback.onError("❌ فشل في تحميل البيانات: " + e.getMessage());

                break;
            }

            // Kinds 1 and 3 report a fixed message without the exception text. Kinds 0 and 2
            // append e.getMessage(), which Java string concatenation renders as "null" when the
            // exception carries no message.
            case 1: {
                KrSourceListener listener = (KrSourceListener) context;
                listener.onError("Failed to fetch data");
                break;
            }
            case 2: {
                DownloadLinkListener listener = (DownloadLinkListener) context;
                listener.onError("Network error: " + e.getMessage());
                break;
            }
            case 3: {
                SeSourceListener listener = (SeSourceListener) context;
                listener.onError("Failed to fetch data");
                break;
            }
            // For screen kinds the stack trace is printed first. Then a runnable built with this
            // callback, and so with access to the public context, is posted with runOnUiThread so
            // that view updates happen on the main thread.
            case 4: {
                e.printStackTrace();
                Info_Activity_BN activity = (Info_Activity_BN) context;
                activity.runOnUiThread(new androidx.appcompat.widget.j_2(this, 16, e));
                break;
            }
            case 5: {
                e.printStackTrace();
                List_Activity_BN activity = (List_Activity_BN) context;
                activity.runOnUiThread(new androidx.appcompat.widget.j_2(this, 19, e));
                break;
            }
            // Unlike cases 4, 5, 9 and 10, the runnables of cases 6, 7 and 8 are not given the
            // exception, so the screen receives no error details.
            case 6: {
                e.printStackTrace();
                Episeod_Activity_BO activity = (Episeod_Activity_BO) context;
                activity.runOnUiThread(new androidx.activity.d_2(this , 15));
                break;
            }
            case 7: {
                e.printStackTrace();
                Episeod_Activity_CM activity = (Episeod_Activity_CM) context;
                activity.runOnUiThread(new StateRunnable(this, 0));
                break;
            }
            case 8: {
                e.printStackTrace();
                Episeod_Activity_DS activity = (Episeod_Activity_DS) context;
                activity.runOnUiThread(new EpisodeUpdater(this , 0));
                break;
            }
            case 9: {
                e.printStackTrace();
                SearchActivity_JO activity = (SearchActivity_JO) context;
                activity.runOnUiThread(new UiDispatchTask(this , e , 24));
                break;
            }

            // A DetailFragment not attached to an activity returns null from getActivity, and the
            // failure is then dropped without any UI change.
            case 10: {
                e.printStackTrace();
                DetailFragment fragment = (DetailFragment) context;
                if (fragment.getActivity() != null) {
                    fragment.getActivity().runOnUiThread(new TaskRunnable(this,e , 14));
                }
                break;
            }

            // Kind 11 only logs the failure under the AuthSignIn tag. It does not read context and
            // posts nothing to the main thread.
            case 11: {
                Log.e("AuthSignIn", "Request failed: " + e.getMessage());
                break;
            }

            case 12: {
                e.printStackTrace();
                Episeod_Activity_PM activity = (Episeod_Activity_PM) context;
                UiUpdateRunnable task = new UiUpdateRunnable(this, 7);
                activity.runOnUiThread(task);
                break;
            }
            case 13: {
                e.printStackTrace();
                Episeod_Activity_SM activity = (Episeod_Activity_SM) context;
                StatusRunnable core = new StatusRunnable(this, 0);
                activity.runOnUiThread(core);
                break;

            }
            // Cases 14 and 15 skip printStackTrace and go straight to the posted runnable.
            case 14: {
                SearchActivity_SM activity = (SearchActivity_SM) context;
                CounterRunnable task = new CounterRunnable(this, 0);
                activity.runOnUiThread(task);
                break;

            }
            case 15: {

                Server_Activity_SV activity = (Server_Activity_SV) context;
                activity.runOnUiThread(new FailureDispatcher(this, 19));
                break;


            }

            case 16: {
                e.printStackTrace();
                Episeod_Activity_YO activity = (Episeod_Activity_YO) context;
                activity.runOnUiThread(new RefreshRunnable(this , 1));
                break;
            }

            // Catch-all for kind 17 and above or any negative kind, where context must be a
            // Server_Activity_YO. UiUpdateRunnable 20 is the same runnable that onResponse posts
            // when its default branch throws.
            default: {
                e.printStackTrace();
                Server_Activity_YO activity = (Server_Activity_YO) context;
                activity.runOnUiThread(new UiUpdateRunnable(this , 20));
                break;
            }

        }

    }

    /**
     * Runs on OkHttp's thread for every received response, including 4xx and 5xx statuses. The
     * status, body and success flag are read once here. Each successful branch then consumes the
     * body with body.string() and parses it in memory.
     */
    @Override
    public void onResponse(Call call, Response response) throws IOException {

        int code = response.code();
        ResponseBody body = response.body();
        boolean successful = response.isSuccessful();
        // isSuccessful is true only for codes 200 to 299, and any other response has its body
        // closed before the switch. No failure path reads the body afterwards. For example, a 404
        // in kind 2 closes the body and reaches onError as "Failed response: 404".
        if (!successful && body != null) {
            body.close();
        }

        switch (kind) {

            // On success this branch reports nothing itself. It starts one more request per iframe
            // on the page, and each of those responses is handled by PageCallback kind 1 with the
            // same holder and that iframe's resolved URL. A page without iframes therefore
            // produces no listener call at all.
            case 0: {
                if (successful) {
                    // Each iframe src is resolved against the page URL. An empty or
                    // unresolvable src is skipped.
                    String html = body.string();
                    Element doc = Jsoup.parse(html);

                    Elements videoLinks = doc.select("iframe");

                    // every usable iframe source is fetched and handed to the page callback
                    for (Element videoLink : videoLinks) {
                        String videoUrl = videoLink.attr("src");
                        // A src beginning with // takes the page's scheme, and one beginning with
                        // / keeps the page's host, so relative player paths become absolute.
                        // resolve returns null for a value it cannot turn into an http or https
                        // URL.
                        HttpUrl resolvedUrl = videoUrl.isEmpty() ? null : response.request().url().resolve(videoUrl);
                        if (resolvedUrl == null) {
                            continue;
                        }
                        videoUrl = resolvedUrl.toString();

                        ServerHolder holder = (ServerHolder) context;
                        // A fresh OkHttpClient is built for each iframe. These follow-up requests
                        // therefore use the library's default timeouts and do not have this
                        // callback as their authenticator. The two headers are set on the builder
                        // before LogHelper.newCall turns it into the enqueued Call.
                        OkHttpClient httpClient = new OkHttpClient();

                        Request.Builder builder = new Request.Builder();
                        builder.url(videoUrl);

                        builder.header("Accept-Language", "en-US,en;q=0.5");
                        builder.header("Sec-Fetch-Dest", "iframe");
                        Call request = LogHelper.newCall(builder , httpClient);
                        request.enqueue(new PageCallback(holder, videoUrl, 1));
                    }
                } else {
                    LinkListener2 callback = (LinkListener2) ((ServerHolder) context).callback;
                    callback.onError("❌ فشل في جلب محتوى HTML");
                }
                break;

            }

            // Each video element is checked separately. A page with two videos where only one has
            // a source src produces one onSource and one onError, while a page with no video
            // element calls neither. The second onSource argument is the label "Server : KR".
            case 1: {
                try {
                    if (successful) {
                        String url = body.string();
                        Document doc = Jsoup.parse(url);
                        Elements videoLinks = doc.select("video");

                        for (Element video : videoLinks) {
                            // Elements.attr returns the src of the first nested source that has
                            // one, or an empty string when none does. Any further sources inside
                            // the same video are not reported.
                            String videoLink = video.select("source").attr("src");

                            if (!videoLink.isEmpty()) {
                                if (!videoLink.startsWith("https://") && !videoLink.startsWith("http://")) {
                                    videoLink = "https:" + videoLink;
                                }
                                KrSourceListener listener = (KrSourceListener) context;
                                listener.onSource(videoLink, "سيرفر :  KR");
                            } else {
                                KrSourceListener listener = (KrSourceListener) context;
                                listener.onError("No video source found");
                            }
                        }
                    } else {
                        KrSourceListener listener = (KrSourceListener) context;
                        listener.onError("Failed to get a valid response");
                    }
                } catch (Exception e) {
                    // This catch also receives exceptions thrown by the listener's own onSource,
                    // which are then reported back to it as a parse error.
                    e.printStackTrace();
                    KrSourceListener listener = (KrSourceListener) context;
                    listener.onError("An error occurred while parsing the response");
                }
                break;

            }

            // Each anchor whose class attribute equals "input popsok" inside the download divs
            // yields one onLink or one onError call. One page can therefore deliver a mix of both,
            // and nothing when no anchor matches. The selector compares the whole class string, so
            // the same classes in another order are not selected.
            case 2: {
                try {
                    if (successful) {
                        String html = body.string();
                        Document doc = Jsoup.parse(html);
                        Elements elements = doc.select("div.download_link");

                        // One pass per matching anchor across all the divs.
                        for (int i = 0; i < elements.select("a[class=input popsok]").size(); i++) {
                            // eq(i) takes the i-th matching anchor counted across every download
                            // div in document order. attr returns an empty string, not null, when
                            // data-scrambled-url is absent.
                            String directUrl = elements.select("a[class=input popsok]").eq(i).attr("data-scrambled-url");

                            // A value containing http anywhere, not only at its start, is
                            // forwarded as it stands. Any other value, including an absent
                            // attribute, goes to the decoding path below.
                            if (directUrl != null && (directUrl.contains("http") || directUrl.contains("https"))) {
                                if (!directUrl.isEmpty()) {
                                    DownloadLinkListener listener = (DownloadLinkListener) context;
                                    listener.onLink(directUrl);
                                } else {
                                    DownloadLinkListener listener = (DownloadLinkListener) context;
                                    listener.onError("Empty direct URL (http/https)");
                                }
                            } else {
                                // links without a scheme are Base64-encoded
                                try {
                                    // Malformed input makes decode throw IllegalArgumentException,
                                    // which is reported through onError before the loop moves on
                                    // to the next anchor. The decoded bytes are read as UTF-8.
                                    byte[] decodedBytes = Base64.decode(directUrl, Base64.DEFAULT);
                                    String decodedUrl = new String(decodedBytes, StandardCharsets.UTF_8);

                                    if (!decodedUrl.isEmpty()) {
                                        DownloadLinkListener listener = (DownloadLinkListener) context;
                                        listener.onLink(decodedUrl);
                                    } else {
                                        DownloadLinkListener listener = (DownloadLinkListener) context;
                                        listener.onError("Decoded URL is empty");
                                    }
                                } catch (IllegalArgumentException e) {
                                    DownloadLinkListener listener = (DownloadLinkListener) context;
                                    listener.onError("Base64 decoding failed: " + e.getMessage());
                                }
                            }
                        }
                    } else {
                        DownloadLinkListener listener = (DownloadLinkListener) context;
                        listener.onError("Failed response: " + code);
                    }
                } catch (Exception e) {
                    // Links already passed to onLink before an exception stay delivered. The
                    // listener then additionally receives the exception message.
                    DownloadLinkListener listener = (DownloadLinkListener) context;
                    listener.onError("Exception while parsing: " + e.getMessage());
                }
                break;

            }

            case 3: {
                try {
                    if (successful) {
                        String url = body.string();
                        Document doc = Jsoup.parse(url);
                        Elements videoLinks = doc.select("video");

                        for (Element video : videoLinks) {
                            String videoLink = video.select("source").attr("src");

                            if (!videoLink.isEmpty()) {
                                if (!videoLink.startsWith("https://") && !videoLink.startsWith("http://")) {
                                    videoLink = "https:" + videoLink;
                                }
                                SeSourceListener listener = (SeSourceListener) context;
                                listener.onSource(videoLink , "سيرفر :  SE");
                            } else {
                                SeSourceListener listener = (SeSourceListener) context;
                                listener.onError("No video source found");
                            }
                        }
                    } else {
                        SeSourceListener listener = (SeSourceListener) context;
                        listener.onError("Failed to get a valid response");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    SeSourceListener listener = (SeSourceListener) context;
                    listener.onError("An error occurred while parsing the response");
                }
                break;
            }

            // The heading, score, count and pull-left blocks are removed before the selectors run,
            // which keeps their text out of both the episode count and the description. Both
            // values are written into the activity's fields on OkHttp's thread before
            // CountRunnable is posted with the raw HTML and the count.
            case 4: {
                try {
                    if (successful) {
                        String html = body.string();
                        Element doc = Jsoup.parse(html);
                        doc.select("h1").remove();
                        doc.select("span#score").remove();
                        doc.select("span#cnt").remove();
                        doc.select("div.pull-left").remove();

                        String episodeSelector = ((Info_Activity_BN)context).episodeSelector;
                        // The count is the number of nodes matched by the activity's
                        // episodeSelector. For example, 12 matches gives "عدد الحلقات : 12"
                        // ("Number of episodes : 12").
                        int episodeElements = doc.select(episodeSelector).size();
                        System.out.println("size: " + episodeElements);
                        ((Info_Activity_BN) context).episodeCountText = "عدد الحلقات : " + episodeElements;

                        String descriptionSelector = ((Info_Activity_BN)context).descriptionSelector;
                        // description.text() joins the text of all matched nodes with single
                        // spaces. replaceFirst then drops only the first "تقييم" ("rating") found
                        // anywhere in that text.
                        Elements description = doc.select(descriptionSelector);
                        ((Info_Activity_BN)context).description = description.text().replaceFirst("تقييم", "");
                        System.out.println("description : " + ((Info_Activity_BN)context).description);

                        CountRunnable task = new CountRunnable(this ,html , episodeElements , 9);

                        ((Info_Activity_BN)context).runOnUiThread(task);
                    } else {
                        ((Info_Activity_BN) this.context).runOnUiThread(new androidx.activity.i_2(this , 15));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ((Info_Activity_BN) this.context).runOnUiThread(new androidx.appcompat.widget.j_2(this , 17 , e));
                }
                break;

            }

            // The body must be a top-level JSON array. Each object becomes a ListItem appended
            // straight to the activity's items list on OkHttp's thread, after which ListRunnable 0
            // refreshes the screen. A non-array body, a bad status or any exception posts
            // ListRunnable 1.
            case 5: {
                try {
                    if (successful) {
                        String json = body.string();
                        // getString throws if any item lacks url, name, img or type. The whole
                        // page is then dropped in the catch below, which posts the failure state.
                        org.json.JSONArray jsonArray = new org.json.JSONArray(json);

                        // Items before a failing object are already in items when the catch posts
                        // ListRunnable 1. For example, with five objects where the third lacks
                        // img, two items remain in the list.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            org.json.JSONObject item = jsonArray.getJSONObject(i);
                            String movieUrl = item.getString("url");
                            String name = item.getString("name");
                            String imageUrl = item.getString("img");
                            String type = item.getString("type");

                            ((List_Activity_BN)context).items.add(new ListItem(imageUrl, name, movieUrl, type));


                        }

                        ListRunnable core = new ListRunnable(this, 0);
                        ((List_Activity_BN)context).runOnUiThread(core);

                    } else {

                        ListRunnable core = new ListRunnable(this, 1);
                        ((List_Activity_BN) context).runOnUiThread(core);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ((List_Activity_BN) context).runOnUiThread(new ListRunnable(this, 1));
                }

                break;

            }

            // Expects an object holding a "documents" array. Each document's "name" string becomes
            // the episode link, and fields.name.stringValue becomes the title, which defaults to
            // "غير متوفر" ("not available"). Entries are collected in a local list for
            // ActionRunnable 12, so a JSONException leaves the activity's data untouched. A
            // missing array posts an empty list.
            case 6: {
                if (successful) {
                    String json = body.string();
                    ArrayList<BoItem> episodeList = new ArrayList<>();

                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        JSONArray documents = jsonObject.optJSONArray("documents");

                        int size = (documents != null) ? documents.length() : 0;

                        for (int i = 0; i < size; i++) {
                            JSONObject docObj = documents.optJSONObject(i);
                            if (docObj != null) {
                                String pageUrl = docObj.optString("name", "");

                                JSONObject fields = docObj.optJSONObject("fields");
                                String name = "غير متوفر";
                                if (fields != null) {
                                    JSONObject nameObj = fields.optJSONObject("name");
                                    if (nameObj != null) {
                                        name = nameObj.optString("stringValue", "غير متوفر");
                                    }
                                }

                                // coverUrl is passed twice, as the fourth and the seventh
                                // argument, alongside the activity's series name, page URL and
                                // source URL.
                                episodeList.add(new BoItem(name,pageUrl,((Episeod_Activity_BO)context).seriesName, ((Episeod_Activity_BO)context).coverUrl,((Episeod_Activity_BO)context).pageUrl, ((Episeod_Activity_BO)context).sourceUrl,((Episeod_Activity_BO)context).coverUrl));

                            }
                        }

                        ((Episeod_Activity_BO)context).runOnUiThread(new ActionRunnable(this , 12 , episodeList ));

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Episeod_Activity_BO activity = (Episeod_Activity_BO) context;
                        UiTaskRunnable task = new UiTaskRunnable(this , e , 1);
                        activity.runOnUiThread(task);

                    }
                } else {
                    Episeod_Activity_BO activity = (Episeod_Activity_BO) context;
                    activity.runOnUiThread(new androidx.activity.i_2(this , 23));
                }
                break;

            }

            // The activity's itemSelector picks the containers. Every a.dropdown-item inside them
            // becomes one CmItem named by its text and linked by its raw href, appended directly
            // to the activity's episodes list before StateRunnable 1 is posted. This branch has no
            // catch of its own.
            case 7: {
                if (successful) {
                    String html = body.string();
                    Document doc = Jsoup.parse(html);
                    Elements items = doc.select(((Episeod_Activity_CM)context).itemSelector);
                    int size = items.select("a.dropdown-item").size();

                    // One entry per anchor across all the matched containers.
                    for (int i = 0; i < size; i++) {
                        String link = items.select("a.dropdown-item").eq(i).attr("href");
                        String name = items.select("a.dropdown-item").eq(i).text();

                        Log.d("detail2", link);
                        Log.d("name", name);

                        ((Episeod_Activity_CM)context).episodes.add(new CmItem(name, link, ((Episeod_Activity_CM)context).seriesName,  ((Episeod_Activity_CM)context).coverUrl,  ((Episeod_Activity_CM)context).sourceUrl,  ((Episeod_Activity_CM)context).coverUrl));

                    }

                    Episeod_Activity_CM activity = (Episeod_Activity_CM) context;
                    StateRunnable core = new StateRunnable(this, 1);
                    activity.runOnUiThread(core);

                } else {

                    Episeod_Activity_CM activity = (Episeod_Activity_CM) context;
                    activity.runOnUiThread(new StateRunnable(this , 2));
                }
                break;
            }

            case 8: {
                // An unsuccessful response posts nothing to the screen. A decryption or parse
                // error posts the failure state.
                if (successful) {
                    try {
                        String responseData = body.string();
                        org.json.JSONObject jsonResponse = new org.json.JSONObject(responseData);
                        String result = jsonResponse.getString("result");
                        System.out.println("Result: " + result);

                        // The encrypted "result" string is passed, together with the activity's
                        // key, to its decryptor. The decrypted text must be JSON with an
                        // "episodes" array of objects carrying episode_id and episode_name.
                        String decrypted = ((Episeod_Activity_DS)context).decryptor.decrypt(result, ((Episeod_Activity_DS)context).key);
                        System.out.println("Decrypted: " + decrypted);

                        // re-serialise the decrypted payload through Gson before reading it with org.json
                        GsonBuilder gsonBuilder = new GsonBuilder();
                        gsonBuilder.setPrettyPrinting();
                        gsonBuilder.disableHtmlEscaping();
                        Gson customGson = gsonBuilder.create();
                        // The payload is read as a JsonElement, which keeps each number as
                        // written, so a numeric field such as 12 still yields "12" from getString.
                        Object obj = customGson.fromJson(decrypted, JsonElement.class);
                        String prettyJson = customGson.toJson(obj);

                        org.json.JSONObject rootObject = new org.json.JSONObject(prettyJson);
                        org.json.JSONArray episodes = rootObject.getJSONArray("episodes");

                        for (int j = 0; j < episodes.length(); j++) {
                            org.json.JSONObject episode = episodes.getJSONObject(j);

                            // getString throws when episode_id or episode_name is missing.
                            // Episodes appended before that point stay in episodeList when the
                            // catch posts EpisodeUpdater 0.
                            String episodeId = episode.getString("episode_id");
                            String episodeName = episode.getString("episode_name");

                            // For example, "فلم 3" becomes "الفيلم 3". "الفلم" first becomes
                            // "الالفيلم" and is then collapsed back to "الفيلم". A name already
                            // written "الفيلم" contains no "فلم" and is left alone.
                            episodeName = episodeName.replace("فلم", "الفيلم");
                            episodeName = episodeName.replace("الالفيلم", "الفيلم");

                            System.out.println("Episode ID: " + episodeId + ", Name: " + episodeName );
                            ((Episeod_Activity_DS)context).episodeList.add(new DsEpisode(episodeName, episodeId,
                                    ((Episeod_Activity_DS)context).seriesName,
                                    ((Episeod_Activity_DS)context).coverUrl,
                                    ((Episeod_Activity_DS)context).pageUrl,
                                    ((Episeod_Activity_DS)context).sourceUrl,
                                    ((Episeod_Activity_DS)context).coverUrl));
                        }

                        ((Episeod_Activity_DS)context).runOnUiThread(new EpisodeUpdater(this  , 1));

                    } catch (Exception e) {
                        e.printStackTrace();
                        ((Episeod_Activity_DS)context).runOnUiThread(new EpisodeUpdater(this, 0));
                    }
                }
                break;

            }

            // Reads the hits array of a search response, and a response with absent or null hits
            // still posts SearchLoadRunnable 0 with nothing added. Every missing field falls back
            // to a placeholder ("Unknown", "Untitled", "default_url", or "غير معروف" for an
            // unknown state). A hit is therefore dropped only by the state filter.
            case 9: {
                try {
                    if (successful) {
                        String json = body.string();
                        JSONObject jsonObject = new JSONObject(json);

                        // Check if 'hits' exists and is not null
                        if (jsonObject.has("hits") && !jsonObject.isNull("hits")) {
                            JSONArray hitsArray = jsonObject.getJSONArray("hits");

                            for (int i = 0; i < hitsArray.length(); i++) {
                                JSONObject task = hitsArray.getJSONObject(i);

                                // Android's getString also accepts a numeric objectID and returns
                                // its text, so 42 becomes "42".
                                String objectID = task.has("objectID") && !task.isNull("objectID") ? task.getString("objectID") : "Unknown";
                                String name = task.has("name") && !task.isNull("name") ? task.getString("name") : "Untitled";

                                String posterUrl = "default_url";
                                // The large size wins over medium. poster_uri is read only when
                                // there is no poster object at all, so a poster object with
                                // neither size leaves "default_url" even when poster_uri exists.
                                if (task.has("poster") && !task.isNull("poster")) {
                                    JSONObject poster = task.getJSONObject("poster");

                                    if (poster.has("large") && !poster.isNull("large")) {
                                        posterUrl = poster.getString("large");
                                    } else if (poster.has("medium") && !poster.isNull("medium")) {
                                        posterUrl = poster.getString("medium");
                                    }
                                } else if (task.has("poster_uri") && !task.isNull("poster_uri")) {
                                    posterUrl = task.getString("poster_uri");
                                }

                                String state = "غير معروف";
                                if (task.has("details") && !task.isNull("details")) {
                                    JSONObject details = task.getJSONObject("details");

                                    if (details.has("state") && !details.isNull("state")) {
                                        state = details.getString("state");
                                    }
                                }

                                // Filter by state
                                if (!state.contains("لم يتم بثه بعد")) {
                                    // A hit whose details.state contains "لم يتم بثه بعد" ("not
                                    // yet aired") is skipped. A hit without a state keeps the
                                    // default and is listed. Results go straight into the
                                    // activity's list on OkHttp's thread, so an exception partway
                                    // leaves the earlier hits in place when SearchLoadRunnable 1
                                    // is posted.
                                    SearchActivity_JO activity = (SearchActivity_JO) context;
                                    activity.results.add(new SearchItem(posterUrl, name, objectID));
                                }
                            }
                        }

                        SearchActivity_JO activity = (SearchActivity_JO) context;
                        SearchLoadRunnable task = new SearchLoadRunnable(this, 0);
                        activity.runOnUiThread(task);

                    } else {

                        SearchActivity_JO activity = (SearchActivity_JO) context;
                        SearchLoadRunnable task = new SearchLoadRunnable(this, 1);
                        activity.runOnUiThread(task);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ((SearchActivity_JO) context).runOnUiThread(new SearchLoadRunnable(this, 1));
                }

                break;

            }

            // The whole body is handed as a string to TaskRunnable 15, which receives it on the
            // main thread. A detached fragment drops it, and a bad status is only printed to
            // standard error.
            case 10: {
                if (successful) {
                    String string = body.string();
                    DetailFragment fragment = (DetailFragment) context;
                    if (fragment.getActivity() != null) {
                        fragment.getActivity().runOnUiThread( new TaskRunnable(this , string , 15));
                    }
                } else {
                    System.err.println("Request not successful");
                }
                break;

            }

            // No context is read here. The JSON is posted through a Handler on the main Looper, so
            // this branch works whatever context holds. A bad status is only logged with its code.
            case 11: {
                if (successful) {
                    String json = body.string();
                    new Handler(Looper.getMainLooper()).post(new DispatchTask(this ,12, json));
                } else {
                    Log.e("AuthSignIn", "Request not successful: " + code);
                }
                break;

            }

            // Three selections under the same section are matched by index: the i-th link, the
            // i-th episode-number div and the i-th lazy image's data-src. The link count sets the
            // loop length, and eq past the end gives empty text or attributes. With 10 links and 9
            // images, the last item gets an empty thumbnail. A link missing its own image shifts
            // later images up by one. The list is built locally for DispatchTask 23, and a bad
            // status posts nothing.
            case 12: {
                if (successful) {
                    String html = body.string();
                    Document doc = Jsoup.parse(html);
                    Elements select = doc.select("section[class=allepcont getMoreByScroll] div.row a");
                    Elements thumbs = doc.select("section[class=allepcont getMoreByScroll] div.row a div.image img");
                    Elements episodes = doc.select("section[class=allepcont getMoreByScroll] div.row a div.epnum");
                    int size = select.size();
                    ArrayList<EpisodeItem> list = new ArrayList<>();
                    for (int i = 0; i < size; i++) {
                        String link = select.eq(i).attr("href");
                        String name = episodes.eq(i).text();
                        String thumb = thumbs.eq(i).attr("data-src");
                        EpisodeItem episodeItem = new EpisodeItem(name, link,
                                ((Episeod_Activity_PM)context).seriesName,  ((Episeod_Activity_PM)context).coverUrl,
                                ((Episeod_Activity_PM)context).pageUrl,
                                ((Episeod_Activity_PM)context).sourceUrl, thumb);
                        list.add(episodeItem);
                    }

                    ((Episeod_Activity_PM)context).runOnUiThread(new DispatchTask(this , 23 , list));
                }

                break;
            }

            // Every anchor in the season's episode block becomes a SeasonItem named by its full
            // text and linked by its raw href, with coverUrl in both image slots. The list is
            // built locally and posted with UpdateRunnable 24. A bad status posts StatusRunnable 1
            // instead.
            case 13: {

                if (successful) {
                    String html = body.string();

                    Document doc = Jsoup.parse(html);

                    // Select the season episodes
                    Elements episodeLinks = doc.select("div.Seasons--Episodes div.Episodes--Seasons--Episodes a");

                    int size = episodeLinks.size();
                    ArrayList<SeasonItem> list = new ArrayList<>();
                    for (int i = 0; i < size; i++) {
                        // Extract the episode link and name
                        String link = episodeLinks.eq(i).attr("href");
                        String name = episodeLinks.eq(i).text();
                        SeasonItem item = new SeasonItem(name, link,
                                ((Episeod_Activity_SM)context).seriesName,
                                ((Episeod_Activity_SM)context).coverUrl,
                                ((Episeod_Activity_SM)context).pageUrl, ((Episeod_Activity_SM)context).sourceUrl,
                                ((Episeod_Activity_SM)context).coverUrl);
                        list.add(item);
                    }

                    ((Episeod_Activity_SM)context).runOnUiThread(new UpdateRunnable(this ,24 , list));
                } else {

                    ((Episeod_Activity_SM)context).runOnUiThread(new StatusRunnable(this ,1));
                }

                break;
            }

            // A grid item is used only when its link, background span and title element are all
            // present. Any other item is passed over without a message.
            case 14: {

                try {
                    if (successful) {
                        String html = body.string();
                        Document doc = Jsoup.parse(html);
                        Elements items = doc.select("div.Grid--WecimaPosts div.GridItem");

                        // URLs already in the result list are skipped
                        HashSet<String> uniqueUrls = new HashSet<>();

                        // Seeding the set from the results already held makes later pages skip
                        // URLs that earlier pages loaded. Each new URL is added as well, so a URL
                        // appearing twice on one page is kept once.
                        for (SearchResult result : ((SearchActivity_SM)context).results) {
                            uniqueUrls.add(result.url);
                        }

                        boolean hasNewResults = false;

                        for (Element item : items) {
                            Element link = item.selectFirst("div.Thumb--GridItem a");
                            Element backgroundSpan = item.selectFirst("div.Thumb--GridItem a span.BG--GridItem");
                            Element titleElement = item.selectFirst("div.Thumb--GridItem a strong.hasyear");

                            if (link != null && backgroundSpan != null && titleElement != null) {
                                String url = link.attr("href");

                                // Skip duplicates
                                if (uniqueUrls.contains(url)) {
                                    continue;
                                }

                                String backgroundUrl = backgroundSpan.attr("data-lazy-style");
                                String imageUrl = null;

                                // For example, a data-lazy-style of
                                // "background-image:url(/up/poster-300x450.jpg)" yields
                                // "/up/poster-300x450.jpg" as group 1. extractPath's result is
                                // appended to mainUrl. The size regex then turns
                                // "poster-300x450.jpg" into "poster.jpg", and
                                // "poster-300x450-1.jpg" into "poster.jpg" too. Without a url(...)
                                // the result is stored with a null image.
                                Pattern pattern = Pattern.compile("url\\((.*?)\\)");
                                Matcher matcher = pattern.matcher(backgroundUrl);
                                if (matcher.find()) {
                                    imageUrl = matcher.group(1);
                                    imageUrl = ((SearchActivity_SM)context).mainUrl + ((SearchActivity_SM)context).extractPath(imageUrl);
                                    try {
                                        // drop the "-WIDTHxHEIGHT" size suffix to get the full-size image
                                        imageUrl = imageUrl.replaceAll("-(\\d+)x(\\d+)(?:-\\d+)?\\.", ".");
                                    } catch (Exception e) {
                                        System.err.println("An error occurred: " + e.getMessage());
                                        imageUrl = null;
                                    }
                                }

                                // The dub flag is read before the em tags are removed, because the
                                // marker lives in em.modablaj. Removing em and span.year
                                // afterwards keeps both out of ownText, which already excludes the
                                // text of any remaining child elements.
                                boolean isDubbed = titleElement.select("em.modablaj").text().contains("مدبلجة");

                                titleElement.select("em").remove();
                                titleElement.select("span.year").remove();

                                // Each replaceFirst drops the first occurrence anywhere in the
                                // title, not only a leading word, and the result is not trimmed
                                // again. For example, "مشاهدة فيلم X" ("watch film X") loses both
                                // words but keeps the spaces that surrounded them.
                                String title = titleElement.ownText().trim()
                                        .replaceFirst("(?i)مشاهدة", "")
                                        .replaceFirst("(?i)مشاهده", "")
                                        .replaceFirst("(?i)فيلم", "")
                                        .replaceFirst("(?i)مسلسل", "");

                                // The suffix " - مدبلج" ("dubbed") is appended before the keyword
                                // check below, so the check sees the full displayed title.
                                if (isDubbed) {
                                    title += " - مدبلج";
                                }

                                String normalizedTitle = title.toLowerCase();
                                // Titles containing "حلقة" ("episode") or either spelling of
                                // "إعلان" ("advert") are skipped. Their URLs are not added to the
                                // set.
                                if (normalizedTitle.contains("حلقة") || normalizedTitle.contains("اعلان") || normalizedTitle.contains("إعلان")) {
                                    continue;
                                }

                                ((SearchActivity_SM)context).results.add(new SearchResult(imageUrl, title, url));
                                uniqueUrls.add(url);
                                // The flag controls the requestCounter increment after the loop. A
                                // page that only repeats earlier URLs or filtered titles leaves
                                // the counter unchanged, while CounterRunnable 1 is posted either
                                // way.
                                hasNewResults = true;
                            }
                        }

                        // Increment the request counter if new results were added
                        if (hasNewResults) {
                            ((SearchActivity_SM)context).requestCounter.incrementAndGet();
                        }


                        ((SearchActivity_SM)context).runOnUiThread(new CounterRunnable( this, 1));

                    } else {

                        ((SearchActivity_SM)context).runOnUiThread(new CounterRunnable(this, 2));


                    }
                } catch (Exception e) {
                    // Results added before the exception remain in the list when CounterRunnable 3
                    // is posted. A bad status posts CounterRunnable 2 without touching the list.
                    e.printStackTrace();
                    // Handle exception on the main thread
                    ((SearchActivity_SM)context).runOnUiThread(new CounterRunnable(this , 3));
                }

                break;
            }

            // The raw body goes to ResultDispatcher 24 and is handled on the main thread. A bad
            // status posts nothing, and an exception posts FailureDispatcher 19, the same runnable
            // onFailure uses for this kind.
            case 15: {

                try {
                    if (successful) {
                        String responseBody = body.string();
                        Server_Activity_SV activity = (Server_Activity_SV) context;

                        // Run UI-related logic on the main thread
                        activity.runOnUiThread(new ResultDispatcher(this ,responseBody , 24));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ((Server_Activity_SV) context).runOnUiThread(new FailureDispatcher(this, 19));
                }
                break;
            }

            // Only the first entry of data.seasons is read, so later seasons' episodes are not
            // listed. A missing data object throws into the catch. Missing or empty seasons, or a
            // season without episodes, still posts RefreshRunnable 0 with nothing added. A bad
            // status posts nothing.
            case 16: {
                try {
                    if (successful) {
                        // Step 1: Get raw JSON string from response body
                        String jsonResponse = body.string();

                        // Step 2: Parse root JSON object
                        JSONObject rootObject = new JSONObject(jsonResponse);

                        // Step 3: Navigate through data -> seasons, then the first season's episodes
                        JSONObject data = rootObject.getJSONObject("data");
                        JSONArray episodesArray = data.optJSONArray("seasons");

                        if (episodesArray != null&&episodesArray.length()>0) {
                            JSONObject season= episodesArray.getJSONObject(0);
                            JSONArray episodes = season.optJSONArray("episodes");
                            // Step 4: Loop through each episode and extract the needed fields
                            if (episodes != null) {

                                for (int i = 0; i < episodes.length(); i++) {
                                    JSONObject episode = episodes.getJSONObject(i);

                                    // optString returns an empty string for a missing
                                    // episode_number or video_id. Such an episode is still listed,
                                    // titled "الحلقة " ("Episode ") with no number after it.
                                    String episodeNumber = episode.optString("episode_number");
                                    String videoId = episode.optString("video_id");
                                    // An episode with no imagery gets an empty thumbnail, so it
                                    // falls back to the cover.
                                    JSONObject imagery = episode.optJSONObject("imagery");
                                    String thumbnailUrl = imagery != null ? imagery.optString("thumbnail") : "";

                                    System.out.println("رقم الحلقة: " + episodeNumber);
                                    System.out.println("معرّف الفيديو: " + videoId);
                                    System.out.println("رابط الصورة المصغرة: " + thumbnailUrl);
                                    System.out.println("-------------------------");

                                    // the episode thumbnail is used only in "cover" mode
                                    if (thumbnailUrl != null && !thumbnailUrl.isEmpty()) {
                                        // With an imageType containing "cover" and a thumbnail
                                        // present, the seventh argument is the thumbnail.
                                        // Otherwise it is the series coverUrl. The title is
                                        // "الحلقة " plus the number, for example "الحلقة 4"
                                        // ("Episode 4").
                                        if (!((Episeod_Activity_YO)context).imageType.contains("cover")) {
                                            ((Episeod_Activity_YO)context).episodes.add(new EpisodeEntry("الحلقة " + episodeNumber, videoId, ((Episeod_Activity_YO)context).seriesName, ((Episeod_Activity_YO)context).coverUrl, ((Episeod_Activity_YO)context).pageUrl, ((Episeod_Activity_YO)context).sourceUrl, ((Episeod_Activity_YO)context).coverUrl));
                                        } else {
                                            ((Episeod_Activity_YO)context).episodes.add(new EpisodeEntry("الحلقة " + episodeNumber, videoId, ((Episeod_Activity_YO)context).seriesName, ((Episeod_Activity_YO)context).coverUrl, ((Episeod_Activity_YO)context).pageUrl, ((Episeod_Activity_YO)context).sourceUrl, thumbnailUrl));
                                        }
                                    } else {
                                        ((Episeod_Activity_YO)context).episodes.add(new EpisodeEntry("الحلقة " + episodeNumber, videoId, ((Episeod_Activity_YO)context).seriesName, ((Episeod_Activity_YO)context).coverUrl, ((Episeod_Activity_YO)context).pageUrl, ((Episeod_Activity_YO)context).sourceUrl, ((Episeod_Activity_YO)context).coverUrl));
                                    }
                                }
                            }
                        }
                        ((Episeod_Activity_YO)context).runOnUiThread(new RefreshRunnable(this  , 0));

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ((Episeod_Activity_YO)context).runOnUiThread(new RefreshRunnable(this, 1));
                }

                break;
            }

            // The player mode decides what happens to url_video. In label mode, a URL without
            // "unpublished" is fetched again through PageCallback kind 12, and ResultRunnable 0 is
            // posted right after the enqueue, before that second response arrives. A URL
            // containing "unpublished" posts ResultRunnable 1. In any other mode the URL goes
            // straight to ActivityUiRunnable 9.
            default: {
                try {
                    if (successful) {
                        String responseBody = body.string();
                        Server_Activity_YO activity = (Server_Activity_YO) context;

                        // Parse the response JSON to get the value of "url_video"
                        JSONObject jsonObject = new JSONObject(responseBody);
                        // optString returns "" when url_video is missing. An empty value in label
                        // mode makes builder.url throw, and the catch below posts the failure state.
                        String urlVideo = jsonObject.optString("url_video");

                        System.out.println("Video URL: " + urlVideo);

                        if (((Server_Activity_YO)context).playerMode.contains("label")) {

                            if(urlVideo!=null&&!urlVideo.contains("unpublished")) {
                                // This follow-up request uses a new OkHttpClient with default
                                // settings and sets no headers of its own, unlike the iframe
                                // requests of kind 0.
                                OkHttpClient httpClient = new OkHttpClient();

                                Request.Builder builder = new Request.Builder();
                                builder.url(urlVideo);

                                Call request = httpClient.newCall(builder.build());
                                request.enqueue(new PageCallback(activity, urlVideo, 12));

                                activity.runOnUiThread(new ResultRunnable(this , 0));

                            }else
                            {
                                activity.runOnUiThread(new ResultRunnable(this , 1));
                            }
                        }

                        else
                        {
                            activity.runOnUiThread(new ActivityUiRunnable(this ,urlVideo , 9));
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ((Server_Activity_YO) context).runOnUiThread(new UiUpdateRunnable(this, 20));
                }
                break;
            }
        }

    }

    /**
     * Config load errors are ignored: nothing is logged or posted for any kind.
     */
    @Override
    public void onError(String error) {

    }

    /**
     * Numbered separately from the other methods. Kind 2 expects an InterstitialAdManager and
     * every other kind a VideoAdManager, and in both cases the manager's context field must hold
     * an Activity. The config reaches DispatchTask 13 or 14 on that activity's main thread,
     * whichever thread called this method.
     */
    @Override
    public void onConfigLoaded(AppConfig config) {

        switch (kind) {
            case 2: {
                Activity activity = (Activity) (((InterstitialAdManager)context).context);

                activity.runOnUiThread(new DispatchTask(this, 13, config));
                break;

            }
            default:
            {
                Activity activity = (Activity) (((VideoAdManager)context).context);
                activity.runOnUiThread(new DispatchTask(this, 14, config));
                break;
            }
        }

    }

    /**
     * Pairs a target with its kind, and the same pair serves whichever of the four methods the
     * instance is registered for. kind must match context in each of them. For example, kind 14
     * needs a SearchActivity_SM when the instance is an OkHttp Callback.
     */
    public ScrapeCallback(Object context, int kind)
    {

        this.kind = kind;
        this.context = context;
    }
}
