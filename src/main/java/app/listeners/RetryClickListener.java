package app.listeners;

import android.view.View;

import app.callbacks2.RequestHolder;
import app.detail.UiTask;
import app.obretec.video.CallbackRunnable;
import app.obretec.video.InfoDetailsRunnable;
import app.tasks.NetworkUiRunnable;
import app.ui.tasks.ScrapeCallback;
import com.app.cimacloud.Server_HB.Activity.List_Activity_HB;
import com.app.cimacloud.Server_JO.Activity.Info_Activity_JO;
import com.app.cimacloud.Server_JO.Activity.Server_Activity_JO;
import com.app.cimacloud.Server_MO.Activity.Info_Activity_MO;
import com.app.cimacloud.Server_MO.Activity.List_Activity_MO;
import com.app.cimacloud.Server_MP.Activity.List_Activity_MP;
import com.app.cimacloud.Server_PM.Activity.Server_Activity_PM;

/**
 * View.OnClickListener R8 merged for the MO, JO, PM, HB and MP screens; kind picks the click.
 * 9, 10 (app.detail.UiTask) and 4 (InfoDetailsRunnable): the info screen's action button opens
 * the episodes. 6 (CallbackRunnable JO) and 23 (NetworkUiRunnable PM): the no-internet panel's
 * button hides it and loads the servers again, as that runnable's mode 0 does. 11 (MO), 1 (HB),
 * 18 (MP): a list screen's retry button loads the list again.
 */
public final class RetryClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public RetryClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 9:
                ((Info_Activity_MO) ((RequestHolder) ((UiTask) target).target).owner).openEpisodes();
                break;
            case 10:
                ((Info_Activity_MO) ((ScrapeCallback) ((UiTask) target).target).context).openEpisodes();
                break;
            case 4:
                ((Info_Activity_JO) ((InfoDetailsRunnable) target).target.owner).openEpisodes();
                break;
            case 6: {
                CallbackRunnable r = (CallbackRunnable) target;
                ((Server_Activity_JO) r.holder.owner).noInternetLayout.setVisibility(View.GONE);
                new CallbackRunnable(r.holder, 0).run();
                break;
            }
            case 23: {
                NetworkUiRunnable r = (NetworkUiRunnable) target;
                ((Server_Activity_PM) r.holder.owner).noInternetLayout.setVisibility(View.GONE);
                new NetworkUiRunnable(r.holder, 0).run();
                break;
            }
            case 11:
                ((List_Activity_MO) target).reload();
                break;
            case 1:
                ((List_Activity_HB) target).reload();
                break;
            default:
                // 18
                ((List_Activity_MP) target).reload();
                break;
        }
    }
}
