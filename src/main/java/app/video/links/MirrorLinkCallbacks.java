/*
 * Collects the video addresses reported by mirror-host extractors and appends each one to
 * activity.items as a VideoEntry. Each entry is named with a fixed two-letter server label or with
 * a name given by the extractor, and is followed by Server_Activity_SV.showLoadingError. The
 * serverType given at construction picks the branch in onFetchFailed, onLinksFound,
 * onSingleLinkExtracted and onError, so one instance stands for one host. onStart and onLists only
 * forward to onFetchFailed and onPairedLinksFound, which keeps the serverType choice in one place.
 * Failures are only logged, except for serverType 1, which posts a DispatchTask to the UI thread.
 */
package app.video.links;

import android.util.Log;

import com.app.cimacloud.Server_SV.Activity.Server_Activity_SV;
import com.applovin.impl.jw;

import scrape.DataListener;
import app.scrape.ErrorCallback;
import app.scrape.ErrorListener;
import scrape.ExtraLinkCallback;
import app.scrape.LinkListener2;
import scrape.OkruListener;
import scrape.QualityListener;
import scrape.ResponseBody;
import scrape.ResultCallback;
import scrape.TitleListener;
import app.dispatch2.DispatchTask;
import app.util.LogHelper;
import model.VideoEntry;

import java.util.ArrayList;

public final class MirrorLinkCallbacks implements ResponseBody, DataListener, ResultCallback, LinkListener2, QualityListener, ExtraLinkCallback, OkruListener, ErrorListener, TitleListener, ErrorCallback, app.scrape.PairListCallback {


        /**
         * Selects the branches described above; onStart also depends on it, because it delegates
         * to onFetchFailed.
         */
        public final int serverType;
        public final Server_Activity_SV activity;
        public final String referer;


        /**
         * The int must be passed last, after activity and referer.
         */
        public MirrorLinkCallbacks(Server_Activity_SV activity, String referer, int serverType) {
            super();
            this.serverType = serverType;
            this.activity = activity;

            this.referer = referer;
        }

        @Override
        public void onFetchFailed() {
            // serverType 0 logs under its own tag, and 1 posts a DispatchTask with this object and
            // the code 17 on the UI thread. Every other value only logs the generic message.
            switch (serverType) {
                case 0:
                {
                    Log.d("ErrorMirvad", "Failed to fetch video data");                 break;

                }
                case 1:
                    activity.runOnUiThread(
                    new DispatchTask(
                            this,
                            17
                    )
            );
            break;


                default:
                    Log.d("Error", "Failed to fetch video data");
                    break;
            }
        }

        @Override
        public void onLinksFound(ArrayList links) {
            // serverType 0 labels each link RM; every other value, 1 included, labels it KV.
            switch (serverType) {

                case 0:
                    int i = 0;
                    // Elements must be Strings. showLoadingError runs once for each link and never
                    // for an empty list.
                    while (i < links.size()) {
                        String videoUrl2 = (String) links.get(i);
                        Log.d("processMirvad", videoUrl2);
                        activity.items.add(new VideoEntry(
                                videoUrl2,
                                "سيرفر : RM",
                                activity.episodeTitle
                                , activity.showName,
                                activity.detailUrl,
                                referer
                        ));
                        Server_Activity_SV.showLoadingError(activity);

                        i++;
                    }
                    break;
                default:
                    int i2 = 0;
                    while (i2 < links.size()) {
                        String videoUrl = (String) links.get(i2);
                        Log.d("processVidker", videoUrl);
                        activity.items.add(new VideoEntry(
                                videoUrl,
                                "سيرفر : KV",
                                activity.episodeTitle,
                                activity.showName,
                                activity.detailUrl,
                                referer
                        ));
                        Server_Activity_SV.showLoadingError(activity);

                        i2++;
                    }
                    break;
            }
        }

