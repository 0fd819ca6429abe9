/*
 * Adds links produced by several extractor callbacks to a Server_Activity_JO's servers list,
 * labelling each from the quality string given at construction. onFileLink and onHtml use a
 * quality label when the string mentions a known resolution, and a KR or MD server tag otherwise.
 * onStreamLink maps resolutions to low, medium or high quality labels, with TP as the fallback.
 * Each entry carries the activity's content fields and referer, and every addition is followed by
 * notifyServersChanged. mode only chooses the log tag in onError.
 */
package app.obretec.video;

import android.util.Log;

import com.app.cimacloud.Server_JO.Activity.Server_Activity_JO;
import com.applovin.impl.jw;

import app.scrape.DownloadCallback;
import app.scrape.HtmlCallback;
import app.scrape.LinkListCallback;

import app.obretec.model.ServerEntry;

import app.util.LogHelper;
import network.NetworkHelper;

public final class StreamLinkCallback2 implements HtmlCallback, DownloadCallback, LinkListCallback {
    public final int mode;
    public final Server_Activity_JO activity;
    /**
     * Matched by substring with contains, so it must not be null; for example, "720p HD" counts as
     * 720p.
     */
    public final String quality;
    public final String referer;

    public StreamLinkCallback2(Server_Activity_JO server_Activity_JO, String quality, String referer, int mode) {
        this.mode = mode;
        this.activity = server_Activity_JO;
        this.quality = quality;
        this.referer = referer;
    }

    public final void onFileLink(String str, String str2) {
        Log.d("processKrakenFiles", str);
        String quality = this.quality;
        // All five checks give the same quality label, so the chain only separates known
        // resolutions from the KR fallback: "480p" gets the quality label and "auto" gets the KR
        // tag.
        String label = quality.contains("240p") ? "جودة ".concat(quality)
                : quality.contains("480p") ? "جودة ".concat(quality)
                : quality.contains("360p") ? "جودة ".concat(quality)
                : quality.contains("720p") ? "جودة ".concat(quality)
                : quality.contains("1080p") ? "جودة ".concat(quality) : "سيرفر :  KR";
        Server_Activity_JO server_Activity_JO = this.activity;
        server_Activity_JO.servers.add(new ServerEntry(str, label, server_Activity_JO.contentTitle, server_Activity_JO.contentImage, server_Activity_JO.contentDetails, this.referer));
        Server_Activity_JO.notifyServersChanged(server_Activity_JO);
    }

    @Override
    public final void onError(String str) {
        switch (mode) {
            case 0:
                Log.e("MediafireError", str);
                return;
            default:
                LogHelper.log("Error: ", str, "krakenfiles");
                return;
        }
    }

    @Override
    public final void onHtml(String str) {
        Log.d("DecodedURLMediaFire", str);
        String quality = this.quality;
        // Same mapping as onFileLink, except that the fallback tag is MD.
        String label = quality.contains("240p") ? "جودة ".concat(quality)
                : quality.contains("480p") ? "جودة ".concat(quality)
                : quality.contains("360p") ? "جودة ".concat(quality)
                : quality.contains("720p") ? "جودة ".concat(quality)
                : quality.contains("1080p") ? "جودة ".concat(quality) : "سيرفر :  MD";
        Server_Activity_JO server_Activity_JO = this.activity;
        server_Activity_JO.servers.add(new ServerEntry(str, label, server_Activity_JO.contentTitle, server_Activity_JO.contentImage, server_Activity_JO.contentDetails, this.referer));
        Server_Activity_JO.notifyServersChanged(server_Activity_JO);
    }

    public final void onStreamLink(String str) {
        NetworkHelper.logWithNote("Extracted URL: ", str, "StreamTapeActivity", "StreamTapeActivity",
                "Server: سيرفر : TP");
        String quality = this.quality;
        // Checked in order, so "1080p" gives high, "360p" gives medium, and a string containing
        // both 240p and 720p gives low.
        String label = quality.contains("240p") ? "جودة ضعيفة"
                : quality.contains("480p") || quality.contains("360p") ? "جودة متوسطة"
                : quality.contains("720p") || quality.contains("1080p") ? "جودة عالية"
                : "سيرفر : TP";
        Server_Activity_JO server_Activity_JO = this.activity;
        server_Activity_JO.servers.add(new ServerEntry(str, label, server_Activity_JO.contentTitle, server_Activity_JO.contentImage, server_Activity_JO.contentDetails, referer));
        Server_Activity_JO.notifyServersChanged(server_Activity_JO);
    }

    public final void onStreamError(String str) {
        jw.v("Error: ", str, "StreamTapeActivity");
        // A stream error only logs and hides loadingView, and no entry is added.
        this.activity.loadingView.setVisibility(8);
    }
}
