/*
 * Bundles several unrelated jobs into one object: the `kind` field and the constructor used pick
 * the role, and the three Object slots extractor, config and callback are read as different types
 * in each role. For kinds 0 to 17, l() runs a regular expression over a fetched page and hands the
 * matches or a failure to a callback of the type that kind expects, while m() reports a network
 * error to that same callback. Other constructors set up an HTTP resolver that goes from a page to
 * a token to an API reply to a stream URL, a fragment switcher, image decoding and type probing,
 * builders that check required values, and a processor chain. O, a and b serve drawable
 * transcoding and object pooling. Callers must only call the methods that match how the instance
 * was built, because most methods cast the slots to their own expected types.
 */
package app.scrape;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.app.cimacloud.Server_DS.Activity.Server_Activity_DS;
import com.app.cimacloud.Server_MO.Activity.MainActivity;
import com.app.cimacloud.Server_SM.Activity.Server_Activity_SM;
import com.applovin.impl.jw;
import com.bumptech.glide.load.ImageHeaderParser;

import gg.c5_2;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import app.callbacks3.UrlResultCallback;

/**
 * The three implemented interfaces supply l and m (page result and error), O (resource
 * transcoding), and a and b (pool release and acquire), all on this single class.
 */
public final class MultiTaskWorker implements d3.a_2, e7.a_2
        ,m0.d_2
{

    // Selects which of the merged roles this instance plays.
    public int kind;
    /**
     * Role-dependent slot. It holds a link extractor for kinds 2 and 6, the priority for the
     * transport builder, the host name for the resolver, the parsers list (kind 21) or the
     * descriptor rewinder (kind 22), the last processor of the chain, the activity for the
     * fragment switcher, and the pool or transcoder used by b, a and O.
     */
    public Object extractor;
    /**
     * Role-dependent slot. It holds the backend name or delta for the builders, the cookie for the
     * resolver, the stream rewinder (kind 21) or the byte array pool (kind 22), the processor
     * chain array, the fragment manager, and the object factory used by b.
     */
    public Object config;
    /**
     * Role-dependent slot. It holds the result listener for the scraping kinds, the byte array or
     * max delay for the builders, the HTTP client for the resolver, the pool (kind 21) or the
     * parsers (kind 22), the extra processor, and the view whose id hosts the fragments.
     */
    public Object callback;

    /**
     * Leaves all three slots null, so only code that reads no slot, or that fills the slots first
     * through setPriority and setBackendName, works on such an instance.
     */
    public MultiTaskWorker(int kind) {
        this.kind = kind;
    }

    /**
     * Used by the scraping kinds. For these kinds, callback must implement the listener type that
     * l() and m() cast it to for the given kind.
     */
    public MultiTaskWorker(int kind, Object extractor, Object config, Object callback) {
        this.kind = kind;
        this.extractor= extractor;
        this.config = config;
        this.callback = callback;
    }
    /**
     * Receives the body of a fetched page. Each kind uses its own pattern and reports either the
     * matches or a failure through its callback. Only kinds 0, 2 and 6 catch exceptions; in every
     * other kind, a wrong callback type or an exception thrown by the listener propagates to the
     * caller.
     */
    @Override
    public final void l(String responseString) {
        switch (kind) {
            case 0:
                // The try also covers the listener call, so an exception thrown inside onLinks is
                // reported a second time through onError.
                try {
                    // Accepts optional whitespace after "file:" but only captures values that
                    // start with https. Group 1 runs from there to the next double quote.
                    Pattern pattern = Pattern.compile(
                            "sources: \\[\\{file:\\s*\"(https[^\"]+)\"",
                            Pattern.MULTILINE
                    );

                    Matcher matcher = pattern.matcher(responseString);
                    ArrayList<String> links = new ArrayList<>();

                    // Collects every match in the page, not only the first, so a page with two
                    // such blocks gives a list of two links.
                    while (matcher.find()) {
                        String rawLink = matcher.group(1);
                        links.add(rawLink);
                    }

                    if (!links.isEmpty()) {
                        ((SourceLinksCallback) callback).onLinks(links);
                    } else {
                        ((SourceLinksCallback) callback).onError("❌ لم يتم العثور على رابط الفيديو.");
                    }
                } catch (Exception e) {
                    ((SourceLinksCallback) callback).onError("❌ خطأ أثناء استخراج الرابط: " + e.getMessage());
                }
                return;
            case 1:
                Pattern pattern;
                Matcher matcher;
                ArrayList list;

                // This pattern is strict: there is no space after the colon, and the closing quote
                // must be followed directly by "}]". For example, sources: [{file:"A"}] yields A,
                // while sources: [{file:"A",label:"x"}] yields nothing and leads to onFailure.
                pattern = Pattern.compile(
                        "sources: \\[\\{file:\"([^\"]+)\"\\}\\]",
                        Pattern.MULTILINE
                );

                matcher = pattern.matcher(responseString);
                list = new ArrayList();

                while (matcher.find()) {
                    String url = matcher.group(1);
                    list.add(url);
                }

                // An empty list is the only failure signal here, and onFailure carries no detail.
                if (!list.isEmpty()) {
                    ((ResponseBody) callback).onLinks(list);
                } else {
                    ((ResponseBody) callback).onFailure();
                }

                return;
            case 2:
                try {
                    // The extractor slot supplies the parsing state. A null result means no link
                    // was found and is reported with a different message from the one used for a
                    // thrown exception.
                    String link = app.links.LinkExtractor.extractLink((app.links.LinkExtractor) extractor, responseString);
                    if (link != null) {
                        ((VideoLinkCallback) callback).onLink(link);
                    } else {
                        ((VideoLinkCallback) callback).onError("❌ لم يتم العثور على رابط الفيديو.");
                    }
                } catch (Exception e) {
                    ((VideoLinkCallback) callback).onError("❌ خطأ أثناء استخراج الرابط: " + e.getMessage());
                }

                return;
            case 3:
                // The lazy group stops at the first closing quote. Every src: "..." occurrence
                // anywhere in the page is collected, not only those inside a sources block.
                pattern = Pattern.compile("src: \"(.*?)\"", Pattern.MULTILINE);
                matcher = pattern.matcher(responseString);
                list = new ArrayList();

                while (matcher.find()) {
                    String url = matcher.group(1);
                    list.add(url);
                }

                // One label is sent whatever the number of links, so a page with three matches
                // yields three links and a single-entry label list.
                ArrayList servers = new ArrayList();
                servers.add("سيرفر : MP");
                if (!list.isEmpty()) {
                    ((MpLinksCallback) callback).onLinks(list, servers);
                } else {
                    ((MpLinksCallback) callback).onFailure();
                }

                return;
            case 4:
                // Same strict pattern as kind 1. When nothing matches, this listener gets onStart
                // rather than a failure method.
                pattern = Pattern.compile(
                        "sources: \\[\\{file:\"([^\"]+)\"\\}\\]",
                        Pattern.MULTILINE
                );

                matcher = pattern.matcher(responseString);
                list = new ArrayList();

                while (matcher.find()) {
                    String url = matcher.group(1);
                    list.add(url);
                }

                if (!list.isEmpty()) {
                    ((ItemsListener) callback).onItems(list);
                } else {
                    ((ItemsListener) callback).onStart();
                }

                return;
            case 5:
                // This is the loosest of the file patterns: any file: followed by a double-quoted
                // value counts, with or without a sources prefix, for example file: "X" yields X.
                pattern = Pattern.compile(
                        "file:\\s*\"([^\"]+)\"",
                        Pattern.MULTILINE
                );

                matcher = pattern.matcher(responseString);
                list = new ArrayList();

                while (matcher.find()) {
                    String url = matcher.group(1);
                    list.add(url);
                }

                if (!list.isEmpty()) {
                    ((FileLinksCallback) callback).onLinks(list);
                } else {
                    ((FileLinksCallback) callback).onFailure();
                }

                return;
            case 6:
                try {
                    // Both a null result and any exception go to onFailure with no message, so a
                    // caller cannot tell a missing link from a parse error.
                    String link = com.google.protobuf.g_2.v((com.google.protobuf.g_2)
                            extractor, responseString);

                    if (link != null) {
                        ((SmLinkCallback) callback)
                                .onLink("سيرفر : SM", link);
                    } else {
                        ((SmLinkCallback) callback).onFailure();
                    }

                } catch (Exception e) {
                    ((SmLinkCallback) callback).onFailure();
                }
                return;
            case 7:
                // The '.' never matches a line break, so there is at most one match per line, and
                // the greedy 'sources.*' backtracks to the last "file" on that line that is
                // followed by a quoted value ending in a quote and a comma. For the line
                // sources:[{file:"A",label:"x"},{file:"B",label:"y"}], the result is B, not A.
                pattern = Pattern.compile(
                        "sources.*file.*?\"(.*?)\",",
                        Pattern.MULTILINE
                );

                matcher = pattern.matcher(responseString);
                list = new ArrayList();

                while (matcher.find()) {
                    String url = matcher.group(1);
                    list.add(url);
                }
                ArrayList servers3 = new ArrayList();
                servers3.add("سيرفر : VB");

                if (!list.isEmpty()) {
                    ((VbLinksCallback) callback).onLinks(list, servers3);
                } else {
                    ((VbLinksCallback) callback).onFailure();
                }

                return;
            case 8:
                // Same pattern and label as kind 7, but reported to a different callback type.
                pattern = Pattern.compile(
                        "sources.*file.*?\"(.*?)\",",
                        Pattern.MULTILINE
                );

                matcher = pattern.matcher(responseString);
                list = new ArrayList();

                while (matcher.find()) {
                    String url = matcher.group(1);
                    list.add(url);
                }
                ArrayList servers2 = new ArrayList();
                servers2.add("سيرفر : VB");

                if (!list.isEmpty()) {
                    ((app.server.callbacks2.VbServerCallback)
                            callback)
                            .onLinks(list, servers2);
                } else {
                    ((app.server.callbacks2.VbServerCallback)
                            callback)
                            .onFailure();
                }
                return;
            case 9:
                // Same strict pattern as kind 1, reporting to a sources callback.
                pattern = Pattern.compile(
                        "sources: \\[\\{file:\"([^\"]+)\"\\}\\]",
                        Pattern.MULTILINE
                );

                matcher = pattern.matcher(responseString);
                list = new ArrayList();

                while (matcher.find()) {
                    String url = matcher.group(1);
                    list.add(url);
                }

                if (!list.isEmpty()) {
                    ((SourcesCallback) callback).onLinks(list);
                } else {
                    ((SourcesCallback) callback).onFailure();
                }

                return;
            case 10:
                // Same per-line pattern as kind 7, but without a server label.
                pattern = Pattern.compile(
                        "sources.*file.*?\"(.*?)\",",
                        Pattern.MULTILINE
                );

                matcher = pattern.matcher(responseString);
                list = new ArrayList();

                while (matcher.find()) {
                    String url = matcher.group(1);
                    list.add(url);
                }

                if (!list.isEmpty()) {
                    ((FileSourcesCallback) callback).onLinks(list);
                } else {
                    ((FileSourcesCallback) callback).onFailure();
                }

                return;
            case 11:
                // Unlike the other kinds, this one uses no MULTILINE flag, allows whitespace after
                // "sources:", and reads only the first match, because it uses 'if' rather than a
                // loop.
                pattern = Pattern.compile(
                        "sources:\\s*\\[\\{file:\"([^\"]+)\"\\}\\]"
                );
                matcher = pattern.matcher(responseString);

                list = null;
                if (matcher.find()) {
                    String finalUrl = matcher.group(1);
                    Log.d("vidmoly", finalUrl);
                    list = new ArrayList();
                    list.add(finalUrl);
                }

                // A null listener is tolerated only in this kind. With no match, onStart is called
                // if a listener exists. With a match, the first URL is sent with the VM label.
                if (list == null || ((DoodStreamListener) callback) == null) {
                    if (((DoodStreamListener) callback) != null) {
                        ((DoodStreamListener) callback).onStart();
                    }
                } else {
                    String rawUrl = (String) list.get(0);
                    ((DoodStreamListener) callback).onResult("سيرفر : VM", rawUrl);
                }

                return;
            case 12:
                // Matches a sourcesCode block whose first entry has a src key, for example
                // sourcesCode: [{ src: "X" yields X.
                pattern = Pattern.compile(
                        "sourcesCode:\\s*\\[\\{\\s*src:\\s*\"([^\"]+)\"",
                        Pattern.MULTILINE
                );

                matcher = pattern.matcher(responseString);
                list = new ArrayList();

                while (matcher.find()) {
                    String url = matcher.group(1);
                    list.add(url);
                }

                // Each link is turned into a server item built from the activity's episode title,
                // item name and detail URL plus the callback's own url. The item is appended to
                // the activity's list, and refreshUi runs after every single append, so n links
                // cause n refreshes.
                if (!list.isEmpty()) {
                    UrlResultCallback resultCallback = (UrlResultCallback) callback;
                    for (int i = 0; i < list.size(); i++) {
                        String url = (String) list.get(i);
                        Log.d("processVidoza", url);
                        Server_Activity_DS activity = resultCallback.serverActivity;
                        activity.items.add(new app.dsmodels.DsServerItem(url, "سيرفر : ZV",
                                activity.episodeTitle, activity.itemName, activity.detailUrl, resultCallback.url));
                        activity.refreshUi();
                    }
                } else {
                    ((UrlResultCallback) callback).onFailed();
                }

                return;
            case 13:
                pattern = Pattern.compile(
                        "sources: \\[\\{file:\"([^\"]+)\"\\}\\]",
                        Pattern.MULTILINE
                );

                matcher = pattern.matcher(responseString);
                list = new ArrayList();

                while (matcher.find()) {
                    String url = matcher.group(1);
                    list.add(url);
                }

                if (!list.isEmpty()) {
                    ((PlayerLinksCallback) callback).onLinks(list);
                } else {
                    ((PlayerLinksCallback) callback).onFailure();
                }

                return;
            case 14:
                // Same strict pattern as kind 1, with the single VC label. An empty result calls
                // onStart.
                pattern = Pattern.compile(
                        "sources: \\[\\{file:\"([^\"]+)\"\\}\\]",
                        Pattern.MULTILINE
                );

                matcher = pattern.matcher(responseString);
                list = new ArrayList();

                while (matcher.find()) {
                    String url = matcher.group(1);
                    list.add(url);
                }

                ArrayList servers1 = new ArrayList();
                servers1.add("سيرفر : VC");

                if (!list.isEmpty()) {
                    ((QualityListener) callback).onResults(list, servers1);
                } else {
                    ((QualityListener) callback).onStart();
                }

                return;
            case 15:
                pattern = Pattern.compile(
                        "sources: \\[\\{file:\"([^\"]+)\"\\}\\]",
                        Pattern.MULTILINE
                );

                matcher = pattern.matcher(responseString);
                list = new ArrayList();

                while (matcher.find()) {
                    String url = matcher.group(1);
                    list.add(url);
                }

                // Reuses the `servers` variable declared in kind 3. It is rebuilt here, so no
                // label from an earlier call carries over.
                servers = new ArrayList();
                servers.add("سيرفر : VC");

                // Every URL takes the single label that `servers` holds.
                if (!list.isEmpty()) {
                    // Works directly on the hosting activity: each link becomes a server item
                    // carrying the activity's titles, its detail URL and the callback's referer,
                    // and postUiUpdate runs once per item.
                    app.server.callbacks2.VcServerCallback serverCallback =
                            (app.server.callbacks2.VcServerCallback) callback;
                    for (int i = 0; i < list.size(); i++) {
                        String url = (String) list.get(i);
                        String label = (String) servers.get(0);
                        Log.d("processVidshar", url);
                        Server_Activity_SM activity = serverCallback.activity;
                        activity.items.add(new app.smmodels.SmServerItem(url, label,
                                activity.episodeTitle, activity.title, activity.detailUrl, serverCallback.referer));
                        Server_Activity_SM.postUiUpdate(activity);
                    }
                } else {
                    ((app.server.callbacks2.VcServerCallback)
                            callback)
                            .onFailure();
                }

                return;
            case 16:
                // Same strict pattern as kind 1. The no-result path calls onStart.
                pattern = Pattern.compile(
                        "sources: \\[\\{file:\"([^\"]+)\"\\}\\]",
                        Pattern.MULTILINE
                );

                matcher = pattern.matcher(responseString);
                list = new ArrayList();

                while (matcher.find()) {
                    String url = matcher.group(1);
                    list.add(url);
                }

                if (!list.isEmpty()) {
                    ((EpisodesListener) callback).onEpisodes(list);
                } else {
                    ((EpisodesListener) callback).onStart();
                }

                return;
            case 17:
                // Same strict pattern as kind 1, reporting to a stream links callback.
                pattern = Pattern.compile(
                        "sources: \\[\\{file:\"([^\"]+)\"\\}\\]",
                        Pattern.MULTILINE
                );

                matcher = pattern.matcher(responseString);
                list = new ArrayList();

                while (matcher.find()) {
                    String url = matcher.group(1);
                    list.add(url);
                }

                if (!list.isEmpty()) {
                    ((StreamLinksCallback) callback).onLinks(list);
                } else {
                    ((StreamLinksCallback) callback).onFailure();
                }

                return;
            default:
                // Any kind outside 0 to 17 lands here, including kinds set by the other
                // constructors. Only single-quoted values ending in .mp4 match: file: 'v.mp4'
                // yields v.mp4, while file: 'v.m3u8' yields nothing.
                pattern = Pattern.compile(
                        "file:\\s*'([^']+\\.mp4)'"  // single-quoted file values ending in .mp4
                        , Pattern.MULTILINE
                );
                matcher = pattern.matcher(responseString);
                list = new ArrayList();

                while (matcher.find()) {
                    String url = matcher.group(1);
                    list.add(url);
                }

                if (!list.isEmpty()) {
                    ((Mp4LinksCallback) callback).onLinks(list);
                } else {
                    ((Mp4LinksCallback) callback).onFailure();
                }
                return;
        }
    }

    /**
     * Mirrors the failure paths of l() for a request that failed before any page arrived. Only
     * kinds 0 and 2 pass on the error's message, only kind 11 checks for a null listener, and any
     * other kind falls through to the mp4 callback.
     */
    @Override
    public final void m(requests.RequestError errorString) {
        switch (kind) {
            case 0:
                ((SourceLinksCallback) callback).onError("❌ خطأ في الشبكة: " + errorString.getMessage());
                return;
            case 1:
                ((ResponseBody) callback).onFailure();
                return;
            case 2:
                ((VideoLinkCallback) callback).onError("❌ خطأ في الشبكة: " + errorString.getMessage());
                return;
            case 3:
                ((MpLinksCallback) callback).onFailure();
                return;
            case 4:
                ((ItemsListener) callback).onStart();
                return;
            case 5:
                ((FileLinksCallback) callback).onFailure();
                return;
            case 6:
                ((SmLinkCallback) callback).onFailure();
                return;
            case 7:
                ((VbLinksCallback) callback).onFailure();
                return;
            case 8:
                ((app.server.callbacks2.VbServerCallback) callback)
                        .onFailure();
                return;
            case 9:
                ((SourcesCallback) callback).onFailure();
                return;
            case 10:
                ((FileSourcesCallback) callback).onFailure();
                return;
            case 11:
                if(((DoodStreamListener) callback) != null) {
                    ((DoodStreamListener) callback).onStart();
                }
                return;
            case 12:
                ((UrlResultCallback) callback)
                        .onFailed();
                return;
            case 13:
                ((PlayerLinksCallback) callback).onFailure();
                return;
            case 14:
                ((QualityListener) callback).onStart();
                return;
            case 15:
                ((app.server.callbacks2.VcServerCallback) callback)
                        .onFailure();
                return;
            case 16:
                ((EpisodesListener) callback).onStart();
                return;
            case 17:
                ((StreamLinksCallback) callback).onFailure();
                return;
            default:
                ((Mp4LinksCallback) callback).onFailure();
        }
    }
    /**
     * A BitmapDrawable is unwrapped to its bitmap together with `config` and passed to `callback`.
     * A GifDrawable is passed unchanged to `extractor`. Any other drawable gives null.
     */
    @Override
    public final u6.e0_2 O(u6.e0_2 resource, encoder.CacheKey options) {
        // The resource must hold a Drawable, or this cast throws.
        Drawable drawable = (Drawable)resource.get();

        if (drawable instanceof BitmapDrawable) {
            // The callback transcodes the result of b7.d_2.d, which is given the bitmap and the
            // config slot, rather than the drawable resource itself.
            u6.e0_2 bitmapResource = ((e7.a_2)callback).O(b7.d_2.d(((BitmapDrawable)drawable).getBitmap(),
                    (v6.c_2)config), options);
            return bitmapResource;
        }
        if (drawable instanceof com.bumptech.glide.load.resource.gif.GifDrawable) {
            return ((e7.a_2)extractor).O(resource, options);
        }

        return null;
    }
    /**
     * Returns an object to the pool held in extractor. An m7.b_2 item has its e().a flag set to
     * true before it is handed over, and the result is whatever the pool's a() reports.
     */
    @Override
    public final boolean a(Object item) {
        if (item instanceof m7.b_2) {
            ((m7.b_2)item).e().a = true;
        }

        // When the callback's b field is 25, the item is left as it is. For every other value, the
        // item is cast to List and emptied, so pools used with those values must only hold lists.
        switch (((com.google.protobuf.g_2)
                callback).b) {
            case 25:
                break;
            default:
                ((List)item).clear();
        }

        boolean released = ((m0.d_2)extractor).a(item);
        return released;
    }
    /**
     * Takes an object from the pool in extractor and falls back to the factory in config when the
     * pool returns null. An m7.b_2 result gets its e().a flag set to false, which is the reverse
     * of what a() does on release.
     */
    @Override
    public final Object b() {
        Object result = ((m0.d_2)extractor).b();
        if (result == null) {
            result = ((m7.a_2) config).c();
            // Logs each newly created object only when verbose logging is enabled for the
            // FactoryPools tag.
            if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                Log.v("FactoryPools", "Created new " + result.getClass());
            }
        }

        if (result instanceof m7.b_2) {
            ((m7.b_2) result).e().a = false;
        }

        return result;
    }
    /**
     * Kind 23 builder. The slots hold the backend name, an optional byte array and the priority,
     * in the order that buildContext reads them.
     */
    public MultiTaskWorker(Object callback, byte[] handle, com.google.android.datatransport.Priority sourceExtractor) {
        this.kind = 23;
        this.config = callback;
        this.callback =  handle;
        this.extractor = sourceExtractor;
    }
    /**
     * Collects the names of the missing required values before failing. With neither value set,
     * the message is "Missing required properties: backendName priority". The byte array is not
     * checked and may be null.
     */
    public final i8.i_2 buildContext() {
        String missing = "";
        if (this.config == null) {
            missing = missing + " backendName";
        }

        if (this.extractor == null) {
            missing = missing + " priority";
        }

        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:" + missing);
        } else {
            return new i8.i_2((String)(this.config), (byte[])(this.callback), (com.google.android.datatransport.Priority)(this.extractor));
        }
    }

    /**
     * Delta, max delay and flags are all required. If only maxAllowedDelay is missing, the message
     * ends in " maxAllowedDelay". When all three are present, the slots are cast to Long, Long and
     * Set.
     */
    public final n8.b_2 buildConfigValue() {
        String missing = "";
        if (this.config == null) {
            missing = missing + " delta";
        }

        if (this.callback == null) {
            missing = missing + " maxAllowedDelay";
        }

        if (this.extractor == null) {
            missing = jw.f(missing, " flags");
        }

        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:" + missing);
        } else {
            return new n8.b_2((Long)(this.config), (Long)(this.callback), (Set)(this.extractor));
        }
    }
    /**
     * Kind 18 resolver. It creates its own client object in callback, and keeps the host name in
     * extractor and the cookie header value in config for every request.
     */
    public MultiTaskWorker(String url, String cookie) {
        this.kind= 18;
        this.callback = new ji.d0_2();
        this.extractor = url;
        this.config = cookie;

    }

    /**
     * Blocks the calling thread: both requests run with execute(). Only a status of "ok" from the
     * API produces a URL. A missing token, a missing data-base value or any other status ends in
     * the same exception, while network and JSON errors propagate as their own exceptions.
     */
    public final String resolveVideoUrl(String baseVideo) throws Exception {
        String webUrl = "https://" + (String) extractor + "/e/" + baseVideo;
        System.out.println("Step1: WebUrl = " + webUrl);

        // Step 1: GET /e/ID with Cookie
        ji.f0_2 headersBuilder = new ji.f0_2();
        headersBuilder.e(webUrl);
        headersBuilder.a("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/70.0.3538.77 Safari/537.36");
        ji.g0_2 request = jw.o(headersBuilder, "Cookie", (String) config, headersBuilder);

        ji.d0_2 httpCall = (ji.d0_2) callback;
        // Both requests go through the same client stored in callback, so the second call uses the
        // same client settings as the first.
        okhttp3.Response response = httpCall.a(request).execute();

        // Follow redirect
        String redirectedUrl = response.request().url().toString();
        // The final request URL differs from the requested one after a redirect. The new URL is
        // then sent later as the Referer of the API call.
        if (!webUrl.equals(redirectedUrl)) {
            webUrl = redirectedUrl;
            System.out.println("Step2: Redirected WebUrl = " + webUrl);
        }

        String responseStr = response.body().string();
        System.out.println("Step3: HTML length = " + responseStr.length());
        // Math.min keeps substring within bounds for pages shorter than 500 characters.
        System.out.println("Step3 Preview: " + responseStr.substring(0, Math.min(responseStr.length(), 500)));

        // Step 4: Extract token and baseVideo from HTML
        String token = null;
        String base = null;
        Pattern patternToken = Pattern.compile("name=\"token\"\\s*content=\"([^\"]+)");
        Matcher matcherToken = patternToken.matcher(responseStr);
        if (matcherToken.find()) token = matcherToken.group(1);

        Pattern patternBase = Pattern.compile("data-base=\"([^\"]+)");
        Matcher matcherBase = patternBase.matcher(responseStr);
        if (matcherBase.find()) base = matcherBase.group(1);

        System.out.println("Step4: Token = " + token);
        System.out.println("Step4: BaseVideo = " + base);

        HashMap<String, String> extraHeaders = new HashMap<>();
        // Both values must be present to continue. The API path uses the caller's baseVideo id,
        // while the parsed data-base value only becomes the prefix of the stream URL.
        if (token != null && base != null) {
            // API call
            String apiUrl = "https://" + (String) extractor + "/api/file/url/" + baseVideo;
            System.out.println("Step5: API = " + apiUrl);

            ArrayList<String> fields = new ArrayList<>();
            ArrayList<String> values = new ArrayList<>();
            // The field name and the token value pass through the same c5_2.b call before going
            // into the form body.
            fields.add(c5_2.b("token", 0, 0, " !\"#$&'()+,/:;<=>?@[\\]^`{|}~", false, false, false, false, null, 91));
            values.add(c5_2.b(token, 0, 0, " !\"#$&'()+,/:;<=>?@[\\]^`{|}~", false, false, false, false, null, 91));

            ji.u formBody = new ji.u(fields, values);

            ji.f0_2 dlBuilder = jw.n(apiUrl, "User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/70.0.3538.77 Safari/537.36");
            dlBuilder.a("Origin", "https://" + (String) extractor);
            dlBuilder.a("Referer", webUrl);
            dlBuilder.a("X-Requested-With", "XMLHttpRequest");
            dlBuilder.a("Cookie", (String) config);
            dlBuilder.d("POST", formBody);

            ji.g0_2 dlRequest = new ji.g0_2(dlBuilder);
            okhttp3.Response dlResponse = httpCall.a(dlRequest).execute();
            String dlResponseStr = dlResponse.body().string();
            System.out.println("Step6: API response = " + dlResponseStr);

            JSONObject jo = new JSONObject(dlResponseStr);
            // The stream URL is the data-base value joined to the token from the JSON reply: base
            // B and token T give B/stream/T before t.h_2.b processes it.
            if ("ok".equals(jo.optString("status"))) {
                StringBuilder urlBuilder = new StringBuilder(base + "/stream/" + jo.optString("token"));
                StringBuilder sb = t.h_2.b(urlBuilder.toString());



                HashMap<String, String> finalHeaders = new HashMap<>();
                finalHeaders.put("Origin", webUrl);
                finalHeaders.put("Referer", webUrl);
                finalHeaders.put("X-Requested-With", "XMLHttpRequest");

                // SHOW FINAL VIDEO URL

                String finalVideoUrl = sb.append("").toString();
                System.out.println("Step7: Final Video URL = " + finalVideoUrl);


                return finalVideoUrl;
            } else {
                System.out.println("Step6: API status = " + jo.optString("status"));
            }
        }

        throw new Exception("File Not Found or Removed");

    }


    /**
     * Rejects null with a NullPointerException, so once set, the priority can pass the null check
     * in buildContext.
     */
    public final void setPriority(com.google.android.datatransport.Priority priority) {
        if (priority == null) {
            throw new NullPointerException("Null priority");
        } else {
            this.extractor = priority;
        }
    }

    /**
     * Rejects null with a NullPointerException, so once set, the backend name can pass the null
     * check in buildContext.
     */
    public final void setBackendName(String backendName) {
        if (backendName == null) {
            throw new NullPointerException("Null backendName");
        } else {
            this.config = backendName;
        }
    }

    /**
     * Shows the fragment for one tab id inside the container view, creating it on first use. The
     * tag joins the container id and the tab id: container id 7 and tab 3 give
     * android:fragment:7:3.
     */
    public final void showFragment(int id) {
        String name = "android:fragment:" + ((ViewGroup) callback).getId() + ":" + ((long) id);
        FragmentManager fm = ((FragmentManager) config);
        FragmentTransaction ft = fm.beginTransaction();

        Fragment tgtFragment = fm.findFragmentByTag(name);

        if (tgtFragment == null) {
            // Ids 0 to 24 map to tab fragments. The new fragment is added under the same tag so
            // that the lookup above finds it next time.
            tgtFragment = switch (id) {
                case 0 -> new app.mp.MpHomeFragment();
                case 1 -> new app.dispatch.ListFragment();
                case 2 -> new app.so.SoHomeFragment();
                case 3 -> new app.catalog.CatalogFragment();
                case 4 -> new app.detail.ContentFragment();
                case 5 -> new app.shows.ActivityHost();
                case 6 -> new app.ui.tasks2.DramaServerFragmentDs();
                case 7 -> new app.home.HomeFragment();
                case 8 -> new app.series.SeriesFragment();
                case 9 -> new app.callback.DetailFragment();
                case 10 -> new app.handlers2.FragmentConstantsI();
                case 11 -> new app.handlers.ErrorScreen();
                case 12 -> new dispatch.DispatchFragment();
                case 13 -> new app.fragments.FragmentConstantsM();
                case 14 -> new app.listing.ListingFragment();
                case 15 -> new app.collection.FragmentConstantsE();
                case 16 -> new app.animation.AnimationActivity();
                case 17 -> new detail.DetailFragment();
                case 18 -> new app.movies.MovieFragment();
                case 19 -> new app.ui.FragmentConstants();
                case 20 -> new app.ui2.HomeFragment();
                case 21 -> new app.detail.HomeFragment();
                case 22->  new app.fragments.HomeFragment();
                case 23 -> new app.callback.MoHomeFragment();
                case 24 -> new page.PageFragment();
                default -> null;
            };



            ft.add(((ViewGroup)callback).getId(), tgtFragment, name);
        } else {
            ft.show(tgtFragment);
        }

        // Only the current primary fragment is hidden, and each call makes its target the primary,
        // so the previously shown tab is the one hidden next time.
        Fragment primaryFragment = fm.getPrimaryNavigationFragment();
        if (primaryFragment != null && primaryFragment != tgtFragment) {
            ft.hide(primaryFragment);
        }

        ft.setPrimaryNavigationFragment(tgtFragment);
        ft.setReorderingAllowed(true);

        // The operations run right here instead of being queued, and only while the manager has
        // a host and is not destroyed.
        ft.commitNowAllowingStateLoss();
    }

    /**
     * Kind 21 rewinds the stored stream with reset() before decoding, so the stream can be decoded
     * again after getImageType has read it. The other kinds decode from the file descriptor
     * supplied by the rewinder in extractor.
     */
    public final Bitmap decodeBitmap(BitmapFactory.Options options) throws IOException {
        switch (kind) {
            case 21: {
                b7.v_2 stream = (b7.v_2) ((com.bumptech.glide.load.data.n_2) config).c;
                stream.reset();
                return BitmapFactory.decodeStream(stream, null, options);
            }
            default:
                return BitmapFactory.decodeFileDescriptor(
                        ((com.bumptech.glide.load.data.n_2) extractor).b().getFileDescriptor(), null, options);
        }
    }

    /**
     * Kind 21 resets the stream and hands the pool, the stream and the parsers to bb.a_2.A. The
     * other kinds try each parser in list order on a new stream over the descriptor and return the
     * first type that is not UNKNOWN. An empty list, or one where every parser answers UNKNOWN,
     * gives UNKNOWN.
     */
    public final ImageHeaderParser.ImageType getImageType() throws IOException {
        return switch (kind) {
            case 21 -> {
                List parsers = (List) extractor;
                b7.v_2 stream = (b7.v_2) ((com.bumptech.glide.load.data.n_2) config).c;
                stream.reset();
                yield bb.a_2.A((v6.g_2) callback, stream, parsers);
            }
            default -> {
                List<s6.d_2> parsers = (List) callback;
                com.bumptech.glide.load.data.n_2 parcelFileDescriptorRewinder = (com.bumptech.glide.load.data.n_2) extractor;

                v6.g_2 byteArrayPool = (v6.g_2)config;
                int size = parsers.size();

                for (int i = 0; i < size; ++i) {
                    s6.d_2 parser = parsers.get(i);
                    b7.v_2 is = null;

                    ImageHeaderParser.ImageType type;
                    try {
                        is = new b7.v_2(new FileInputStream(parcelFileDescriptorRewinder.b().getFileDescriptor()), byteArrayPool);
                        type = parser.b(is);
                    } catch (Throwable e) {
                        // On a failure, the stream is closed and the rewinder's b() is still
                        // called before the error is rethrown, matching the cleanup on the success
                        // path.
                        if (is != null) {
                            try {
                                is.close();
                            } catch (IOException ignored) {
                            }
                        }

                        parcelFileDescriptorRewinder.b();
                        throw e;
                    }

                    try {
                        is.close();
                    } catch (IOException ignored) {
                    }

                    parcelFileDescriptorRewinder.b();
                    if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                        yield type;
                    }
                }

                yield ImageHeaderParser.ImageType.UNKNOWN;
            }
        };
    }

    /**
     * Kind 21 stream source. The slots are laid out differently from kind 22: here parsers are in
     * extractor, the stream rewinder is in config and the pool is in callback. Both the pool and
     * the parsers pass through c_2.m before they are stored.
     */
    public MultiTaskWorker(v6.g_2 byteArrayPool, InputStream stream, List parsers) {
        this.kind = 21;
        com.bumptech.glide.c_2.m(byteArrayPool);
        this.callback = byteArrayPool;
        com.bumptech.glide.c_2.m(parsers);
        this.extractor = (List) parsers;
        this.config = new com.bumptech.glide.load.data.n_2(stream, byteArrayPool);
    }

    /**
     * Kind 22 descriptor source. Here the parsers are in callback, the pool is in config and the
     * descriptor rewinder is in extractor, which is the layout the default branches of
     * decodeBitmap and getImageType read.
     */
    public MultiTaskWorker(ParcelFileDescriptor descriptor, List parsers, v6.g_2 byteArrayPool) {
        this.kind = 22;
        com.bumptech.glide.c_2.m(byteArrayPool);
        this.config = byteArrayPool;
        com.bumptech.glide.c_2.m(parsers);
        this.callback = (List) parsers;
        this.extractor = new com.bumptech.glide.load.data.n_2(descriptor);
    }

    /**
     * Appends a new u8.v0_2 and a new u8.x0_2 after the given processors.
     */
    public MultiTaskWorker(u8.q_2[] processors) {
        this(processors, new u8.v0_2(), new u8.x0_2());
    }

    /**
     * With three processors, the chain has five slots: indices 0 to 2 are copied from the input,
     * index 3 holds extraProcessor and index 4 holds lastProcessor. The two extra processors are
     * also kept in callback and extractor.
     */
    public MultiTaskWorker(u8.q_2[] processors, u8.v0_2 extraProcessor, u8.x0_2 lastProcessor) {
        this.kind = 29;
        // The given processors followed by the two extra ones.
        u8.q_2[] chain = new u8.q_2[processors.length + 2];
        this.config = chain;
        System.arraycopy(processors, 0, chain, 0, processors.length);
        this.callback = extraProcessor;
        this.extractor = lastProcessor;
        chain[processors.length] = extraProcessor;
        chain[processors.length + 1] = lastProcessor;
    }

    /**
     * Kind 20 fragment switcher. The fragment manager goes in config and the container in
     * callback, whose id both hosts the fragments and forms part of their tags in showFragment.
     */
    public MultiTaskWorker(MainActivity activity, RelativeLayout container, FragmentManager fragmentManager) {
        this.kind = 20;
        this.extractor = activity;
        this.config = fragmentManager;
        this.callback = container;
    }
}
