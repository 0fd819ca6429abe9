package scrapers;

import android.util.Log;
import android.view.View;

import com.app.cimacloud.Server_RO.Activity.Server_Activity_RO;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import java.io.IOException;

import app.holders.HolderSupport;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import model.VideoItem;

/**
 * The page Server_Activity_RO.loadWithProxy fetched through the proxy (kind 6): each download
 * link of its Wecima download list joins videoItems as "جودة " + its resolution (digits and p
 * only, as Server_Activity_BO's ServerLinkCallback 0 reads the same list). A failed or empty page
 * only stops the spinner.
 */
public final class ProxyResponseCallback implements Callback {
    public final int kind;
    public final Server_Activity_RO activity;
    public final String url;
    public final String id;

    public ProxyResponseCallback(int kind, Server_Activity_RO activity, String url, String id) {
        this.kind = kind;
        this.activity = activity;
        this.url = url;
        this.id = id;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Log.e("ProxyResponse", kind + " " + e.getMessage());
        activity.runOnUiThread(() -> activity.progressBar.setVisibility(View.GONE));
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            int added = 0;
            for (Element link : Jsoup.parse(HolderSupport.body(response), url).select(
                    "div.Download--Wecima--Single ul.List--Download--Wecima--Single li a[class=hoverable activable]")) {
                Element resolution = link.selectFirst("resolution");
                String label = resolution == null ? "" : resolution.text().replaceAll("[^0-9p]", "");
                activity.videoItems.add(new VideoItem(link.absUrl("href"), "جودة " + label, activity.showName,
                        activity.episode, activity.detailUrl, url, id));
                added++;
            }
            if (added > 0) {
                Server_Activity_RO.postUiUpdate(activity);
            } else {
                activity.runOnUiThread(() -> activity.progressBar.setVisibility(View.GONE));
            }
        } catch (IOException e) {
            onFailure(call, e);
        }
    }
}
