package m3;

import com.app.cimacloud.Server_BO.Activity.Server_Activity_BO;

import app.callback2.Callback;

/**
 * R8 lambda group Runnable(owner, kind) posted by app.callback2.Callback.onError when the config
 * could not be loaded for Server_Activity_BO: kind 1 shows that screen's retry layout.
 */
public final class v_2 implements Runnable {
    public final Object owner;
    public final int kind;

    public v_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            Server_Activity_BO.showRetry((Server_Activity_BO) ((Callback) owner).target);
        }
    }
}
