/*
 * Runnable that adds one quality of a playlist to the ZO server screen: run casts the callback's
 * owner to Server_Activity_ZO and adds a server named by a fixed prefix plus label.
 */
package j6;

import com.app.cimacloud.Server_ZO.Activity.Server_Activity_ZO;

import app.scrape.PageCallback;

/** Adds one quality (label = resolution) of PageCallback's ZO playlist to Server_Activity_ZO (kind 0). */
public final class l_2 implements Runnable {
    public final int kind;
    public final PageCallback callback;
    public final String label;
    /**
     * Playlist entry address, passed unchanged as the added server's link.
     */
    public final String url;

    public l_2(int kind, PageCallback callback, String label, String url) {
        this.kind = kind;
        this.callback = callback;
        this.label = label;
        this.url = url;
    }

    @Override
    public void run() {
        ((Server_Activity_ZO) callback.owner).addServer("جودة " + label, url);
    }
}
