/*
 * Receives results from many link extractors and turns each found URL into a VideoLink in the
 * server activity's items list, followed each time by postUiUpdate. Every VideoLink carries the
 * activity's episodes, title and detailUrl plus this callback's url, and its label is either a
 * fixed host code or the name the extractor supplies. mode decides the labels in onLinksFetched,
 * the log line in onFileUrl and the reaction in onFetchFailed. The error methods mostly only log.
 * The exceptions are onFilemoonError, which posts a DispatchTask with code 2, and mode-4
 * onFetchFailed, which hides the progress bar.
 */
package app.dispatch2;

import android.util.Log;
import android.view.View;

import app.scrape.EmTurboCallback;
import app.scrape.LinkListener2;
import app.scrape.FileUrlCallback;
import app.scrape.MediafireCallback;
import app.scrape.Mp4uploadCallback;
import app.scrape.ResultCallback;
import app.scrape.UpstreamCallback;
import app.scrape.VidSpeedCallback;
import app.scrape.VidrobaCallback;
import com.app.cimacloud.Server_SO.Activity.Server_Activity_SO;
import network.NetworkHelper;
import model.VideoLink;
import app.util.LogHelper;

import java.util.ArrayList;

public final class VideoLinkCallback implements VidrobaCallback, ResultCallback, VidSpeedCallback, EmTurboCallback, FileUrlCallback, UpstreamCallback, Mp4uploadCallback, LinkListener2, MediafireCallback, com.google.protobuf.HostSourceListener {
    public final Server_Activity_SO activity;
    /**
     * The source page address stored as the last field of every VideoLink this callback adds,
     * whichever extractor found the link.
     */
    public final String url;
    /**
     * 2 and 3 select the VD and VS labels in onLinksFetched, 1 changes only the log text in
     * onFileUrl, and 4 makes onFetchFailed hide the progress bar. Any other value takes the
     * default branches.
     */
    public final int mode;

    public VideoLinkCallback(Server_Activity_SO activity, String url, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.url = url;
    }
    @Override
    public void onError(String message) {
        // Only logs under the MediafireError tag. No entry is added and the UI is not touched.
        android.util.Log.e("MediafireError", message);
    }

    @Override
    public void onMediafireUrl(String videoUrl) {
        Server_Activity_SO activity = this.activity;
        android.util.Log.d("DecodedURLMediaFire", videoUrl);
        activity.items.add(new VideoLink(
                videoUrl,
                "سيرفر : MR",
                activity.episodes, activity.title, activity.detailUrl, url
        ));
        Server_Activity_SO.postUiUpdate(activity);
    }

    @Override
    public void onMp4Links(ArrayList<String> video_urls, ArrayList<String> names) {
        // names.get(i) throws IndexOutOfBoundsException if names is shorter than video_urls.
        // postUiUpdate runs after every add, so three links request three UI updates.
        for (int i = 0; i < video_urls.size(); i++) {
            String url_now = video_urls.get(i);
            String name = names.get(i);
            android.util.Log.d("processMp4upload", url_now);
            Server_Activity_SO activity = this.activity;
            activity.items.add(new VideoLink(
                    url_now,
                    name,
                    activity.episodes, activity.title, activity.detailUrl, url
            ));
            Server_Activity_SO.postUiUpdate(activity);

        }
    }

    /** g_2.t (Upstream): the found source, as onUpstreamUrl takes it. */
    @Override
    public void onSource(String pageUrl, String videoUrl) {
        onUpstreamUrl(pageUrl, videoUrl);
    }

    @Override
    public void onUpstreamUrl(String upstream_url, String videoUrl) {
        android.util.Log.d("processUpstream", videoUrl);
        Server_Activity_SO activity = this.activity;
        activity.items.add(new VideoLink(
                videoUrl,
                "سيرفر : SM",
                activity.episodes, activity.title, activity.detailUrl, url
        ));
        Server_Activity_SO.postUiUpdate(activity);
    }

