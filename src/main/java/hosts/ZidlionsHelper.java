package hosts;

/**
 * App holder of one Zidlions page request: the listener (VideoUrlListener) that
 * app.callback2.Callback's default kind hands the "sources: [{file:…}]" URL or the error to.
 */
public final class ZidlionsHelper {

    /** Receives onVideoUrl(url) or onError(message). */
    public Object listener;

    public ZidlionsHelper(Object listener) {
        this.listener = listener;
    }
}
