/*
 * Turns results from many video-host extractors into list entries for the server activity, and
 * logs their failures. Each instance is built by the constructor alone with a kind, a title and a
 * quality. Success callbacks build a VideoItem from a URL, a label and activity.showName, episode
 * and detailUrl, append it to the shared activity.videoItems list, and call
 * Server_Activity_RO.postUiUpdate. onUiLinks, onFilemoonError and onPageLinks instead post a task
 * through activity.runOnUiThread. The same kind number is read by several unrelated methods, so a
 * given value only picks a meaningful branch in the callback its extractor actually invokes.
 */
package app.handlers3;

import android.util.Log;

import com.app.cimacloud.Server_RO.Activity.Server_Activity_RO;
import com.applovin.impl.jw;

import app.util.LogHelper;
import network.NetworkHelper;
import model.VideoItem;

import app.callbacks2.ExtractionErrorLogger;
import app.callbacks.UiActionRunnable;

import app.scrape.BigwarpCallback;
import scrape.ErrorHandler;
import app.scrape.ErrorListener;
import scrape.ExtractorListener;
import scrape.FilemoonCallback;
import scrape.KrakenCallback;
import scrape.LinkCallback;
import app.scrape.LinkItem;
import app.scrape.LinkListCallback;
import app.scrape.LinkListener2;
import scrape.LuLuCallback;
import scrape.MediaCallback;
import scrape.MixDropCallback;
import scrape.OkruCallback;
import scrape.PageCallback;
import scrape.ProgressCallback;
import app.scrape.QualityListener;
import scrape.ResultsCallback;
import scrape.StreamCallback;
import scrape.StreamTapeCallback;
import scrape.UploadCallback;
import scrape.UrlCallback;
import scrape.VidSpeedCallback;
import scrape.VidsharCallback;
import scrape.VideoUrlCallback;
import scrape.DownloadCallback;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * One callback object serves every extractor; kind picks the log tag and the server label. Each
 * successful result adds a VideoItem carrying the activity's three header values plus this title
 * and quality, then calls postUiUpdate.
 */
