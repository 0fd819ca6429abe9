package app.catalog;

import app.dispatch.TaskDispatcher;

/** The config for CatalogFragment could not be loaded (kind 1): the fragment shows its error state. */
public final class CatalogErrorTask implements Runnable {
    public final TaskDispatcher dispatcher;
    public final int kind;

    public CatalogErrorTask(TaskDispatcher dispatcher, int kind) {
        this.dispatcher = dispatcher;
        this.kind = kind;
    }

    @Override
    public void run() {
        CatalogFragment.onLoadFailed((CatalogFragment) dispatcher.target);
    }
}
