package app.callbacks2;

import android.view.View;

import com.app.cimacloud.Server_BO.Activity.Info_Activity_BO;

import app.wrappers.InfoActivityWrapper;

/** Hides the loading view of the info activity and lets the activity continue. */
public final class InfoProgressHideAltTask implements Runnable {

    /**
     * Same steps as InfoProgressHideTask, but the target comes from an InfoActivityWrapper.
     */
    public final int mode;
    public final InfoActivityWrapper holder;

    public InfoProgressHideAltTask(InfoActivityWrapper holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void run() {
        // Every mode hides the loading view first and then calls onLoadingHidden.
        switch (mode) {
            case 0:
            {
                // holder.host must be an Info_Activity_BO, or the cast throws
                // ClassCastException.
                Info_Activity_BO info_Activity_BO = (Info_Activity_BO) this.holder.host;
                info_Activity_BO.loadingView.setVisibility(View.GONE);
                Info_Activity_BO.onLoadingHidden(info_Activity_BO);
                return;
            }
        }
        Info_Activity_BO info_Activity_BO = (Info_Activity_BO) this.holder.host;
        info_Activity_BO.loadingView.setVisibility(View.GONE);
        Info_Activity_BO.onLoadingHidden(info_Activity_BO);
        return;
    }
}
