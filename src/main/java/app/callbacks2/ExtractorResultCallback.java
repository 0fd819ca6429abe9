/*
 * Receives results from several link-extraction listeners and turns each found video URL into a
 * ServerItem appended to the activity's serverItems. Each item carries the activity's
 * episodeTitle, itemName and detailUrl plus the serverName given at construction. Where one
 * interface method serves more than one source, the kind fixed in the constructor picks the
 * branch, such as which fixed label and log tag onUrlExtracted uses. Most methods add an item and
 * then call Server_Activity_BO.refreshUi, while onLinkResolved, onError and onPlaylistReady post a
 * Runnable through activity.runOnUiThread instead. onLists and onItems only forward to onResults
 * and onPlaylistReady.
 */
package app.callbacks2;

import android.util.Log;

import com.app.cimacloud.Server_BO.Activity.Server_Activity_BO;
import com.applovin.impl.jw;

import app.model.ServerItem;
import app.scrape.BigwarpCallback;
import app.scrape.DoodStreamCallback;
import app.scrape.FileLionsCallback;
import app.scrape.GoodStreamCallback;
import app.scrape.QualityListener;
import app.scrape.VidRobaEvalCallback;
import app.scrape.VidSpeedEvalCallback;
import app.scrape.VidsharLinksCallback;

import java.util.ArrayList;
import java.util.Map;

public final class ExtractorResultCallback implements VidRobaEvalCallback, VidSpeedEvalCallback, FileLionsCallback, VidsharLinksCallback, QualityListener, BigwarpCallback, DoodStreamCallback, GoodStreamCallback, app.scrape.PairListCallback, app.scrape.ItemsListener {
    /**
     * Chooses the branch in onStart and onUrlExtracted: kind 4 in onStart and kind 1 in
     * onUrlExtracted, with every other value taking the default branch.
     */
    public final int kind;
    public final Server_Activity_BO activity;
    /**
     * Passed as the last constructor argument of every ServerItem built here.
     */
    public final String serverName;

    public ExtractorResultCallback(Server_Activity_BO activity, String serverName, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.serverName = serverName;
    }

    @Override
    public final void onStart() {
        // Only logs, and kind 4 differs from the rest just in the message; nothing is added to
        // serverItems.
        switch (this.kind) {
            case 4:
                Log.d("Error", "Failed to fetch video data");
                return;
            default:
                Log.d("Error", "Failed to fetch video");
        }
    }

    @Override
    public final void onUrlExtracted(String fileUrl) {
        Server_Activity_BO activity = this.activity;

        // kind 1 gets the VD label and the processVidroba tag, and every other kind, including 0,
        // falls to the VS label.
        switch (this.kind) {
            case 1:
                String name1 = "سيرفر : VD";
                a3.e_2.x("Extracted File URL VidRobaEVal: ", fileUrl, "processVidroba");
                activity.serverItems.add(new ServerItem(fileUrl, name1, activity.episodeTitle, activity.itemName, activity.detailUrl, serverName));
                Server_Activity_BO.refreshUi(activity);
                return;

            default:
                String name2 = "سيرفر : VS";
                a3.e_2.x("Extracted File URL VidSpeedEval: ", fileUrl, "VidSpeedEval");
                activity.serverItems.add(new ServerItem(fileUrl, name2, activity.episodeTitle, activity.itemName, activity.detailUrl, serverName));
                Server_Activity_BO.refreshUi(activity);
        }
    }

    @Override
    public final void onStreamFound(String fileUrl, String title) {
        a3.e_2.x("Extracted File URL FileLions: ", fileUrl, "FileLions");
        Server_Activity_BO activity = this.activity;
        // Unlike onUrlExtracted, the label here is the title handed over by the extractor, not a
        // fixed string.
        activity.serverItems.add(new ServerItem(fileUrl, title, activity.episodeTitle, activity.itemName, activity.detailUrl, serverName));
        Server_Activity_BO.refreshUi(activity);
    }

