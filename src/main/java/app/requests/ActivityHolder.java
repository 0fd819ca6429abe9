package app.requests;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.app.cimacloud.R;
import com.app.cimacloud.Server_DS.Activity.Server_Activity_DS;
import com.app.cimacloud.Server_FO.Activity.Episeod_Activity_FO;
import com.app.cimacloud.Server_FO.Activity.List_Activity_FO;
import com.app.cimacloud.Server_FO.Activity.SearchActivity_FO;
import com.app.cimacloud.Server_FS.Activity.Info_Activity_FS;
import com.app.cimacloud.Server_FS.Activity.List_Activity_FS;
import com.app.cimacloud.Server_FS.Activity.SearchActivity_FS;
import com.app.cimacloud.Server_HB.Activity.Info_Activity_HB;
import com.app.cimacloud.Server_HB.Activity.List_Activity_HB;
import com.app.cimacloud.Server_HB.Activity.SearchActivity_HB;

import app.handlers2.UiDispatchTask;
import app.home.banner.ItemAdapter;
import app.models.ListItem;
import app.server.ActionRunnable;
import app.ui.SearchFragment;
import app.ui.TaskRunnable;
import serverjo.ActivityHolderM;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ji.d0_2;
import ji.g0_2;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * okhttp3.Callback that R8 merged for the DS, FH, FO, FS, HB and JO screens, shaped
 * like app.ui.tasks.ScrapeCallback: kind picks the screen, int[] retryState counts the retries.
 * A failure posts the screen's failure runnable; a page is parsed here (cards: every a[href] that
 * holds an img) into the lists the screen's success runnable reads, and that runnable (or, where
 * the first commit has none, the same binding done here) runs on the UI thread.
 * The 2-argument form also serves as a plain holder (owner in activity/host/target) for the BO, CM,
 * DS and drama screens' runnables; those never enqueue it.
 */
public final class ActivityHolder implements Callback {
    public final int kind;
    /** The screen (activity or fragment); the posted runnables read it as activity, host or target. */
    public final Object activity;
    public final Object host;
    public final Object target;
    /** int[] whose element 0 is the retry counter, or null for the 2-argument form. */
    public final Object retryState;
    /** d0_2 and g0_2 (or OkHttpClient and Request), only used to send the same request again from onFailure. */
    public final Object client;
    public final Object request;
    /** The last response body, for the runnables that read the page after it is posted. */
    public String body;

    /** "/page/N" or "page=N" in a pagination link. */
    private static final Pattern PAGE = Pattern.compile("(?:/page/|[?&]page=)(\\d{1,6})");

    public ActivityHolder(Object activity, Object retryState, Object client, Object request, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.host = activity;
        this.target = activity;
        this.retryState = retryState;
        this.client = client;
        this.request = request;
    }

    public ActivityHolder(Object activity, int kind) {
        this(activity, null, null, null, kind);
    }

    /** Runs r on the UI thread of the owner, an Activity or an attached Fragment. */
    private void post(Runnable r) {
        Object owner = activity;
        if (owner instanceof Activity) {
            ((Activity) owner).runOnUiThread(r);
        } else if (owner instanceof Fragment && ((Fragment) owner).getActivity() != null) {
            ((Fragment) owner).getActivity().runOnUiThread(r);
        }
    }

