package app.video.server;

import java.io.IOException;

import com.app.cimacloud.Server_FH.Activity.Server_Activity_FH;

import app.ads.AppConfig;
import app.ads.ConfigLoadListener;
import app.model.ServerLink;
import app.callbacks3.ActivityRunnable;
import app.ui.tasks2.ResultHandler;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import hosts.SourceCallback;

/**
 * okhttp3.Callback (and config listener) typed on Server_Activity_FH: kind 4 shows the server
 * page in the hidden WebView, kind 6 hands the config on; other kinds only log a failure. As
 * SourceCallback (kind 0, LinkDecodeTask's Mail.ru links through CookieFetchTask) the video joins
 * the server list with its cookies.
 */
public final class ActivityHolder implements Callback, ConfigLoadListener, SourceCallback {

    public final Server_Activity_FH activity;
    public final int kind;

    public ActivityHolder(Server_Activity_FH activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        System.out.println(e.getMessage());
        Server_Activity_FH.refreshServers(activity);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String body = response.body().string();
        // ResultHandler kind 15 loads the page into the WebView of this holder's activity.
        activity.runOnUiThread(new ResultHandler(this, body, 15));
    }

    /** The config request answered (ActivityRunnable kind 6 calls activity.onConfigLoaded). */
    @Override
    public void onConfigLoaded(AppConfig config) {
        activity.runOnUiThread(new ActivityRunnable(this, 6, config));
    }

    @Override
    public void onError(String message) {
        System.out.println(message);
    }

    /** A Mail.ru video and the cookies it must be played with ("سيرفر :  MU"). */
    @Override
    public void onVideoFound(String url, String cookies) {
        activity.runOnUiThread(() -> {
            activity.serverLinks.add(new ServerLink(url, "سيرفر :  MU", activity.contentTitle, activity.contentImage,
                    activity.contentDetails, cookies.replace("[", "").replace("]", "")));
            Server_Activity_FH.refreshServers(activity);
        });
    }
}
