/*
 * Collects stream links from many extractors for the server screen through one object. Every
 * success path turns each result into a ServerItem, appends it to the activity's serverItems and
 * calls refreshUi after each item, so the list redraws once per link. The label given at
 * construction is stored as the item's last field, while the display text comes from a fixed
 * server tag or from the extractor's result. kind picks the per-server branch in onFetchFailed and
 * onListExtracted, and onGoodStreamLinksExtracted routes its pages into the other callbacks by
 * kind. Errors and fetch failures are only logged.
 */
package app.callbacks2;

import android.util.Log;

import app.scrape.DownloadCallback;
import app.scrape.ErrorListener;
import app.scrape.FetchFailedListener;
import app.scrape.ListExtractedCallback;
import app.scrape.LinkItem;
import app.scrape.LuluCallback;
import app.scrape.OkruCallback;
import app.scrape.PairsCallback;
import com.app.cimacloud.Server_BO.Activity.Server_Activity_BO;
import com.applovin.impl.jw;
import app.util.LogHelper;
import model.ServerItem;

import java.util.ArrayList;

public final class MultiLinkCallback implements FetchFailedListener,
        ListExtractedCallback,
        DownloadCallback,
        PairsCallback,
        LuluCallback,
        ErrorListener,
        OkruCallback,
        app.scrape.LinkCollector,
        scrape.OkruListener {
    public final Server_Activity_BO activity;
    /**
     * Stored in each ServerItem's last field; it is not the text shown for the link.
     */
    public final String label;
    // Selects which server's handling this instance performs
    public final int kind;

    public MultiLinkCallback(Server_Activity_BO activity, String label, int kind) {

        this.kind = kind;
        this.activity = activity;
        this.label = label;
    }

    @Override
    public void onFetchFailed() {
        // Failures are only logged under a per-server tag; nothing is added to the list or shown
        // to the user.
        switch (kind) {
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
                    Log.d("Error", "Failed to fetch video data");
                break;
        }

    }

    @Override
    public void onListExtracted(ArrayList<?> urls) {
        switch (kind) {
            case 0:
                // kind 0 expects String elements; any other element type throws ClassCastException
                // at the cast.
                for (int i = 0; i < urls.size(); i++) {
                    // Process each extracted URL
                    String url = (String) urls.get(i);  // Get the URL from the list
                    Log.d("processShofha", url);  // Log each URL separately
                    activity.serverItems.add(new ServerItem(url, "سيرفر : SH", activity.episodeTitle, activity.itemName, activity.detailUrl, label));
                    Server_Activity_BO.refreshUi(activity);
                }
                break;
            case 1:

                // kind 1 expects LinkItem elements, each carrying a URL and an optional quality.
                for (Object obj : urls) {
                    LinkItem item = (LinkItem) obj; // استخرج LinkItem من القائمة
                    String url = item.url;

                    String quality = item.label;

                    // This local shadows the label field, hence the use of this.label below. For
                    // example, quality "720p" gives "720p جودة", while null or "" gives the FA
                    // server tag.
                    String label = (quality != null && !quality.isEmpty())
                            ? quality + " جودة"
                            : "سيرفر : FA"; // قيمة افتراضية إذا كانت null أو فارغة


                    Log.d("processAflam", "URL: " + url + " | Label: " + quality);

                    // إضافة العنصر إلى قائمة السيرفرات
                    activity.serverItems.add(new ServerItem(url, label, activity.episodeTitle, activity.itemName, activity.detailUrl, this.label));

                    Server_Activity_BO.refreshUi(activity);
                }

                break;
            default:
                // Every kind other than 0 and 1, including 2 and 3, treats the elements as Strings
                // and tags them GV.
                for (int i = 0; i < urls.size(); i++) {
                    // Process each extracted URL
                    String url = (String) urls.get(i);  // Get the URL from the list
                    Log.d("processGoved", url);  // Log each URL separately
                    activity.serverItems.add(new ServerItem(url, "سيرفر : GV", activity.episodeTitle, activity.itemName, activity.detailUrl, label));
                    Server_Activity_BO.refreshUi(activity);
                }

        }



    }

    @Override
    public void onDownloadExtracted(String directUrl, String originalUrl) {
        LogHelper.log("Extracted File URL Down: ", directUrl, "MainActivity");
        // originalUrl becomes the display text of the item.
        activity.serverItems.add(new ServerItem(directUrl, originalUrl, activity.episodeTitle, activity.itemName, activity.detailUrl, label));
        Server_Activity_BO.refreshUi(activity);
    }

    @Override
    public void onPairsExtracted(ArrayList<String> urls, ArrayList<String> labels) {
        // labels is read at the same index as urls, so it must be at least as long. A shorter list
        // throws IndexOutOfBoundsException, and extra labels are ignored.
        for (int i = 0; i < urls.size(); i++) {
            // Process each extracted URL
            String url = urls.get(i);  // Get the URL from the list
            String label = labels.get(i);
            Log.d("processVadbam", url);  // Log each URL separately
            activity.serverItems.add(new ServerItem(url, label, activity.episodeTitle, activity.itemName, activity.detailUrl, this.label));
            Server_Activity_BO.refreshUi(activity);
        }

    }

    @Override
    public void onLuluExtracted(String Urls) {
        System.out.println("processLuluStream : " + Urls);
        activity.serverItems.add(new ServerItem(Urls, "سيرفر : SO", activity.episodeTitle, activity.itemName, activity.detailUrl, label));
        Server_Activity_BO.refreshUi(activity);
    }
    @Override
    public void onError(String error) {

        // The error is only logged; the list and the spinner are left as they are.
        Log.e("LuLuStreamError", error);
    }

    @Override
    public void onOkruLinksExtracted(ArrayList<String[]> results) {
        // Each array must hold at least two entries, the link and then the quality; the quality
        // string is shown as the item's text.
        for (String[] res : results) {
            String link = res[0];
            String quality = res[1];
            Log.d("Okru", "Link: " + link + " | Quality: " + quality);
            // اعرض أو احفظ الروابط
            activity.serverItems.add(new ServerItem(link, quality, activity.episodeTitle, activity.itemName, activity.detailUrl, label));
            Server_Activity_BO.refreshUi(activity);
        }
    }

    /**
     * DelegateCallback pages (fetchStream kind 1, loadEmbed kind 2, fetchMirror kind 3): kind 1
     * lists them as Aflam links without a quality, kind 3 lists the first as onLuluExtracted does,
     * the others go to onListExtracted.
     */
    @Override
    public void onGoodStreamLinksExtracted(ArrayList<String> fileUrls, ArrayList<String> fileNames) {
        if (kind == 3) {
            // Only the first URL is listed, and an empty list throws IndexOutOfBoundsException
            // from get(0).
            onLuluExtracted(fileUrls.get(0));
        } else if (kind == 1) {
            ArrayList<LinkItem> items = new ArrayList<>();
            for (String url : fileUrls) {
                // A null quality makes onListExtracted fall back to the FA server tag for each
                // URL.
                items.add(new LinkItem(url, null));
            }
            onListExtracted(items);
        } else {
            onListExtracted(fileUrls);
        }
    }

    /** InfoActivityWrapper kind 20 (ok.ru page): the [url, quality] pairs, listed as onOkruLinksExtracted lists them. */
    @Override
    public void onOkruLinks(ArrayList links) {
        // The raw list is passed through unchecked; elements that are not String[] fail when the
        // loop casts them.
        onOkruLinksExtracted(links);
    }

    @Override
    public void onOkruError(String error) {
        // The error is only logged and no item is added.
        jw.v("Error: ", error, "Okru");
    }



}
