/*
 * Collects video URLs from several host extractors into the activity's serverItems, each as a
 * ServerItem carrying the activity's episodeTitle, itemName and detailUrl and the serverName given
 * at construction. Where one method serves several hosts, kind chooses the label and log tag. In
 * onUrlsExtracted, kinds 0, 1 and 2 give the BW, VD and VS labels, and any other kind keeps only
 * the first URL. onSource and onGoodStreamLinksExtracted forward to other methods here, so their
 * results follow those methods' labels. The kind 3 failure path and onUqloadError hide
 * activity.progressAnimation.
 */
package app.callbacks2;

import android.util.Log;

import com.app.cimacloud.Server_BO.Activity.Server_Activity_BO;
import com.applovin.impl.jw;

import app.model.ServerItem;
import app.scrape.BgwpCallback;
import app.scrape.EmTurboCallback;
import app.scrape.SendvidCallback;
import app.scrape.UqloadCallback;
import app.scrape.VidRobaCallback;
import app.scrape.VidSpeedCallback;
import app.scrape.VidsharCallback;

import java.util.ArrayList;

public final class VideoHostCallback implements BgwpCallback, VidRobaCallback, VidSpeedCallback, EmTurboCallback, VidsharCallback, SendvidCallback, UqloadCallback, com.google.protobuf.HostSourceListener, app.scrape.LinkCollector {
    public final int kind;
    public final Server_Activity_BO activity;
    public final String serverName;

    public VideoHostCallback(Server_Activity_BO activity, String serverName, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.serverName = serverName;
    }

    @Override
    public final void onFetchFailed() {
        // kinds 0 to 2 only log under their own tags, and kind 3 also hides the progress view.
        switch (this.kind) {
            case 0:
                Log.d("ErrorBgwpHelper", "Failed to fetch video data");
                return;
            case 1:
                Log.d("ErrorVidRoba", "Failed to fetch video data");
                return;
            case 2:
                Log.d("ErrorVidSpeed", "Failed to fetch video data");
                return;
            case 3:
                Log.e("EmTurboVidMp4", "❌ خطأ في جلب الرابط.");
                // 8 is View.GONE, so the progress view is removed from the layout on this failure.
                this.activity.progressAnimation.setVisibility(8);
                return;
            default:
                Log.d("Error", "Failed to fetch video data");
        }
    }

    @Override
    public final void onUrlsExtracted(ArrayList urls) {
        Server_Activity_BO activity = this.activity;

        switch (this.kind) {
            case 0:
                // Each URL becomes its own item with the same fixed label, and refreshUi runs
                // after each add.
                for (int i = 0; i < urls.size(); i++) {
                    String fileUrl = (String) urls.get(i);
                    String filmName = "سيرفر : BW";
                    Log.d("processBgwp", fileUrl);
                    activity.serverItems.add(new ServerItem(fileUrl, filmName, activity.episodeTitle, activity.itemName, activity.detailUrl, serverName));
                    Server_Activity_BO.refreshUi(activity);
                }
                return;

            case 1:
                for (int i = 0; i < urls.size(); i++) {
                    String url = (String) urls.get(i);
                    String name = "سيرفر : VD";
                    Log.d("processVidroba", url);
                    activity.serverItems.add(new ServerItem(url, name, activity.episodeTitle, activity.itemName, activity.detailUrl, serverName));
                    Server_Activity_BO.refreshUi(activity);
                }
                return;

            case 2:
                for (int i = 0; i < urls.size(); i++) {
                    String fileUrl = (String) urls.get(i);
                    String filmName = "سيرفر : VS";
                    Log.d("processVidSpeed", fileUrl);
                    activity.serverItems.add(new ServerItem(fileUrl, filmName, activity.episodeTitle, activity.itemName, activity.detailUrl, serverName));
                    Server_Activity_BO.refreshUi(activity);
                }
                return;

            default:
                // The default branch logs every URL but keeps only the first, under the BO label;
                // an empty list adds nothing and skips the refresh.
                for (String url : (ArrayList<String>) urls) {
                    a3.e_2.x("✅ رابط الفيديو: ", url, "EmTurboVidMp4");
                }

                if (!urls.isEmpty()) {
                    String videoUrl = (String) urls.get(0);
                    a3.e_2.x("✅ رابط الفيديو: ", videoUrl, "EmTurboVidvideoUrl");
                    activity.serverItems.add(new ServerItem(videoUrl, "سيرفر :  BO", activity.episodeTitle, activity.itemName, activity.detailUrl, serverName));
                    Server_Activity_BO.refreshUi(activity);
                }
        }
    }

