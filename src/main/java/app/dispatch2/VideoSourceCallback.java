/*
 * Collects results from a second set of link extractors into the server activity's items list.
 * Each found URL becomes a VideoLink with the activity's episodes, title and detailUrl plus this
 * callback's url, followed by postUiUpdate. mode picks the label in onVideoLinksFetched (0 gives
 * DV, others BW) and in onUrlExtracted (2 gives VD, 3 VS, others VC), and the log tag in
 * onFetchFailed. onLinksReady, postUrl and onUqloadError add no link and pass work to other
 * objects or the UI.
 */
package app.dispatch2;

import android.util.Log;
import android.view.View;

import app.callbacks2.ExtractionErrorLogger;
import app.scrape.BgwpCallback;
import app.scrape.SendvidCallback;
import app.scrape.UqloadCallback;
import app.scrape.Vid1Callback;
import app.scrape.VidSpeedEvalCallback;
import app.scrape.VidrobaEvalCallback;
import app.scrape.VidsharCallback;
import app.scrape.WishCallback;
import com.app.cimacloud.Server_SO.Activity.Server_Activity_SO;
import com.applovin.impl.jw;
import network.NetworkHelper;
import model.VideoLink;
import app.util.LogHelper;

import java.util.ArrayList;

public final class VideoSourceCallback implements Vid1Callback, BgwpCallback, VidrobaEvalCallback, VidSpeedEvalCallback, VidsharCallback, WishCallback, SendvidCallback, UqloadCallback, com.google.protobuf.HostSourceListener {
    public final Server_Activity_SO activity;
    /**
     * The source page address stored as the last field of every VideoLink added here.
     */
    public final String url;
    public final int mode;

    public VideoSourceCallback(Server_Activity_SO activity, String url, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.url = url;
    }
    @Override
    public void onLinksReady(ArrayList<String> links) {
        // The links and this callback's url are wrapped in an androidx.emoji2.text.n_2 with code 8
        // and run on the UI thread. Nothing is added to items here.
        androidx.emoji2.text.n_2 linksTask = new androidx.emoji2.text.n_2(8, this, links, url);
        activity.runOnUiThread(linksTask);
    }

    @Override
    public void onVideoLinksFetched(ArrayList<String> videoLinks) {
        int type = mode;
        switch (type) {
            default:
                Server_Activity_SO activity4 = this.activity;
                // One entry and one postUiUpdate per link. An empty list adds nothing and requests
                // no update.
                for (int i = 0; i < videoLinks.size(); i++) {
                    String videoUrl_vidspeed = videoLinks.get(i);
                    android.util.Log.d("processBgwp",videoUrl_vidspeed );
                    activity4.items.add(new VideoLink(
                            videoUrl_vidspeed,
                            "سيرفر : BW",
                            activity4.episodes,
                            activity4.title,
                            activity4.detailUrl, url
                    ));
                    Server_Activity_SO.postUiUpdate(activity4);
                }

                break;
            case 0:
                Server_Activity_SO activity = this.activity;
                for (int i = 0; i < videoLinks.size(); i++) {
                    String videoUrl = videoLinks.get(i);

                    android.util.Log.d("processVID1",videoUrl );
                    activity.items.add(new VideoLink(
                            videoUrl,
                            "سيرفر : DV",
                            activity.episodes,
                            activity.title,
                            activity.detailUrl, url
                    ));
                    Server_Activity_SO.postUiUpdate(activity);
                }

                break;
        }
    }

    /** g_2.B (Sendvid): the found source goes in onSendvidUrl's second slot, the one it adds. */
    @Override
    public void onSource(String pageUrl, String videoUrl) {
        onSendvidUrl(pageUrl, videoUrl);
    }

    @Override
    public void onSendvidUrl(String videoUrl, String videoName) {
        // The second argument, the slot onSource fills with the found source, is the one logged
        // and stored as the link URL.
        android.util.Log.d("processSendvid", videoName);
        Server_Activity_SO activity = this.activity;
        activity.items.add(new VideoLink(
                videoName,
                "سيرفر : SN",
                activity.episodes, activity.title, activity.detailUrl, url
        ));
        Server_Activity_SO.postUiUpdate(activity);
    }

