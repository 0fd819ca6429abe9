package app.server.callbacks;

import com.app.cimacloud.Server_SA.Activity.Info_Activity_SA;

import app.dispatch.TaskDispatcher;

/** The details of Info_Activity_SA could not be loaded (kind 1): the error layout shows. */
public final class InfoLoadErrorTask implements Runnable {
    public final TaskDispatcher dispatcher;
    public final int kind;

    public InfoLoadErrorTask(TaskDispatcher dispatcher, int kind) {
        this.dispatcher = dispatcher;
        this.kind = kind;
    }

    @Override
    public void run() {
        Info_Activity_SA.showLoadError((Info_Activity_SA) dispatcher.target);
    }
}
