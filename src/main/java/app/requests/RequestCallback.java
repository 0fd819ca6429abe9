package app.requests;

/**
 * Holds the ScrapeCallback of an Info_Activity_SM detail request whose follow-up step failed;
 * app.ui2.ResultDispatcher kind 10 reaches the screen through it and shows the error panel.
 */
public final class RequestCallback {
    public final Object callback;

    public RequestCallback(Object callback) {
        this.callback = callback;
    }
}
