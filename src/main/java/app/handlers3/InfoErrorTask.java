package app.handlers3;

import com.app.cimacloud.Server_RO.Activity.Info_Activity_RO;

import app.dispatch.TaskDispatcher;

/** The details of Info_Activity_RO could not be loaded (kind 1): the error layout shows. */
public final class InfoErrorTask implements Runnable {
    public final TaskDispatcher dispatcher;
    public final int kind;

    public InfoErrorTask(TaskDispatcher dispatcher, int kind) {
        this.dispatcher = dispatcher;
        this.kind = kind;
    }

    @Override
    public void run() {
        Info_Activity_RO.showLoadError((Info_Activity_RO) dispatcher.target);
    }
}
