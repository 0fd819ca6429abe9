package app.server;

import android.view.View;

import java.io.IOException;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import app.holders.HolderSupport;
import app.ui.TaskRunnable;
import com.app.cimacloud.Server_FS.Activity.Server_Activity_FS;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import resolvers.HostResolver;

/**
 * okhttp callback of the FS server page: ServerHolder(activity, kind).
 * Kinds 0-2 (qualityFlag 1/2/3): the watch page; its player link (0: the iframe src, 1: the
 * first video link of the page's scripts, 2: the first data-url, else the iframe) goes to
 * app.ui.TaskRunnable 18, which fetches it back here as kind 4. Kind 3: the page goes into the
 * hidden WebView (TaskRunnable 19), whose script reports through ServerLinkSource. Kind 4: the
 * player page's quality list (its JSON [{url, value}], else its video links) goes to
 * TaskRunnable 20 as the ServerLinkSource bridge would hand it. A failure shows the empty text.
 */
public final class ServerHolder implements Callback {
    private static final Pattern QUALITIES = Pattern.compile("\\[\\s*\\{\\s*\"url\"[\\s\\S]*?\\}\\s*\\]");

    public final Server_Activity_FS activity;
    public final int kind;

    public ServerHolder(Server_Activity_FS activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        activity.runOnUiThread(() -> {
            activity.progressView.setVisibility(View.GONE);
            activity.emptyText.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String html;
        try {
            html = HolderSupport.body(response);
        } catch (IOException e) {
            onFailure(call, e);
            return;
        }
        switch (kind) {
            case 3:
                activity.runOnUiThread(new TaskRunnable(this, html, 19));
                break;
            case 4:
                activity.runOnUiThread(new TaskRunnable(new ServerLinkSource(activity, activity), qualities(html), 20));
                break;
            default:
                activity.runOnUiThread(new TaskRunnable(this, playerLink(html), 18));
                break;
        }
    }

    /** The player link of a watch page, or null when it has none. */
    private String playerLink(String html) {
        Document page = Jsoup.parse(html);
        if (kind == 1) {
            ArrayList<String> links = HostResolver.videoLinks(html);
            if (!links.isEmpty()) {
                return links.get(0);
            }
        } else if (kind == 2) {
            Element data = page.selectFirst("[data-url]");
            if (data != null && !data.attr("data-url").isEmpty()) {
                return data.attr("data-url");
            }
        }
        Element frame = page.selectFirst("iframe[src]");
        return frame == null ? null : frame.absUrl("src").isEmpty() ? frame.attr("src") : frame.absUrl("src");
    }

    /** The page's [{url, value}] list, or one built from its video links. */
    private static String qualities(String html) {
        Matcher matcher = QUALITIES.matcher(html);
        if (matcher.find()) {
            return matcher.group();
        }
        JSONArray list = new JSONArray();
        ArrayList<String> links = HostResolver.videoLinks(html);
        try {
            for (int i = 0; i < links.size(); i++) {
                list.put(new JSONObject().put("url", links.get(i)).put("value", links.size() == 1 ? "متوسطة" : String.valueOf(i + 1)));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return list.toString();
    }
}
