package app.video.links;

import com.app.cimacloud.Server_SV.Activity.Info_Activity_SV;

import app.dispatch.TaskDispatcher;

/** The details of Info_Activity_SV could not be loaded (kind 1): the error layout shows. */
public final class LinkErrorTask implements Runnable {
    public final TaskDispatcher dispatcher;
    public final int kind;

    public LinkErrorTask(TaskDispatcher dispatcher, int kind) {
        this.dispatcher = dispatcher;
        this.kind = kind;
    }

    @Override
    public void run() {
        Info_Activity_SV.onLoadFailed((Info_Activity_SV) dispatcher.target);
    }
}
