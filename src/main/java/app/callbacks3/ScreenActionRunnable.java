/*
 * Carries out a Server_Activity_DS action for a CallbackHolder. With dsBlue 1 it shows dnsLayout
 * and sets dnsButton to a ClickCallback, code 16, holding this runnable. With 0 or any other value
 * it calls loadServerList on holder.owner.
 */
package app.callbacks3;

import android.view.View;

import com.app.cimacloud.Server_DS.Activity.Server_Activity_DS;

import app.listeners.ClickCallback;
import callbacks.CallbackHolder;

public final class ScreenActionRunnable implements Runnable {
    public final int dsBlue;
    public final CallbackHolder holder;
    public ScreenActionRunnable(CallbackHolder holder, int dsBlue) {
        this.dsBlue = dsBlue;
        this.holder = holder;
    }
    @Override
    public final void run() {
        switch (dsBlue) {
            case 0:
                Server_Activity_DS.loadServerList((Server_Activity_DS) holder.owner);
                break;
            case 1:
                ((Server_Activity_DS) holder.owner).dnsLayout.setVisibility(View.VISIBLE);
                ((Server_Activity_DS) holder.owner).dnsButton.setOnClickListener(new ClickCallback(this,16));
                break;
            default:
                Server_Activity_DS.loadServerList((Server_Activity_DS) holder.owner);
                break;
        }
    }
}
