package app.server.callbacks;

import android.net.Uri;

import com.app.cimacloud.Server_SA.Activity.Server_Activity_SA;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.model.ServerEntry;
import app.scrape.PageCallback;
import ji.d0_2;
import ji.f0_2;
import ji.g0_2;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The SA server list request (DispatchTask 4 builds it): tag 2 is the answer to the n POST, tag 1
 * the answer to the e/f POST, tag 0 only carries the activity into DispatchTask 4. Every link in
 * an answer becomes a server row; an HLS master playlist is read for its variants (PageCallback
 * kind 10). Both tags end with HideLoadingRunnable (showServers).
 */
public final class ServerHolder implements Callback {
    private static final Pattern LINK = Pattern.compile("https?:\\\\?/\\\\?/[^\"'\\s<>]+");

    public final Server_Activity_SA activity;
    public final int tag;

    public ServerHolder(Server_Activity_SA activity, int tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        activity.runOnUiThread(new DispatchTask(this, 5));
        activity.runOnUiThread(new HideLoadingRunnable(this, tag));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String body = response.isSuccessful() ? response.body().string() : "";
        if (!response.isSuccessful()) {
            response.body().close();
        }
        LinkedHashSet<String> links = new LinkedHashSet<>();
        Matcher m = LINK.matcher(body);
        while (m.find()) {
            links.add(m.group().replace("\\/", "/"));
        }
        for (String link : links) {
            if (link.contains(".m3u8")) {
                d0_2 client = new d0_2();
                client.a(new g0_2(new f0_2().e(link))).enqueue(new PageCallback(activity, link, 10));
            } else {
                activity.serverList.add(new ServerEntry(link, "سيرفر : " + Uri.parse(link).getHost(),
                        activity.itemTitle, activity.itemImage, activity.itemInfo, link));
            }
        }
        activity.updateServerList();
        activity.runOnUiThread(new HideLoadingRunnable(this, tag));
    }
}
