package app.listing;

import app.dispatch.TaskDispatcher;

/** The config for ListingFragment could not be loaded (kind 1): the fragment shows its error state. */
public final class ListingErrorTask implements Runnable {
    public final TaskDispatcher dispatcher;
    public final int kind;

    public ListingErrorTask(TaskDispatcher dispatcher, int kind) {
        this.dispatcher = dispatcher;
        this.kind = kind;
    }

    @Override
    public void run() {
        ListingFragment.onLoadFailed((ListingFragment) dispatcher.target);
    }
}