    @Override
    public void onFileUrl(String fileUrl, String name) {
        // Both branches add the same VideoLink with the extractor's name as label and differ only
        // in the log text and tag.
        int type = mode;
        Server_Activity_SO activity = this.activity;
        switch (type) {
            case 1:
                LogHelper.log("FORA FILA: ", fileUrl, "Server_Activity_SO");
                activity.items.add(new VideoLink(
                        fileUrl,
                        name,
                        activity.episodes, activity.title, activity.detailUrl, url
                ));
                Server_Activity_SO.postUiUpdate(activity);
                break;
            default:
                LogHelper.log("Extracted File URL Down: ", fileUrl, "MainActivity");
                activity.items.add(new VideoLink(
                        fileUrl,
                        name,
                        activity.episodes, activity.title, activity.detailUrl, url
                ));
                Server_Activity_SO.postUiUpdate(activity);
                break;
        }
    }

    @Override
    public void onFilemoonUrl(String fileUrl) {
        NetworkHelper.logUrlAndTitle("URL: ", fileUrl, "Filemoon", "Filemoon", "Title: سيرفر :  FM");
        Server_Activity_SO activity = this.activity;

        // Filemoon links always get the FM label, whatever the mode.
        activity.items.add(new VideoLink(
                fileUrl,
                "سيرفر :  FM",
                activity.episodes,
                activity.title,
                activity.detailUrl, url
        ));
        Server_Activity_SO.postUiUpdate(activity);
    }

    @Override
    public void onFilemoonError(String e) {
        android.util.Log.e("Filemoon", "Error: " + e);
        // Unlike the other error handlers here, this one posts a DispatchTask with code 2 to the
        // UI thread instead of only logging.
        DispatchTask hideRunnable1 = new DispatchTask(this, 2);
        activity.runOnUiThread(hideRunnable1);
    }

    @Override
    public void onLinksFetched(ArrayList<String> linksList) {
        int type = mode;
        switch (type) {
            default:
                Server_Activity_SO activity = this.activity;
                // Every link is logged, but only the first is kept. With links [a, b], only a
                // becomes a BO entry. An empty list adds nothing and skips postUiUpdate.
                for (String link: linksList) {
                    LogHelper.log("✅ رابط الفيديو: ", link, "EmTurboVidMp4");
                }
                if (!linksList.isEmpty()) {
                    String videoUrl = linksList.get(0);
                    LogHelper.log("✅ رابط الفيديو: ", videoUrl, "EmTurboVidvideoUrl");

                    activity.items.add(new VideoLink(
                            videoUrl,
                            "سيرفر :  BO",
                            activity.episodes,
                            activity.title,
                            activity.detailUrl, url
                    ));
                    Server_Activity_SO.postUiUpdate(activity);

                }
                break;
            case 2:
                Server_Activity_SO activity3 = this.activity;
                // Modes 2 and 3 keep every link, adding one entry and one postUiUpdate per link.
                // Three links give three VD entries.
                for (int i = 0; i < linksList.size(); i++) {
                    String videoUrl_vidrobat = linksList.get(i);

                    android.util.Log.d("processVidroba",videoUrl_vidrobat );
                    activity3.items.add(new VideoLink(
                            videoUrl_vidrobat,
                            "سيرفر : VD",
                            activity3.episodes,
                            activity3.title,
                            activity3.detailUrl, url
                    ));
                    Server_Activity_SO.postUiUpdate(activity3);
                }

                break;
            case 3:
                Server_Activity_SO activity4 = this.activity;
                for (int i2 = 0; i2 < linksList.size(); i2++) {
                    String videoUrl_vidspeed = linksList.get(i2);
                    android.util.Log.d("processVidSpeed",videoUrl_vidspeed );
                    activity4.items.add(new VideoLink(
                            videoUrl_vidspeed,
                            "سيرفر : VS",
                            activity4.episodes,
                            activity4.title,
                            activity4.detailUrl, url
                    ));
                    Server_Activity_SO.postUiUpdate(activity4);
                }
                break;
        }
    }

    @Override
    public void onFetchFailed() {
        int type = mode;
        switch (type) {
            case 4:
                android.util.Log.e("EmTurboVidMp4", "❌ خطأ في جلب الرابط.");
                // Only mode 4 touches the UI on failure. The other modes leave the progress bar as
                // it is.
                activity.progressBar.setVisibility(View.GONE);

                break;
            case 2:
                //ErrorVidRoba
                android.util.Log.d("ErrorVidRoba", "Failed to fetch video data");

                break;
            case 3:
                android.util.Log.d("ErrorVidSpeed", "Failed to fetch video data");

                break;
            default:
                android.util.Log.d("Error", "Failed to fetch video data");
                break;
        }
    }


}
