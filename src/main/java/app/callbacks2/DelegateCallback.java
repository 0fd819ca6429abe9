package app.callbacks2;

import android.util.Log;
import android.view.View;

import java.util.ArrayList;

import app.model.ServerItem;
import com.app.cimacloud.Server_BO.Activity.Server_Activity_BO;
import resolvers.HostResolver;

/**
 * Runnable of the BO server screen's page steps, posted with runOnUiThread:
 * DelegateCallback(target, payload, kind). 9 (PageFetchCallback): the watch page's player iframe
 * src, loaded into the screen's WebView (none found: retry state). 10 (PageFetchCallback): a page,
 * loaded into the WebView. 12 (HtmlBridge): the HTML the WebView's script hands back; its video
 * links join the server list. 8 (ServerLinkCallback): a request failed, the retry state.
 */
public final class DelegateCallback implements Runnable {
    public final Object target;
    public final Object payload;
    public final int kind;

    public DelegateCallback(Object target, Object payload, int kind) {
        this.target = target;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 9: {
                Server_Activity_BO activity = ((PageFetchCallback) target).activity;
                if (payload == null) {
                    retry(activity);
                } else {
                    activity.webView.loadUrl((String) payload);
                }
                break;
            }
            case 10: {
                Server_Activity_BO activity = ((PageFetchCallback) target).activity;
                activity.webView.loadDataWithBaseURL(activity.detailUrl, (String) payload, "text/html", "utf-8", null);
                break;
            }
            case 12: {
                Server_Activity_BO activity = ((HtmlBridge) target).activity;
                ArrayList<String> links = HostResolver.videoLinks((String) payload);
                for (int i = 0; i < links.size(); i++) {
                    String name = links.size() == 1 ? "جودة متوسطة" : "جودة " + (i + 1);
                    activity.serverItems.add(new ServerItem(links.get(i), name, activity.episodeTitle, activity.itemName, activity.detailUrl, name));
                }
                Log.d("showHTML", links.size() + " links");
                Server_Activity_BO.refreshUi(activity);
                break;
            }
            default:
                Log.e("DelegateCallback", String.valueOf(payload));
                retry(((ServerLinkCallback) target).activity);
                break;
        }
    }

    private static void retry(Server_Activity_BO activity) {
        activity.progressAnimation.setVisibility(View.GONE);
        Server_Activity_BO.showRetry(activity);
    }
}