        @Override
        public void onSingleLinkExtracted(String link) {
            // serverType 2 gives the MF label; all other values give KP.
            switch (serverType) {
                case 2:
                    LogHelper.logWithTag("Extracted File URL Film77: ",
                            link, "processFilm77");
                    activity.items.add(new VideoEntry(
                            link,
                            "سيرفر : MF",
                            activity.episodeTitle,
                            activity.showName,
                            activity.detailUrl,
                            referer
                    ));
                    Server_Activity_SV.showLoadingError(activity);
                    break;
                default:
                    LogHelper.logWithTag("Extracted File URL Okprime: ",
                            link, "OkPrime");
                    activity.items.add(new VideoEntry(
                            link,
                            "سيرفر : KP",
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
        public void onPairedLinksFound(ArrayList links, ArrayList names) {
            // names is read with the same index, so it needs at least links.size() elements;
            // otherwise get throws IndexOutOfBoundsException after the earlier pairs were already
            // added. For example, links [a, b] with names [HD, SD] adds (a, HD) and then (b, SD).
            for (int i = 0; i < links.size(); i++) {
                String videoUrl = (String) links.get(i);
                String videoName = (String) names.get(i);
                Log.d("processVadbam", videoUrl);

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
        public void onKrakenLink(String videoUrl,String filename) {
            Log.d("processKrakenFiles", videoUrl);
            activity.items.add(new VideoEntry(
                    videoUrl,
                    "سيرفر :  KR",
                    activity.episodeTitle
                    , activity.showName,
                    activity.detailUrl,
                    referer
            ));
            Server_Activity_SV.showLoadingError(activity);

        }

        @Override
        public void onMixDropLink(String link) {
            // Writes to standard output instead of the Android log.
            System.out.println("processMixDrop : " + link);
            activity.items.add(new VideoEntry(
                    link,
                    "سيرفر : MX",
                    activity.episodeTitle
                    , activity.showName,
                    activity.detailUrl,
                    referer
            ));

            Server_Activity_SV.showLoadingError(activity);

        }

        @Override
        public void onError(String error) {
            // Only logs and never adds an entry. serverType 4 and 5 use their own tags, and other
            // values pass the message to jw.v with the FileLions tag.
            switch (serverType) {
                case 4:
                    Log.e("MixDropError", error);
                    break;
                case 5:
                    LogHelper.logWithTag("Error: ",
                            error, "krakenfiles");
                    break;
                default:
                    jw.v("Error: ", error, "FileLions");
                    break;
            }
        }


    @Override
    public void onFileLionsLink(String link) {
        // The label is fixed to FN whatever serverType holds.
        Log.d("FileLions", "سيرفر : FN - URL: " + link);
        activity.items.add(new VideoEntry(
                link,
                "سيرفر : FN",
                activity.episodeTitle,
                activity.showName,
                activity.detailUrl,
                referer
        ));

        Server_Activity_SV.showLoadingError(activity);
    }

    @Override
    public void onVidtubeLink(String link,String name) {
        LogHelper.logWithTag("Extracted Video Vidtube URL: ",
                link, "Server_Activity_PM");

        // The name from the extractor becomes the display name unchanged.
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
    public void onOkruLinks(ArrayList links) {
        // Each element must be a String array with at least two entries: index 0 is the address
        // and index 1 is the quality text shown as the name. A shorter array throws
        // ArrayIndexOutOfBoundsException. For example, {url, "720p"} gives an entry named 720p.
        for (String[] linkData : (ArrayList<String[]>) links) {
            String videoUrl = linkData[0];
            String videoQuality = linkData[1];
            Log.d("Okru", "Link: " + videoUrl + " | Quality: " + videoQuality);

            activity.items.add(new VideoEntry(
                    videoUrl,
                    videoQuality,
                    activity.episodeTitle,
                    activity.showName,
                    activity.detailUrl,
                    referer
            ));
            Server_Activity_SV.showLoadingError(activity);

        }
    }

    @Override
    public void onOkruError(String error) {
        // Only passed to jw.v; no entry is added and the UI does not change.
        jw.v("Error: ", error, "Okru");
    }

    /** g_2.C failed to read the page. */
    @Override
    public void onStart() {
        onFetchFailed();
    }

    /** g_2.C: the file links and their labels (g_2 passes the links first), added as onPairedLinksFound adds them. */
    @Override
    public void onLists(ArrayList<String> links, ArrayList<String> labels) {
        onPairedLinksFound(links, labels);
    }
}
