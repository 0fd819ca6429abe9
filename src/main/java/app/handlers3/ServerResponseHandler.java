package app.handlers3;

import com.app.cimacloud.Server_RO.Activity.Server_Activity_RO;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * okhttp callback of a Server_Activity_RO server request: the answer's body goes
 * to Server_Activity_RO.handleServerResponse (ServerLoadRunnable kind 6) on the UI thread; a
 * failure is only printed (kind 7).
 */
public final class ServerResponseHandler implements Callback {
    public final Server_Activity_RO activity;

    public ServerResponseHandler(Server_Activity_RO activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        activity.runOnUiThread(new ServerLoadRunnable(this, e, 7));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (!response.isSuccessful()) {
            onFailure(call, new IOException("HTTP " + response.code()));
            return;
        }
        activity.runOnUiThread(new ServerLoadRunnable(this, response.body().string(), 6));
    }
}
