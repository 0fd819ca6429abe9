package app.listeners;

import android.view.View;

import app.callbacks2.BoTask;
import app.callbacks3.ScreenActionRunnable;
import app.detail.async.ConnectionCallbackTask;
import com.app.cimacloud.Server_BO.Activity.Server_Activity_BO;
import com.app.cimacloud.Server_CM.Activity.List_Activity_CM;
import com.app.cimacloud.Server_CM.Activity.Server_Activity_CM;
import com.app.cimacloud.Server_DS.Activity.List_Activity_DS;
import com.app.cimacloud.Server_DS.Activity.Server_Activity_DS;
import com.app.cimacloud.Server_FO.Activity.List_Activity_FO;
import com.app.cimacloud.Server_FS.Activity.List_Activity_FS;
import dialog.BaseDialogFragment;

/**
 * View.OnClickListener R8 merged for several screens (next to app.handlers3.ClickListener);
 * kind picks what a click does. 9, 13, 16: the button a network-state runnable shows (BoTask BO,
 * ConnectionCallbackTask CM, ScreenActionRunnable DS): hide its panel and load the servers again,
 * as that runnable's mode 0 does. 12, 15, 23, 27: the retry button of a list screen (CM, DS, FO,
 * FS): load the page again. 22, 29: close the search dialog.
 */
public final class ClickCallback implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 9: {
                BoTask task = (BoTask) target;
                ((Server_Activity_BO) task.holder.owner).dnsLayout.setVisibility(View.GONE);
                new BoTask(task.holder, 0).run();
                break;
            }
            case 13: {
                ConnectionCallbackTask task = (ConnectionCallbackTask) target;
                ((Server_Activity_CM) task.holder.target).noConnectionLayout.setVisibility(View.GONE);
                new ConnectionCallbackTask(task.holder, 0).run();
                break;
            }
            case 16: {
                ScreenActionRunnable task = (ScreenActionRunnable) target;
                ((Server_Activity_DS) task.holder.owner).dnsLayout.setVisibility(View.GONE);
                new ScreenActionRunnable(task.holder, 0).run();
                break;
            }
            case 12: {
                List_Activity_CM list = (List_Activity_CM) target;
                list.errorLayout.setVisibility(View.GONE);
                list.loadPage();
                break;
            }
            case 15: {
                List_Activity_DS list = (List_Activity_DS) target;
                list.errorLayout.setVisibility(View.GONE);
                list.loadPage();
                break;
            }
            case 23: {
                List_Activity_FO list = (List_Activity_FO) target;
                list.errorLayout.setVisibility(View.GONE);
                list.loadPage();
                break;
            }
            case 27: {
                List_Activity_FS list = (List_Activity_FS) target;
                list.errorLayout.setVisibility(View.GONE);
                list.loadPage();
                break;
            }
            default:
                // 22 (app.ui.SearchFragment), 29 (app.handlers2.SearchFragment)
                ((BaseDialogFragment) target).dismiss();
                break;
        }
    }
}
