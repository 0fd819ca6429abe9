package app.notice;

import com.app.cimacloud.Server_ZO.Activity.Info_Activity_ZO;

import app.dispatch.TaskDispatcher;

/** The config for Info_Activity_ZO could not be loaded (kind 1): the retry layout shows. */
public final class ErrorNoticeTask implements Runnable {
    public final TaskDispatcher dispatcher;
    public final int kind;

    public ErrorNoticeTask(TaskDispatcher dispatcher, int kind) {
        this.dispatcher = dispatcher;
        this.kind = kind;
    }

    @Override
    public void run() {
        Info_Activity_ZO.showLoadError((Info_Activity_ZO) dispatcher.target);
    }
}
