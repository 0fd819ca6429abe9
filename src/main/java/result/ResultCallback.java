package result;

import android.util.Log;

import com.app.cimacloud.Server_SO.Activity.Server_Activity_SO;

import java.util.ArrayList;

import app.scrape.ErrorCallback;
import app.scrape.LinkCollector;
import model.VideoLink;

/**
 * Result callback ResultCallback(activity, kind) of the SO screen's UrlResolver: every link
 * becomes a VideoLink (named by the extractor, or "سيرفر : AK") in activity.items, shown through
 * postUiUpdate; a failure is logged.
 */
public final class ResultCallback implements LinkCollector, ErrorCallback {
    public final Server_Activity_SO activity;
    public final int kind;

    public ResultCallback(Server_Activity_SO activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onGoodStreamLinksExtracted(ArrayList<String> fileUrls, ArrayList<String> fileNames) {
        for (int i = 0; i < fileUrls.size(); i++) {
            String name = fileNames != null && i < fileNames.size() ? fileNames.get(i) : "سيرفر : AK";
            activity.items.add(new VideoLink(fileUrls.get(i), name, activity.episodes, activity.title, activity.detailUrl, fileUrls.get(i)));
        }
        Server_Activity_SO.postUiUpdate(activity);
    }

    @Override
    public void onError(String error) {
        Log.e("ResultCallback", "kind " + kind + ": " + error);
    }
}
