package app.handlers3;

import android.util.Log;
import android.view.View;

import java.io.IOException;

import app.holders.HolderSupport;
import com.app.cimacloud.Server_RO.Activity.Server_Activity_RO;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * okhttp callback of the RO server page ServerLoadRunnable 8 requests:
 * PageLoadCallback(activity, kind). The page goes into the screen's hidden WebView
 * (ServerLoadRunnable 9), whose script then reports the servers; a failed request hides the
 * progress bar.
 */
public final class PageLoadCallback implements Callback {
    public final Server_Activity_RO activity;
    public final int kind;

    public PageLoadCallback(Server_Activity_RO activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Log.e("PageLoadCallback", "kind " + kind, e);
        activity.runOnUiThread(() -> activity.progressBar.setVisibility(View.GONE));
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
        activity.runOnUiThread(new ServerLoadRunnable(this, html, 9));
    }
}
