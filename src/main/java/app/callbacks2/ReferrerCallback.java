package app.callbacks2;

import android.util.Log;

import com.app.cimacloud.Server_BO.Activity.Server_Activity_BO;

import java.io.IOException;
import java.util.ArrayList;

import app.holders.HolderSupport;
import app.model.ServerItem;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import resolvers.HostResolver;

/**
 * okhttp callback of the guarded url the BO screen's WebView met
 * (UrlGuardRunnable, kind 1), requested with the watch page as Referer: the video links of the
 * answer join the server list (labelled by quality order, as DelegateCallback 12 does); a failed
 * or empty answer is only logged, the other servers stay.
 */
public final class ReferrerCallback implements Callback {
    public final Server_Activity_BO activity;
    public final String referer;
    public final int kind;

    public ReferrerCallback(Server_Activity_BO activity, String referer, int kind) {
        this.activity = activity;
        this.referer = referer;
        this.kind = kind;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Log.e("ReferrerCallback", "guarded url failed (" + referer + ")", e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        ArrayList<String> links = HostResolver.videoLinks(HolderSupport.body(response));
        if (links.isEmpty()) {
            Log.d("ReferrerCallback", "no video links behind " + referer);
            return;
        }
        activity.runOnUiThread(() -> {
            for (int i = 0; i < links.size(); i++) {
                String name = links.size() == 1 ? "جودة متوسطة" : "جودة " + (i + 1);
                activity.serverItems.add(new ServerItem(links.get(i), name, activity.episodeTitle, activity.itemName, activity.detailUrl, name));
            }
            Server_Activity_BO.refreshUi(activity);
        });
    }
}
