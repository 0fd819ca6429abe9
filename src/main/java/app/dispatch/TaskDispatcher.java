/*
 * Routes callbacks from network loads, search boxes, scrapers and byte readers to the object held
 * in target, and uses the integer kind fixed at construction to decide what that object is. Each
 * callback method switches on kind, casts target to the matching activity or fragment, and either
 * changes its views and lists directly or posts a task to its UI thread. The largest path,
 * parseStreams, takes a JSON document out of an HTML data-page attribute, rewrites each mirror
 * link onto hosts configured on the activity, and hands the link to the first resolver whose
 * pattern or driver name fits. Other methods treat target as an InputStream to read bytes and
 * big-endian shorts, as a holder to build a LinkBundle from, or as a queue that takes back pooled
 * entries. An instance works only for the methods whose cast fits its target; any other call
 * throws ClassCastException.
 */
package app.dispatch;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;

import androidx.appcompat.widget.e3_2;
import androidx.appcompat.widget.z3_2;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.ApiResponse;
import app.ads.AppConfig;
import app.ads.ConfigLoadListener;
import app.ads.DataLoadListener;
import app.detail.ContentFragment;
import app.catalog.CatalogErrorTask;
import app.catalog.CatalogFragment;
import app.catalog.CatalogUiTask;
import app.common.Util;
import app.convert.ByteConverter;
import app.core.TaskCallback;
import app.dispatch2.HideProgressRunnable;
import app.dispatch2.LoaderHideTask;
import app.dispatch2.ResultDispatcher;
import app.dispatch2.TaskHolder;
import app.embed.EmbedParser;
import app.engine.JobListener;
import app.engine.LinkBundle;
import app.engine.ResourceListener;
import app.entries.VideoEntry;
import app.executor.TaskExecutor;
import app.extract.MediaExtractor;
import app.factory.InstanceFactory;
import connectivity.ConnectivityHelper;
import app.handlers3.InfoErrorTask;
import app.handlers3.ProgressHideTask;
import http.HeaderBuilder;
import http.HttpCall;
import http.HttpClientBuilder;
import http.HttpRequest;
import app.infotasks.InfoFailureTask;
import app.io.ByteReader;
import app.io.EndOfStreamException;
import androidx.fragment.app.Fragment;
import app.lifecycle.LifecycleListener;

import app.listing.ListingErrorTask;
import app.listing.ListingFragment;
import app.loader.Callback;
import app.models.ServerEntry;
import requests.RequestError;
import app.notice.ErrorNoticeTask;
import app.pooling.PoolEntry;
import app.pools.ObjectPool;
import resolvers.HostResolver;
import app.response.ResponseSink;
import app.scrape.PageScraper;
import app.scrape.ScrapeListener;
import app.scrape.ScriptScraper;
import app.server.callbacks.InfoLoadErrorTask;
import app.callbacks.ActivityTask;
import app.text.HtmlDecoder;
import app.util.LogHelper;
import app.video.links.DetailHolder;
import app.video.links.GenericLinkCallbacks;
import app.video.links.LinkErrorTask;
import app.video.links.MirrorLinkCallbacks;
import app.video.links.ServerLinkCallbacks;
import app.video.links.TurboLinkCallbacks;
import app.video.links.VudeoLinkCallbacks;
import app.video.scrape.HostExtractor;
import app.video.scrape.MultiTaskHandler;
import app.video.scrape.ServerHolder;
import app.video.scrape.VudeoResolver;

import com.app.cimacloud.Server_RO.Activity.Info_Activity_RO;
import com.app.cimacloud.Server_RO.Activity.Server_Activity_RO;
import com.app.cimacloud.Server_SA.Activity.Info_Activity_SA;
import com.app.cimacloud.Server_SA.Activity.Server_Activity_SA;
import com.app.cimacloud.Server_SM.Activity.Info_Activity_SM;
import com.app.cimacloud.Server_SM.Activity.SearchActivity_SM;
import com.app.cimacloud.Server_SM.Activity.Server_Activity_SM;
import com.app.cimacloud.Server_SO.Activity.Info_Activity_SO;
import com.app.cimacloud.Server_SO.Activity.Server_Activity_SO;
import com.app.cimacloud.Server_SV.Activity.Info_Activity_SV;
import com.app.cimacloud.Server_SV.Activity.SearchActivity_SV;
import com.app.cimacloud.Server_SV.Activity.Server_Activity_SV;
import com.app.cimacloud.Server_YO.Activity.SearchActivity_YO;
import com.app.cimacloud.Server_ZO.Activity.Info_Activity_ZO;
import com.app.cimacloud.Server_ZO.Activity.SearchActivity_ZO;
import com.applovin.impl.jw;
import com.google.android.gms.internal.measurement.n3_2;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One object serves many listener interfaces. Which of them may be called depends on how the
 * creator paired kind with target, because no method checks the type of target before casting it.
 */
public final class TaskDispatcher implements TaskCallback, ConfigLoadListener, DataLoadListener, ScrapeListener, e3_2, ResponseSink, InstanceFactory, ByteConverter, ByteReader, LifecycleListener
{
    // Selects which screen or role the target object belongs to.
    public final int kind;
    /**
     * Holds the screen, stream, holder or queue that the callbacks act on. The field is not final,
     * and methods cast it again on every use instead of keeping a typed copy, so every call sees
     * its current value.
     */
    public Object target;

    /**
     * Stores the object as given, with no null or type check; a mismatch shows up only when a
     * method casts target.
     */
    public TaskDispatcher(final Object o, final int kind) {
        this.kind = kind;
        this.target = o;
    }

    /**
     * This constructor is for roles that need no screen. Any method that casts target to an
     * InputStream, screen or holder needs the two-argument constructor instead.
     */
    public TaskDispatcher(final int kind) {
        this.kind = kind;
        // Kind 29 leaves target null, so any method that casts and then dereferences target throws
        // NullPointerException for that kind.
        if (kind != 29) {
            char[] chars = Util.CHAR_TABLE;
            // Every other kind gets an empty ArrayDeque, which is the queue recycle fills. The 0
            // is only the starting capacity; the deque grows as entries are offered.
            target = new ArrayDeque<>(0);
            return;
        }
        target = null;
    }

    /**
     * Returns the raw value of the first data-page attribute, or null when the page has none. The
     * lazy group stops at the first double quote, so quotes inside the value must be written as
     * HTML entities; parseStreams decodes them afterwards. Flag 8 is Pattern.MULTILINE, which
     * leaves DOTALL off, so a value that spans a line break is not matched. For example, <div
     * data-page="{&quot;a&quot;:1}"> yields {&quot;a&quot;:1}.
     */
    public final String extractDataPage(final String s) {
        final Matcher matcher = Pattern.compile("data-page=\\\"(.*?)\\\"", 8).matcher(s);
        if (matcher.find()) {
            return matcher.group(1);
        }
        return null;
    }

