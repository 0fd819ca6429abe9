/*
 * UI-thread outcomes for EmbedCallback, selected by mode. Modes 0 and 2 show the activity's retry
 * UI. Mode 1 only hides the progress animation. Any other value, such as the 3 sent after an HTTP
 * failure, hides progress and shows a long toast.
 */
package app.callbacks2;

import android.view.View;
import android.widget.Toast;

import com.app.cimacloud.Server_BO.Activity.Server_Activity_BO;

/** UI-thread callbacks for parser callback results. */
public final class ResultUiTask implements Runnable {

    public final int mode;
    public final EmbedCallback owner;

    public ResultUiTask(EmbedCallback owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Mode 0 follows exhausted retries, 1 the ten-second delay after dispatch, and 2 an I/O or
        // JSON error while parsing.
        switch (mode) {
            case 0:
            Server_Activity_BO.showRetry(owner.activity);
            break;
            case 1:
            owner.activity.progressAnimation.setVisibility(View.GONE);
            break;
            case 2:
            Server_Activity_BO.showRetry(owner.activity);
            break;
            default:
            owner.activity.progressAnimation.setVisibility(View.GONE);
            Toast.makeText(owner.activity, "لقد حدث خطأ, يرجى اعادة محاولة مرة اخرى", Toast.LENGTH_LONG).show();
            break;
        }
    }
}