    @Override
    public void postUrl(String url) {
        // The parameter url shadows the field, so the ExtractionErrorLogger (code 7) receives the
        // argument, not this callback's page url.
        activity.runOnUiThread(new ExtractionErrorLogger(url, 7));
    }

    @Override
    public void onUqloadUrl(String videoUrl) {
        Log.d("UqloadActivity", "URL: " + videoUrl);
        Log.d("UqloadActivity", "Quality: جودة متوسطة");

        Server_Activity_SO activity = this.activity;
        // Uqload links get a fixed label meaning medium quality instead of a host code.
        activity.items.add(new VideoLink(
                videoUrl,
                "جودة متوسطة",
                activity.episodes,
                activity.title,
                activity.detailUrl,
                url
        ));
        Server_Activity_SO.postUiUpdate(activity);
    }

    @Override
    public void onUqloadError(String e) {
        jw.v("Error: ", e, "UqloadActivity");
        // This Uqload error path is the only error handler in this class that touches the UI,
        // hiding the progress bar after jw.v.
        activity.progressBar.setVisibility(View.GONE);
    }



    @Override
    public void onUrlExtracted(String extractedUrl) {
        int type = mode;
        switch (type) {
            // An unmatched mode, including 0 and 1, falls to the default branch and gets the VC
            // label.
            case 2:
                //Vidrobat

                Server_Activity_SO activity = this.activity;
                LogHelper.log("Extracted File URL VidRobaEVal: ", extractedUrl, "processVidroba");
                activity.items.add(new VideoLink(
                        extractedUrl,
                        "سيرفر : VD",
                        activity.episodes,
                        activity.title,
                        activity.detailUrl, url
                ));
                Server_Activity_SO.postUiUpdate(activity);
                break;
            case 3:
                Server_Activity_SO activity2 = this.activity;
                LogHelper.log("Extracted File URL VidSpeedEval: ", extractedUrl, "VidSpeedEval");
                activity2.items.add(new VideoLink(
                        extractedUrl,
                        "سيرفر : VS",
                        activity2.episodes,
                        activity2.title,
                        activity2.detailUrl, url
                ));
                Server_Activity_SO.postUiUpdate(activity2);
                break;
            default:
                //Vidshar

                Server_Activity_SO activity3 = this.activity;
                LogHelper.log("Extracted File URL Vidshar: ", extractedUrl, "Vidshar Eval");
                activity3.items.add(new VideoLink(
                        extractedUrl,
                        "سيرفر : VC",
                        activity3.episodes,
                        activity3.title,
                        activity3.detailUrl, url
                ));
                Server_Activity_SO.postUiUpdate(activity3);
                break;

        }
    }

    @Override
    public void onFetchFailed() {
        // Every branch here only logs. No mode hides the progress bar or adds an entry.
        int type = mode;
        switch (type) {
            case 1:
                android.util.Log.d("ErrorBgwpHelper", "Failed to fetch video data");

                break;
            case 0:
                android.util.Log.d("ErrorVid1", "Failed to fetch video data");
                break;
            default:
                android.util.Log.d("Error", "Failed to fetch video data");
                break;
        }
    }


    @Override
    public void onWishUrl(String directUrl, String name) {
        NetworkHelper.logTwoValues("Extracted File URL Wish: ", directUrl, "Server_Activity_PM",
                "Extracted File Name Wish: ", name, "Server_Activity_PM");
        Server_Activity_SO activity = this.activity;
        // The label is the name the extractor supplies rather than a fixed host code.
        activity.items.add(new VideoLink(
                directUrl,
                name,
                activity.episodes, activity.title, activity.detailUrl, url
        ));
        Server_Activity_SO.postUiUpdate(activity);
    }


}