    /**
     * Accepts only a string that starts with data:image, contains a comma, and whose text before
     * the first comma ends with ;base64. For data:image/png;base64, followed by a payload, the
     * header is data:image/png;base64 and only the text after the comma is decoded. Each failed
     * check throws IllegalArgumentException with its own message, tested in the order prefix,
     * comma, then base64 marker.
     */
    public static ByteArrayInputStream decodeDataUrl(final String s) {
        if (s.startsWith("data:image")) {
            // 44 is the code of the comma character, so index splits header from payload; only the
            // first comma counts.
            final int index = s.indexOf(44);
            if (index != -1) {
                if (s.substring(0, index).endsWith(";base64")) {
                    // Flag 0 selects the default Base64 alphabet. Base64.decode also throws
                    // IllegalArgumentException on bad input, so a malformed payload fails like the
                    // checks above. The whole decoded image is held in memory.
                    return new ByteArrayInputStream(Base64.decode(s.substring(index + 1), 0));
                }
                throw new IllegalArgumentException("Not a base64 image data URL.");
            }
            else {
                throw new IllegalArgumentException("Missing comma in data URL.");
            }
        }
        else {
            throw new IllegalArgumentException("Not a valid image data URL.");
        }
    }

    /**
     * Reads up to n bytes into the start of array, looping because one InputStream.read may return
     * fewer bytes than asked for. Returns the count read, which is below n only when the stream
     * ends first: for n = 10 with reads of 6 and then -1 it returns 6. For n = 0 the loop never
     * runs and 0 is returned without touching the stream. The array must hold at least n bytes.
     */
    public final int readFully(final int n, final byte[] array) throws IOException {
        int total = 0;
        int read = 0;
        for (; total < n; total += read) {
            // Offset total and length n - total make each read fill exactly the gap the earlier
            // reads left.
            read = ((InputStream)target).read(array, total, n - total);
            if (read == -1) {
                break;
            }
        }
        // Both conditions together mean the stream ended before a single byte arrived. A read that
        // ends partway returns its count instead of throwing.
        if (total == 0 && read == -1) {
            throw new EndOfStreamException();
        }
        return total;
    }

    /**
     * Resets a sectioned screen before loading it again. It hides every row, every title and the
     * footer (8 is View.GONE), shows the progress bar (0 is View.VISIBLE), empties the item lists,
     * and only then calls reload, so reload starts from empty lists rather than adding to old
     * ones.
     */
    @Override
    public final void onRefresh() {
        // Kind 0 means a ContentFragment and kind 4 a ListingFragment. Every other kind is cast to
        // CatalogFragment, so a kind meant for another method fails here with ClassCastException.
        switch (this.kind) {
            // Eight rows and nine titles are hidden and five item lists cleared. The default case
            // does the same set of steps for CatalogFragment.
            case 0: {
                ((ContentFragment)target).firstRow.setVisibility(8);
                ((ContentFragment)target).secondRow.setVisibility(8);
                ((ContentFragment)target).thirdRow.setVisibility(8);
                ((ContentFragment)target).fourthRow.setVisibility(8);
                ((ContentFragment)target).fifthRow.setVisibility(8);
                ((ContentFragment)target).seventhRow.setVisibility(8);
                ((ContentFragment)target).eighthRow.setVisibility(8);
                ((ContentFragment)target).sixthRow.setVisibility(8);
                ((ContentFragment)target).sixthTitle.setVisibility(8);
                ((ContentFragment)target).secondTitle.setVisibility(8);
                ((ContentFragment)target).seventhTitle.setVisibility(8);
                ((ContentFragment)target).thirdTitle.setVisibility(8);
                ((ContentFragment)target).fourthTitle.setVisibility(8);
                ((ContentFragment)target).eighthTitle.setVisibility(8);
                ((ContentFragment)target).fifthTitle.setVisibility(8);
                ((ContentFragment)target).ninthTitle.setVisibility(8);
                ((ContentFragment)target).firstTitle.setVisibility(8);
                ((ContentFragment)target).footerView.setVisibility(8);
                ((ContentFragment)target).progressBar.setVisibility(0);
                ((ContentFragment)target).firstItems.clear();
                ((ContentFragment)target).secondItems.clear();
                ((ContentFragment)target).thirdItems.clear();
                ((ContentFragment)target).fourthItems.clear();
                ((ContentFragment)target).fifthItems.clear();
                ((ContentFragment)target).reload();
                return;
            }
            // ListingFragment has more sections: eight rows, eleven titles and six item lists, so
            // sixthItems is cleared as well.
            case 4: {
                ((ListingFragment)target).firstRow.setVisibility(8);
                ((ListingFragment)target).secondRow.setVisibility(8);
                ((ListingFragment)target).thirdRow.setVisibility(8);
                ((ListingFragment)target).fourthRow.setVisibility(8);
                ((ListingFragment)target).fifthRow.setVisibility(8);
                ((ListingFragment)target).sixthRow.setVisibility(8);
                ((ListingFragment)target).eighthRow.setVisibility(8);
                ((ListingFragment)target).seventhRow.setVisibility(8);
                ((ListingFragment)target).seventhTitle.setVisibility(8);
                ((ListingFragment)target).secondTitle.setVisibility(8);
                ((ListingFragment)target).eighthTitle.setVisibility(8);
                ((ListingFragment)target).thirdTitle.setVisibility(8);
                ((ListingFragment)target).fourthTitle.setVisibility(8);
                ((ListingFragment)target).ninthTitle.setVisibility(8);
                ((ListingFragment)target).fifthTitle.setVisibility(8);
                ((ListingFragment)target).tenthTitle.setVisibility(8);
                ((ListingFragment)target).sixthTitle.setVisibility(8);
                ((ListingFragment)target).eleventhTitle.setVisibility(8);
                ((ListingFragment)target).firstTitle.setVisibility(8);
                ((ListingFragment)target).footerView.setVisibility(8);
                ((ListingFragment)target).progressBar.setVisibility(0);
                ((ListingFragment)target).firstItems.clear();
                ((ListingFragment)target).secondItems.clear();
                ((ListingFragment)target).thirdItems.clear();
                ((ListingFragment)target).fourthItems.clear();
                ((ListingFragment)target).fifthItems.clear();
                ((ListingFragment)target).sixthItems.clear();
                ((ListingFragment)target).reload();
                return;
            }
            default: {
                ((CatalogFragment)target).firstRow.setVisibility(8);
                ((CatalogFragment)target).secondRow.setVisibility(8);
                ((CatalogFragment)target).thirdRow.setVisibility(8);
                ((CatalogFragment)target).fourthRow.setVisibility(8);
                ((CatalogFragment)target).fifthRow.setVisibility(8);
                ((CatalogFragment)target).seventhRow.setVisibility(8);
                ((CatalogFragment)target).eighthRow.setVisibility(8);
                ((CatalogFragment)target).sixthRow.setVisibility(8);
                ((CatalogFragment)target).sixthTitle.setVisibility(8);
                ((CatalogFragment)target).secondTitle.setVisibility(8);
                ((CatalogFragment)target).seventhTitle.setVisibility(8);
                ((CatalogFragment)target).thirdTitle.setVisibility(8);
                ((CatalogFragment)target).fourthTitle.setVisibility(8);
                ((CatalogFragment)target).eighthTitle.setVisibility(8);
                ((CatalogFragment)target).fifthTitle.setVisibility(8);
                ((CatalogFragment)target).ninthTitle.setVisibility(8);
                ((CatalogFragment)target).firstTitle.setVisibility(8);
                ((CatalogFragment)target).footerView.setVisibility(8);
                ((CatalogFragment)target).progressBar.setVisibility(0);
                ((CatalogFragment)target).firstItems.clear();
                ((CatalogFragment)target).secondItems.clear();
                ((CatalogFragment)target).thirdItems.clear();
                ((CatalogFragment)target).fourthItems.clear();
                ((CatalogFragment)target).fifthItems.clear();
                ((CatalogFragment)target).reload();
                return;
            }
        }
    }

