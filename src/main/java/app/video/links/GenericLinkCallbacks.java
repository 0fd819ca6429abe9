/*
 * Receives the results of many link extractors through one object and turns each video address
 * they report into a VideoEntry appended to activity.items. The int passed at construction picks
 * the log tag and the fixed server label inside the shared callback methods, so one class serves
 * several hosts. Each entry carries the activity's episode title, show name and detail URL, plus
 * the referer held here. The add paths then call Server_Activity_SV.showLoadingError, once per
 * entry or once per batch in onQualityMapFound. The error, Uqload-start and sources-ready paths do
 * not touch the list; they hand work to runOnUiThread.
 */
package app.video.links;

import android.util.Log;
import android.view.View;

import com.app.cimacloud.Server_SV.Activity.Server_Activity_SV;
import com.applovin.impl.jw;

import app.scrape.EpisodesListener;
import scrape.PlayerCallback;
import scrape.QualityCallback;
import scrape.QualityMapListener;
import scrape.SendvidListener;
import scrape.SourcesListener;
import scrape.StartListener;
import scrape.UqloadStartListener;
import scrape.UqloadStatusListener;
import app.callbacks2.ExtractionErrorLogger;
import app.ui.tasks.UiUpdateRunnable;
import androidx.emoji2.text.n_2;
import app.util.LogHelper;
import model.VideoEntry;
import network.NetworkHelper;

import java.util.ArrayList;
import java.util.Map;

