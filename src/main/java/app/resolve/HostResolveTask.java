package app.resolve;

import app.fetch.LinkFetcher;

/**
 * A host page resolved to its video file: the page is read with itself as Referer, its packed
 * player script unpacked, and the file:"…" link handed to the callback (a DirectLinkCallback;
 * onError when none). kind tells the callers apart in the log.
 */
public final class HostResolveTask {
    public final Object callback;
    public final int kind;

    public HostResolveTask(Object callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    public void resolve(String url) {
        new LinkFetcher(this).fetch(url, callback);
    }
}
