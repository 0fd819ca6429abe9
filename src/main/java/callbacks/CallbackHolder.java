package callbacks;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.Network;

import app.callbacks2.BoTask;
import app.callbacks3.ScreenActionRunnable;
import app.detail.async.ConnectionCallbackTask;
import app.dispatch2.ShowPlayerRunnable;
import app.obretec.video.CallbackRunnable;
import app.handlers3.UiTask;
import app.server.callbacks.ShowButtonRunnable;
import app.server.callbacks2.ClickableStepRunnable;
import app.tasks.NetworkUiRunnable;
import app.video.links.StartupRunnable;
import app.video.server.ServerActivityTask;

import com.app.cimacloud.Server_FH.Activity.Server_Activity_FH;
import com.app.cimacloud.Server_SV.Activity.Server_Activity_SV;

/**
 * android.net.ConnectivityManager.NetworkCallback of the server screens, an R8 merged kind class
 * (owner, kind): when the network is available the screen's runnable loads (mode 0) on the UI
 * thread; when it is lost the runnable shows the no-connection layout (mode 1). The runnables
 * read the screen back as owner, activity or target.
 */
public final class CallbackHolder extends ConnectivityManager.NetworkCallback {
    public final int kind;
    public final Activity owner;
    public final Activity activity;
    public final Activity target;

    public CallbackHolder(Activity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.activity = owner;
        this.target = owner;
    }

    @Override
    public void onAvailable(Network network) {
        post(0);
    }

    @Override
    public void onLost(Network network) {
        post(1);
    }

    /** The screen's runnable for this kind, in the given mode (0 load, 1 no connection). */
    private void post(int mode) {
        Runnable runnable;
        switch (kind) {
            case 2:
                runnable = new BoTask(this, mode);
                break;
            case 3:
                runnable = new ConnectionCallbackTask(this, mode);
                break;
            case 4:
                runnable = new ScreenActionRunnable(this, mode);
                break;
            case 5:
                // FH loads without waiting: an available network binds the list (ServerActivityTask 2),
                // a lost one shows the no-connection panel (mode 1).
                runnable = new ServerActivityTask((Server_Activity_FH) owner, mode == 0 ? 2 : 1);
                break;
            case 9:
                runnable = new CallbackRunnable(this, mode);
                break;
            case 12:
                runnable = new NetworkUiRunnable(this, mode);
                break;
            case 14:
                runnable = new UiTask(this, mode);
                break;
            case 15:
                runnable = new ShowButtonRunnable(this, mode);
                break;
            case 16:
                runnable = new ClickableStepRunnable(this, mode);
                break;
            case 17:
                runnable = new ShowPlayerRunnable(this, mode);
                break;
            default:
                // 18, SV: StartupRunnable mode 1 loads the server JSON; a lost network leaves the list.
                if (mode != 0) {
                    return;
                }
                runnable = new StartupRunnable((Server_Activity_SV) owner, 1);
                break;
        }
        owner.runOnUiThread(runnable);
    }
}
