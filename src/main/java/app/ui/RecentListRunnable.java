package app.ui;

/**
 * Posted by VideoPageCallback kind 6 (recent videos of the latest-data page layout), code 0 after
 * parsing and 1 on a non-success status; the rows are shown exactly as ShowListRunnable shows
 * those of kind 2.
 */
public final class RecentListRunnable implements Runnable {
    public final VideoPageCallback callback;
    public final int kind;

    public RecentListRunnable(VideoPageCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        new ShowListRunnable(callback, kind).run();
    }
}
