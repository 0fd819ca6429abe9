/*
 * Collects links from another set of extractors for a Server_Activity_SM and adds each one as a
 * VideoEntry carrying the activity's episode title, title and detail URL, plus the referer fixed
 * at construction. Mode picks the log tag in onFetchFailed and the server label in onListReady;
 * the other handlers ignore it. The Uqload and LuLuStream error handlers hide the loading
 * animation, while onFetchFailed only logs, so after a failed fetch the animation stays as it was.
 */
package app.server.callbacks2;

import android.util.Log;

import com.app.cimacloud.Server_SM.Activity.Server_Activity_SM;
import com.applovin.impl.jw;

import app.util.LogHelper;
import models.VideoEntry;
import network.NetworkHelper;
import scrape.FileReadyCallback;
import scrape.FirstLinkCallback;
import scrape.ListFetchCallback;
import scrape.ListReadyCallback;
import scrape.QualityCallback;
import scrape.StreamErrorCallback;
import scrape.UpstreamReadyCallback;
import scrape.UqloadErrorCallback;

import java.util.ArrayList;

public final class ListUrlCallback implements ListFetchCallback, FileReadyCallback, UpstreamReadyCallback, FirstLinkCallback, UqloadErrorCallback, QualityCallback, StreamErrorCallback, ListReadyCallback {
        public final int mode;
        public final Server_Activity_SM activity;
        public final String referer;

    public ListUrlCallback(Server_Activity_SM activity, String referer, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.referer = referer;
    }

        @Override
        public void onFetchFailed() {
            // Modes 0 to 3 pick an extractor-specific tag; any other mode logs under the generic
            // Error tag.
            switch (mode) {
                case 0:
                    Log.d("ErrorVid1", "Failed to fetch video data");
                    break;
                case 1:
                    Log.d("ErrorBgwpHelper", "Failed to fetch video data");
                    break;
                case 2:
                    Log.d("ErrorVidRoba", "Failed to fetch video data");
                    break;
                case 3:
                    Log.d("ErrorVidSpeed", "Failed to fetch video data");
                    break;
                default:
                    Log.d("Error", "Failed to fetch video data");
                    break;
            }
        }

        @Override
        public void onListReady(ArrayList fileUrls) {
            // Each URL becomes its own entry, and postUiUpdate runs after every add, so three URLs
            // mean three refreshes. An empty list adds and refreshes nothing. Elements are cast to
            // String, so any other element type throws ClassCastException.
            int i = 0;
            // Labels: mode 0 is DV, 1 is BW, 2 is VD, and every other value is VS. Example: mode 3
            // logs processVidSpeed and labels VS, matching the ErrorVidSpeed tag used in
            // onFetchFailed.
            switch (mode) {
                case 0:
                    for (; i < fileUrls.size(); i++) {
                        String url = (String) fileUrls.get(i);
                        Log.d("processVID1", url);
                        activity.items.add(new VideoEntry(url, "سيرفر : DV", activity.episodeTitle, activity.title, activity.detailUrl, referer));
                        Server_Activity_SM.postUiUpdate(activity);
                    }
                    break;
                case 1:
                    for (; i < fileUrls.size(); i++) {
                        String url = (String) fileUrls.get(i);
                        Log.d("processBgwp", url);
                        activity.items.add(new VideoEntry(url, "سيرفر : BW", activity.episodeTitle, activity.title, activity.detailUrl, referer));
                        Server_Activity_SM.postUiUpdate(activity);
                    }
                    break;
                case 2:
                    for (; i < fileUrls.size(); i++) {
                        String url = (String) fileUrls.get(i);
                        Log.d("processVidroba", url);
                        activity.items.add(new VideoEntry(url, "سيرفر : VD", activity.episodeTitle, activity.title, activity.detailUrl, referer));
                        Server_Activity_SM.postUiUpdate(activity);
                    }
                    break;
                default:
                    for (; i < fileUrls.size(); i++) {
                        String url = (String) fileUrls.get(i);
                        Log.d("processVidSpeed", url);
                        activity.items.add(new VideoEntry(url, "سيرفر : VS", activity.episodeTitle, activity.title, activity.detailUrl, referer));
                        Server_Activity_SM.postUiUpdate(activity);
                    }
                    break;
            }
        }

        @Override
        public void onFileReady(String fileUrl, String fileName) {
            // fileName is logged and also becomes the entry's label, so the list shows the
            // extracted name instead of a fixed server tag.
            NetworkHelper.logTwoValues("Extracted File URL Wish: ", fileUrl, "Server_Activity_PM", "Extracted File Name Wish: ", fileName,
                    "Server_Activity_PM");
            activity.items.add(new VideoEntry(fileUrl, fileName, activity.episodeTitle, activity.title, activity.detailUrl, referer));
            Server_Activity_SM.postUiUpdate(activity);
        }

        @Override
        public void onUpstreamReady(String upstreamUrl, String html) {
            // As in FilmUrlCallback, the html argument becomes the entry URL and upstreamUrl is
            // never read.
            Log.d("processSendvid", html);
            activity.items.add(new VideoEntry(html, "سيرفر : SN", activity.episodeTitle, activity.title, activity.detailUrl, referer));
            Server_Activity_SM.postUiUpdate(activity);
        }

        @Override
        public void onFirstLinkReady(ArrayList links) {
            // Every link is logged, but only the first becomes an entry; a non-String element
            // throws ClassCastException in this loop. Example: three links give three log lines
            // and one SO entry.
            for (String link : (ArrayList<String>) links) {
                LogHelper.logConcat("✅ رابط الفيديو: ", link, "LuLuStream");
            }
            // An empty list logs nothing and adds nothing, and no refresh is posted.
            if (!links.isEmpty()) {
                activity.items.add(new VideoEntry((String) links.get(0), "سيرفر : SO", activity.episodeTitle, activity.title, activity.detailUrl, referer));
                Server_Activity_SM.postUiUpdate(activity);
            }
        }

        @Override
        public void onUqloadError(String errorMsg) {
            jw.v("Error: ", errorMsg, "UqloadActivity");
            // 8 is View.GONE, so an Uqload failure ends the loading state even though no entry was
            // added.
            activity.loadingAnimation.setVisibility(8);
        }

        @Override
        public void onQualityUrl(String url) {
            Log.d("UqloadActivity", "URL: ".concat(url));
            // The quality text is a fixed literal, not derived from url, so every URL handled here
            // gets the same label.
            Log.d("UqloadActivity", "Quality: " + "جودة متوسطة");
            activity.items.add(new VideoEntry(url, "جودة متوسطة", activity.episodeTitle, activity.title, activity.detailUrl, referer));
            Server_Activity_SM.postUiUpdate(activity);
        }

        @Override
        public void onError(String errorMsg) {
            jw.v("❌ خطأ: ", errorMsg, "LuLuStream");
            // Hides the spinner for the same reason as onUqloadError; no entry is added and no
            // refresh runs.
            activity.loadingAnimation.setVisibility(8);
        }

 }