    /**
     * Both branches write the same debug line. No view changes and nothing is retried.
     */
    @Override
    public final void onFetchFailed() {
        switch (this.kind) {
            case 7: {
                Log.d("Error", "Failed to fetch video");
                return;
            }
            default: {
                Log.d("Error", "Failed to fetch video");
                return;
            }
        }
    }

    /**
     * Kind 24 reports ByteBuffer, the type wrapBytes returns. Every other kind reports
     * InputStream, the type the reader methods cast target to.
     */
    @Override
    public final Class getType() {
        switch (this.kind) {
            default: {
                return InputStream.class;
            }
            case 24: {
                return ByteBuffer.class;
            }
        }
    }

    /**
     * Starts a new search for query. Kinds 18, 16 and 9 select their own search activities, and
     * any other kind is treated as SearchActivity_ZO. Paging screens first reset their page
     * counters and their loading and finished flags, so scrolling from the earlier query cannot
     * carry into the new one. Then the old results are cleared, a progress indicator is shown and
     * the query is stored on the activity before the fetch call.
     */
    @Override
    public final void h(final String query) {
        switch (this.kind) {
            default: {
                // Both page counters start at 1 and both flags at false, which is the state of a
                // fresh first page.
                final SearchActivity_ZO searchActivity_ZO = (SearchActivity_ZO)target;
                searchActivity_ZO.currentPage = 1;
                searchActivity_ZO.pageNumber = 1;
                searchActivity_ZO.loading = false;
                searchActivity_ZO.finished = false;
                final RecyclerView.Adapter<?> f = searchActivity_ZO.adapter;
                // The adapter may still be null before the list is set up, so it is notified only
                // when it exists.
                if (f != null) {
                    f.notifyDataSetChanged();
                }
                ((SearchActivity_ZO)target).results.clear();
                ((SearchActivity_ZO)target).progressBar.setVisibility(0);
                final SearchActivity_ZO searchActivity_ZO2 = (SearchActivity_ZO)target;
                searchActivity_ZO2.query = query;
                SearchActivity_ZO.fetchResults(searchActivity_ZO2);
                return;
            }
            // Kind 18 sends its request here instead of calling a fetch helper. It clears the
            // items, shows progress, hides the empty-state text, then builds a client and request
            // for this one search.
            case 18: {
                final RecyclerView.Adapter<?> f2 = ((SearchActivity_YO)target).adapter;
                if (f2 != null) {
                    f2.notifyDataSetChanged();
                }
                ((SearchActivity_YO)target).items.clear();
                ((SearchActivity_YO)target).progressBar.setVisibility(0);
                final SearchActivity_YO searchActivity_YO = (SearchActivity_YO)target;
                searchActivity_YO.query = query;
                searchActivity_YO.emptyText.setVisibility(8);
                // A one-element array is passed instead of an int so that the TaskHolder and this
                // code refer to the same slot, which starts at 0.
                final int[] array = { 0 };
                final HttpClientBuilder httpClientBuilder = new HttpClientBuilder();
                final TimeUnit seconds = TimeUnit.SECONDS;
                // This client is built fresh for each search, with connect and read timeouts of 30
                // seconds.
                httpClientBuilder.connectTimeout(30L, seconds);
                httpClientBuilder.readTimeout(30L, seconds);
                final HttpCall httpCall = new HttpCall(httpClientBuilder);
                final String stringExtra = searchActivity_YO.getIntent().getStringExtra("detailUrl");
                // The URL is searchUrl, then the detailUrl intent extra, then the query encoded by
                // Uri.encode. If the extra is absent, getStringExtra returns null and concatenation
                // inserts the text "null".
                final HeaderBuilder p3 = LogHelper.newRequest(searchActivity_YO.searchUrl + stringExtra + Uri.encode(searchActivity_YO.query));
                // Referer is set to siteUrl. The finished request comes from jw.o, given the
                // builder, the Origin header name and siteUrl.
                p3.header("Referer", searchActivity_YO.siteUrl);
                final HttpRequest request = jw.o(p3, "Origin", searchActivity_YO.siteUrl, p3);
                // enqueue returns at once. The TaskHolder with mode 6 receives the activity, the
                // counter array, the client and the request for when the call completes.
                httpCall.newCall(request).enqueue(new TaskHolder(searchActivity_YO, array, httpCall, request, 6));
                return;
            }
            case 16: {
                // This screen keeps the query in pageSuffix rather than a query field, and shows
                // loadingAnimation instead of a progress bar.
                final SearchActivity_SV searchActivity_SV = (SearchActivity_SV)target;
                searchActivity_SV.currentPage = 1;
                searchActivity_SV.pageNumber = 1;
                searchActivity_SV.loading = false;
                searchActivity_SV.finished = false;
                final RecyclerView.Adapter<?> adapter = searchActivity_SV.adapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                ((SearchActivity_SV)target).items.clear();
                ((SearchActivity_SV)target).loadingAnimation.setVisibility(0);
                final SearchActivity_SV searchActivity_SV2 = (SearchActivity_SV)target;
                searchActivity_SV2.pageSuffix = query;
                SearchActivity_SV.fetchResults(searchActivity_SV2);
                return;
            }
            // Kind 9 fires two searches for the same query: mainUrl + detailUrl + query, and the
            // same URL with pathSearchSeries appended. With query abc and a series path S, the
            // second URL ends in abcS.
            case 9: {
                final RecyclerView.Adapter<?> contentAdapter = ((SearchActivity_SM)target).contentAdapter;
                if (contentAdapter != null) {
                    contentAdapter.notifyDataSetChanged();
                }
                ((SearchActivity_SM)target).results.clear();
                ((SearchActivity_SM)target).loadingAnimation.setVisibility(0);
                final SearchActivity_SM searchActivity_SM = (SearchActivity_SM)target;
                searchActivity_SM.query = query;
                searchActivity_SM.results.clear();
                // requestCounter is set to 0 before either request starts, so the counter both
                // requests share begins from zero for this query.
                searchActivity_SM.requestCounter.set(0);
                final String string = searchActivity_SM.mainUrl + searchActivity_SM.detailUrl + searchActivity_SM.query;
                final String string2 = searchActivity_SM.mainUrl + searchActivity_SM.detailUrl + searchActivity_SM.query + searchActivity_SM.pathSearchSeries;
                // One search call is made per URL. Both calls feed the same results list, which is
                // emptied just above.
                searchActivity_SM.search(string);
                searchActivity_SM.search(string2);
                return;
            }
        }
    }