    @Override
    public final void onUrlExtracted(String fileUrl) {
        a3.e_2.x("Extracted File URL Vidshar: ", fileUrl, "Vidshar Eval");
        Server_Activity_BO activity = this.activity;
        // Fixed VC label; only the URL comes from the extractor.
        activity.serverItems.add(new ServerItem(fileUrl, "سيرفر : VC", activity.episodeTitle, activity.itemName, activity.detailUrl, serverName));
        Server_Activity_BO.refreshUi(activity);
    }

    @Override
    public final void onFileExtracted(String fileUrl, String title) {
        h7.d_2.y("Extracted File URL Wish: ", fileUrl, "Server_Activity_SO", "Extracted File Name Wish: ", title, "Server_Activity_SO");
        Server_Activity_BO activity = this.activity;
        // The title from the extractor becomes the item's label.
        activity.serverItems.add(new ServerItem(fileUrl, title, activity.episodeTitle, activity.itemName, activity.detailUrl, serverName));
        Server_Activity_BO.refreshUi(activity);
    }

    @Override
    public final void onSourceExtracted(String uqloadUrl, String fileUrl) {
        Log.d("processSendvid", fileUrl);
        Server_Activity_BO activity = this.activity;
        // Fixed SN label, with fileUrl as the stored link.
        activity.serverItems.add(new ServerItem(fileUrl, "سيرفر : SN", activity.episodeTitle, activity.itemName, activity.detailUrl, serverName));
        Server_Activity_BO.refreshUi(activity);
    }

    /** g_2(0).B (Sendvid page): the video found on pageUrl, listed as onSourceExtracted lists it. */
    @Override
    public final void onSource(String pageUrl, String videoUrl) {
        onSourceExtracted(pageUrl, videoUrl);
    }

    /**
     * n3_2 kind 6 (embedwish page, kind 7): each stream with its name, listed as onFileExtracted
     * lists it; links a DelegateCallback page gives the other kinds go to onUrlsExtracted.
     */
    @Override
    public final void onGoodStreamLinksExtracted(ArrayList<String> fileUrls, ArrayList<String> fileNames) {
        // For any kind but 7 the names are left aside and the URLs take the labels onUrlsExtracted
        // gives that kind. For kind 7, fileNames is read at the same index, so it needs at least
        // as many entries; two URLs lead to two onFileExtracted calls and two refreshes.
        if (kind != 7) {
            onUrlsExtracted(fileUrls);
            return;
        }
        for (int i = 0; i < fileUrls.size(); i++) {
            onFileExtracted(fileUrls.get(i), fileNames.get(i));
        }
    }

    @Override
    public final void onUqloadError(String error) {
        jw.v("Error: ", error, "UqloadActivity");
        // Hides the progress view only; no item is added.
        this.activity.progressAnimation.setVisibility(8);
    }

    @Override
    public final void onUqloadUrl(String url) {
        Log.d("UqloadActivity", "URL: ".concat(url));
        Log.d("UqloadActivity", "Quality: جودة متوسطة");
        Server_Activity_BO activity = this.activity;
        // Every Uqload URL gets the same fixed medium-quality label, because only one URL is
        // passed here.
        activity.serverItems.add(new ServerItem(url, "جودة متوسطة", activity.episodeTitle, activity.itemName, activity.detailUrl, serverName));
        Server_Activity_BO.refreshUi(activity);
    }
}
