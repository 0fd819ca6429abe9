package app.callbacks2;

import android.util.Log;

import com.app.cimacloud.Server_BO.Activity.Server_Activity_BO;

import java.io.IOException;
import java.util.ArrayList;

import app.holders.HolderSupport;
import app.model.ServerItem;
import ji.j0_2;
import ji.k_2;
import ji.l_2;
import resolvers.HostResolver;

/**
 * okhttp callback (through ji.l_2) of the guarded url the BO screen's WebView met
 * (UrlGuardRunnable, kind 1), requested with the watch page as Referer: the video links of the
 * answer join the server list (labelled by quality order, as DelegateCallback 12 does); a failed
 * or empty answer is only logged, the other servers stay.
 */
public final class ReferrerCallback implements l_2 {
    public final Server_Activity_BO activity;
    public final String referer;
    public final int kind;

    public ReferrerCallback(Server_Activity_BO activity, String referer, int kind) {
        this.activity = activity;
        this.referer = referer;
        this.kind = kind;
    }

    @Override
    public void onFailure(k_2 call, IOException e) {
        Log.e("ReferrerCallback", "guarded url failed (" + referer + ")", e);
    }

    @Override
    public void onResponse(k_2 call, j0_2 response) throws IOException {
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