    /** Sends the request again while the shared counter is below 3; true when it did. */
    private boolean retry() {
        if (retryState instanceof int[] && client instanceof d0_2 && request instanceof g0_2) {
            int[] counter = (int[]) retryState;
            if (counter[0] < 3) {
                counter[0]++;
                ((d0_2) client).a((g0_2) request).enqueue(this);
                return true;
            }
        }
        if (retryState instanceof int[] && client instanceof OkHttpClient && request instanceof Request) {
            int[] counter = (int[]) retryState;
            if (counter[0] < 3) {
                counter[0]++;
                ((OkHttpClient) client).newCall((Request) request).enqueue(this);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (retry()) {
            return;
        }
        switch (kind) {
            case 1:
                // Episeod_Activity_FO: retry layout.
                post(new TaskRunnable(this, e, 1));
                break;
            case 2:
                // Info_Activity_FO: retry layout.
                post(new TaskRunnable(this, e, 2));
                break;
            case 4:
                // List_Activity_FO: retry layout.
                post(new TaskRunnable(this, e, 4));
                break;
            case 5:
                // SearchActivity_FO: hide progress and toast.
                post(new TaskRunnable(this, e, 5));
                break;
            case 11: {
                // Server_Activity_DS host config: the retry view.
                Server_Activity_DS ds = (Server_Activity_DS) activity;
                Log.e("ActivityHolder", "server list failed", e);
                post(() -> {
                    ds.progressView.setVisibility(View.GONE);
                    Server_Activity_DS.resetRetryView(ds);
                });
                break;
            }
            case 14:
                // FH search fragment: hide its progress animation.
                post(new TaskRunnable(this, e, 0));
                break;
            case 16:
                // List_Activity_FS: retry layout.
                post(new TaskRunnable(this, e, 16));
                break;
            case 17:
                // SearchActivity_FS: hide progress and toast.
                post(new TaskRunnable(this, e, 17));
                break;
            case 21:
                // Info_Activity_FS: error state with retry.
                post(new TaskRunnable(this, e, 15));
                break;
            case 24:
                // app.handlers2.SearchFragment: hide the loading animation.
                post(new UiDispatchTask(this, e, 0));
                break;
            case 25:
                // Info_Activity_HB: retry layout.
                post(new UiDispatchTask(this, e, 1));
                break;
            case 26:
                // List_Activity_HB: hide both loaders, retry layout.
                post(new UiDispatchTask(this, e, 3));
                break;
            case 27:
                // SearchActivity_HB: hide progress and toast.
                post(new UiDispatchTask(this, e, 4));
                break;
            case 28:
                // JO search fragment: hide progress, nothing found shows R.string.fav.
                post(new ActionRunnable(this, 21));
                break;
            default:
                Log.e("ActivityHolder", "request failed, kind " + kind, e);
                break;
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (!response.isSuccessful() || response.body() == null) {
            if (response.body() != null) {
                response.close();
            }
            onFailure(call, new IOException("Unexpected code " + response.code()));
            return;
        }
        body = response.body().string();
        if (kind == 11) {
            hostConfig(call);
            return;
        }
        Document doc = Jsoup.parse(body, response.request().url().toString());
        final ArrayList<ListItem> found = cards(doc);
        switch (kind) {
            case 1: {
                // Episeod_Activity_FO: the episode links, bound as ActionRunnable 0 does for FS.
                Episeod_Activity_FO ep = (Episeod_Activity_FO) activity;
                ArrayList<fsmodel.EpisodeItem> episodes = new ArrayList<>();
                for (Element a : doc.select("#epAll a[href]")) {
                    episodes.add(new fsmodel.EpisodeItem(a.text().trim(), a.absUrl("href"), ep.title, ep.image,
                            ep.detailUrl, ep.mainUrl, ep.image));
                }
                post(() -> {
                    ep.episodes.clear();
                    ep.episodes.addAll(episodes);
                    ep.notEpsText.setVisibility(episodes.isEmpty() ? View.VISIBLE : View.GONE);
                    ep.errorLayout.setVisibility(View.GONE);
                    ep.adapter.notifyDataSetChanged();
                    ep.loadingView.setVisibility(View.GONE);
                });
                break;
            }
            case 2: {
                // Info_Activity_FO: the title page's story.
                com.app.cimacloud.Server_FO.Activity.Info_Activity_FO info = (com.app.cimacloud.Server_FO.Activity.Info_Activity_FO) activity;
                String story = story(doc);
                post(() -> info.storyText.setText(story));
                break;
            }
            case 4: {
                // List_Activity_FO: append the page, as ActionRunnable 4 does for FS.
                List_Activity_FO list = (List_Activity_FO) activity;
                int pages = pages(doc, list.currentPage);
                post(() -> {
                    list.loadingView.setVisibility(View.GONE);
                    list.progressView.setVisibility(View.GONE);
                    list.emptyView.setVisibility(View.GONE);
                    list.adapter.addItems(found);
                    list.reachedEnd = found.isEmpty() || list.currentPage >= pages;
                    list.isLoading = false;
                });
                break;
            }
            case 5: {
                // SearchActivity_FO: add the results, as ActionRunnable 5 does for FS.
                SearchActivity_FO search = (SearchActivity_FO) activity;
                int pages = pages(doc, search.page);
                post(() -> {
                    search.results.addAll(found);
                    search.adapter.notifyDataSetChanged();
                    search.totalPages = pages;
                    search.isLastPage = found.isEmpty() || search.page >= pages;
                    search.isLoading = false;
                    search.loadingView.setVisibility(View.GONE);
                    search.progressView.setVisibility(View.GONE);
                    if (search.results.isEmpty()) {
                        search.emptyText.setText(search.getResources().getString(R.string.fav));
                        search.emptyText.setVisibility(View.VISIBLE);
                    }
                });
                break;
            }
            case 14: {
                // FH search fragment (app.ui.SearchFragment): append the page to its grid.
                SearchFragment frag = (SearchFragment) activity;
                int pages = pages(doc, frag.pageNumber);
                post(() -> {
                    frag.progressAnimation.setVisibility(View.GONE);
                    frag.progressBar.setVisibility(View.GONE);
                    frag.isRefreshing = false;
                    frag.isFinished = found.isEmpty() || frag.pageNumber >= pages;
                    if (frag.adapter == null) {
                        frag.items.addAll(found);
                        frag.adapter = new ItemAdapter(frag.getActivity(), 8, frag.items);
                        frag.recyclerView.setLayoutManager(frag.layoutManager);
                        frag.recyclerView.setAdapter(frag.adapter);
                    } else {
                        frag.adapter.addItems(found);
                    }
                    if (frag.items.isEmpty()) {
                        frag.errorText.setText(frag.getString(R.string.fav));
                        frag.errorText.setVisibility(View.VISIBLE);
                    }
                });
                break;
            }
            case 16: {
                // List_Activity_FS: page 1 into items, later pages into pendingItems; ActionRunnable 4.
                List_Activity_FS list = (List_Activity_FS) activity;
                int pages = pages(doc, list.currentPage);
                post(() -> {
                    list.maxPage = pages;
                    list.progressView.setVisibility(View.GONE);
                    if (list.loadCount == 1) {
                        // ActionRunnable 4's first pass only attaches the adapter.
                        list.items.addAll(found);
                        list.isLoading = false;
                        list.reachedEnd = list.currentPage >= pages;
                    } else {
                        list.pendingItems.addAll(found);
                    }
                    new ActionRunnable(this, 4).run();
                });
                break;
            }
            case 17: {
                // SearchActivity_FS: the results into favorites; ActionRunnable 5 settles the views.
                SearchActivity_FS search = (SearchActivity_FS) activity;
                int pages = pages(doc, search.page);
                post(() -> {
                    search.favorites.addAll(found);
                    search.adapter.notifyDataSetChanged();
                    search.totalPages = pages;
                    search.isLastPage = found.isEmpty() || search.page >= pages;
                    search.isLoading = false;
                    new ActionRunnable(this, 5).run();
                });
                break;
            }
            case 21: {
                // Info_Activity_FS: the title page's story.
                Info_Activity_FS info = (Info_Activity_FS) activity;
                String story = story(doc);
                post(() -> {
                    info.loadingView.setVisibility(View.GONE);
                    info.errorLayout.setVisibility(View.GONE);
                    info.storyText.setText(story);
                    info.epsButton.setVisibility(View.VISIBLE);
                });
                break;
            }
            case 24: {
                // app.handlers2.SearchFragment (FS): pendingItems into the grid; at the last page
                // ActionRunnable 12 (isLoading, which ItemClickHandler 13 reads as the last page).
                app.handlers2.SearchFragment frag = (app.handlers2.SearchFragment) activity;
                int pages = pages(doc, frag.pageNumber);
                post(() -> {
                    frag.maxPage = pages;
                    frag.isBusy = false;
                    frag.loadingAnimation.setVisibility(View.GONE);
                    frag.progressBar.setVisibility(View.GONE);
                    frag.pendingItems.clear();
                    frag.pendingItems.addAll(found);
                    if (frag.adapter == null) {
                        frag.items.addAll(found);
                        frag.adapter = new ItemAdapter(frag.getActivity(), 12, frag.items);
                        frag.resultsList.setLayoutManager(frag.layoutManager);
                        frag.resultsList.setAdapter(frag.adapter);
                    } else {
                        frag.adapter.addItems(found);
                    }
                    if (found.isEmpty() || frag.pageNumber >= pages) {
                        new ActionRunnable(this, 12).run();
                    }
                });
                break;
            }
            case 25: {
                // Info_Activity_HB: the title page's story; shows the views onCreate hid, but eps_btn,
                // which has no handler (the episodes open from the menu). The page is
                // kept in cached_response.txt, where Episeod_Activity_HB reads the seasons.
                Info_Activity_HB info = (Info_Activity_HB) activity;
                String story = story(doc);
                try (java.io.FileOutputStream out = info.openFileOutput("cached_response.txt", android.content.Context.MODE_PRIVATE)) {
                    out.write(body.getBytes(java.nio.charset.StandardCharsets.UTF_8));
                }
                post(() -> {
                    info.loadingView.setVisibility(View.GONE);
                    info.homeLayout.setVisibility(View.GONE);
                    for (View v : new View[]{info.posterImage, info.nameText, info.backImage, info.favImage,
                            info.menuImage, info.storyCard, info.storyNameText, info.epsLayout}) {
                        v.setVisibility(View.VISIBLE);
                    }
                    info.storyText.setText(story);
                    info.storyText.setVisibility(story.isEmpty() ? View.GONE : View.VISIBLE);
                    info.notStoryText.setVisibility(story.isEmpty() ? View.VISIBLE : View.GONE);
                });
                break;
            }
            case 26: {
                // List_Activity_HB: append the page; ActionRunnable 16 hides the loaders.
                List_Activity_HB list = (List_Activity_HB) activity;
                int pages = pages(doc, list.currentPage);
                post(() -> {
                    list.adapter.addItems(found);
                    list.isLastPage = found.isEmpty() || list.currentPage >= pages;
                    list.isLoading = false;
                    list.loadingAnimation.setVisibility(View.GONE);
                    new ActionRunnable(this, 16).run();
                });
                break;
            }
            case 27: {
                // SearchActivity_HB: the results; nothing found shows R.string.fav.
                SearchActivity_HB search = (SearchActivity_HB) activity;
                post(() -> {
                    search.results.addAll(found);
                    search.adapter.notifyDataSetChanged();
                    search.progressBar.setVisibility(View.GONE);
                    if (search.results.isEmpty()) {
                        search.emptyView.setText(search.getString(R.string.fav));
                        search.emptyView.setVisibility(View.VISIBLE);
                    }
                });
                break;
            }
            case 28: {
                // JO search fragment: the results into pendingItems; ActionRunnable 21 binds them.
                ActivityHolderM frag = (ActivityHolderM) activity;
                post(() -> {
                    frag.pendingItems.clear();
                    frag.pendingItems.addAll(found);
                    new ActionRunnable(this, 21).run();
                });
                break;
            }
            default:
                Log.d("ActivityHolder", "kind " + kind + " loaded " + body.length() + " chars");
                break;
        }
    }

    /**
     * Server_Activity_DS (kind 11): the host config ({"data":[{key: value}]}, later entries win;
     * each key is the name of the screen field it fills) sets the hosts, patterns and markers the
     * link router reads, then the episode links are requested.
     */
    private void hostConfig(Call call) {
        Server_Activity_DS ds = (Server_Activity_DS) activity;
        try {
            JSONObject root = new JSONObject(body.trim());
            JSONArray data = root.optJSONArray("data");
            if (data == null) {
                hostSettings(root, ds);
            } else {
                for (int i = 0; i < data.length(); i++) {
                    hostSettings(data.getJSONObject(i), ds);
                }
            }
        } catch (JSONException e) {
            onFailure(call, new IOException("host config: " + e.getMessage()));
            return;
        }
        String url = ds.detailUrl == null ? "" : ds.detailUrl;
        post(() -> Server_Activity_DS.postFormRequest(ds, url));
    }

    /**
     * The cards of a list or search page: every a[href] holding an img, once per link; title from
     * the img alt (else the link text, else its title), image from data-src (else src), link the
     * absolute href.
     */
    static ArrayList<ListItem> cards(Document doc) {
        ArrayList<ListItem> out = new ArrayList<>();
        HashSet<String> seen = new HashSet<>();
        for (Element a : doc.select("a[href]:has(img)")) {
            String link = a.absUrl("href");
            if (link.isEmpty() || !seen.add(link)) {
                continue;
            }
            Element img = a.selectFirst("img");
            String title = img.attr("alt").trim();
            if (title.isEmpty()) {
                title = a.text().trim().isEmpty() ? a.attr("title").trim() : a.text().trim();
            }
            String image = img.hasAttr("data-src") ? img.absUrl("data-src") : img.absUrl("src");
            out.add(new ListItem(image, title, link));
        }
        return out;
    }

    /** The highest page number a link of the page names ("/page/N" or "page=N"), at least current. */
    static int pages(Document doc, int current) {
        int max = current;
        for (Element a : doc.select("a[href]")) {
            Matcher m = PAGE.matcher(a.attr("href"));
            if (m.find()) {
                max = Math.max(max, Integer.parseInt(m.group(1)));
            }
        }
        return max;
    }

    /** A title page's story: the .story element's text, else the description meta. */
    static String story(Document doc) {
        Element story = doc.selectFirst(".story");
        if (story != null && !story.text().trim().isEmpty()) {
            return story.text().trim();
        }
        Element meta = doc.selectFirst("meta[name=description], meta[property=og:description]");
        return meta == null ? "" : meta.attr("content").trim();
    }

    /** One host-config entry onto the DS screen; a key the entry lacks keeps the field's value. */
    private static void hostSettings(JSONObject e, Server_Activity_DS ds) {
        ds.doodHost = e.optString("doodHost", ds.doodHost); ds.doodAltHost = e.optString("doodAltHost", ds.doodAltHost);
        ds.fourSharedHost = e.optString("fourSharedHost", ds.fourSharedHost); ds.mp4uploadHost = e.optString("mp4uploadHost", ds.mp4uploadHost);
        ds.okRuHost = e.optString("okRuHost", ds.okRuHost); ds.okRuAltHost = e.optString("okRuAltHost", ds.okRuAltHost);
        ds.uqloadHost = e.optString("uqloadHost", ds.uqloadHost); ds.uqloadAltHost = e.optString("uqloadAltHost", ds.uqloadAltHost);
        ds.streamtapeHost = e.optString("streamtapeHost", ds.streamtapeHost); ds.streamtapeAltHost = e.optString("streamtapeAltHost", ds.streamtapeAltHost);
        ds.streamwishHost = e.optString("streamwishHost", ds.streamwishHost); ds.streamwishAltHost = e.optString("streamwishAltHost", ds.streamwishAltHost);
        ds.filelionsHost = e.optString("filelionsHost", ds.filelionsHost); ds.filelionsAltHost = e.optString("filelionsAltHost", ds.filelionsAltHost);
        ds.voeHost = e.optString("voeHost", ds.voeHost);
        ds.extraSourceHost = e.optString("extraSourceHost", ds.extraSourceHost); ds.extraTargetHost = e.optString("extraTargetHost", ds.extraTargetHost);
        ds.secondSourceHost = e.optString("secondSourceHost", ds.secondSourceHost); ds.secondTargetHost = e.optString("secondTargetHost", ds.secondTargetHost);
        ds.embedLinkPattern = e.optString("embedLinkPattern", ds.embedLinkPattern); ds.keyedLinkPattern = e.optString("keyedLinkPattern", ds.keyedLinkPattern);
        ds.serverLinksPattern = e.optString("serverLinksPattern", ds.serverLinksPattern); ds.hostLinkPattern = e.optString("hostLinkPattern", ds.hostLinkPattern);
        ds.altHostLinkPattern = e.optString("altHostLinkPattern", ds.altHostLinkPattern); ds.clientFetchPattern = e.optString("clientFetchPattern", ds.clientFetchPattern);
        ds.qiwiLinkPattern = e.optString("qiwiLinkPattern", ds.qiwiLinkPattern); ds.pixeLinkPattern = e.optString("pixeLinkPattern", ds.pixeLinkPattern);
        ds.hostFetchPattern = e.optString("hostFetchPattern", ds.hostFetchPattern); ds.mirrorPattern = e.optString("mirrorPattern", ds.mirrorPattern);
        ds.mirrorFallbackPattern = e.optString("mirrorFallbackPattern", ds.mirrorFallbackPattern);
        ds.backgroundFetchPattern = e.optString("backgroundFetchPattern", ds.backgroundFetchPattern);
        ds.userAgentFetchPattern = e.optString("userAgentFetchPattern", ds.userAgentFetchPattern);
        ds.delayedEpisodeMarker = e.optString("delayedEpisodeMarker", ds.delayedEpisodeMarker); ds.uqloadRefererMarker = e.optString("uqloadRefererMarker", ds.uqloadRefererMarker);
        ds.scrapePageMarker = e.optString("scrapePageMarker", ds.scrapePageMarker); ds.referrerLinkMarker = e.optString("referrerLinkMarker", ds.referrerLinkMarker);
        ds.webViewPageMarker = e.optString("webViewPageMarker", ds.webViewPageMarker); ds.refererFallbackMarker = e.optString("refererFallbackMarker", ds.refererFallbackMarker);
        ds.hostRefererMarker = e.optString("hostRefererMarker", ds.hostRefererMarker); ds.vidmolyMarker = e.optString("vidmolyMarker", ds.vidmolyMarker);
        ds.primaryLinkMarker = e.optString("primaryLinkMarker", ds.primaryLinkMarker); ds.sendvidMarker = e.optString("sendvidMarker", ds.sendvidMarker);
        ds.altLinkMarker = e.optString("altLinkMarker", ds.altLinkMarker); ds.directLinkMarker = e.optString("directLinkMarker", ds.directLinkMarker);
        ds.fallbackLinkMarker = e.optString("fallbackLinkMarker", ds.fallbackLinkMarker); ds.refererFetchMarker = e.optString("refererFetchMarker", ds.refererFetchMarker);
        ds.refererLinkMarker = e.optString("refererLinkMarker", ds.refererLinkMarker);
        ds.configUrl = e.optString("configUrl", ds.configUrl); ds.guardedUrlMarker = e.optString("guardedUrlMarker", ds.guardedUrlMarker);
        ds.qiwiUrlPrefix = e.optString("qiwiUrlPrefix", ds.qiwiUrlPrefix); ds.qiwiUrlSuffix = e.optString("qiwiUrlSuffix", ds.qiwiUrlSuffix);
        ds.qiwiSplitMarker = e.optString("qiwiSplitMarker", ds.qiwiSplitMarker);
        ds.pixeSplitMarker = e.optString("pixeSplitMarker", ds.pixeSplitMarker); ds.pixeUrlPrefix = e.optString("pixeUrlPrefix", ds.pixeUrlPrefix);
        ds.resolverConfig = e.optString("resolverConfig", ds.resolverConfig); ds.resolverOptions = e.optString("resolverOptions", ds.resolverOptions);
    }
}
