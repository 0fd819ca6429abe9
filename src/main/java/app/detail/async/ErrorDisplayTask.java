/*
 * Updates a Server_Activity_CM reached through an ActivityHolderTask, chosen by a kind code. Kind
 * 1 only hides the progress bar; kinds 0, 2 and every other value call showError on the activity.
 */
package app.detail.async;

import android.view.View;

import com.app.cimacloud.Server_CM.Activity.Server_Activity_CM;

public final class ErrorDisplayTask implements Runnable {
	private final int kind;
    private final ActivityHolderTask holder;
    public ErrorDisplayTask(ActivityHolderTask holder, int kind) {
    this.kind = kind;
    this.holder = holder;
}



@Override
public final void run() {

    switch (kind) {
    case 0: {

        Server_Activity_CM.showError(holder.activity);
        
        
    }
    break;
    
    case 1: {

        // Hiding the bar is all this kind does; showError is not called.
        holder.activity.progressBar.setVisibility(View.GONE);
        
        
    }
    break;
    
    case 2: {

        Server_Activity_CM.showError(holder.activity);
        
        
    }
    break;
    
    default: {

        Server_Activity_CM.showError(holder.activity);
        
        
    }
    }
}
}