    /**
     * Reacts to a change in the search text. An empty string hides the results area and the status
     * or error text; a non-empty string clears the old results and shows the results area. Kinds
     * 18, 16 and 9 select their screens as in h, and any other kind is SearchActivity_ZO.
     */
    @Override
    public final void d(final String s) {
        switch (this.kind) {
            default: {
                // isEmpty counts a string of spaces as non-empty, so only a fully cleared box
                // hides the list. A null s throws NullPointerException.
                if (s.isEmpty()) {
                    ((SearchActivity_ZO)target).resultsContainer.setVisibility(8);
                    ((SearchActivity_ZO)target).statusText.setVisibility(8);
                    return;
                }
                ((SearchActivity_ZO)target).results.clear();
                final RecyclerView.Adapter<?> adapter = ((SearchActivity_ZO)target).adapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                ((SearchActivity_ZO)target).resultsContainer.setVisibility(0);
                return;
            }
            case 18: {
                if (s.isEmpty()) {
                    ((SearchActivity_YO)target).resultsContainer.setVisibility(8);
                    ((SearchActivity_YO)target).emptyText.setVisibility(8);
                    return;
                }
                ((SearchActivity_YO)target).items.clear();
                ((SearchActivity_YO)target).resultsContainer.setVisibility(0);
                return;
            }
            case 16: {
                if (s.isEmpty()) {
                    ((SearchActivity_SV)target).recyclerView.setVisibility(8);
                    ((SearchActivity_SV)target).errorText.setVisibility(8);
                    return;
                }
                ((SearchActivity_SV)target).items.clear();
                ((SearchActivity_SV)target).recyclerView.setVisibility(0);
                return;
            }
            case 9: {
                if (s.isEmpty()) {
                    ((SearchActivity_SM)target).recyclerView.setVisibility(8);
                    ((SearchActivity_SM)target).statusText.setVisibility(8);
                    return;
                }
                ((SearchActivity_SM)target).results.clear();
                ((SearchActivity_SM)target).recyclerView.setVisibility(0);
                return;
            }
        }
    }

    /**
     * Reports a failed load by posting a screen-specific task, built with this dispatcher and mode
     * 1, through runOnUiThread so the task runs on the main thread. Kinds 1, 5 and 12 are
     * fragments: the result of k() is tested for null first, and nothing is posted when it is
     * null. Any kind without a case is cast to Info_Activity_ZO.
     */
    @Override
    public final void onError(final String s) {
        switch (this.kind) {
            default: {
                ((Info_Activity_ZO)target).runOnUiThread(new ErrorNoticeTask(this, 1));
                return;
            }
            case 14: {
                ((Server_Activity_SO)target).runOnUiThread(new HideProgressRunnable(this, 1));
                return;
            }
            case 13: {
                ((Info_Activity_SO)target).runOnUiThread(new LoaderHideTask(this, 1));
                return;
            }
            case 12: {
                if (((CatalogFragment)target).k() != null) {
                    ((CatalogFragment)target).k().runOnUiThread(new CatalogErrorTask(this, 1));
                }
                return;
            }
            case 8: {
                ((Info_Activity_SM)target).runOnUiThread(new InfoFailureTask(this, 1));
                return;
            }
            case 6: {
                ((Info_Activity_SA)target).runOnUiThread(new InfoLoadErrorTask(this, 1));
                return;
            }
            case 5: {
                if (((ListingFragment)target).k() != null) {
                    ((ListingFragment)target).k().runOnUiThread(new ListingErrorTask(this, 1));
                }
                return;
            }
            case 3: {
                ((Server_Activity_RO)target).runOnUiThread(new ProgressHideTask(this, 1));
                return;
            }
            case 2: {
                ((Info_Activity_RO)target).runOnUiThread(new InfoErrorTask(this, 1));
                return;
            }
            case 1: {
                if (((ContentFragment)target).k() != null) {
                    ((ContentFragment)target).k().runOnUiThread(new ErrorTask(this, 1));
                }
                return;
            }
            case 15: {
                ((Info_Activity_SV)target).runOnUiThread(new LinkErrorTask(this, 1));
                return;
            }
        }
    }

