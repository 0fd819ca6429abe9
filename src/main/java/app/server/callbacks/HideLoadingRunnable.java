/*
 * Runnable that, whatever its mode, calls Server_Activity_SA.showServers on the activity held by
 * the given ServerHolder, so posting it to a thread or handler refreshes that activity's server
 * display.
 */
package app.server.callbacks;

import com.app.cimacloud.Server_SA.Activity.Server_Activity_SA;

/**
 * يعرض السيرفرات في النشاط المرتبط بالـ holder.
 */
public final class HideLoadingRunnable implements Runnable {

    public final ServerHolder holder;
    public final int mode;

    public HideLoadingRunnable(ServerHolder holder, int mode) {
        this.holder = holder;
        this.mode   = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                Server_Activity_SA.showServers(holder.activity);
                break;
            case 1:
                Server_Activity_SA.showServers(holder.activity);
                break;
            default:
                Server_Activity_SA.showServers(holder.activity);
                break;
        }
    }
}
