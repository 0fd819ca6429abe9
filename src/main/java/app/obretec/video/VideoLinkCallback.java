/*
 * Bridges five scraper listener interfaces to the Server_Activity_JO's servers list. Each success
 * handler turns a URL into a VideoEntry with a display label, the activity's contentTitle,
 * contentImage and contentDetails, and the constructor label, then calls notifyServersChanged.
 * mode is read only by onFailure and onLinks, where it chooses log tags and fixed labels.
 * onLoadError and mode-3 onFailure also hide the loading view.
 */
package app.obretec.video;

import android.util.Log;
import android.view.View;

import com.app.cimacloud.Server_JO.Activity.Server_Activity_JO;
import com.applovin.impl.jw;

import app.util.LogHelper;
import model.VideoEntry;
import network.NetworkHelper;
import scrape.VideoLinksListener;
import scrape.LinkListCallback;
import scrape.StreamListCallback;
import scrape.SourceListCallback;
import scrape.NamedUrlCallback;

import java.util.ArrayList;

public final class VideoLinkCallback implements VideoLinksListener, LinkListCallback, StreamListCallback, SourceListCallback, NamedUrlCallback {
    public final int mode;
    public final Server_Activity_JO activity;
    /**
     * Stored as the last VideoEntry argument. In onNamedUrl, the parameter named label is the
     * display label instead.
     */
    public final String label;

    public VideoLinkCallback(Server_Activity_JO activity, String label, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.label = label;
    }

    @Override
    public final void onFailure() {
        switch (mode) {
            case 0:
                Log.d("ErrorBgwpHelper", "Failed to fetch video data");
                break;
            case 1:
                Log.d("ErrorVidRoba", "Failed to fetch video data");
                break;
            case 2:
                Log.d("ErrorVidSpeed", "Failed to fetch video data");
                break;
            case 3:
                Log.e("EmTurboVidMp4", "❌ خطأ في جلب الرابط.");
                // Only mode 3 of onFailure touches the UI, and the other modes leave the loading
                // view as it is.
                this.activity.loadingView.setVisibility(View.GONE);
                break;
            default:
                Log.d("Error", "Failed to fetch video data");
                break;
        }
    }

    @Override
    public final void onLinks(ArrayList videoUrls) {
        int mode = this.mode;
        Server_Activity_JO activity = this.activity;
        int i = 0;
        // Modes 0, 1 and 2 add every URL with the BW, VD or VS server label and refresh after each
        // one. Any other mode adds only the first URL.
        switch (mode) {
            case 0:
                for (i = 0; i < videoUrls.size(); i++) {
                    String videoUrl = (String) videoUrls.get(i);

                    Log.d("processBgwp", videoUrl);
                    activity.servers.add(new VideoEntry(
                            videoUrl,
                            "سيرفر : BW",activity.contentTitle,activity.contentImage,activity.contentDetails,label
                    ));
                    Server_Activity_JO.notifyServersChanged(activity);
                }
                break;
            case 1:
                for (i = 0; i < videoUrls.size(); i++) {
                    String videoUrl = (String) videoUrls.get(i);
                    Log.d("processVidroba", videoUrl);
                    activity.servers.add(new VideoEntry(
                            videoUrl,
                            "سيرفر : VD",activity.contentTitle,activity.contentImage,activity.contentDetails, label
                    ));
                    Server_Activity_JO.notifyServersChanged(activity);
                }
                break;
            case 2:
                for (i = 0; i < videoUrls.size(); i++) {
                    String videoUrl = (String) videoUrls.get(i);

                    Log.d("processVidSpeed", videoUrl);
                    activity.servers.add(new VideoEntry(
                            videoUrl,
                            "سيرفر : VS",activity.contentTitle,activity.contentImage,activity.contentDetails,label
                    ));
                    Server_Activity_JO.notifyServersChanged(activity);
                }
                break;
            default:
                // Every URL is logged, then only index 0 is added under the BO label. An empty
                // list adds nothing and skips the refresh.
                for (String url : (ArrayList<String>) videoUrls) {
                    LogHelper.logJoined("✅ رابط الفيديو: ", url, "EmTurboVidMp4");
                }
                if (!videoUrls.isEmpty()) {
                    String finalVideoUrl = (String) videoUrls.get(0);  // أول رابط
                    LogHelper.logJoined("✅ رابط الفيديو: ", finalVideoUrl, "EmTurboVidvideoUrl");

                    activity.servers.add(new VideoEntry(
                            finalVideoUrl,
                            "سيرفر :  BO",activity.contentTitle,activity.contentImage,activity.contentDetails,label
                    ));

                    Server_Activity_JO.notifyServersChanged(activity);

                }
                break;
        }

    }

    @Override
    public final void onUrl(String videoUrl) {
        // Every URL from this handler is added under the VC label, whatever the mode.
        LogHelper.logJoined("Extracted File URL Vidshar: ", videoUrl, "Vidshar Eval");
        activity.servers.add(new VideoEntry(
                videoUrl,
                "سيرفر : VC",activity.contentTitle,activity.contentImage,activity.contentDetails,label
        ));
        Server_Activity_JO.notifyServersChanged(activity);
    }

    @Override
    public final void onNamedUrl(String url, String label) {
        // url and label are logged as two entries, and the label parameter, not this.label,
        // becomes the display label.
        NetworkHelper.logTwoEntries(
                "Extracted File URL Wish: ", url, "Server_Activity_SO",
                "Extracted File Name Wish: ", label, "Server_Activity_SO"
        );
        activity.servers.add(new VideoEntry(
                url,
                label,activity.contentTitle,activity.contentImage,activity.contentDetails,this.label
        ));
        Server_Activity_JO.notifyServersChanged(activity);
    }

    @Override
    public final void onUrlPair(String videoUrl, String title) {
        Log.d("processSendvid", title);
        activity.servers.add(new VideoEntry(
                title,
                "سيرفر : SN",activity.contentTitle,activity.contentImage,activity.contentDetails,label
        ));
        Server_Activity_JO.notifyServersChanged(activity);
    }

    @Override
    public final void onLoadError(String errorMessage) {
        jw.v("Error: ", errorMessage, "UqloadActivity");
        // An error hides the loading view without adding an entry or refreshing the list.
        activity.loadingView.setVisibility(View.GONE);
    }

    @Override
    public final void onDirectUrl(String videoUrl) {
        Log.d("UqloadActivity", "URL: ".concat(videoUrl));
        Log.d("UqloadActivity", "Quality: جودة متوسطة");
        activity.servers.add(new VideoEntry(videoUrl, "جودة متوسطة",activity.contentTitle,activity.contentImage,activity.contentDetails,label));
        Server_Activity_JO.notifyServersChanged(activity);
    }
}
