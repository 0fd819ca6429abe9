/*
 * Reacts to a connectivity outcome for the Server_Activity_CM held in a CallbackHolder. Kind 1
 * shows the no-connection layout and hooks up the retry button; every other kind reloads the
 * server list.
 */
package app.detail.async;

import android.view.View;

import com.app.cimacloud.Server_CM.Activity.Server_Activity_CM;

import callbacks.CallbackHolder;
import app.listeners.ClickCallback;

public final class ConnectionCallbackTask implements Runnable {
    private final int kind;
    /**
     * The target must be a Server_Activity_CM, because each branch of run casts it without a
     * check; any other type throws ClassCastException.
     */
    public final CallbackHolder holder;
    

public ConnectionCallbackTask(CallbackHolder holder, int kind) {
    this.kind = kind;
    this.holder = holder;
}






@Override
public final void run() {

    switch (kind) {
    case 0: {

        Server_Activity_CM.loadServers((Server_Activity_CM) holder.target);
        
        
    }
    break;
    
    case 1: {

        ((Server_Activity_CM) holder.target).noConnectionLayout.setVisibility(View.VISIBLE);

        ((Server_Activity_CM) holder.target).retryButton.setOnClickListener(new ClickCallback(this, 13));

    }
    break;
    
    default: {

        Server_Activity_CM.loadServers((Server_Activity_CM) holder.target);
        
        
    }
    }
}
}
