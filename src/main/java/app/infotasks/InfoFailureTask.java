package app.infotasks;

import com.app.cimacloud.Server_SM.Activity.Info_Activity_SM;

import app.dispatch.TaskDispatcher;

/** The details of Info_Activity_SM could not be loaded (kind 1): the error layout shows. */
public final class InfoFailureTask implements Runnable {
    public final TaskDispatcher dispatcher;
    public final int kind;

    public InfoFailureTask(TaskDispatcher dispatcher, int kind) {
        this.dispatcher = dispatcher;
        this.kind = kind;
    }

    @Override
    public void run() {
        Info_Activity_SM.showError((Info_Activity_SM) dispatcher.target);
    }
}
