/*
 * Runnable driven by a CallbackHolder whose activity is cast to Server_Activity_SA. Mode 1 reveals
 * the next-button layout and attaches a ClickListener built from this runnable with code 5. Mode 0
 * and any other value call loadServers.
 */
package app.server.callbacks;

import android.view.View;

import com.app.cimacloud.Server_SA.Activity.Server_Activity_SA;

import app.handlers3.ClickListener;
import callbacks.CallbackHolder;

/**
 * mode 1: يُظهر الزر ويربط النقر عليه، غير ذلك: تحميل السيرفرات.
 */
public final class ShowButtonRunnable implements Runnable {

    public final CallbackHolder holder;
    public final int mode;

    public ShowButtonRunnable(CallbackHolder holder, int mode) {
        this.holder = holder;
        this.mode   = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                Server_Activity_SA.loadServers((Server_Activity_SA) holder.activity);
                break;
            case 1:
                ((Server_Activity_SA) holder.activity).nextButtonLayout.setVisibility(View.VISIBLE);
                ((Server_Activity_SA) holder.activity).nextButton.setOnClickListener(
                        new ClickListener(this, 5));
                break;
            default:
                Server_Activity_SA.loadServers((Server_Activity_SA) holder.activity);
                break;
        }
    }
}
