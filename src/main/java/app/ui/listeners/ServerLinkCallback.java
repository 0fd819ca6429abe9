package app.ui.listeners;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.app.cimacloud.Server_MP.Activity.Server_Activity_MP;
import com.google.protobuf.HostSourceListener;
import com.google.protobuf.g_2;

import java.io.IOException;

import mpmodel.ServerItem;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * One MP player link being followed: the address the redirects end at is the host's embed page,
 * whose media address the host extraction (g_2 kind 1) finds; that becomes a server row of
 * Server_Activity_MP (named after the player's host), and ServerRefreshRunnable rebinds the list.
 */
public final class ServerLinkCallback implements Callback, HostSourceListener {
    public final Server_Activity_MP activity;
    public final String url;

    public ServerLinkCallback(Server_Activity_MP activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        e.printStackTrace();
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        String finalLink = response.request().url().toString();
        response.close();
        new g_2(1).t(finalLink, this);
    }

    @Override
    public void onSource(String pageUrl, String videoUrl) {
        String host = Uri.parse(url).getHost();
        ServerItem item = new ServerItem(videoUrl, "سيرفر : " + (host == null ? url : host), activity.title,
                activity.posterUrl, activity.extractImage(activity.detailUrl), activity.referer);
        activity.runOnUiThread(() -> {
            activity.servers.add(item);
            new ServerRefreshRunnable(this, 0).run();
        });
    }
}
