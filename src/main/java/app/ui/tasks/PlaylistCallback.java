/*
 * OkHttp callback that fetches an HLS master playlist for a server activity, retries the same
 * request on network failure, and hands each stream variant to the UI thread. The retry counter is
 * a one-element array shared with whoever created the callback, so every re-enqueue of this same
 * instance reads and bumps the same count. On a successful response the body is scanned for
 * variant entries, and each resolution and URL pair is posted as its own UI task that also
 * receives this callback, so it can read the stored title and label.
 */
package app.ui.tasks;

import android.util.Log;

import com.app.cimacloud.Server_MO.Activity.Server_Activity_MO;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class PlaylistCallback implements Callback {
    public final Server_Activity_MO activity;
    public final String title;
    public final String label;

    public final OkHttpClient client;
    public final Request request;
    /**
     * Held in an array so the count can change from inside the callback and stay visible to the
     * creator; its starting value is set by the caller.
     */
    public final int[] retryCount;


    public PlaylistCallback(Server_Activity_MO server_Activity_MO, int[] iArr, OkHttpClient client, Request request, String str, String str2) {
        this.activity = server_Activity_MO;
        this.retryCount = iArr;
        this.client = client;
        this.request = request;
        this.title = str;
        this.label = str2;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        e.printStackTrace();
        // Retry up to three times before reporting the failure on the UI thread.
        int i = this.retryCount[0];
        
        // With a counter starting at 0, three failures re-enqueue the request (0 to 1 to 2 to 3)
        // and the fourth goes to UI task 11.
        if (i < 3) {
            this.retryCount[0] = i + 1;
            this.client.newCall(this.request).enqueue(this);
        } else {
            app.detail.UiTask runnable = new app.detail.UiTask(this, 11);
            this.activity.runOnUiThread(runnable);
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        String html;
        try {
            // A non-success status closes the response and returns without retrying and without
            // any UI update.
            if (!response.isSuccessful()) {
                response.close();
                return;
            }
            html = response.body().string();
            System.out.println("html1 : " + html);
        } catch (IOException e) {
            // A failure while reading the body enters the same retry path as a network failure.
            onFailure(call, e);
            return;
        }
        try {
            // Each stream variant of the HLS master playlist: its resolution and its URL.
            Matcher matcher = Pattern.compile("#EXT-X-STREAM-INF:[^\n]*RESOLUTION=(\\d+x\\d+)[^\n]*\\n(https?://\\S+)").matcher(html);
            String resolution;
            String url;
            // For "#EXT-X-STREAM-INF:BANDWIDTH=800000,RESOLUTION=1280x720" followed by an absolute
            // http(s) URL on the next line, group 1 is 1280x720 and group 2 the URL; variants with
            // a relative URI or no RESOLUTION do not match, and zero matches post nothing.
            while (matcher.find()) {
                resolution = matcher.group(1);
                url = matcher.group(2);
                Log.d("ServerActivityMo", "Resolution: " + resolution + ", URL: " + url);
                this.activity.runOnUiThread(new k0.a_2(18, this, resolution, url));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
