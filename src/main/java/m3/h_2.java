package m3;

import com.app.cimacloud.Server_BO.Activity.Info_Activity_BO;

import app.callback2.Callback;

/**
 * R8 lambda group Runnable(owner, kind) posted by app.callback2.Callback.onError when the config
 * could not be loaded for Info_Activity_BO: kind 1 shows that screen's retry layout.
 */
public final class h_2 implements Runnable {
    public final Object owner;
    public final int kind;

    public h_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            Info_Activity_BO.showLoadError((Info_Activity_BO) ((Callback) owner).target);
        }
    }
}
