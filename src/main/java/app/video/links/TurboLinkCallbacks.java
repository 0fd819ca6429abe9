/*
 * Receives the results of another group of extractors and appends VideoEntry rows to
 * activity.items, calling Server_Activity_SV.showLoadingError after adding. serverType picks the
 * branch in onFetchFailed and onLinksFound; the remaining handlers use one fixed label or the
 * extractor's name. onSource forwards to onUpstreamLink. A Filemoon failure posts a DispatchTask
 * with the code 18 to the UI thread. serverType 4 is the only failure branch here that hides the
 * progress view directly.
 */
package app.video.links;

import android.util.Log;
import android.view.View;

import com.app.cimacloud.Server_SV.Activity.Server_Activity_SV;

import scrape.FileCallback;
import scrape.MirrorListener;
import scrape.MultiListener;
import scrape.PairedCallback;
import scrape.Response;
import scrape.StatusCallback;
import scrape.TurboCallback;
import app.dispatch2.DispatchTask;
import app.util.LogHelper;
import model.VideoEntry;
import network.NetworkHelper;

import java.util.ArrayList;

public final class TurboLinkCallbacks
        implements Response, TurboCallback, MirrorListener, StatusCallback, PairedCallback, FileCallback, MultiListener, com.google.protobuf.HostSourceListener {

    /**
     * The int must be passed last to the constructor. A value of 0 or above 4 takes the default
     * branches.
     */
    public final int serverType;
    public final Server_Activity_SV activity;
    public final String referer;


    public TurboLinkCallbacks(Server_Activity_SV activity, String referer, int serverType) {
        super();
        this.serverType = serverType;
        this.activity = activity;

        this.referer = referer;
    }


    @Override
    public void onFetchFailed() {
        // serverType 1, 2 and 3 log under their own tags; 4 also hides the progress view; every
        // other value logs the generic message.
        switch (serverType) {
            case 1:
                Log.d("ErrorBgwpHelper", "Failed to fetch video data");
                break;
            case 2:
                Log.d("ErrorVidRoba", "Failed to fetch video data");
                break;

            case 3:
                Log.d("ErrorVidSpeed", "Failed to fetch video data");
                break;

            case 4:
                Log.e("EmTurboVidMp4", "❌ خطأ في جلب الرابط.");
                activity.progressAnimation.setVisibility(View.GONE);
                break;

            default:
                Log.d("Error", "Failed to fetch video data");
        }

    }

    @Override
    public void onLinksFound(ArrayList links) {
        // serverType 1 labels entries BW, 2 labels them VD and 3 labels them VS; the default
        // branch covers 0 and values from 4 upward.
        switch (serverType) {
            case 1:
            {
                int i = 0;
                while (i < links.size()) {
                    String videoUrl = (String) links.get(i);
                    Log.d("processBgwp", videoUrl);
                    activity.items.add(new VideoEntry(
                            videoUrl,
                            "سيرفر : BW",
                            activity.episodeTitle
                            , activity.showName,
                            activity.detailUrl,
                            referer
                    ));
                    Server_Activity_SV.showLoadingError(activity);

                    i++;
                }
                break;
            }

            case 2:
                int i = 0;
                while (i < links.size()) {
                    String videoUrl = (String) links.get(i);
                    Log.d("processVidroba", videoUrl);
                    activity.items.add(new VideoEntry(
                            videoUrl,
                            "سيرفر : VD",
                            activity.episodeTitle,
                            activity.showName,
                            activity.detailUrl,
                            referer
                    ));
                    Server_Activity_SV.showLoadingError(activity);

                    i++;
                }
                break;
            case 3:
                int size = 0;
                while (size < links.size()) {
                    String videoUrl = (String) links.get(size);
                    Log.d("processVidSpeed", videoUrl);
                    activity.items.add(new VideoEntry(
                            videoUrl,
                            "سيرفر : VS",
                            activity.episodeTitle
                            , activity.showName,
                            activity.detailUrl,
                            referer
                    ));
                    Server_Activity_SV.showLoadingError(activity);

                    size++;
                }
                break;
            default:

                // Every link is logged, but only the first one becomes an entry. For [a, b, c],
                // the list gains a labelled BO, and b and c are dropped.
                for (String videoUrl: (ArrayList<String>) links) {
                    LogHelper.logWithTag("✅ رابط الفيديو: ", videoUrl,
                            "EmTurboVidMp4"
                    );
                }

                // Guards the get(0) below, so an empty list adds nothing and does not call
                // showLoadingError.
                if (!links.isEmpty()){

                    String videoUrl = (String) links.get(0);
                    LogHelper.logWithTag("✅ رابط الفيديو: ",
                           videoUrl,
                            "EmTurboVidvideoUrl"
                    );

                    activity.items.add(new VideoEntry(
                            videoUrl,
                            "سيرفر :  BO",
                            activity.episodeTitle
                            , activity.showName,
                            activity.detailUrl,
                            referer
                    ));
                    Server_Activity_SV.showLoadingError(activity);


                }
        }
    }

    @Override
    public void onSingleLinkExtracted(String link) {
        // Single links always get the RM label, whatever serverType holds.
        LogHelper.logWithTag("Extracted File URL MIRVADEVAL: ",
                link, "processMirvad");
        activity.items.add(new VideoEntry(
                link,
                "سيرفر : RM",
                activity.episodeTitle
                , activity.showName,
                activity.detailUrl,
                referer
        ));
        Server_Activity_SV.showLoadingError(activity);

    }

    @Override
    public void onNamedLinkExtracted(String link, String name) {
        LogHelper.logWithTag("Extracted File URL Down: ",
                link, "MainActivity");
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


    @Override
    public void onUpstreamLink(String filename,String videoUrl) {
        // filename is never read, and the entry is always labelled SM.
        Log.d("processUpstream", videoUrl);
        activity.items.add(new VideoEntry(
                videoUrl,
                "سيرفر : SM",
                activity.episodeTitle
                , activity.showName,
                activity.detailUrl,
                referer
        ));
        Server_Activity_SV.showLoadingError(activity);
    }

    @Override
    public void onPairedLinksFound(ArrayList links, ArrayList names) {
        // names is read with the same index, so it must be at least as long as links; otherwise
        // IndexOutOfBoundsException is thrown after the earlier pairs were already added.
        for (int i = 0; i < links.size(); i++) {
            String videoUrl = (String) links.get(i);
            String videoName = (String) names.get(i);
            Log.d("processMp4upload", videoUrl);

            // إضافة الرابط والاسم للعناصر
            activity.items.add(new VideoEntry(
                    videoUrl,
                    videoName,
                    activity.episodeTitle,
                    activity.showName,
                    activity.detailUrl,
                    referer
            ));
            Server_Activity_SV.showLoadingError(activity);

        }
    }

    @Override
    public void onFilemoonError(String url) {
        Log.e("Filemoon", "Error: " + url);
        // Posts a DispatchTask with this object and the code 18 to the UI thread; no entry is
        // added.
        activity.runOnUiThread(
                new DispatchTask
                        (
                                this,
                                18
                        )
        );

    }

    @Override
    public void onFilemoonLink(String videoUrl) {
        // Filemoon entries always get the fixed FM label.
        String videoTitle = "سيرفر :  FM";
        NetworkHelper.logValueAndMessage("URL: ", videoUrl, "Filemoon", "Filemoon", "Title: سيرفر :  FM");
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



    /** g_2.t (upstream page): the video address found on pageUrl, added as onUpstreamLink adds it. */
    @Override
    public void onSource(String pageUrl, String videoUrl) {
        onUpstreamLink(pageUrl, videoUrl);
    }
}
