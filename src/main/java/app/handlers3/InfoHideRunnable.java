/*
 * Ends a failed detail load: it hides the loading view of the Info_Activity_RO held as the
 * ResultCallback's target, then calls showLoadError on that activity. Both values of kind run the
 * same two steps, so kind does not change the outcome.
 */
package app.handlers3;

import com.app.cimacloud.Server_RO.Activity.Info_Activity_RO;

import app.ui.listeners.ResultCallback;

public final class InfoHideRunnable implements Runnable {
    public final int kind;
    public final ResultCallback holder;

    public InfoHideRunnable(ResultCallback resultCallback, int kind) {
        this.kind = kind;
        this.holder = resultCallback;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        ResultCallback resultCallback = this.holder;
        switch (kind) {
            case 0:
                ((Info_Activity_RO) resultCallback.target).loadingView.setVisibility(8);
                Info_Activity_RO.showLoadError((Info_Activity_RO) resultCallback.target);
                return;
            default:
                ((Info_Activity_RO) resultCallback.target).loadingView.setVisibility(8);
                Info_Activity_RO.showLoadError((Info_Activity_RO) resultCallback.target);
                return;
        }
    }
}