public final class GenericLinkCallbacks
        implements EpisodesListener, UqloadStartListener, QualityCallback, StartListener, PlayerCallback, QualityMapListener, SourcesListener, SendvidListener, UqloadStatusListener, app.scrape.ItemsListener, com.google.protobuf.HostSourceListener {

    /**
     * Chooses the branch in onStart, onSingleLinkExtracted and onSource; a value without a case of
     * its own takes the default branch, so 0, 1 or 4 in onSingleLinkExtracted all give the VC
     * label.
     */
    public final int serverType;
    public final Server_Activity_SV activity;
    /**
     * Passed as the last VideoEntry argument for every entry added here; it is not the same value
     * as the referer parameter of onUqloadStart.
     */
    public final String referer;


    /**
     * Parameters come as activity, referer, serverType, so callers must pass the int last even
     * though the field is assigned first.
     */
    public GenericLinkCallbacks(Server_Activity_SV activity, String referer, int serverType) {
        super();
        this.serverType = serverType;
        this.activity = activity;

        this.referer = referer;
    }


    @Override
    public void onStart() {
        // Only logs, and adds nothing to the list. serverType 0 uses its own tag and every other
        // value uses the generic Error tag.
        switch (serverType) {
            case 0:
                Log.d("ErrorVidsp2", "Failed to fetch video data");
            break;

            default:
                Log.d("Error", "Failed to fetch video data");
                break;


        }

    }

    @Override
    public void onEpisodes(ArrayList links) {
        // Each element must be a String, or the cast throws ClassCastException partway through,
        // after the earlier entries were already added; every entry gets the fixed SD label.
        for (int i = 0; i < links.size(); i++) {
            String videoUrl = (String) links.get(i);
            android.util.Log.d("processVidsp2", videoUrl);
            activity.items.add(new VideoEntry(
                    videoUrl,
                    "سيرفر : SD",
                    activity.episodeTitle, activity.showName,
                    activity.detailUrl,
                    this.referer

            ));
            // Runs inside the loop, so three links trigger it three times and an empty list never
            // triggers it.
            Server_Activity_SV.showLoadingError(activity);

        }
    }

    @Override
    public void onSingleLinkExtracted(String link) {
        // The default branch is written first, but Java matches by value, so it still handles
        // every type except 2 and 3. For example, 2 gives VD, 3 gives VS and 0 gives VC.
        switch (serverType) {
            default:
                LogHelper.logWithTag("Extracted File URL Vidshar: ",
                        link, "Vidshar Eval");
                activity.items.add(new VideoEntry(
                        link,
                        "سيرفر : VC",
                        activity.episodeTitle
                        , activity.showName,
                        activity.detailUrl,
                        referer
                ));
                Server_Activity_SV.showLoadingError(activity);

                break;
            case 2:
                LogHelper.logWithTag("Extracted File URL VidRobaEVal: ",
                        link, "processVidroba");
                activity.items.add(new VideoEntry(
                        link,
                        "سيرفر : VD",
                        activity.episodeTitle,
                        activity.showName,
                        activity.detailUrl,
                        referer
                ));
                Server_Activity_SV.showLoadingError(activity);

                break;
            case 3:
                LogHelper.logWithTag("Extracted File URL VidSpeedEval: ",
                        link, "VidSpeedEval");
                activity.items.add(new VideoEntry(
                        link,
                        "سيرفر : VS",
                        activity.episodeTitle,
                        activity.showName,
                        activity.detailUrl,
                        referer
                ));
                Server_Activity_SV.showLoadingError(activity);
                break;
        }
    }

    @Override
    public void onNamedLinkExtracted(String link, String name) {
            // Unlike the other single-link handlers, the display name comes from the extractor
            // rather than from a fixed server label.
            String TAG2 = "Server_Activity_PM";
       NetworkHelper.logWithTagPair( "Extracted File URL Wish: ", link, TAG2, "Extracted File Name Wish: ", name, TAG2 );
            activity.items.add(new VideoEntry(
                    link,
                    name,
                    activity.episodeTitle,
                    activity.showName,
                    activity.detailUrl,
                    referer
            ));
            Server_Activity_SV.showLoadingError(activity);

        }




    /** g_2.B (Sendvid, serverType 6) and g_2.E: the found source, as onSendvidLink / onSingleLinkExtracted take it. */
    @Override
    public void onSource(String pageUrl, String videoUrl) {
        // For serverType 6 the entry is labelled SN and pageUrl is dropped, because onSendvidLink
        // never reads its first parameter.
        if (serverType == 6) {
            onSendvidLink(pageUrl, videoUrl);
        } else {
            onSingleLinkExtracted(videoUrl);
        }
    }

    @Override
    public void onSendvidLink(String filename,String videoUrl) {
        Log.d("processSendvid", videoUrl);
        activity.items.add(new VideoEntry(
                videoUrl,
                "سيرفر : SN",
                activity.episodeTitle
                , activity.showName,
                activity.detailUrl,
                referer
        ));
        Server_Activity_SV.showLoadingError(activity);
    }

    @Override
    public void onQualityMapFound(ArrayList qualityMap) {

        // Unchecked cast: each element must be a Map.Entry with a String key, which is the quality
        // text, and a String value, which is the address.
        for (Map.Entry<String, String> entry : (ArrayList<Map.Entry<String, String>>) qualityMap) {
            String qualityPair = entry.getKey();
            String videoUrl = entry.getValue();

            // For example, the key "HD 720p" keeps only its digits and becomes "720".
            String numericQuality = qualityPair.replaceAll("\\D+", ""); // مثلاً من "480p" تبقى "480"
            String displayName = jw.g("جودة ", numericQuality, "p");
            activity.items.add(new VideoEntry(
                    videoUrl,
                    displayName,
                    activity.episodeTitle,
                    activity.showName,
                    activity.detailUrl,
                    referer
            ));
        }
        // Called once after the loop rather than per entry, and it runs even when the map is
        // empty.
        Server_Activity_SV.showLoadingError(activity);

    }





    @Override
    public void onUqloadStart(String referer) {
        // Uses the method's own referer argument, which shadows the field, together with the code
        // 8; no entry is added here.
        activity.runOnUiThread(
                new ExtractionErrorLogger(
                        referer,
                        8
                )
        );
    }



    @Override
    public void onUqloadError(String error) {
        jw.v("Error: ", error, "UqloadActivity");
        // Hides the progress view without adding an entry, so the list stays as it was.
        activity.progressAnimation.setVisibility(View.GONE);
    }

    @Override
    public void onUqloadLink(String videoUrl) {
        Log.d("UqloadActivity", "URL: " + videoUrl);
        // Every Uqload entry gets this fixed medium-quality label; the stream itself is never
        // inspected.
        String videoTitle = "جودة متوسطة";
        activity.items.add(new VideoEntry(
                videoUrl,
                videoTitle,
                activity.episodeTitle
                , activity.showName,
                activity.detailUrl,
                referer
        ));
        Server_Activity_SV.showLoadingError(activity);

    }


    @Override
    public void onError(String error) {
        // Logs under the VK tag, then posts a UiUpdateRunnable holding this object and the code 18
        // to the UI thread.
        Log.e("VK", error);
        activity.runOnUiThread(
                new UiUpdateRunnable(
                        this,
                        18
                )
        );
    }

    @Override
    public void onSourcesReady(ArrayList videoSources) {
        // The whole source list and the stored referer are handed over unchanged with the code 9,
        // and no entry is added on the calling thread.
        activity.runOnUiThread(
                new n_2(
                        9,
                        this,
                        videoSources,
                        referer
                )
        );
    }


    /** g_2.u: the links found are added as onEpisodes adds them (onStart reports a failure). */
    @Override
    public void onItems(ArrayList items) {
        onEpisodes(items);
    }
}
