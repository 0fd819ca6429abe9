/*
 * Receives results from the Kraken, Mediafire and StreamTape extractors for the server screen.
 * Each success turns the link into a ServerItem with a display label derived from quality, appends
 * it to the activity's serverItems and calls refreshUi so the list redraws. The serverLabel is
 * stored as the item's last field. kind matters only in onError, where it chooses which extractor
 * the failure is logged as.
 */
package app.callbacks2;

import android.util.Log;
import android.view.View;

import app.scrape.KrakenCallback;
import app.scrape.LinkListCallback;
import app.scrape.StreamTapeCallback;
import com.app.cimacloud.Server_BO.Activity.Server_Activity_BO;
import com.applovin.impl.jw;
import app.util.LogHelper;
import model.ServerItem;
import network.NetworkHelper;

public final class LinkResultCallback implements KrakenCallback, LinkListCallback, StreamTapeCallback {
    public final Server_Activity_BO activity;
    /**
     * Must be non-null whenever a success callback fires, since each one calls contains on it.
     */
    public final String quality;
    public final String serverLabel;
    public final int kind;

    public LinkResultCallback(Server_Activity_BO activit,
                              String quality, String serverLabel, int kind) {
        this.kind = kind;
        this.activity = activit;
        this.quality = quality;
        this.serverLabel = serverLabel;
    }

    @Override
    public void onKrakenExtracted(String decodedUrl, String linkLabel) {
        Log.d("processKrakenFiles", decodedUrl);
        // Any of the five resolution tags gives "جودة " plus the raw quality, so "720p" becomes
        // "جودة 720p". Otherwise the fixed KR server label is used.
        String server = (quality.contains("240p")) ? "جودة " + quality :
                (quality.contains("480p")) ? "جودة " + quality :
                        (quality.contains("360p")) ? "جودة " + quality :
                                (quality.contains("720p")) ? "جودة " + quality :
                                        (quality.contains("1080p")) ? "جودة " + quality :

                                                "سيرفر :  KR";
        activity.serverItems.add(new ServerItem(decodedUrl, server, activity.episodeTitle, activity.itemName, activity.detailUrl, this.serverLabel));
        Server_Activity_BO.refreshUi(activity);
    }


    @Override
    public void onMediafireDecoded(String decodedUrl) {
        Log.d("DecodedURLMediaFire", decodedUrl);
        String server = quality.contains("240p") ? "جودة " + quality :
                quality.contains("480p") ? "جودة " + quality :
                        quality.contains("360p") ? "جودة " + quality :
                                quality.contains("720p") ? "جودة " + quality :
                                        quality.contains("1080p") ? "جودة " + quality :
                                                "سيرفر :  MD";
        activity.serverItems.add(new ServerItem(decodedUrl, server, activity.episodeTitle, activity.itemName, activity.detailUrl, this.serverLabel));
        Server_Activity_BO.refreshUi(activity);
    }

    @Override
    public void onStreamTapeExtracted(String downloadUrl) {
        NetworkHelper.logExtracted("Extracted URL: ", downloadUrl, "StreamTapeActivity", "StreamTapeActivity", "Server: سيرفر : TP");
        // StreamTape maps resolution to three tiers instead of echoing it: 240p is low, 360p or
        // 480p is medium, and 720p or 1080p is high. The checks run in that order, so a value
        // naming both 240p and 720p gets the low tier.
        String server = quality.contains("240p") ? "جودة ضعيفة" :
                (quality.contains("480p") || quality.contains("360p")) ? "جودة متوسطة" :
                        (quality.contains("720p") || quality.contains("1080p")) ? "جودة عالية" :
                                "سيرفر : TP";

        activity.serverItems.add(new ServerItem(downloadUrl, server, activity.episodeTitle, activity.itemName, activity.detailUrl, serverLabel));
        Server_Activity_BO.refreshUi(activity);
    }

    @Override
    public void onStreamTapeError(String error) {
        jw.v("Error: ", error, "StreamTapeActivity");
        // Only the spinner is hidden; no item is added and the list is not refreshed.
        activity.progressAnimation.setVisibility(View.GONE);
    }

    @Override
    public void onError(String error) {
        // kind 0 marks a krakenfiles failure; any other kind is logged as a Mediafire error.
        switch (kind) {
            case 0:
                LogHelper.log("Error: ", error, "krakenfiles");
                break;
            default:
                Log.e("MediafireError", error);
                break;
        }



    }



}
