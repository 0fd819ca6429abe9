/*
 * Runs a step of the server activity for a CallbackHolder, reading the activity from holder.owner
 * by cast at run time. Mode 1 makes the DNS layout visible and wires its button to a ClickListener
 * with code 12 that receives this runnable. Mode 0 and every other mode both call loadServerJson.
 */
package app.dispatch2;

import android.view.View;

import app.handlers3.ClickListener;
import callbacks.CallbackHolder;
import com.app.cimacloud.Server_SO.Activity.Server_Activity_SO;

public final class ShowPlayerRunnable implements Runnable {
    public final CallbackHolder holder;
    public final int mode;

    public ShowPlayerRunnable(CallbackHolder holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public void run() {
        int type = mode;
        switch (type) {
            case 1:
                ((Server_Activity_SO) holder.owner).dnsLayout.setVisibility(View.VISIBLE);
                ((Server_Activity_SO) holder.owner).dnsButton.setOnClickListener(new ClickListener(this, 12));

                break;
            case 0:
                Server_Activity_SO.loadServerJson((Server_Activity_SO) holder.owner);
                break;
            default:
                Server_Activity_SO.loadServerJson((Server_Activity_SO) holder.owner);
                break;
        }
    }
}
