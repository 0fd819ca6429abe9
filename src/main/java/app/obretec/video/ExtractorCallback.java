/*
 * One callback object per extraction turns results from several scraper interfaces into VideoEntry
 * rows on a Server_Activity_JO. Each success handler builds an entry from the delivered URL, a
 * display label and the activity's contentTitle, contentImage and contentDetails. It tags the
 * entry with the constructor label, appends it to activity.servers and calls notifyServersChanged.
 * The mode field is read only by onFailure and onLinks, where it picks the log tag and the fixed
 * server label. The other handlers behave the same in any mode.
 */
package app.obretec.video;

import android.util.Log;

import com.app.cimacloud.Server_JO.Activity.Server_Activity_JO;
import com.applovin.impl.jw;

import app.util.LogHelper;
import model.VideoEntry;
import scrape.ShowLinksCallback;
import scrape.LabeledLinksCallback;
import scrape.DownloadUrlCallback;
import scrape.HttpClientBuilder;
import scrape.FinalUrlCallback;
import app.scrape.ErrorListener;
import scrape.QualityPairsCallback;
import app.scrape.LinkItem;

import java.util.ArrayList;

public final class ExtractorCallback implements ShowLinksCallback, LabeledLinksCallback, DownloadUrlCallback, HttpClientBuilder, FinalUrlCallback, ErrorListener, QualityPairsCallback {
    public final int mode;
    public final Server_Activity_JO activity;
    /**
     * Passed as the last VideoEntry argument by every handler, including onNamedUrl, where a
     * parameter of the same name shadows it and this.label is used explicitly.
     */
    public final String label;

    public ExtractorCallback(Server_Activity_JO activity, String label, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.label = label;
    }

    @Override
    public final void onFailure() {
        switch (mode) {
            case 0:
                Log.d("ErrorShofhaHelper", "Failed to fetch video data");
                break;
            case 1:
                Log.d("ErrorAflamHelper", "فشل في جلب البيانات");
                break;
            case 2:
                Log.d("ErrorGoved", "Failed to fetch video data");
                break;
            default:
                Log.d("ErrorVadbam", "Failed to fetch video data");
                break;
        }
    }

    @Override
    public final void onLinks(ArrayList videoUrls) {
        int mode = this.mode;
        int i = 0;
        Server_Activity_JO activity = this.activity;
        // Mode 0 and the default treat each element as a String URL, while mode 1 treats each
        // element as a LinkItem. The list handed in must match the mode, or the cast throws
        // ClassCastException.
        switch (mode) {
            case 0:
                for (i = 0; i < videoUrls.size(); i++) {
                    String videoUrl = (String) videoUrls.get(i);
                    Log.d("processShofha", videoUrl);
                    activity.servers.add(new VideoEntry(
                            videoUrl,
                            "سيرفر : SH",activity.contentTitle,activity.contentImage,activity.contentDetails,label
                    ));
                    // Notification happens once per added entry, so a list of three URLs triggers
                    // three list refreshes.
                    Server_Activity_JO.notifyServersChanged(activity);
                }
                break;
            case 1:
                for (LinkItem item : (ArrayList<LinkItem>) videoUrls) {
                    String url = item.url;
                    String itemLabel = item.label;

                    Log.d("processAflam", "URL: " + url + " | Label: " + itemLabel);


                    // A non-empty item label becomes the display label with a suffix appended, so
                    // "720" yields "720 جودة". A null or empty label falls back to the fixed
                    // mode-1 server label.
                    String labelText = (itemLabel != null && !itemLabel.isEmpty()) ? itemLabel + " جودة" : "سيرفر : FA";

                    activity.servers.add(new VideoEntry(
                            item.url,
                            labelText,activity.contentTitle,activity.contentImage,activity.contentDetails,label
                    ));
                    Server_Activity_JO.notifyServersChanged(activity);
                }
                break;
            default:
                for (i = 0; i < videoUrls.size(); i++) {
                    String videoUrl = (String) videoUrls.get(i);
                    Log.d("processGoved", videoUrl);
                    activity.servers.add(new VideoEntry(
                            videoUrl,
                            "سيرفر : GV",activity.contentTitle,activity.contentImage,activity.contentDetails,label
                    ));
                    Server_Activity_JO.notifyServersChanged(activity);
                }

                break;
        }
    }

    @Override
    public final void onNamedUrl(String url, String label) {
        LogHelper.logJoined("Extracted File URL Down: ", url, "MainActivity");
        activity.servers.add(new VideoEntry(url, label,activity.contentTitle,activity.contentImage,activity.contentDetails, this.label));
        Server_Activity_JO.notifyServersChanged(activity);
    }

    @Override
    public final void onLabeledLinks(ArrayList videoUrls, ArrayList label) {
        // videoUrls and label are paired by index, so label must hold at least as many items as
        // videoUrls, or get throws IndexOutOfBoundsException. Extra labels are ignored.
        for (int i = 0; i < videoUrls.size(); i++) {
            String videoUrl = (String) videoUrls.get(i);
            String label1 = (String) label.get(i);

            Log.d("processVadbam", videoUrl);
            activity.servers.add(new VideoEntry(
                    videoUrl,
                    label1,activity.contentTitle,activity.contentImage,activity.contentDetails,this.label
            ));
            Server_Activity_JO.notifyServersChanged(activity);
        }
    }

    @Override
    public final void onFinalUrl(String finalUrl) {
        System.out.println("processLuluStream : ".concat(finalUrl));

        activity.servers.add(new VideoEntry(
                finalUrl,
                "سيرفر : SO",activity.contentTitle,activity.contentImage,activity.contentDetails,label
        ));
        Server_Activity_JO.notifyServersChanged(activity);
    }

    @Override
    public final void onError(String message) {
        Log.e("LuLuStreamError", message);
    }

    @Override
    public final void onQualityPairs(ArrayList videoList) {
        // Each array is read as the URL at index 0 and the quality at index 1, and the quality
        // string is used directly as the display label.
        for (String[] video : (ArrayList<String[]>) videoList) {
            String videoUrl = video[0];
            String quality = video[1];

            Log.d("Okru", "Link: " + videoUrl + " | Quality: " + quality);

            activity.servers.add(new VideoEntry(
                    videoUrl,
                    quality,activity.contentTitle,activity.contentImage,activity.contentDetails,label
            ));
            Server_Activity_JO.notifyServersChanged(activity);
        }
    }

    @Override
    public final void onExtractionError(String message) {
        jw.v("Error: ", message, "Okru");
    }
}
