package wrappers;

import app.ui.tasks.ScrapeCallback;

/** Holder of an Episeod_Activity_RO request's ScrapeCallback, read by UiActionRunnable mode 10 (through a2_2.c). */
public final class WrapperCallback {
    public final ScrapeCallback inner;

    public WrapperCallback(ScrapeCallback inner) {
        this.inner = inner;
    }
}
