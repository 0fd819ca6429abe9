package callback;

import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.app.cimacloud.Server_SM.Activity.Server_Activity_SM;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The object the SM screen's hidden WebView exposes as "Android": the episode page's server buttons come
 * back through showHTML (or one server URL through processLink), and each server link is
 * handed to the screen's extractor for its host (scrapeVideo for a host without one).
 */
public final class JavascriptBridge {
    public final Context context;
    public final Server_Activity_SM activity;

    public JavascriptBridge(Context context, Server_Activity_SM activity) {
        this.context = context;
        this.activity = activity;
    }

    /**
     * The page's server buttons, as the injected script (PageFinishedClient) hands them: JSON
     * [{url, value}]; each absolute url goes to processLink.
     */
    @JavascriptInterface
    public void showHTML(String json) {
        try {
            JSONArray buttons = new JSONArray(json);
            for (int i = 0; i < buttons.length(); i++) {
                String url = buttons.getJSONObject(i).optString("url");
                if (url.startsWith("//")) {
                    url = "https:" + url;
                }
                if (url.startsWith("http")) {
                    processLink(url);
                }
            }
        } catch (JSONException e) {
            Log.e("JavascriptBridge", "server buttons: " + e.getMessage());
        }
    }

    @JavascriptInterface
    public void processLink(String url) {
        Log.d("JavascriptBridge", url);
        String u = url.toLowerCase();
        if (u.contains("upstream")) {
            Server_Activity_SM.runTaskScraper(activity, url);
        } else if (u.contains("sendvid")) {
            Server_Activity_SM.resolveEmbed(activity, url);
        } else if (u.contains("uqload")) {
            Server_Activity_SM.resolveUqload(activity, url);
        } else if (u.contains("bigwarp")) {
            Server_Activity_SM.resolvePlaylist(activity, url);
        } else if (u.contains("vidroba")) {
            Server_Activity_SM.resolveMedia(activity, url);
        } else if (u.contains("vidspeed")) {
            Server_Activity_SM.resolveFrame(activity, url);
        } else if (u.contains("filelions") || u.contains("embedwish")) {
            Server_Activity_SM.resolveDelegated(activity, url);
        } else if (u.contains("okprime")) {
            Server_Activity_SM.resolveMirror(activity, url);
        } else if (u.contains("goved")) {
            Server_Activity_SM.resolveGoved(activity, url);
        } else if (u.contains("krakenfiles")) {
            Server_Activity_SM.lookupHost(activity, url);
        } else {
            Server_Activity_SM.scrapeVideo(activity, url);
        }
    }
}
