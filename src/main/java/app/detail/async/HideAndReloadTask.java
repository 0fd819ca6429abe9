/*
 * Hides the progress bar of the Server_Activity_CM held by a ResultRouter and then calls showError
 * on it. Kind 0 and every other kind take the same path, so the kind value does not change the
 * outcome.
 */
package app.detail.async;

import android.view.View;

import com.app.cimacloud.Server_CM.Activity.Server_Activity_CM;

import app.callbacks2.ResultRouter;

public final class HideAndReloadTask implements Runnable {
	private final int kind;
    private final ResultRouter holder;

public HideAndReloadTask(ResultRouter holder, int kind) {
    this.kind = kind;
    this.holder = holder;
}



@Override
public final void run() {

    switch (kind) {
    case 0: {

        ((Server_Activity_CM) holder.target).progressBar.setVisibility(View.GONE);
        Server_Activity_CM.showError(((Server_Activity_CM) holder.target));
        
        
    }
    break;
    
    default: {

        ((Server_Activity_CM) holder.target).progressBar.setVisibility(View.GONE);
        Server_Activity_CM.showError(((Server_Activity_CM) holder.target));
        
        
    }
    }
}
}
