package i3;

import com.app.cimacloud.Server_BN.Activity.Server_Activity_BN;

import app.callback2.Callback;

/**
 * R8 lambda group Runnable(owner, kind) posted by app.callback2.Callback.onError when the config
 * could not be loaded for Server_Activity_BN: kind 1 shows that screen's retry layout.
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
            ((Server_Activity_BN) ((Callback) owner).target).showLoadError();
        }
    }
}
