/*
 * Turns the links found by another set of host extractors into VideoEntry rows in activity.items,
 * each followed by Server_Activity_SV.showLoadingError. serverType selects the log tag in
 * onFetchFailed, the labelling scheme in onLinksFound, the label in onLinkResolved and the path
 * taken in onError. The other handlers use one fixed label, or the extractor's name, whatever
 * serverType holds. onStart only reuses onFetchFailed. Only onError with serverType 1 moves work
 * to the UI thread, through a ResultDispatcher.
 */
package app.video.links;

import android.util.Log;

import com.app.cimacloud.Server_SV.Activity.Server_Activity_SV;

import app.scrape.DoodStreamCallback;
import app.scrape.DoodStreamListener;
import app.scrape.FileLionsCallback;
import scrape.FoundCallback;
import app.scrape.GoodStreamCallback;
import app.scrape.LinkItem;
import app.scrape.LinkListener;
import scrape.ListCallback;
import scrape.PairListener;
import scrape.SourceListener;
import scrape.ValueListener;
import app.dispatch2.ResultDispatcher;
import app.util.LogHelper;
import model.VideoEntry;
import network.NetworkHelper;

import java.util.ArrayList;

public final class ServerLinkCallbacks
        implements LinkListener, SourceListener, PairListener, ListCallback, FoundCallback, ValueListener, FileLionsCallback, DoodStreamListener, DoodStreamCallback, GoodStreamCallback {

    /**
     * The int must be passed last to the constructor; values without a case take the default
     * branches below.
     */
    public final int serverType;
    public final Server_Activity_SV activity;
    public final String referer;


    public ServerLinkCallbacks(Server_Activity_SV activity, String referer, int serverType) {
        super();
        this.serverType = serverType;
        this.activity = activity;

        this.referer = referer;
    }




    @Override
    public void onFetchFailed() {
        // serverType 2, 3 and 4 each log under their own tag, and other values use the generic
        // tag; no entry is added.
        switch (serverType) {
            case 2:
                Log.d("ErrorShofhaHelper", "Failed to fetch video data");
                break;
            case 3:
                Log.d("ErrorAflamHelper", "فشل في جلب البيانات");
                break;
            case 4:
                Log.d("ErrorGoved", "Failed to fetch video data");
                break;

            default:
                Log.d("Error", "Failed to fetch video");
        }
    }

    /** The Vidmoly extractor's failure (DoodStreamListener): the same log as onFetchFailed. */
    @Override
    public void onStart() {
        onFetchFailed();
    }

    @Override
    public void onLinksFound(ArrayList links) {
        // The default branch is written first, but it handles every value except 2 and 3 and
        // labels each entry GV.
        switch (serverType) {
            default:
            {
                int i = 0;
                while (i < links.size()) {
                    String videoUrl = (String) links.get(i);
                    Log.d("processGoved", videoUrl);
                    activity.items.add(new VideoEntry(
                            videoUrl,
                            "سيرفر : GV",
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

            case 2: {
                for (int i = 0; i < links.size(); i++) {
                    String url = (String) links.get(i);
                    android.util.Log.d("processShofha", url);
                    activity.items.add(new VideoEntry(
                            url,
                            "سيرفر : SH",
                            activity.episodeTitle,
                            activity.showName,
                            activity.detailUrl,
                            referer
                    ));
                    Server_Activity_SV.showLoadingError(activity);

                }
                break;
            }

            case 3: {
                // serverType 3 expects LinkItem elements rather than Strings; a list of Strings
                // throws ClassCastException here.
                for (LinkItem item : (ArrayList<LinkItem>) links) {
                    String url = item.url;
                    String label = item.label;
                    android.util.Log.d("processAflam", "URL: " + url + " | Label: " + label);

                    // عرض الجودة فقط إن وُجدت
                    String displayName = (label != null && !label.isEmpty()) ? label + " جودة" : "سيرفر : FA";
                    // For example, the label "1080p" gives the name "1080p جودة", while a null or
                    // empty label falls back to the FA server label.
                    activity.items.add(new VideoEntry(
                            item.url,
                            displayName,
                            activity.episodeTitle,
                            activity.showName,
                            activity.detailUrl,
                            referer
                    ));
                    Server_Activity_SV.showLoadingError(activity);
                }
                break;
            }


        }
    }

    @Override
    public void onLinkResolved(String link) {
        // serverType 0 gives the DM label; every other value gives VB.
        switch (serverType) {
            default:
                LogHelper.logWithTag("Extracted File URL Vadbam: ",
                        link, "Vadbam Eval");
                activity.items.add(new VideoEntry(
                        link,
                        "سيرفر : VB",
                        activity.episodeTitle,
                        activity.showName,
                        activity.detailUrl,
                        referer
                ));

                Server_Activity_SV.showLoadingError(activity);
                break;
            case 0:
                LogHelper.logWithTag("Extracted File URL MWDY: ",
                        link, "processMwdy");
                activity.items.add(new VideoEntry(
                        link,
                        "سيرفر : DM",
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
    public void onStreamFound(String link, String name) {
        LogHelper.logWithTag("Extracted File URL FileLions: ",
                link, "FileLions");
        // The extractor's name is used as the display name, with no fixed label.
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
    public void onResult(String name,String videoUrl) {
        // name is ignored, and the entry is always labelled VM.
        Log.d("processVidmoly", videoUrl);
        activity.items.add(new VideoEntry(
                videoUrl,
                "سيرفر : VM",
                activity.episodeTitle
                , activity.showName,
                activity.detailUrl,
                referer
        ));
        Server_Activity_SV.showLoadingError(activity);
    }

    @Override
    public void onLuluStreamLink(String link) {
        // Writes to standard output instead of the Android log.
        System.out.println("processLuluStream : " + link);
        activity.items.add(new VideoEntry(
                link,
                "سيرفر : SO",
                activity.episodeTitle
                , activity.showName,
                activity.detailUrl,
                referer
        ));

        Server_Activity_SV.showLoadingError(activity);
    }


    @Override
    public void onDoodStreamLinkExtracted(String videoUrl, String videoName) {
        // videoName is ignored; both the log and the entry use the fixed DO label.
        NetworkHelper.logValueAndMessage("Extracted video URL: ", videoUrl, "DoodStream", "DoodStream",
                "Video Name: سيرفر :  DO");
        activity.items.add(new VideoEntry(
                videoUrl,
                "سيرفر :  DO",
                activity.episodeTitle
                , activity.showName,
                activity.detailUrl,
                referer
        ));
        Server_Activity_SV.showLoadingError(activity);
    }

    @Override
    public void onVoesxLink(String videoUrl) {
        Log.d("processVoesx", videoUrl);
        // The label is fixed to SV whatever serverType holds.
        activity.items.add(new VideoEntry(
                videoUrl,
                "سيرفر : SV",
                activity.episodeTitle,
                activity.showName,
                activity.detailUrl,
                referer
        ));
        Server_Activity_SV.showLoadingError(activity);
    }



    @Override
    public void onError(String error) {
        // serverType 1 posts a ResultDispatcher holding this object, the message and the code 21
        // to the UI thread. Every other value only logs under the LuLuStream tag.
        switch (serverType) {

            case 1:
                activity.runOnUiThread(
                        new ResultDispatcher(
                                this, error, 21
                        )
                );
                break;

            default:
                Log.e("LuLuStreamError", error);
        }
    }
}