    @Override
    public final void onSourceExtracted(String bigwarpUrl, String fileUrl) {
        Log.d("processBigwarp", fileUrl);
        Server_Activity_BO activity = this.activity;
        // Only fileUrl goes into the item, under a fixed BG label.
        activity.serverItems.add(new ServerItem(fileUrl, "سيرفر :  BG", activity.episodeTitle, activity.itemName, activity.detailUrl, serverName));
        Server_Activity_BO.refreshUi(activity);
    }

    @Override
    public final void onResults(ArrayList urls, ArrayList names) {
        // urls and names are read at the same index, so names needs at least urls.size() entries.
        // Two URLs with two labels add two items and run refreshUi twice, once per item; an empty
        // urls list adds nothing and skips the refresh.
        for (int position = 0; position < urls.size(); position++) {
            String url = (String) urls.get(position);
            String label = (String) names.get(position);
            Log.d("processVidshar", url);

            Server_Activity_BO activity = this.activity;
            activity.serverItems.add(new ServerItem(url, label, activity.episodeTitle, activity.itemName, activity.detailUrl, serverName));
            Server_Activity_BO.refreshUi(activity);
        }
    }

    /** g_2(5).D (Vidshar page): each source with its label, listed as onResults lists them. */
    @Override
    public final void onLists(ArrayList<String> urls, ArrayList<String> labels) {
        onResults(urls, labels);
    }

    /** g_2(7).u (VK page): every file URL, listed as onPlaylistReady lists them. */
    @Override
    public final void onItems(ArrayList items) {
        onPlaylistReady(items);
    }

    @Override
    public final void onQualitiesExtracted(ArrayList videoEntries) {
        Server_Activity_BO activity = this.activity;

        for (Object item : videoEntries) {
            Map.Entry entry = (Map.Entry) item;
            String key = (String) entry.getKey();
            String url = (String) entry.getValue();

            // Removes every run of non-digits, so a key of "720p" becomes "720" and "1080 HD"
            // becomes "1080"; a key with no digits leaves an empty string.
            String cleanKey = key.replaceAll("\\D+", "");
            String name = jw.g("جودة ", cleanKey, "p");

            activity.serverItems.add(new ServerItem(url, name, activity.episodeTitle, activity.itemName, activity.detailUrl, serverName));
        }

        // The refresh runs once after the whole loop, unlike onResults, so an empty list still
        // triggers one refresh.
        Server_Activity_BO.refreshUi(activity);
    }

    @Override
    public final void onDoodStreamLinkExtracted(String videoUrl, String title) {
        String filmName = "سيرفر :  DO";
        h7.d_2.x("Extracted video URL: ", videoUrl, "DoodStream", "DoodStream", "Video Name: " + filmName);
        Server_Activity_BO activity = this.activity;
        // The item label is the fixed filmName string rather than the title argument.
        activity.serverItems.add(new ServerItem(videoUrl, filmName, activity.episodeTitle, activity.itemName, activity.detailUrl, serverName));
        Server_Activity_BO.refreshUi(activity);
    }

    @Override
    public final void onLinkResolved(String videoUrl) {
        // No item is added here; the resolved URL goes into a UrlTask with second argument 0,
        // which runs on the UI thread.
        UrlTask task = new UrlTask(videoUrl, 0);
        activity.runOnUiThread(task);
    }

    @Override
    public final void onError(String message) {
        // Logged under the VK tag before a Runnable built with this callback and code 16 is posted
        // to the UI thread.
        Log.e("VK", message);
        androidx.activity.d_2 runnable = new androidx.activity.d_2(this, 16);
        activity.runOnUiThread(runnable);
    }

    @Override
    public final void onPlaylistReady(ArrayList playlist) {
        // The playlist is not added here; it is handed, with this callback and serverName, to a
        // Runnable posted to the UI thread.
        androidx.emoji2.text.n_2 runnable = new androidx.emoji2.text.n_2(2, this, playlist, serverName);
        activity.runOnUiThread(runnable);
    }
}