public final class ServerLinkCallback implements LinkCallback, StreamCallback, LinkListener2, ProgressCallback, UrlCallback, PageCallback, MediaCallback, ResultsCallback, QualityListener, ExtractorListener, OkruCallback, UploadCallback, StreamTapeCallback, FilemoonCallback, VidSpeedCallback, MixDropCallback, LuLuCallback, KrakenCallback, VidsharCallback, BigwarpCallback, app.scrape.UqloadCallback, ErrorListener, ErrorHandler, LinkListCallback, DownloadCallback, VideoUrlCallback,
        com.google.protobuf.HostSourceListener, app.scrape.PairListCallback, scrape.OkruListener {
    /**
     * Not range-checked: a value no switch lists falls into that method's default branch. For
     * example, kind 12 reaching onFileUrlExtracted gets the default label there.
     */
    public final int kind;
    /**
     * Owner of videoItems, progressBar, the three header fields and runOnUiThread; every callback
     * reads or changes it.
     */
    public final Server_Activity_RO activity;
    /**
     * Copied unchanged into every VideoItem built here, and handed on to PageLinksTask.
     */
    public final String videoTitle;
    /**
     * Copied unchanged into every VideoItem built here, and handed on to PageLinksTask; it is
     * separate from the per-link label each callback supplies.
     */
    public final String quality;

    @Override
    public void onStart() {
        // Only logs a failure line chosen by kind, and nothing is added to videoItems. Kinds not
        // listed, for example 1 or 5, use the generic default message, and the default's place in
        // the middle of the switch does not change matching.
        switch (this.kind) {
            case 0:
                Log.d("ErrorAnamov", "Failed to fetch video data");
                return;
            default:
                Log.d("Error", "Failed to fetch video");
                return;
            case 2:
                Log.d("ErrorAflamHelper", "فشل في جلب البيانات");
                return;
            case 4:
                Log.d("ErrorVidSpeed", "Failed to fetch video data");
                return;
            case 7:
                Log.d("ErrorGoved", "Failed to fetch video data");
                return;
            case 9:
            case 11:
            case 18:
            case 19:
            case 20:
            case 21:
                Log.d("Error", "Failed to fetch video data");
                return;
            case 13:
                Log.e("EmTurboVidMp4", "❌ خطأ في جلب الرابط.");
                // 8 is View.GONE, so the spinner leaves the layout; for every other kind this
                // method leaves the progress bar as it was.
                this.activity.progressBar.setVisibility(8);
                return;
        }
    }

    /**
     * The element type depends on kind: kinds 0, 4, 7 and the default expect Strings, kind 2
     * LinkItem or String. Any other element type throws ClassCastException at the cast.
     */
    @Override
    public void onLinksFound(ArrayList arrayList) {
        // Kinds 0, 4 and 7 add every link under one fixed label. Kind 2 can take each item's own
        // label. The default adds only the first link.
        switch (this.kind) {
            case 0:
                // Bounded by size(), so an empty list adds nothing and posts no update.
                for (int i = 0; i < arrayList.size(); i++) {
                    String str = (String) arrayList.get(i);
                    Log.d("processAnamov", str);
                    this.activity.videoItems.add(new VideoItem(str, "سيرفر : MV", this.activity.showName, this.activity.episode, this.activity.detailUrl, this.videoTitle, this.quality));
                    // postUiUpdate runs once per added link, not once per batch.
                    Server_Activity_RO.postUiUpdate(this.activity);
                }
                return;
            case 2:
                for (Object item : arrayList) {
                    // the page extractors (delegates.DelegateCallback.fetchEmbed) hand plain links
                    LinkItem linkItem = item instanceof LinkItem ? (LinkItem) item : new LinkItem((String) item, null);
                    String str2 = linkItem.url;
                    String str3 = linkItem.label;
                    Log.d("processAflam", "URL: " + str2 + " | Label: " + str3);
                    String str4 = "سيرفر : FA";
                    // For example, a label "720p" gives "720p جودة"; a null or empty label keeps
                    // "سيرفر : FA".
                    if (!(str3 == null || str3.isEmpty())) {
                        str4 = str3 + " جودة";
                    }
                    this.activity.videoItems.add(new VideoItem(str2, str4, this.activity.showName, this.activity.episode, this.activity.detailUrl, this.videoTitle, this.quality));
                    Server_Activity_RO.postUiUpdate(this.activity);
                }
                return;
            case 4:
                for (int i2 = 0; i2 < arrayList.size(); i2++) {
                    String str5 = (String) arrayList.get(i2);
                    Log.d("processVidSpeed", str5);
                    this.activity.videoItems.add(new VideoItem(str5, "سيرفر : VS", this.activity.showName, this.activity.episode, this.activity.detailUrl, this.videoTitle, this.quality));
                    Server_Activity_RO.postUiUpdate(this.activity);
                }
                return;
            case 7:
                for (int i3 = 0; i3 < arrayList.size(); i3++) {
                    String str6 = (String) arrayList.get(i3);
                    Log.d("processGoved", str6);
                    this.activity.videoItems.add(new VideoItem(str6, "سيرفر : GV", this.activity.showName, this.activity.episode, this.activity.detailUrl, this.videoTitle, this.quality));
                    Server_Activity_RO.postUiUpdate(this.activity);
                }
                return;
            default:
                // Logs every link but keeps only index 0; three links give one VideoItem.
                Iterator<String> it = ((ArrayList<String>) arrayList).iterator();
                while (it.hasNext()) {
                    LogHelper.logWithPrefix("✅ رابط الفيديو: ", it.next(), "EmTurboVidMp4");
                }
                // Without this guard, get(0) on an empty list would throw
                // IndexOutOfBoundsException.
                if (!arrayList.isEmpty()) {
                    String str7 = (String) arrayList.get(0);
                    LogHelper.logWithPrefix("✅ رابط الفيديو: ", str7, "EmTurboVidvideoUrl");
                    this.activity.videoItems.add(new VideoItem(str7, "سيرفر :  BO", this.activity.showName, this.activity.episode, this.activity.detailUrl, this.videoTitle, this.quality));
                    Server_Activity_RO.postUiUpdate(this.activity);
                    return;
                }
                return;
        }
    }

    @Override
    public void onFileUrlExtracted(String str) {
        // Kinds 1, 3, 5, 6 and 8 each pair their own log tag with a fixed two-letter server label.
        // Every other kind gets the VB label, whatever extractor produced the URL.
        switch (this.kind) {
            case 1:
                LogHelper.logWithPrefix("Extracted File URL Aflam: ", str, "Aflam Eval");
                this.activity.videoItems.add(new VideoItem(str, "سيرفر : FA", this.activity.showName, this.activity.episode, this.activity.detailUrl, this.videoTitle, this.quality));
                Server_Activity_RO.postUiUpdate(this.activity);
                return;
            case 3:
                LogHelper.logWithPrefix("Extracted File URL Okprime: ", str, "OkPrime");
                this.activity.videoItems.add(new VideoItem(str, "سيرفر : KP", this.activity.showName, this.activity.episode, this.activity.detailUrl, this.videoTitle, this.quality));
                Server_Activity_RO.postUiUpdate(this.activity);
                return;
            case 5:
                LogHelper.logWithPrefix("Extracted File URL VidSpeedEval: ", str, "VidSpeedEval");
                this.activity.videoItems.add(new VideoItem(str, "سيرفر : VS", this.activity.showName, this.activity.episode, this.activity.detailUrl, this.videoTitle, this.quality));
                Server_Activity_RO.postUiUpdate(this.activity);
                return;
            case 6:
                LogHelper.logWithPrefix("Extracted File URL Goved: ", str, "Goved Eval");
                this.activity.videoItems.add(new VideoItem(str, "سيرفر : GV", this.activity.showName, this.activity.episode, this.activity.detailUrl, this.videoTitle, this.quality));
                Server_Activity_RO.postUiUpdate(this.activity);
                return;
            case 8:
                LogHelper.logWithPrefix("Extracted File URL Vidshar: ", str, "Vidshar Eval");
                this.activity.videoItems.add(new VideoItem(str, "سيرفر : VC", this.activity.showName, this.activity.episode, this.activity.detailUrl, this.videoTitle, this.quality));
                Server_Activity_RO.postUiUpdate(this.activity);
                return;
            default:
                LogHelper.logWithPrefix("Extracted File URL Vadbam: ", str, "Vadbam Eval");
                this.activity.videoItems.add(new VideoItem(str, "سيرفر : VB", this.activity.showName, this.activity.episode, this.activity.detailUrl, this.videoTitle, this.quality));
                Server_Activity_RO.postUiUpdate(this.activity);
                return;
        }
    }

    @Override
    public void onDownloadUrl(String str, String str2) {
        // The label comes from the extractor's second argument instead of a fixed string, and the
        // same entry is added for every kind.
        LogHelper.logWithPrefix("Extracted File URL Down: ", str, "MainActivity");
        this.activity.videoItems.add(new VideoItem(str, str2, this.activity.showName, this.activity.episode, this.activity.detailUrl, this.videoTitle, this.quality));
        Server_Activity_RO.postUiUpdate(this.activity);
    }

    /** g_2.B (Sendvid, kind 20) and g_2.t (Upstream, kind 19): the found source, as onUpstreamUrl takes it with its server label. */
    @Override
    public void onSource(String pageUrl, String videoUrl) {
        // Only videoUrl goes on, and onUpstreamUrl takes the label first and the URL second. For
        // example, kind 20 sends "سيرفر : SN" and kind 19 "سيرفر : SM", while a kind such as 5
        // sends "سيرفر : 5".
        onUpstreamUrl(kind == 20 ? "سيرفر : SN" : kind == 19 ? "سيرفر : SM" : "سيرفر : " + kind, videoUrl);
    }

    /** g_2.D (Vidshar): the files and their labels, as onResults takes them. */
    @Override
    public void onLists(ArrayList<String> urls, ArrayList<String> labels) {
        // Forwarded unchanged. onResults pairs the lists by index, so labels must be at least as
        // long as urls.
        onResults(urls, labels);
    }

    @Override
    public void onUpstreamUrl(String str, String str2) {
        // All four branches add the same entry and differ only in log tag. str is the label and
        // str2 the URL, so VideoItem receives them in swapped order relative to the parameters.
        switch (this.kind) {
            case 19:
                Log.d("processUpstream", str2);
                this.activity.videoItems.add(new VideoItem(str2, str, this.activity.showName, this.activity.episode, this.activity.detailUrl, this.videoTitle, this.quality));
                Server_Activity_RO.postUiUpdate(this.activity);
                return;
            case 20:
                Log.d("processSendvid", str2);
                this.activity.videoItems.add(new VideoItem(str2, str, this.activity.showName, this.activity.episode, this.activity.detailUrl, this.videoTitle, this.quality));
                Server_Activity_RO.postUiUpdate(this.activity);
                return;
            case 21:
                Log.d("processBigwarp", str2);
                this.activity.videoItems.add(new VideoItem(str2, str, this.activity.showName, this.activity.episode, this.activity.detailUrl, this.videoTitle, this.quality));
                Server_Activity_RO.postUiUpdate(this.activity);
                return;
            default:
                Log.d("processVidmoly", str2);
                this.activity.videoItems.add(new VideoItem(str2, str, this.activity.showName, this.activity.episode, this.activity.detailUrl, this.videoTitle, this.quality));
                Server_Activity_RO.postUiUpdate(this.activity);
                return;
        }
    }

    @Override
    public void onResults(ArrayList arrayList, ArrayList arrayList2) {
        // The three branches differ only in log tag. Entry i pairs arrayList[i] with
        // arrayList2[i]. If the second list is shorter, get throws IndexOutOfBoundsException
        // partway, after the earlier entries were already added and posted.
        switch (this.kind) {
            case 9:
                for (int i = 0; i < arrayList.size(); i++) {
                    String str = (String) arrayList.get(i);
                    String str2 = (String) arrayList2.get(i);
                    Log.d("processVidshar", str);
                    this.activity.videoItems.add(new VideoItem(str, str2, this.activity.showName, this.activity.episode, this.activity.detailUrl, this.videoTitle, this.quality));
                    Server_Activity_RO.postUiUpdate(this.activity);
                }
                return;
            case 11:
                for (int i2 = 0; i2 < arrayList.size(); i2++) {
                    String str3 = (String) arrayList.get(i2);
                    String str4 = (String) arrayList2.get(i2);
                    Log.d("processVadbam", str3);
                    this.activity.videoItems.add(new VideoItem(str3, str4, this.activity.showName, this.activity.episode, this.activity.detailUrl, this.videoTitle, this.quality));
                    Server_Activity_RO.postUiUpdate(this.activity);
                }
                return;
            default:
                for (int i3 = 0; i3 < arrayList.size(); i3++) {
                    String str5 = (String) arrayList.get(i3);
                    String str6 = (String) arrayList2.get(i3);
                    Log.d("processMp4upload", str5);
                    this.activity.videoItems.add(new VideoItem(str5, str6, this.activity.showName, this.activity.episode, this.activity.detailUrl, this.videoTitle, this.quality));
                    Server_Activity_RO.postUiUpdate(this.activity);
                }
                return;
        }
    }

    @Override
    public void onKrakenFilesUrl(String str, String str2) {
        // Adds one entry under the fixed KR label, whatever kind this instance carries.
        Log.d("processKrakenFiles", str);
        this.activity.videoItems.add(new VideoItem(str, "سيرفر :  KR", this.activity.showName, this.activity.episode, this.activity.detailUrl, this.videoTitle, this.quality));
        Server_Activity_RO.postUiUpdate(this.activity);
    }

    @Override
    public void onMixDropUrl(String str) {
        // Kind 12 gets the MX label. Any other kind gets the SO label that onLuLuStreamLinks also
        // uses.
        switch (this.kind) {
            case 12:
                // Goes to standard output via System.out rather than android.util.Log, unlike the
                // other success paths.
                System.out.println("processMixDrop : ".concat(str));
                this.activity.videoItems.add(new VideoItem(str, "سيرفر :  MX", this.activity.showName, this.activity.episode, this.activity.detailUrl, this.videoTitle, this.quality));
                Server_Activity_RO.postUiUpdate(this.activity);
                return;
            default:
                System.out.println("processLuluStream : ".concat(str));
                this.activity.videoItems.add(new VideoItem(str, "سيرفر : SO", this.activity.showName, this.activity.episode, this.activity.detailUrl, this.videoTitle, this.quality));
                Server_Activity_RO.postUiUpdate(this.activity);
                return;
        }
    }

    @Override
    public void onLuLuStreamLinks(ArrayList arrayList) {
        // Like the default branch of onLinksFound, it logs every link but adds only the first. An
        // empty list adds nothing.
        Iterator<String> it = ((ArrayList<String>) arrayList).iterator();
        while (it.hasNext()) {
            LogHelper.logWithPrefix("✅ رابط الفيديو: ", it.next(), "LuLuStream");
        }
        if (!arrayList.isEmpty()) {
            String str = (String) arrayList.get(0);
            this.activity.videoItems.add(new VideoItem(str, "سيرفر : SO", this.activity.showName, this.activity.episode, this.activity.detailUrl, this.videoTitle, this.quality));
            Server_Activity_RO.postUiUpdate(this.activity);
        }
    }

    @Override
    public void onVideoUrl(String str, String str2) {
        // Both branches add the URL with the extractor-supplied name as its label; they differ
        // only in logging. For kind 27, NetworkHelper.logPair logs the URL and the name together.
        switch (this.kind) {
            case 27:
                NetworkHelper.logPair("Extracted video URL: ", str, "DoodStream", "Video Name: ", str2, "DoodStream");
                this.activity.videoItems.add(new VideoItem(str, str2, this.activity.showName, this.activity.episode, this.activity.detailUrl, this.videoTitle, this.quality));
                Server_Activity_RO.postUiUpdate(this.activity);
                return;
            default:
                LogHelper.logWithPrefix("Extracted Video Vidtube URL: ", str, "Server_Activity_PM");
                this.activity.videoItems.add(new VideoItem(str, str2, this.activity.showName, this.activity.episode, this.activity.detailUrl, this.videoTitle, this.quality));
                Server_Activity_RO.postUiUpdate(this.activity);
                return;
        }
    }

    @Override
    public void onUiLinks(String str) {
        // No VideoItem is added here. The string goes to ExtractionErrorLogger with code 4, run on
        // the UI thread.
        this.activity.runOnUiThread(new ExtractionErrorLogger(str, 4));
    }

    @Override
    public void onFilemoonError(String str) {
        Log.e("Filemoon", "Error: " + str);
        // UiActionRunnable gets this callback and code 16 and runs through runOnUiThread rather
        // than on the calling thread.
        this.activity.runOnUiThread(new UiActionRunnable(this, 16));
    }

    @Override
    public void onUqloadError(String str) {
        jw.v("Error: ", str, "UqloadActivity");
        // Hides the spinner directly on the calling thread, unlike onFilemoonError, which posts
        // its work through runOnUiThread.
        this.activity.progressBar.setVisibility(8);
    }

    @Override
    public void onUqloadUrl(String str) {
        Log.d("UqloadActivity", "URL: ".concat(str));
        // Uses a fixed quality wording as the label instead of a "سيرفر :" server label.
        this.activity.videoItems.add(new VideoItem(str, "جودة متوسطة", this.activity.showName, this.activity.episode, this.activity.detailUrl, this.videoTitle, this.quality));
        Server_Activity_RO.postUiUpdate(this.activity);
    }

    @Override
    public void onStreamTapeUrl(String str) {
        String str2 = "StreamTapeActivity";
        // Logs the URL together with the server text that becomes the label below.
        NetworkHelper.logWithMessage("Extracted URL: ", str, str2, str2, "Server: سيرفر : TP");
        this.activity.videoItems.add(new VideoItem(str, "سيرفر : TP", this.activity.showName, this.activity.episode, this.activity.detailUrl, this.videoTitle, this.quality));
        Server_Activity_RO.postUiUpdate(this.activity);
    }

    @Override
    public void onError(String str) {
        // Only kind 15 also hides the progress bar; kinds 12 and 16 just log. Every other kind
        // logs under one shared tag.
        switch (this.kind) {
            case 12:
                Log.e("MixDropError", str);
                return;
            case 15:
                jw.v("❌ خطأ: ", str, "LuLuStream");
                this.activity.progressBar.setVisibility(8);
                return;
            case 16:
                Log.e("LuLuStreamError", str);
                return;
            default:
                LogHelper.logWithPrefix("Error: ", str, "krakenfiles");
                return;
        }
    }

    @Override
    public void onOkruLinks(ArrayList arrayList) {
        // Each element must be a String[] with at least two entries, url then quality. A shorter
        // array throws ArrayIndexOutOfBoundsException after earlier entries were already added.
        for (String[] strArr : (ArrayList<String[]>) arrayList) {
            String str = strArr[0];
            String str2 = strArr[1];
            Log.d("Okru", "Link: " + str + " | Quality: " + str2);
            this.activity.videoItems.add(new VideoItem(str, str2, this.activity.showName, this.activity.episode, this.activity.detailUrl, this.videoTitle, this.quality));
            Server_Activity_RO.postUiUpdate(this.activity);
        }
    }

    @Override
    public void onStreamTapeError(String str) {
        jw.v("Error: ", str, "StreamTapeActivity");
        // Ends the loading spinner, as onUqloadError does.
        this.activity.progressBar.setVisibility(8);
    }

    @Override
    public void onOkruError(String str) {
        // Only logs. The progress bar is left visible, unlike onStreamTapeError.
        jw.v("Error: ", str, "Okru");
    }

    @Override
    public void onFilemoonUrl(String str) {
        String str2 = "Filemoon";
        NetworkHelper.logWithMessage("URL: ", str, str2, str2, "Title: سيرفر :  FM");
        // Fixed FM label; the extra space after the colon is kept as is.
        this.activity.videoItems.add(new VideoItem(str, "سيرفر :  FM", this.activity.showName, this.activity.episode, this.activity.detailUrl, this.videoTitle, this.quality));
        Server_Activity_RO.postUiUpdate(this.activity);
    }

    @Override
    public void onPageLinks(ArrayList arrayList) {
        // Adds nothing itself: PageLinksTask gets the list, title, quality and code 0 and handles
        // them on the UI thread.
        this.activity.runOnUiThread(new PageLinksTask(this, arrayList, this.videoTitle, this.quality, 0));
    }

    /**
     * Only stores the arguments and validates nothing, so a null activity fails only when a
     * callback first dereferences it.
     */
    public ServerLinkCallback(Server_Activity_RO server_Activity_RO, String str, String str2, int i) {
        this.kind = i;
        this.activity = server_Activity_RO;
        this.videoTitle = str;
        this.quality = str2;
    }
}
