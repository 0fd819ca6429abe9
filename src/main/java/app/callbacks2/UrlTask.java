package app.callbacks2;

import android.util.Log;

/**
 * Posted on the UI thread by ExtractorResultCallback.onLinkResolved with the url a host resolved
 * (kind 0): it is only reported in the log, nothing is added to the server list.
 */
public final class UrlTask implements Runnable {
    public final String url;
    public final int kind;

    public UrlTask(String url, int kind) {
        this.url = url;
        this.kind = kind;
    }

    @Override
    public void run() {
        Log.d("processDoodStream", "Resolved URL: " + url);
    }
}
