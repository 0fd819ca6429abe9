package app.dispatch;

import app.detail.ContentFragment;

/** The config for ContentFragment could not be loaded (kind 1): the fragment shows its error state. */
public final class ErrorTask implements Runnable {
    public final TaskDispatcher dispatcher;
    public final int kind;

    public ErrorTask(TaskDispatcher dispatcher, int kind) {
        this.dispatcher = dispatcher;
        this.kind = kind;
    }

    @Override
    public void run() {
        ContentFragment.onLoadFailed((ContentFragment) dispatcher.target);
    }
}
