/*
 * Receives results from several link extractors on behalf of one Server_Activity_SM and turns each
 * found link into a list entry tagged with a server label. Entries combine the link, the
 * activity's episode title, title and detail URL, and the referer fixed at construction. Failure
 * handlers only log, except onFilemoonFailed, which also posts a DispatchTask to the UI thread.
 * onUrlPosted and onUrlListReady add nothing themselves; they hand their data to runnables on the
 * UI thread.
 */
package app.server.callbacks2;

import android.util.Log;

import androidx.emoji2.text.n_2;

import com.app.cimacloud.Server_SM.Activity.Server_Activity_SM;

import app.server.callbacks.DispatchTask;
import app.util.LogHelper;
import models.VideoEntry;
import network.NetworkHelper;
import scrape.ErrorCallback;
import scrape.FileLinkListener;
import scrape.FilmSourceListener;
import app.scrape.LinkListener2;
import scrape.MediaLinkListener;
import app.scrape.ResultCallback;
import scrape.UrlExtractorCallback;
import app.callbacks2.ExtractionErrorLogger;

import java.util.ArrayList;

/**
 * One callback object serves several extractors. The mode field picks labels or log tags only
 * where a method switches on it; the other handlers ignore it. Each success handler appends one
 * VideoEntry to activity.items and then calls postUiUpdate.
 */
public final class FilmUrlCallback implements UrlExtractorCallback, ResultCallback, FileLinkListener, LinkListener2, MediaLinkListener, ErrorCallback, FilmSourceListener, com.google.protobuf.HostSourceListener {
        public final int mode;
        public final Server_Activity_SM activity;
        public final String referer;

    /**
     * referer is stored once and copied into every VideoEntry this instance creates, so one
     * instance serves one source page.
     */
    public FilmUrlCallback(Server_Activity_SM activity, String referer, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.referer = referer;
    }

        @Override
        public void onFetchFailed() {
            Log.d("Error", "Failed to fetch video data");
        }

        @Override
        public void onExtractedUrl(String url) {
            switch (mode) {
                // Only mode 2 gets the MF label; mode 0, mode 1 and every other value fall to KP.
                case 2:
                    LogHelper.logConcat("Extracted File URL Film77: ", url, "processFilm77");
                    activity.items.add(new VideoEntry(url, "سيرفر : MF", activity.episodeTitle, activity.title, activity.detailUrl, referer));
                    Server_Activity_SM.postUiUpdate(activity);
                    break;
                default:
                    LogHelper.logConcat("Extracted File URL Okprime: ", url, "OkPrime");
                    activity.items.add(new VideoEntry(url, "سيرفر : KP", activity.episodeTitle, activity.title, activity.detailUrl, referer));
                    Server_Activity_SM.postUiUpdate(activity);
                    break;
            }
        }

        @Override
        public void onFileReady(String fileUrl, String cookies) {
            // Both branches add the same entry and differ only in the log line; cookies fill the
            // slot where other handlers put a server label.
            switch (mode) {
                case 1:
                    LogHelper.logConcat("FORA FILA: ", fileUrl, "Server_Activity_SO");
                    activity.items.add(new VideoEntry(fileUrl, cookies, activity.episodeTitle, activity.title, activity.detailUrl, referer));
                    Server_Activity_SM.postUiUpdate(activity);
                    break;
                default:
                    LogHelper.logConcat("Extracted File URL Down: ", fileUrl, "MainActivity");
                    activity.items.add(new VideoEntry(fileUrl, cookies, activity.episodeTitle, activity.title, activity.detailUrl, referer));
                    Server_Activity_SM.postUiUpdate(activity);
                    break;
            }
        }

        @Override
        public void onUpstreamReady(String upstreamUrl, String html) {
            Log.d("processUpstream", html);
            // The entry's URL is the html argument, not upstreamUrl, which is never read; onSource
            // depends on this by passing videoUrl in that position.
            activity.items.add(new VideoEntry(html, "سيرفر : SM", activity.episodeTitle, activity.title, activity.detailUrl, referer));
            Server_Activity_SM.postUiUpdate(activity);
        }

        /** g_2.t (Upstream): the found source is the entry's URL, as in onUpstreamReady. */
        @Override
        public void onSource(String pageUrl, String videoUrl) {
            onUpstreamReady(pageUrl, videoUrl);
        }

        @Override
        public void onMediafireReady(String decodedURLMediaFire) {
            Log.d("DecodedURLMediaFire", decodedURLMediaFire);
            activity.items.add(new VideoEntry(decodedURLMediaFire, "سيرفر : MR", activity.episodeTitle, activity.title, activity.detailUrl, referer));
            Server_Activity_SM.postUiUpdate(activity);
        }

        @Override
        public void onUrlPosted(String postUrl) {
            // No entry is added here; the posted URL goes to a runnable that runs on the UI
            // thread.
            activity.runOnUiThread(new ExtractionErrorLogger(postUrl, 6));
        }

        @Override
        public void onFilemoonFailed(String errorMsg) {
            Log.e("Filemoon", "Error: " + errorMsg);
            // The error is logged on the calling thread; only the follow-up step is moved to the
            // UI thread.
            activity.runOnUiThread(new DispatchTask(this, 18));
        }

        @Override
        public void onError(String message) {
            // Unlike the Uqload and LuLuStream handlers in ListUrlCallback, this leaves the
            // loading animation visible.
            Log.e("MediafireError", message);
        }

        @Override
        public void onFilemoonReady(String hlsUrl) {
            // The logged title is a separate literal that matches the entry label below only while
            // both strings stay identical, including the double space.
            NetworkHelper.logTwoLines("URL: ", hlsUrl, "Filemoon", "Filemoon", "Title: سيرفر :  FM");
            activity.items.add(new VideoEntry(hlsUrl, "سيرفر :  FM", activity.episodeTitle, activity.title, activity.detailUrl, referer));
            Server_Activity_SM.postUiUpdate(activity);
        }

        @Override
        public void onUrlListReady(ArrayList urls) {
            // The whole list and the referer go to a UI-thread runnable; items is not touched
            // here.
            activity.runOnUiThread(new n_2(7, this, urls, referer));
        }

 }
