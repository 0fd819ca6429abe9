package app.video.scrape;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.app.cimacloud.Server_CM.Activity.Server_Activity_CM;
import com.app.cimacloud.Server_PO.Activity.Server_Activity_PO;
import com.app.cimacloud.Server_RO.Activity.Server_Activity_RO;
import com.applovin.impl.jw;
import com.google.android.gms.appset.AppSetIdClient;
import com.google.android.gms.internal.measurement.n3_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import network.ResponseSink;

import database.RoomDatabaseHolder;
import database.RoomStatement;

import app.scrape.ErrorCallback;
import app.scrape.ErrorListener;
import app.scrape.ErrorReporter;
import app.scrape.ExtractedLink;
import app.scrape.ExtractedSource;
import app.scrape.GoodStreamCallback;
import app.scrape.LinkListener2;
import app.scrape.NamedLink;
import app.scrape.CaptionListener;

import app.handlers3.ResultListener;

import app.media.MediaComponentFactory;

import app.detail.async.ListSetupTask;

import appset.AppSetIdStore;
import appset.LocalAppSetIdClient;

import com.google.android.gms.common.GoogleApiAvailabilityLight;

import common.CaptionTrack;
import requests.HttpClient;
import requests.HttpRequest;
import app.util.LogHelper;

import b7.d_2;

import db.DatabaseProvider;

import okru.OkruItem;

import continuation.TaskContinuation;

import insets.InsetsResult;
import insets.WindowInsetsHandler;

import video.VideoItem;

import app.callback2.Callback;

import encoder.CacheKey;
import encoder.ImageCache;

import format.CaptionBuilder;
import format.CaptionFormat;

import vidker.VidkerItem;

import messaging.TaskHolder;

import u6.e0_2;

import pool.LruKey;
import pool.LruNode;

