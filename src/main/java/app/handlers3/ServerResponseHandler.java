package app.handlers3;

import com.app.cimacloud.Server_RO.Activity.Server_Activity_RO;

import java.io.IOException;

import ji.j0_2;
import ji.k_2;
import ji.l_2;

/**
 * okhttp callback (through ji.l_2) of a Server_Activity_RO server request: the answer's body goes
 * to Server_Activity_RO.handleServerResponse (ServerLoadRunnable kind 6) on the UI thread; a
 * failure is only printed (kind 7).
 */
public final class ServerResponseHandler implements l_2 {
    public final Server_Activity_RO activity;

    public ServerResponseHandler(Server_Activity_RO activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(k_2 call, IOException e) {
        activity.runOnUiThread(new ServerLoadRunnable(this, e, 7));
    }

    @Override
    public void onResponse(k_2 call, j0_2 response) throws IOException {
        if (!response.r) {
            onFailure(call, new IOException("HTTP " + response.real().code()));
            return;
        }
        activity.runOnUiThread(new ServerLoadRunnable(this, response.i.string(), 6));
    }
}
