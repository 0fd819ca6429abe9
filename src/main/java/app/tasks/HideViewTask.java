/*
 * Hides the loading view of the Info_Activity_PM held in holder.target and shows that screen's
 * error state. The code is stored, but code 0 and every other value take the same path.
 */
package app.tasks;

import app.ui.listeners.ResultCallback;

import com.app.cimacloud.Server_PM.Activity.Info_Activity_PM;

public final class HideViewTask implements Runnable {
  public final ResultCallback holder;

  public final int code;

  public HideViewTask(ResultCallback holder, int code) {
    this.code = code;
    this.holder = holder;
  }

  @Override public final void run() {
    int code = this.code;
    ResultCallback holder = this.holder;
    switch (code) {
      default: {
        ((Info_Activity_PM) holder.target).loadingView.setVisibility(android.view.View.GONE);
        Info_Activity_PM.showError((Info_Activity_PM) holder.target);
        break;
      }
      case 0: {
        ((Info_Activity_PM) holder.target).loadingView.setVisibility(android.view.View.GONE);
        Info_Activity_PM.showError((Info_Activity_PM) holder.target);
        break;
      }
    }
  }
}