import extractor.TrackHolder;
import extractor.TrackSink;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class MultiTaskHandler implements WindowInsetsHandler, ResponseSink, ErrorListener, ImageCache, Continuation, AppSetIdClient
{
    public final int type;
    public Object primary;
    public Object secondary;


    /**
     * Kind 10 opens a Volley request queue (CookieFetchTask sends through it) and kind 29 builds
     * an app-set id client and store. Any other kind keeps only the context, with primary left
     * null for getCacheDirectory.
     */
    public MultiTaskHandler(Context context, int kind) {
        this.type = kind;
        if(kind != 10) {
            if(kind != 29) {
                this.secondary = context;
                this.primary = null;
                return;
            }
            LocalAppSetIdClient client = new LocalAppSetIdClient(context, GoogleApiAvailabilityLight.getInstance());
            this.primary = client;
            this.secondary = AppSetIdStore.getInstance(context);
            return;
        }
        this.secondary = context;
        this.primary = com.android.volley.toolbox.Volley.newRequestQueue(context);
    }

    public MultiTaskHandler(Object first, Object second, int kind) {
        this.type = kind;
        this.primary = first;
        this.secondary = second;
    }
    /**
     * primary is set before the callback is built, since the callback receives this instance.
     */
    public MultiTaskHandler(RoomDatabaseHolder database) {
        type = 0;
        this.primary = database;
        secondary = new RequestCallback(this, database, 6);
    }
    public MultiTaskHandler(Object second, int kind, Object first) {
        this.type = kind;
        this.secondary = second;
        this.primary = first;
    }

    /**
     * Kind 23 is a map sized 64 plus an empty reference, and kind 24 is an empty string plus a
     * list. Any other kind gets a head sentinel and key map, used by the LRU methods.
     */
    public MultiTaskHandler(int kind) {
        this.type = kind;
        if(kind != 23) {
            if(kind != 24) {
                this.primary = new LruNode(null);
                this.secondary = new HashMap<>();
                return;
            }
            this.primary = "";
            this.secondary = new ArrayList<>();
            return;
        }
        this.primary = new HashMap<>(64);
        this.secondary = new AtomicReference<>();
    }

    /**
     * One empty track slot per format; setupCaptions fills them.
     */
    public MultiTaskHandler(List captionFormats) {
        this.type = 26;
        this.primary = captionFormats;
        this.secondary = new TrackHolder[captionFormats.size()];
    }

    // Looks through the packed eval scripts of a page for the first file:"..." entry
    public static ExtractedLink extractFemaxLink(MultiTaskHandler handler, String html) {
        // The lazy "(.*?)split" ends the capture at the first "split" after the packer header. The
        // full script is then rebuilt around that capture.
        Matcher matcher = Pattern.compile("eval\\(function\\(p,a,c,k,e,d\\)(.*?)split").matcher(html);

        while (matcher.find()) {
            String eval = jw.j(matcher, 1, new StringBuilder("eval(function(p,a,c,k,e,d)"), "split('|'),0,{}))");

            if (eval.contains("file")) {
                Matcher fileMatcher = Pattern.compile("file:\\\"(.+?)\\\"").matcher(jw.e(eval, 4));

                if (fileMatcher.find()) {
                    String videoUrl = fileMatcher.group(1);
                    Log.d("Film77", "Extracted File URL: " + videoUrl);
                    return new ExtractedLink(videoUrl, 2);
                }
            }
        }
        return null;
    }

    public static ExtractedSource extractGovedLink(MultiTaskHandler handler, String html) {
        Matcher matcher = Pattern.compile("eval\\(function\\(p,a,c,k,e,d\\)(.*?)split").matcher(html);

        while (matcher.find()) {
            String eval = jw.j(matcher, 1, new StringBuilder("eval(function(p,a,c,k,e,d)"), "split('|'),0,{}))");

            if (eval.contains("file")) {
                Matcher fileMatcher = Pattern.compile("file:\\\"(.+?)\\\"").matcher(jw.e(eval, 4));

                if (fileMatcher.find()) {
                    String videoUrl = fileMatcher.group(1);
                    Log.d("GovedEval", "Extracted File URL: " + videoUrl);
                    return new ExtractedSource(videoUrl, 2);
                }
            }
        }
        return null;
    }

    public static NamedLink extractUpDownLink(MultiTaskHandler handler, String html) {
        Matcher matcher = Pattern.compile("eval\\(function\\(p,a,c,k,e,d\\)(.*?)split").matcher(html);

        while (matcher.find()) {
            String eval = jw.j(matcher, 1, new StringBuilder("eval(function(p,a,c,k,e,d)"), "split('|'),0,{}))");

            if (eval.contains("file")) {
                Matcher fileMatcher = Pattern.compile("file:\\\"(.+?)\\\"").matcher(jw.e(eval, 4));

                if (fileMatcher.find()) {
                    String videoUrl = fileMatcher.group(1);
                    Log.d("UpDown", "Extracted File URL: " + videoUrl);
                    Log.d("UpDown", "Extracted Name: \u0633\u064a\u0631\u0641\u0631 :  DN");
                    return new NamedLink(0, videoUrl, "\u0633\u064a\u0631\u0641\u0631 :  DN");
                }
            }
        }
        return null;
    }

    public static ExtractedLink extractVidrobaLink(MultiTaskHandler handler, String html) {
        Matcher matcher = Pattern.compile("eval\\(function\\(p,a,c,k,e,d\\)(.*?)split").matcher(html);

        while (matcher.find()) {
            String eval = jw.j(matcher, 1, new StringBuilder("eval(function(p,a,c,k,e,d)"), "split('|'),0,{}))");

            if (eval.contains("file")) {
                Matcher fileMatcher = Pattern.compile("file:\\\"(.+?)\\\"").matcher(jw.e(eval, 4));

                if (fileMatcher.find()) {
                    String videoUrl = fileMatcher.group(1);
                    Log.d("VidrobaEval", "Extracted File URL: " + videoUrl);
                    return new ExtractedLink(videoUrl, 8);
                }
            }
        }
        return null;
    }

    public static NamedLink extractVidtubeLink(MultiTaskHandler handler, String html) {
        Matcher matcher = Pattern.compile("eval\\(function\\(p,a,c,k,e,d\\)(.*?)split").matcher(html);

        while (matcher.find()) {
            String eval = jw.j(matcher, 1, new StringBuilder("eval(function(p,a,c,k,e,d)"), "split('|'),0,{}))");

            if (eval.contains("file")) {
                // Matches only when label follows file directly, in the form
                // file:"...",label:"...".
                Matcher fileMatcher = Pattern.compile("file:\\\"(.+?)\\\",label:\\\"(.+?)\\\"").matcher(jw.e(eval, 4));

                if (fileMatcher.find()) {
                    // The name mapping below depends on order: "FHD" must be replaced before "HD",
                    // or the result would keep a stray "F". replaceFirst changes only the first
                    // occurrence of each word.
                    String videoUrl = fileMatcher.group(1);
                    // Turns the player's quality label into the displayed server name
                    String name = fileMatcher.group(2).replaceFirst("Original", "\u0633\u064a\u0631\u0641\u0631 :  TB")
                            .replaceFirst("FHD", ":  \u062c\u0648\u062f\u0629")
                            .replaceFirst("HD", ":  \u062c\u0648\u062f\u0629").replaceFirst("Mobile SD", ":  \u062c\u0648\u062f\u0629")
                            .replaceFirst("SD", ":  \u062c\u0648\u062f\u0629").replaceFirst("Mobile", "");
                    Log.d("Vidtube", "Extracted Video URL: " + videoUrl);
                    Log.d("Vidtube", "Extracted Name: " + name);
                    return new NamedLink(1, videoUrl, name);
                }
            }
        }
        return null;
    }

    /**
     * Takes a value from the least recently used end. The walk starts at the node just before the
     * head sentinel and moves backward. Groups that turn out empty are unlinked, removed from the
     * map and have their key released. Returns null only once the walk is back at the head.
     */
    public final Object removeLastEntry() {
        LruNode target = ((LruNode)this.primary).prev;
        while(true) {
            if(target.equals(((LruNode)this.primary))) {
                return null;
            }

            Object value = null;
            int size = target.values == null ? 0 : target.values.size();
            if(size > 0) {
                value = target.values.remove(size - 1);
            }

            if(value != null) {
                return value;
            }

            // Entry is empty: unlink it and drop its key
            target.prev.next = target.next;
            target.next.prev = target.prev;
            ((Map)this.secondary).remove(target.key);
            ((LruKey)target.key).release();

            target = target.prev;
        }
    }

    public final void fetchPageDefault(String url) {
        HttpRequest request = new HttpRequest(url);
        request.userAgent = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/103.0.0.0 Safari/537.36";
        new HttpClient(request).execute(new DelegateCallback(this, url, 12));
    }

    /**
     * Differs from fetchPageDefault only in the callback kind, 15 instead of 12.
     */
    public final void fetchPage(String url) {
        HttpRequest request = new HttpRequest(url);
        request.userAgent = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/103.0.0.0 Safari/537.36";
        new HttpClient(request).execute(new DelegateCallback(this, url, 15));
    }

    /** As fetchPage, with the url as referer and the older desktop user agent. */
    public final void fetchPageAlt(String url) {
        HttpRequest request = jw.c(url, "Referer", url);
        request.userAgent = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/70.0.3538.77 Safari/537.36";
        new HttpClient(request).execute(new DelegateCallback(this, url, 15));
    }

    /** Vidtube: the unpacked file/label goes to secondary's onVidtubeExtracted, a failure to onError. */
    public final void extractVidtube(String url) {
        fetchPacked(url, url, html -> {
            NamedLink link = extractVidtubeLink(this, html);
            if (link != null) {
                ((app.scrape.VidtubeCallback) this.secondary).onVidtubeExtracted(link.first, link.second);
            } else {
                ((ErrorCallback) this.secondary).onError("Vidtube link not found");
            }
        });
    }

    /** FileLions: the "hls2" URL of the unpacked script goes to onFileLionsLinkExtracted. */
    public final void extractFilelions(String url, String referer) {
        fetchPacked(url, referer, html -> {
            Matcher matcher = Pattern.compile("\"hls2\"\\s*:\\s*\"(https?://[^\"]+)\"").matcher(resolvers.HostResolver.withUnpacked(html));
            if (matcher.find() && this.secondary instanceof scrape.DirectLinkCallback) {
                // the DS screen's listener (callbacks3.ServerLinkCallback) takes FileLions as onUrlExtracted
                ((scrape.DirectLinkCallback) this.secondary).onUrlExtracted(matcher.group(1));
            } else if (matcher.find(0)) {
                ((app.scrape.VidtubeCallback) this.secondary).onFileLionsLinkExtracted(matcher.group(1));
            } else if (this.secondary instanceof scrape.DirectLinkCallback) {
                ((scrape.DirectLinkCallback) this.secondary).onError("FileLions link not found");
            } else {
                ((ErrorCallback) this.secondary).onError("FileLions link not found");
            }
        });
    }

    /** Kind 14, Vidroba: the unpacked file URL goes to secondary's onUrlExtracted, no file to its onStart. */
    public final void loadVideoPage(String url, String referer) {
        fetchPacked(url, referer, html -> {
            ExtractedLink link = extractVidrobaLink(this, html);
            if (link != null) {
                ((app.scrape.VidRobaEvalCallback) this.secondary).onUrlExtracted(link.url);
            } else {
                ((app.scrape.VidRobaEvalCallback) this.secondary).onStart();
            }
        });
    }

    /** UpDown: the unpacked file URL goes to secondary's onDownExtracted ("سيرفر :  DN"). */
    public final void extractUpdown(String url) {
        fetchPacked(url, url, html -> {
            NamedLink link = extractUpDownLink(this, html);
            if (link != null) {
                ((app.tasks.OkruLinkCallback) this.secondary).onDownExtracted(link.first, link.second);
            } else {
                Log.e("UpDown", "No file URL in " + url);
            }
        });
    }

    /** GETs url with the referer; the page goes to onPage, a failure to secondary's onError if it has one. */
    private void fetchPacked(String url, String referer, java.util.function.Consumer<String> onPage) {
        HttpRequest request = jw.c(url, "Referer", referer);
        request.userAgent = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/70.0.3538.77 Safari/537.36";
        new HttpClient(request).execute(new listener.ResponseListener() {
            @Override
            public void onResponse(String html) {
                onPage.accept(html);
            }

            @Override
            public void onFailure(requests.RequestError error) {
                if (secondary instanceof ErrorCallback) {
                    ((ErrorCallback) secondary).onError("Request failed: " + error.getMessage());
                } else {
                    Log.e("MultiTaskHandler", url + ": " + error.getMessage());
                }
            }
        });
    }

    /**
     * An empty url is reported through secondary if one is set; with no reporter the call does
     * nothing.
     */
    public final void fetchPageWithOrigin(String url, String origin) {
        if(url.isEmpty()) {
            ErrorReporter reporter = (ErrorReporter)this.secondary;
            if(reporter != null) {
                reporter.onError("URL is empty!");
                return;
            }
        }
        else {
            HttpRequest request = new HttpRequest(url);
            try {
                // Keep only the host part; the full value is used if it has none
                origin = origin.split("/")[2];
            }
            catch(Exception exception) {
            }

            request.addHeader("Referer", origin);
            new HttpClient(request).execute(new Callback(this, 24));
        }
    }

    public final void fetchPageWithAgent(String url, String referer) {
        HttpRequest request = new HttpRequest(url);
        request.userAgent = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/70.0.3538.77 Safari/537.36";
        new HttpClient(request).execute(new DelegateCallbackAlt(this, referer, 13));
    }

    /**
     * Differs from fetchPageWithRefererAlt only in the callback kind, 8 instead of 9.
     */
    public final void fetchPageWithReferer(String url, String referer) {
        HttpRequest request = jw.c(url, "Referer", referer);
        request.userAgent = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/70.0.3538.77 Safari/537.36";
        new HttpClient(request).execute(new DelegateCallbackAlt(this, referer, 8));
    }

    public final void fetchPageWithRefererAlt(String url, String referer) {
        HttpRequest request = jw.c(url, "Referer", referer);
        request.userAgent = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/70.0.3538.77 Safari/537.36";
        new HttpClient(request).execute(new DelegateCallbackAlt(this, referer, 9));
    }

    /**
     * Each entry is {url, label}. The activity list is refreshed after every single link, not once
     * at the end.
     */
    public final void addOkruLinks(ArrayList links) {
        for(String[] link: ((ArrayList<String[]>)links)) {
            String url = link[0];
            String label = link[1];
            Log.d("Okru", "Link: " + url + " | Quality: " + label);

            Server_Activity_PO activity = (Server_Activity_PO)this.secondary;
            activity.itemList.add(new OkruItem(url, label, activity.axisX, activity.axisY, activity.isTopRightAlign, ((String)this.primary), "", "", ""));
            Server_Activity_PO.refreshList((Server_Activity_PO)this.secondary);
        }
    }

    public final void addVideoLink(String hosted, String host) {
        LogHelper.logWithPrefix("FORA FILA: ", hosted, "Server_Activity_SO");

        ((Server_Activity_RO)this.secondary).videoItems.add(new VideoItem(hosted, host, ((Server_Activity_RO)this.secondary).showName, ((Server_Activity_RO)this.secondary).episode, ((Server_Activity_RO)this.secondary).detailUrl, "SR", ((String)this.primary)));
        Server_Activity_RO.postUiUpdate(((Server_Activity_RO)this.secondary));
    }

    /**
     * Wraps the drawable's bitmap with the transform from primary and lets the encoder in
     * secondary write it.
     */
    @Override
    public final boolean handleWorkIntent(Object resource, File dest, CacheKey options) {
        BitmapDrawable drawable = (BitmapDrawable)((e0_2)resource).get();
        return ((ImageCache)this.secondary).handleWorkIntent(new d_2(drawable.getBitmap(), ((v6.c_2)this.primary)), dest, options);
    }

    @Override
    public final int sizeOf(CacheKey options) {
        return ((ImageCache)this.secondary).sizeOf(options);
    }

    /**
     * The result of the app-set id client in primary is always continued with a type-21
     * continuation.
     */
    @Override
    public final Task getAppSetIdInfo() {
        return ((AppSetIdClient)this.primary).getAppSetIdInfo().continueWithTask(new TaskContinuation(this, 21));
    }


    /**
     * Fills the slot for each caption format in list order. Slot index i always holds the track
     * built from format i.
     */
    public final void setupCaptions(TrackSink output, CaptionTrack idGenerator) {
        int index;
        for(index = 0; true; ++index) {
            if(index >= ((TrackHolder[])this.secondary).length) {
                return;
            }

            idGenerator.generateNewId();
            idGenerator.checkInitialized();
            // A fresh track id is generated for every format before the track is requested.
            TrackHolder track = output.track(idGenerator.trackId, 3);
            CaptionFormat captionFormat = (CaptionFormat)((List)this.primary).get(index);
            String mime = captionFormat.sampleMimeType;
            int missingId = 1;
            // Only CEA-608 and CEA-708 MIME types pass this check.
            boolean isClosedCaption = "application/cea-608".equals(mime) || "application/cea-708".equals(mime);
            ye.l_2.e(isClosedCaption, "Invalid closed caption MIME type provided: " + mime);
            String id = captionFormat.id;
            if(id != null) {
                missingId = 0;
            }

            // A format without its own id takes the generator's current format id.
            if(missingId != 0) {
                idGenerator.checkInitialized();
                id = idGenerator.formatId;
            }

            CaptionBuilder captionBuilder = new CaptionBuilder();
            captionBuilder.id = id;
            captionBuilder.sampleMimeType = mime;
            captionBuilder.selectionFlags = captionFormat.selectionFlags;
            captionBuilder.language = captionFormat.language;
            captionBuilder.accessibilityChannel = captionFormat.accessibilityChannel;
            captionBuilder.initializationData = captionFormat.initializationData;

            track.format(new CaptionFormat(captionBuilder));
            ((TrackHolder[])this.secondary)[index] = track;
        }
    }

    /**
     * Dispatches the same insets to every page and returns the smallest remaining value per side.
     * Example: pager top 48, one page leaves 0 and another leaves 48, so the pager reports top 0.
     * The shared Rect is fully overwritten first, so earlier calls leave nothing behind.
     */
    @Override
    public final InsetsResult applyInsets(View view, InsetsResult insets) {
        InsetsResult applied = n0.v0_2.h(view, insets);
        if(applied.impl.isConsumed()) {
            return applied;
        }

        // Collects the smallest insets consumed by any page of the pager
        Rect rect = ((Rect)this.primary);
        rect.left = applied.insetLeft();
        rect.top = applied.insetTop();
        rect.right = applied.insetRight();
        rect.bottom = applied.insetBottom();
        int index;
        for(index = 0; true; ++index) {
            if(index >= ((ViewPager)this.secondary).getChildCount()) {
                return applied.withInsets(rect.left, rect.top, rect.right, rect.bottom);
            }

            // Each page gets the pager's insets, not the ones reduced by earlier pages, so pages
            // do not affect each other.
            InsetsResult childInsets = n0.v0_2.b(((ViewPager)this.secondary).getChildAt(index), applied);
            rect.left = Math.min(childInsets.insetLeft(), rect.left);
            rect.top = Math.min(childInsets.insetTop(), rect.top);
            rect.right = Math.min(childInsets.insetRight(), rect.right);
            rect.bottom = Math.min(childInsets.insetBottom(), rect.bottom);
        }
    }

    /**
     * Two colors are spread evenly, at positions 0 and 1.
     */
    public MultiTaskHandler(int first, int second) {
        super();
        this.type = 1;
        this.primary = new int[]{first, second};
        this.secondary = new float[]{0f, 1f};
    }

    /**
     * Three colors sit at positions 0, 0.5 and 1.
     */
    public MultiTaskHandler(int first, int second, int third) {
        super();
        this.type = 1;
        this.primary = new int[]{first, second, third};
        this.secondary = new float[]{0f, 0.5f, 1f};
    }

    /**
     * positions needs at least as many entries as colors. A null element in either list fails on
     * unboxing.
     */
    public MultiTaskHandler(ArrayList colors, ArrayList positions) {
        super();
        this.type = 1;
        int count = colors.size();
        this.primary = new int[count];
        this.secondary = new float[count];
        int index = 0;
        while(index < count) {
            ((int[])this.primary)[index] = (int)(((Integer)colors.get(index)));
            ((float[])this.secondary)[index] = (float)(((Float)positions.get(index)));
            ++index;
        }

    }

    public MultiTaskHandler(ViewPager pager) {
        super();
        this.type = 2;
        this.secondary = pager;
        this.primary = new Rect();
    }

    /**
     * Succeeds through to the original task unless the result bundle has "google.messenger". In
     * that case the same request is sent again through the holder, and that chained task is
     * returned.
     */
    @Override
    public final Object then(Task task) {
        TaskHolder holder = (TaskHolder)this.primary;
        Bundle request = (Bundle)this.secondary;
        if(task.isSuccessful()) {
            BaseBundle result = (Bundle)task.getResult();
            if(result != null && result.containsKey("google.messenger")) {
                task = holder.sendRequest(request).onSuccessTask(ta.k_2.b, MediaComponentFactory.INSTANCE_K);
            }
        }

        return task;
    }

    /**
     * Types 4, 7, 11 and 13 report a result only when the parser returns one and a listener is
     * set. Parse failures are printed and not passed on.
     */
    @Override
    public final void parseResponse(String response) {
        switch(this.type) {
            case 4: {
                try {
                    ExtractedSource captioning = n3_2.f(((n3_2)this.secondary), response);
                    if (captioning != null) {
                       if (((n3_2)this.secondary).d != null) {
                           ((ResultListener) ((n3_2)this.secondary).d).onResult(captioning.value);

                        }
                   }
               }
                catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 7: {
                try {
                    n3_2 hostLink = HostExtractor.extractFileLions(((HostExtractor)this.secondary), response);
                    if (hostLink != null ) {
                        Object found = ((HostExtractor)this.secondary).second;
                        if (found instanceof GoodStreamCallback) {
                            ((GoodStreamCallback) found).onStreamFound((String) hostLink.c, (String) hostLink.d);
                        } else if (found instanceof app.scrape.LinkCollector) {
                            // the SM and RO screens' listeners take the stream as a (urls, names) list
                            ((app.scrape.LinkCollector) found).onGoodStreamLinksExtracted(new ArrayList<>(java.util.Collections.singletonList((String) hostLink.c)), new ArrayList<>(java.util.Collections.singletonList((String) hostLink.d)));
                        }
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 11: {
                try {
                    ExtractedSource result = n3_2.g(((n3_2)this.secondary), response);
                    if (result != null) {
                        if (((n3_2)this.secondary).d != null) {
                            ((scrape.DownloadCallback)((n3_2)this.secondary).d).onFileUrlExtracted(result.value);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 13: {
                try {
                    ExtractedLink helperResult = n3_2.e(((n3_2)this.secondary), response);
                    if (helperResult != null) {
                        if (((n3_2)this.secondary).d != null) {
                            ((CaptionListener)((n3_2)this.secondary).d).onText(helperResult.value);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            default: {
                try {
                    // Any other type parses Vidker labels into the activity list. The list is
                    // refreshed on the UI thread once, after all items are added.
                    ArrayList<String[]> videoList = (ArrayList<String[]>) Server_Activity_CM.parseVidkerLabels((Server_Activity_CM) secondary, response);

                    for (String[] video : videoList) {
                        String videoUrl = video[0];
                        String labelText = video[1];
                        ((Server_Activity_CM) secondary).servers.add(new VidkerItem(videoUrl, "جودة " + labelText, ((Server_Activity_CM) secondary).axisX, ((Server_Activity_CM) secondary).axisY, ((Server_Activity_CM) secondary).isTopRightAlign, ((String) primary)));
                    }

                    ((Server_Activity_CM) secondary).runOnUiThread(new ListSetupTask((Server_Activity_CM) secondary, 0));

                } catch (Exception e) {
                    Log.e("processVidkerLabel", "Parsing error: " + e.getMessage(), e);
                }
                break;
            }
        }
    }

    /**
     * Only type 5 tells a caller about the failure; every other type only logs it.
     */
    @Override
    public final void handleError(requests.RequestError error) {
        switch(this.type) {
            case 4: {
                jw.r(error, new StringBuilder("Error: "), "abrqEvalHelper");
                break;
            }
            case 5: {
                if (primary != null) {
                    ((ErrorCallback) primary).onError("Request failed: " + error.getMessage());
                }
                break;
            }
            case 7: {
                jw.r(error, new StringBuilder("Error: "), "FileLionsHelper");
                break;
            }
            case 11: {
                jw.r(error, new StringBuilder("Error: "), "OkPrimeHelper");
                break;
            }
            case 13: {
                jw.r(error, new StringBuilder("Error: "), "Vid1EvalHelper");
                break;
            }
            default: {
                Log.e("processVidkerLabel", "Network error: " + error.getMessage(), error);
                break;
            }
        }

    }

    /**
     * Created lazily on first call as the "volley" folder under the app cache. This relies on the
     * Context constructor's default kind, which leaves primary null. Only the File object is made
     * here; nothing is created on disk.
     */
    public final File getCacheDirectory() {
        if((File)this.primary == null) {
            this.primary = new File(((Context)this.secondary).getCacheDir(), "volley");
        }

        return (File)this.primary;
    }

    /**
     * Adds a value to the group for key, creating the group if needed. A new group is linked in
     * just before the head, at the end removeLastEntry reaches first. An existing group is not
     * moved; only takeLastValue changes the usage order.
     */
    public final void putValue(LruKey key, Object value) {
        LruNode target = (LruNode)((Map)this.secondary).get(key);
        if(target == null) {
            target = new LruNode(key);
            target.prev.next = target.next;
            target.next.prev = target.prev;

            // Link the new entry in just before the head
            LruNode head = (LruNode)this.primary;
            target.prev = head.prev;
            target.next = head;
            head.prev = target;

            target.prev.next = target;

            ((Map)this.secondary).put(key, target);
        }
        else {
            // The map already holds an equal key for this group, so the caller's key is handed
            // back with release().
            key.release();
        }

        if(target.values == null) {
            target.values = new ArrayList();
        }

        // Values within a group are taken from the end, so the last value put is the first one
        // returned.
        target.values.add(value);
    }

    public final void logError(String message) {
        jw.v("Error: ", message, "Okru");
    }

    /**
     * Moves the key's group right after the head, the end removeLastEntry reaches last, and pops
     * its newest value. An unknown key still gets an empty group. That group stays linked until
     * removeLastEntry reaches it and drops it.
     */
    public final Object takeLastValue(LruKey key) {
        Object entry = ((Map)this.secondary).get(key);
        if(entry == null) {
            entry = new LruNode(key);
            ((Map)this.secondary).put(key, ((LruNode)entry));
        }
        else {
            key.release();
        }

        // Move the entry right after the head
        ((LruNode)entry).prev.next = ((LruNode)entry).next;
        ((LruNode)entry).next.prev = ((LruNode)entry).prev;

        ((LruNode)entry).prev = ((LruNode)this.primary);
        ((LruNode)entry).next = ((LruNode)this.primary).next;

        ((LruNode)this.primary).next.prev = ((LruNode)entry);
        ((LruNode)this.primary).next = ((LruNode)entry);

        // Null when the group has no values, including a group created just above.
        return (((LruNode)entry).values == null ? 0 : ((LruNode)entry).values.size()) > 0 ? ((LruNode)entry).values.remove(((LruNode)entry).values.size() - 1) : null;
    }

    public final ArrayList getTagsForWork(String workSpecId) {
        RoomStatement statement = RoomStatement.acquire(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?");
        // A null id binds SQL NULL. "work_spec_id=?" never matches NULL, so the result is then an
        // empty list.
        if(workSpecId == null) {
            statement.bindNull(1);
        }
        else {
            statement.bindString(1, workSpecId);
        }

        ((RoomDatabaseHolder)this.primary).checkOpen();
        Cursor cursor = ((RoomDatabaseHolder)this.primary).query(statement);
        try {
            ArrayList tags = new ArrayList(cursor.getCount());
            while(cursor.moveToNext()) {
                // Null tags are kept as null entries rather than skipped.
                tags.add((cursor.isNull(0) ? null : cursor.getString(0)));
            }

            return tags;
        }
        finally {
            // The cursor and statement are released even when reading a row throws.
            cursor.close();
            statement.release();
        }
    }

    @Override
    public final String toString() {
        // Only type 21 has its own text form. Example: groups k1 with 2 values and k2 with none
        // give "GroupedLinkedMap( {k1:2}, {k2:0} )".
        switch(this.type) {
            case 21: {
                StringBuilder builder = new StringBuilder("GroupedLinkedMap( ");
                LruNode node = ((LruNode)this.primary).next;
                int hasEntries = 0;
                while(!node.equals(((LruNode)this.primary))) {
                    builder.append('{');
                    builder.append(node.key);
                    builder.append(':');
                    builder.append((node.values == null ? 0 : node.values.size()));
                    builder.append("}, ");
                    node = node.next;
                    hasEntries = 1;
                }
                if(hasEntries != 0) {
                    // Removes the ", " left after the last group; an empty map prints
                    // "GroupedLinkedMap(  )".
                    builder.delete(builder.length() - 2, builder.length());
                }

                builder.append(" )");
                return builder.toString();
            }
        }
        return super.toString();
    }



    // ---- Extractor entry points of the SO, SV and RO server screens: MultiTaskHandler(screen,
    // callback, kind), primary the screen and secondary the callback. ----

    /**
     * Fetches url with referer, unpacks its packed scripts and hands the video links to secondary:
     * the SO screen's callbacks through resolver.SourceLoader, the others through
     * delegates.DelegateCallback (DelegateCallbackAlt.deliver / fail).
     */
    private void fetchLinks(String url, String referer) {
        if (primary instanceof com.app.cimacloud.Server_SO.Activity.Server_Activity_SO) {
            resolver.SourceLoader.fetch(url, referer, secondary);
        } else {
            new delegates.DelegateCallback(primary).loadEmbed(url, referer, secondary);
        }
    }

    public final void handleEmbed(String url, String referer) { fetchLinks(url, referer); }
    public final void handleStream(String url, String referer) { fetchLinks(url, referer); }
    public final void handleSource(String url, String referer) { fetchLinks(url, referer); }
    public final void handleFile(String url, String referer) { fetchLinks(url, referer); }
    public final void handleVideo(String url) { fetchLinks(url, url); }
    public final void handleWithReferer(String url, String referer) { fetchLinks(url, referer); }
    public final void handle(String url, String referer) { fetchLinks(url, referer); }
    public final void runPair(String url, String referer) { fetchLinks(url, referer); }
    public final void runWithReferer(String url, String referer) { fetchLinks(url, referer); }
    public final void runEmbed(String url, String referer) { fetchLinks(url, referer); }
    public final void runSingle(String url) { fetchLinks(url, url); }
    public final void runUrl(String url) { fetchLinks(url, url); }

    /** The page at url + path (the screen's request path), with url as referer. */
    public final void run(String url, String path) {
        new delegates.DelegateCallback(primary).fetchWithPath(url, path, secondary);
    }
}