    /**
     * Turns the page HTML of a stream screen into one resolver call per mirror link. The JSON
     * comes from the data-page attribute with its HTML entities decoded, and is read as
     * props.streams.data, an array of streams that each hold a mirrors array of objects with link
     * and driver strings. Nothing happens when the page has no data-page attribute. target must be
     * a Server_Activity_SV, whose fields supply both the replacement hosts and every routing
     * pattern.
     */
    @Override
    public final void parseStreams(final String s) {
        final String dataPage = this.extractDataPage(s);
        if (dataPage != null) {
            // The attribute value is still HTML-escaped, so &quot; and the other entities must be
            // decoded before JSONObject can parse it.
            final String a = HtmlDecoder.decode(dataPage);
            Log.d("jsonss", a);
            try {
                // A missing key in a stream or mirror skips only that entry. One in the top-level
                // props jumps to the last catch, and nothing is dispatched.
                final JSONArray jsonArray = new JSONObject(a).getJSONObject("props").getJSONObject("streams").getJSONArray("data");
                // Streams are walked in array order, and within each stream its mirrors in array
                // order.
                for (int i = 0; i < jsonArray.length(); ++i) {
                    try {
                    final JSONObject jsonObject = jsonArray.getJSONObject(i);
                    jsonObject.getString("label").replace("(source)", "");
                    final JSONArray jsonArray2 = jsonObject.getJSONArray("mirrors");
                    int j = 0;
                    while (j < jsonArray2.length()) {
                        try {
                        final JSONObject jsonObject2 = jsonArray2.getJSONObject(j);
                        // link and driver are both required. driver is the text that many of the
                        // contains checks below test, so a mirror can be routed either by its URL
                        // or by its driver name.
                        final String s2 = jsonObject2.getString("link");
                        final String string = jsonObject2.getString("driver");
                        String concat;
                        if (!s2.startsWith("https://") && !s2.startsWith("http://")) {
                            concat = "https:".concat(s2);
                        }
                        else {
                            concat = s2;
                        }
                        // Point known mirror domains at the hosts configured on the activity
                        final String replace = concat.replace("https://dooood.com", ((Server_Activity_SV)target).doodBaseUrl).replace("https://dood.cx", ((Server_Activity_SV)target).doodBaseUrl).replace("https://dood.wf", ((Server_Activity_SV)target).doodBaseUrl).replace("https://dood.sh", ((Server_Activity_SV)target).doodBaseUrl).replace("https://dood.watch", ((Server_Activity_SV)target).doodBaseUrl).replace("https://dood.pm", ((Server_Activity_SV)target).doodBaseUrl).replace("https://dood.to", ((Server_Activity_SV)target).doodBaseUrl).replace("https://dood.so", ((Server_Activity_SV)target).doodBaseUrl).replace("https://dood.ws", ((Server_Activity_SV)target).doodBaseUrl).replace("https://dood.yt", ((Server_Activity_SV)target).doodBaseUrl).replace("https://dood.la", ((Server_Activity_SV)target).doodBaseUrl).replace("https://doodstream.com", ((Server_Activity_SV)target).doodBaseUrl).replace("https://dood.re", ((Server_Activity_SV)target).doodBaseUrl).replace("https://doods.pro", ((Server_Activity_SV)target).doodBaseUrl).replace("https://ds2play.com", ((Server_Activity_SV)target).doodBaseUrl).replace(((Server_Activity_SV)target).doodMirrorUrl, ((Server_Activity_SV)target).doodBaseUrl).replace("https://www.4shared.com/web/embed/file/", ((Server_Activity_SV)target).fourSharedBaseUrl + "/video/").replace("https://4shared.com/web/embed/file/", ((Server_Activity_SV)target).fourSharedBaseUrl + "/video/").replace("https://ok.ru", ((Server_Activity_SV)target).okBaseUrl).replace("https://www.ok.ru", ((Server_Activity_SV)target).okBaseUrl).replace(((Server_Activity_SV)target).okMirrorUrl, ((Server_Activity_SV)target).okBaseUrl).replace("https://uqload.io", ((Server_Activity_SV)target).uqloadBaseUrl).replace("https://uqload.com", ((Server_Activity_SV)target).uqloadBaseUrl).replace("https://uqload.co", ((Server_Activity_SV)target).uqloadBaseUrl).replace("https://uqload.org", ((Server_Activity_SV)target).uqloadBaseUrl).replace("https://www.uqload.io", ((Server_Activity_SV)target).uqloadBaseUrl).replace("https://www.uqload.com", ((Server_Activity_SV)target).uqloadBaseUrl).replace("https://www.uqload.co", ((Server_Activity_SV)target).uqloadBaseUrl).replace("https://www.uqload.org", ((Server_Activity_SV)target).uqloadBaseUrl).replace(((Server_Activity_SV)target).uqloadMirrorUrl, ((Server_Activity_SV)target).uqloadBaseUrl).replace("https://www.mp4upload.com", ((Server_Activity_SV)target).mp4uploadBaseUrl).replace("https://mp4upload.com", ((Server_Activity_SV)target).mp4uploadBaseUrl).replace("https://stape.fun", ((Server_Activity_SV)target).streamtapeBaseUrl).replace("https://scloud.online", ((Server_Activity_SV)target).streamtapeBaseUrl).replace("https://streamtape.com", ((Server_Activity_SV)target).streamtapeBaseUrl).replace("https://tapeblocker.com", ((Server_Activity_SV)target).streamtapeBaseUrl).replace("https://streamtape.cc", ((Server_Activity_SV)target).streamtapeBaseUrl).replace("https://streamtape.to", ((Server_Activity_SV)target).streamtapeBaseUrl).replace(((Server_Activity_SV)target).streamtapeMirrorUrl, ((Server_Activity_SV)target).streamtapeBaseUrl).replace("https://voe.sx", ((Server_Activity_SV)target).voeBaseUrl).replace("https://valeronevijao.com", ((Server_Activity_SV)target).voeBaseUrl).replace("https://www.voe.sx", ((Server_Activity_SV)target).voeBaseUrl).replace("https://wishfast.top", ((Server_Activity_SV)target).streamwishBaseUrl).replace("https://streamwish.top", ((Server_Activity_SV)target).streamwishBaseUrl).replace("https://streamwish.to", ((Server_Activity_SV)target).streamwishBaseUrl).replace("https://embedwish.com", ((Server_Activity_SV)target).streamwishBaseUrl).replace("https://animetitans.xyz", ((Server_Activity_SV)target).streamwishBaseUrl).replace(((Server_Activity_SV)target).streamwishMirrorUrl, ((Server_Activity_SV)target).streamwishBaseUrl).replace("https://zidlions.online", ((Server_Activity_SV)target).filelionsBaseUrl).replace("https://filelions.online", ((Server_Activity_SV)target).filelionsBaseUrl).replace("https://filelions.to", ((Server_Activity_SV)target).filelionsBaseUrl).replace("https://anime7u.com", ((Server_Activity_SV)target).filelionsBaseUrl).replace(((Server_Activity_SV)target).filelionsMirrorUrl, ((Server_Activity_SV)target).filelionsBaseUrl);
                        // Every rewritten link is logged under the tag magamax before routing.
                        Log.d("magamax", replace);
                        // Each pattern field is wrapped as .*( pattern ).* because String.matches
                        // must match the whole string, which turns the test into a contains test.
                        // The field is still read as a regex, so a dot matches any character, and
                        // an invalid pattern throws PatternSyntaxException, which the
                        // JSONException catches do not stop. This first test looks only at the
                        // URL, and the first test that succeeds picks the resolver.
                        if (replace.matches(".*(" + ((Server_Activity_SV)target).pageHostPattern + ").*")) {
                            final Server_Activity_SV server_Activity_SV = (Server_Activity_SV)target;
                            new MultiTaskHandler(server_Activity_SV, new MirrorLinkCallbacks(server_Activity_SV, replace, 8), 15).fetchPageAlt(replace);
                        }
                        else if (!replace.matches(".*(" + ((Server_Activity_SV)target).streamwishPattern + ").*") && !string.contains("streamwish")) {
                            if (!replace.matches(".*(" + ((Server_Activity_SV)target).vidhidePattern + ").*") && !string.contains("vidhide")) {
                                if (!replace.matches(".*(" + ((Server_Activity_SV)target).doodstreamPattern + ").*") && !string.contains("doodstream")) {
                                    if (!replace.contains(((Server_Activity_SV)target).streamtapeHost) && !string.contains("streamtape")) {
                                        // This branch gives its callback the value extractBaseUrl
                                        // returns for the link rather than the link itself, as
                                        // several branches below also do. The other callbacks
                                        // receive the full rewritten link.
                                        if (replace.contains(((Server_Activity_SV)target).refererHost)) {
                                            final Server_Activity_SV server_Activity_SV2 = (Server_Activity_SV)target;
                                            final String extractBaseUrl = server_Activity_SV2.extractBaseUrl(replace);
                                            new Callback(new GenericLinkCallbacks(server_Activity_SV2, extractBaseUrl, 7), 23).load(replace);
                                        }
                                        else if (!replace.contains(((Server_Activity_SV)target).updownHost) && !string.contains("updown")) {
                                            if (!replace.contains(((Server_Activity_SV)target).okHost) && !string.contains("ok")) {
                                                if (!replace.matches(".*(" + ((Server_Activity_SV)target).emturbovidPattern + ").*") && !string.contains("emturbovid")) {
                                                    if (!replace.matches(".*(" + ((Server_Activity_SV)target).vudeoPattern + ").*") && !string.contains("vudeo")) {
                                                        if (replace.contains(((Server_Activity_SV)target).vidmolyHost)) {
                                                            // The scheme is added only when neither https nor
                                                            // http appears anywhere in the URL. A URL that
                                                            // contains http anywhere, even in its path, is
                                                            // passed on unchanged.
                                                            if (!replace.contains("https") && !replace.contains("http")) {
                                                                final String concat2 = "https:".concat(replace);
                                                                System.out.println("https: vidmoly: " + concat2);
                                                                Server_Activity_SV.fetchSourceUrl((Server_Activity_SV)target, concat2);
                                                            }
                                                            else {
                                                                System.out.println("Notvidmoly: " + replace);
                                                                Server_Activity_SV.fetchSourceUrl((Server_Activity_SV)target, replace);
                                                            }
                                                        }
                                                        else if (!replace.matches(".*(" + ((Server_Activity_SV)target).bigwarpPattern + ").*") && !string.contains("bigwarp")) {
                                                            if (replace.contains(((Server_Activity_SV)target).sendvidHost)) {
                                                                // Every /embed in the link is removed before the
                                                                // scheme check, so host/embed/abc is fetched as
                                                                // host/abc.
                                                                final String replace2 = replace.replace("/embed", "");
                                                                if (!replace2.contains("https") && !replace2.contains("http")) {
                                                                    final String concat3 = "https:".concat(replace2);
                                                                    System.out.println("https: Sendvid: " + concat3);
                                                                    Server_Activity_SV.fetchByUrl((Server_Activity_SV)target, concat3);
                                                                }
                                                                else {
                                                                    System.out.println("NotSendvid: " + replace2);
                                                                    Server_Activity_SV.fetchByUrl((Server_Activity_SV)target, replace2);
                                                                }
                                                            }
                                                            else if (!replace.contains(((Server_Activity_SV)target).upstreamHost) && !string.contains("upstream")) {
                                                                if (!replace.matches(".*(" + ((Server_Activity_SV)target).vadbamPattern + ").*") && !string.contains("vadbam")) {
                                                                    // This pattern is tested on the URL alone and comes
                                                                    // after the vadbam test, so a link that matches both
                                                                    // goes to the vadbam branch.
                                                                    if (replace.matches(".*(" + ((Server_Activity_SV)target).directSourcePattern + ").*")) {
                                                                        Server_Activity_SV.resolveSourcesB((Server_Activity_SV)target, replace);
                                                                    }
                                                                    else if (!replace.contains(((Server_Activity_SV)target).mp4uploadHost) && !string.contains("mp4upload")) {
                                                                        if (!replace.contains(((Server_Activity_SV)target).krakenfilesHost) && !string.contains("krakenfiles")) {
                                                                            if (!replace.matches(".*(" + ((Server_Activity_SV)target).lulustreamPattern + ").*") && !string.contains("lulustream")) {
                                                                                if (!replace.matches(".*(" + ((Server_Activity_SV)target).mixdropPattern + ").*") && !string.contains("mixdrop")) {
                                                                                    if (!replace.contains(((Server_Activity_SV)target).filemoonHost) && !string.contains("filemoon")) {
                                                                                        // From here on only URL patterns are tested. If none
                                                                                        // of them matches, no resolver is started for this
                                                                                        // mirror and the link appears only in the log.
                                                                                        if (replace.matches(".*(" + ((Server_Activity_SV)target).dnsHostPattern + ").*")) {
                                                                                            Server_Activity_SV.fetchServerStatus((Server_Activity_SV)target, replace);
                                                                                        }
                                                                                        else if (replace.matches(".*(" + ((Server_Activity_SV)target).fallbackUrl + ").*")) {
                                                                                            Server_Activity_SV.fetchEmbedLinks((Server_Activity_SV)target, replace);
                                                                                        }
                                                                                        else if (replace.matches(".*(" + ((Server_Activity_SV)target).originUrl + ").*")) {
                                                                                            final Server_Activity_SV server_Activity_SV3 = (Server_Activity_SV)target;
                                                                                            new n3_2(server_Activity_SV3, 11, new MirrorLinkCallbacks(server_Activity_SV3, replace, 3)).p(replace, replace);
                                                                                        }
                                                                                        else if (replace.matches(".*(" + ((Server_Activity_SV)target).streamHostPattern + ").*")) {
                                                                                            final Server_Activity_SV server_Activity_SV4 = (Server_Activity_SV)target;
                                                                                            new HostResolver(null).resolveStream(replace, new ServerLinkCallbacks(server_Activity_SV4, replace, 3));
                                                                                        }
                                                                                        else if (replace.matches(".*(" + ((Server_Activity_SV)target).fileHostPattern + ").*")) {
                                                                                            final Server_Activity_SV server_Activity_SV5 = (Server_Activity_SV)target;
                                                                                            new HostResolver(null).resolveFile(replace, new DetailHolder(server_Activity_SV5, replace, 3));
                                                                                        }
                                                                                        else if (replace.matches(".*(" + ((Server_Activity_SV)target).mirrorHostPattern + ").*")) {
                                                                                            Server_Activity_SV.fetchMirrorLinks((Server_Activity_SV)target, replace);
                                                                                        }
                                                                                        else if (replace.matches(".*(" + ((Server_Activity_SV)target).refererPagePattern + ").*")) {
                                                                                            final Server_Activity_SV server_Activity_SV6 = (Server_Activity_SV)target;
                                                                                            new MultiTaskHandler(server_Activity_SV6, new MirrorLinkCallbacks(server_Activity_SV6, replace, 2), 8).fetchPageWithReferer(replace, replace);
                                                                                        }
                                                                                        else if (replace.matches(".*(" + ((Server_Activity_SV)target).scriptSourcePattern + ").*")) {
                                                                                            final Server_Activity_SV server_Activity_SV7 = (Server_Activity_SV)target;
                                                                                            new ScriptScraper(1).scrapeSources(replace, new ServerLinkCallbacks(server_Activity_SV7, replace, 2));
                                                                                        }
                                                                                        else if (replace.matches(".*(" + ((Server_Activity_SV)target).scriptHostPattern + ").*")) {
                                                                                            final Server_Activity_SV server_Activity_SV8 = (Server_Activity_SV)target;
                                                                                            new HostExtractor(server_Activity_SV8, 9, new DetailHolder(server_Activity_SV8, replace, 2)).fetchScriptWithReferer(replace, replace);
                                                                                        }
                                                                                        else if (replace.contains(((Server_Activity_SV)target).encodedSourceHost)) {
                                                                                            final Server_Activity_SV server_Activity_SV9 = (Server_Activity_SV)target;
                                                                                            new com.google.protobuf.g_2(7).u(replace, new GenericLinkCallbacks(server_Activity_SV9, replace, 1));
                                                                                        }
                                                                                        else if (replace.matches(".*(" + ((Server_Activity_SV)target).playerHostPattern + ").*")) {
                                                                                            final Server_Activity_SV server_Activity_SV10 = (Server_Activity_SV)target;
                                                                                            new HostResolver(null).resolvePlayer(replace, new TurboLinkCallbacks(server_Activity_SV10, replace, 1));
                                                                                        }
                                                                                        else if (replace.matches(".*(" + ((Server_Activity_SV)target).encodedPlayerPattern + ").*")) {
                                                                                            final Server_Activity_SV server_Activity_SV11 = (Server_Activity_SV)target;
                                                                                            new com.google.protobuf.g_2(3).C(replace, new MirrorLinkCallbacks(server_Activity_SV11, replace, 1));
                                                                                        }
                                                                                        else if (replace.matches(".*(" + ((Server_Activity_SV)target).scriptPlayerPattern + ").*")) {
                                                                                            final Server_Activity_SV server_Activity_SV12 = (Server_Activity_SV)target;
                                                                                            new ScriptScraper(8).scrapePlayer(replace, new ServerLinkCallbacks(server_Activity_SV12, replace, 1));
                                                                                        }
                                                                                        else if (replace.matches(".*(" + ((Server_Activity_SV)target).embedHostPattern + ").*")) {
                                                                                            final Server_Activity_SV server_Activity_SV13 = (Server_Activity_SV)target;
                                                                                            EmbedParser.parse(replace, new DetailHolder(server_Activity_SV13, replace, 1));
                                                                                        }
                                                                                    }
                                                                                    else {
                                                                                        final Server_Activity_SV server_Activity_SV14 = (Server_Activity_SV)target;
                                                                                        new ServerHolder(server_Activity_SV14, 8, new TurboLinkCallbacks(server_Activity_SV14, replace, 7)).loadFileUrl(replace);
                                                                                    }
                                                                                }
                                                                                else {
                                                                                    final Server_Activity_SV server_Activity_SV15 = (Server_Activity_SV)target;
                                                                                    final String extractBaseUrl2 = server_Activity_SV15.extractBaseUrl(replace);
                                                                                    new HostResolver(null).resolveMixdrop(replace, new MirrorLinkCallbacks(server_Activity_SV15, extractBaseUrl2, 4));
                                                                                }
                                                                            }
                                                                            else {
                                                                                Server_Activity_SV.resolveSources((Server_Activity_SV)target, replace);
                                                                            }
                                                                        }
                                                                        else {
                                                                            final Server_Activity_SV server_Activity_SV16 = (Server_Activity_SV)target;
                                                                            final String extractBaseUrl3 = server_Activity_SV16.extractBaseUrl(replace);
                                                                            ConnectivityHelper.fetch(replace, new MirrorLinkCallbacks(server_Activity_SV16, extractBaseUrl3, 5));
                                                                        }
                                                                    }
                                                                    else {
                                                                        final Server_Activity_SV server_Activity_SV17 = (Server_Activity_SV)target;
                                                                        final String extractBaseUrl4 = server_Activity_SV17.extractBaseUrl(replace);
                                                                        new MediaExtractor().extractWithReferer(replace, extractBaseUrl4, new TurboLinkCallbacks(server_Activity_SV17, extractBaseUrl4, 5));
                                                                    }
                                                                }
                                                                else {
                                                                    Server_Activity_SV.checkSourceAvailability((Server_Activity_SV)target, replace);
                                                                }
                                                            }
                                                            else {
                                                                final Server_Activity_SV server_Activity_SV18 = (Server_Activity_SV)target;
                                                                new com.google.protobuf.g_2(1).t(replace, new TurboLinkCallbacks(server_Activity_SV18, replace, 6));
                                                            }
                                                        }
                                                        else {
                                                            final Server_Activity_SV server_Activity_SV19 = (Server_Activity_SV)target;
                                                            new MediaExtractor().extract(replace, new TurboLinkCallbacks(server_Activity_SV19, replace, 1));
                                                        }
                                                    }
                                                    else {
                                                        final Server_Activity_SV server_Activity_SV20 = (Server_Activity_SV)target;
                                                        VudeoResolver.resolve(replace, new VudeoLinkCallbacks(server_Activity_SV20));
                                                    }
                                                }
                                                else {
                                                    Server_Activity_SV.resolveServer((Server_Activity_SV)target, replace);
                                                }
                                            }
                                            else {
                                                final Server_Activity_SV server_Activity_SV21 = (Server_Activity_SV)target;
                                                final String extractBaseUrl5 = server_Activity_SV21.extractBaseUrl(replace);
                                                new app.wrappers.InfoActivityWrapper(new MirrorLinkCallbacks(server_Activity_SV21, extractBaseUrl5, 7), 20).loadPage(replace);
                                            }
                                        }
                                        else {
                                            // This host is not resolved at once. A
                                            // ResultDispatcher with mode 20 and the link is posted
                                            // to the main looper to run 1000 ms later, so that
                                            // work happens on the main thread one second after
                                            // this loop has moved on.
                                            new Handler(Looper.getMainLooper()).postDelayed(new ResultDispatcher(this, replace, 20), 1000L);
                                        }
                                    }
                                    else {
                                        final Server_Activity_SV server_Activity_SV22 = (Server_Activity_SV)target;
                                        new app.wrappers.InfoActivityWrapper(new DetailHolder(server_Activity_SV22, replace, 8), 21).loadStream(replace);
                                    }
                                }
                                else {
                                    final Server_Activity_SV server_Activity_SV23 = (Server_Activity_SV)target;
                                    new PageScraper(server_Activity_SV23, new ServerLinkCallbacks(server_Activity_SV23, replace, 8)).scrape(replace, replace);
                                }
                            }
                            else {
                                Server_Activity_SV.checkHostStatus((Server_Activity_SV)target, replace);
                            }
                        }
                        else {
                            Server_Activity_SV.trySources((Server_Activity_SV)target, replace);
                        }
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }
                        // ++j sits after the catch, so a mirror that throws still advances the
                        // index and the loop cannot repeat it forever.
                        ++j;
                    }
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                }
            }
            catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Request errors that reach this callback are dropped, with no log and no UI change.
     */
    @Override
    public final void onVolleyError(final RequestError requestError) {
    }

    /**
     * Hands the loaded response to a task on the UI thread of an info screen. Kinds 13, 6 and 2
     * pick their activities, and any other kind is cast to Info_Activity_SV. The task class and
     * mode differ per screen, and the response goes along unchanged.
     */
    @Override
    public final void onDataLoaded(final ApiResponse apiResponse) {
        switch (this.kind) {
            default: {
                ((Info_Activity_SV)target).runOnUiThread(new CatalogUiTask(this, 9, apiResponse));
                return;
            }
            case 13: {
                ((Info_Activity_SO)target).runOnUiThread(new CatalogUiTask(this, 3, apiResponse));
                return;
            }
            case 6: {
                ((Info_Activity_SA)target).runOnUiThread(new ActivityTask(this, 16, apiResponse));
                return;
            }
            case 2: {
                ((Info_Activity_RO)target).runOnUiThread(new ActivityTask(this, 9, apiResponse));
                return;
            }
        }
    }

    /**
     * Hands the loaded configuration to a task on the UI thread of each screen, with
     * Info_Activity_ZO as the default. For fragment kinds the activity comes from k(); kind 1
     * tests it for null and posts nothing when it is null.
     */
    @Override
    public final void onConfigLoaded(final AppConfig appConfig) {
        switch (this.kind) {
            default: {
                ((Info_Activity_ZO)target).runOnUiThread(new CatalogUiTask(this, 15, appConfig));
                return;
            }
            case 14: {
                ((Server_Activity_SO)target).runOnUiThread(new CatalogUiTask(this, 4, appConfig));
                return;
            }
            case 12: {
                ((CatalogFragment)target).k().runOnUiThread(new CatalogUiTask(this, 1, appConfig));
                return;
            }
            case 8: {
                ((Info_Activity_SM)target).runOnUiThread(new ActivityTask(this, 26, appConfig));
                return;
            }
            case 5: {
                ((ListingFragment)target).k().runOnUiThread(new ActivityTask(this, 13, appConfig));
                return;
            }
            case 3: {
                ((Server_Activity_RO)target).runOnUiThread(new ActivityTask(this, 10, appConfig));
                return;
            }
            case 1: {
                if (((ContentFragment)target).k() != null) {
                    ((ContentFragment)target).k().runOnUiThread(new ActivityTask(this, 7, appConfig));
                }
                return;
            }
        }
    }

    /**
     * InputStream.read returns 0 to 255, or -1 at the end, so the short is never negative. The end
     * of the stream throws EndOfStreamException instead of returning -1, which leaves every
     * returned value free to be data.
     */
    @Override
    public final short readUnsignedByte() throws IOException {
        final int read = ((InputStream)target).read();
        if (read != -1) {
            return (short)read;
        }
        throw new EndOfStreamException();
    }

    /**
     * Big-endian: Java evaluates the left operand first, so the first byte read becomes the high 8
     * bits. Bytes 0x12 then 0x34 give 0x1234, which is 4660, and the result always lies between 0
     * and 65535. If the stream ends after one byte the exception is thrown and that byte is lost.
     */
    @Override
    public final int readUnsignedShort() throws IOException {
        return this.readUnsignedByte() << 8 | this.readUnsignedByte();
    }

    /**
     * Returns how many bytes were actually passed over. For n = 10, if skip returns 4, then 0 with
     * a byte still readable, then 0 again with read returning -1, remaining goes 10, 6, 5 and the
     * method returns 5.
     */
    @Override
    public final long skipBytes(final long n) throws IOException {
        // A negative count skips nothing and reports 0.
        if (n < 0L) {
            return 0L;
        }
        long remaining;
        long skipped;
        for (remaining = n; remaining > 0L; remaining -= skipped) {
            skipped = ((InputStream)target).skip(remaining);
            // InputStream.skip may return 0 without being at the end, so one byte is read to tell
            // a stall from the end: a byte that arrives counts as one skipped, and -1 stops the
            // loop.
            if (skipped <= 0L) {
                if (((InputStream)target).read() == -1) {
                    break;
                }
                skipped = 1L;
            }
        }
        return n - remaining;
    }

    /**
     * Builds a new LinkBundle on each call from the seven fields a to g of the z3_2 target, cast
     * in order to four TaskExecutors, a JobListener, a ResourceListener and an ObjectPool. A field
     * of any other type throws ClassCastException.
     */
    @Override
    public final Object createLinkBundle() {
        final z3_2 holder = (z3_2)target;
        return new LinkBundle((TaskExecutor)holder.a, (TaskExecutor)holder.b, (TaskExecutor)holder.c, (TaskExecutor)holder.d, (JobListener)holder.e, (ResourceListener)holder.f, (ObjectPool)holder.g);
    }

    /**
     * Returns an entry to the queue in target after dropping its key and value, so a pooled entry
     * keeps no reference to its last contents. The method is synchronized on this dispatcher
     * because ArrayDeque is not thread-safe, so any other code that touches the same deque must
     * hold the same lock. The deque has no bound and accepts duplicates, so an entry offered twice
     * is stored twice.
     */
    public final synchronized void recycle(final PoolEntry entry) {
        entry.key = null;
        entry.value = null;
        ((Queue)target).offer(entry);
    }

    /**
     * Kind 28 appends the Fragment target to the default text; every other kind prints only
     * the default object text.
     */
    @Override
    public final String toString() {
        switch (this.kind) {
            default: {
                return super.toString();
            }
            case 28: {
                return super.toString() + "{fragment=" + (Fragment)target + "}";
            }
        }
    }

    /**
     * ByteBuffer.wrap shares the array rather than copying it, so later writes to array show
     * through the buffer. Position starts at 0 and limit at the array length.
     */
    @Override
    public final Object wrapBytes(final byte[] array) {
        return ByteBuffer.wrap(array);
    }

    /**
     * Adds a resolved link as a new server row and then refreshes the list. Kind 7 targets
     * Server_Activity_SA and any other kind Server_Activity_SM. s2 is used as both the first and
     * the last constructor argument, and the server label is the fixed text shown. The entry is
     * added before the refresh call, so the refresh includes it.
     */
    @Override
    public final void onVudeoLink(final String s, final String s2) {
        switch (this.kind) {
            default: {
                LogHelper.debug("Server: سيرفر : VO, Vudeo URL: ", s2, "Vudeo Info");
                final Server_Activity_SM server_Activity_SM = (Server_Activity_SM)target;
                // The episode title, title and detail URL come from the activity's current fields,
                // so they describe whatever item the screen holds when the link arrives.
                server_Activity_SM.items.add(new VideoEntry(s2, "سيرفر : VO", server_Activity_SM.episodeTitle, server_Activity_SM.title, server_Activity_SM.detailUrl, s2));
                Server_Activity_SM.postUiUpdate((Server_Activity_SM)target);
                return;
            }
            case 7: {
                LogHelper.debug("Server: سيرفر : VO, Vudeo URL: ", s2, "Vudeo Info");
                final Server_Activity_SA server_Activity_SA = (Server_Activity_SA)target;
                server_Activity_SA.serverList.add(new ServerEntry(s2, "سيرفر : VO", server_Activity_SA.itemTitle, server_Activity_SA.itemImage, server_Activity_SA.itemInfo, s2));
                ((Server_Activity_SA)target).updateServerList();
                return;
            }
        }
    }
}
