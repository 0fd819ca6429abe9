package app.handlers3;

import android.app.Activity;
import android.view.View;

import app.dispatch2.ShowPlayerRunnable;
import app.server.callbacks.ShowButtonRunnable;
import app.server.callbacks2.ClickableStepRunnable;
import com.app.cimacloud.Server_RO.Activity.Server_Activity_RO;
import com.app.cimacloud.Server_SA.Activity.Server_Activity_SA;
import com.app.cimacloud.Server_SM.Activity.Server_Activity_SM;
import com.app.cimacloud.Server_SO.Activity.Server_Activity_SO;
import com.app.cimacloud.Server_YO.Activity.List_Activity_YO;
import com.app.cimacloud.Server_ZO.Activity.List_Activity_ZO;
import dialog.BaseDialogFragment;

/**
 * View.OnClickListener R8 merged for several screens; kind picks what a click does.
 * 0, 5, 9, 12: the button a network-state runnable shows (UiTask RO, ShowButtonRunnable SA,
 * ClickableStepRunnable SM, ShowPlayerRunnable SO): hide its panel and load the servers again, as
 * that runnable's mode 0 does. 6: close the search dialog. 11, 15, 19, 23: the retry button of a
 * list screen (SO, SV, YO, ZO): load the list again.
 */
public final class ClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                UiTask task = (UiTask) target;
                ((Server_Activity_RO) task.holder.activity).checkLayout.setVisibility(View.GONE);
                new UiTask(task.holder, 0).run();
                break;
            }
            case 5: {
                ShowButtonRunnable r = (ShowButtonRunnable) target;
                ((Server_Activity_SA) r.holder.activity).nextButtonLayout.setVisibility(View.GONE);
                new ShowButtonRunnable(r.holder, 0).run();
                break;
            }
            case 9: {
                ClickableStepRunnable r = (ClickableStepRunnable) target;
                ((Server_Activity_SM) r.holder.owner).dnsLayout.setVisibility(View.GONE);
                new ClickableStepRunnable(r.holder, 0).run();
                break;
            }
            case 12: {
                ShowPlayerRunnable r = (ShowPlayerRunnable) target;
                ((Server_Activity_SO) r.holder.owner).dnsLayout.setVisibility(View.GONE);
                new ShowPlayerRunnable(r.holder, 0).run();
                break;
            }
            case 6:
                ((BaseDialogFragment) target).dismiss();
                break;
            case 19:
                ((List_Activity_YO) target).errorLayout.setVisibility(View.GONE);
                ((List_Activity_YO) target).loadList();
                break;
            case 23:
                ((List_Activity_ZO) target).errorLayout.setVisibility(View.GONE);
                ((List_Activity_ZO) target).loadList();
                break;
            default:
                // 11 List_Activity_SO, 15 List_Activity_SV: the screen loads its list in onCreate.
                ((Activity) target).recreate();
                break;
        }
    }
}
