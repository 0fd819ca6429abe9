package app.fragments;

import android.view.View;

/**
 * The loading panel of a server list request (RequestHolder kind 2 is sent with it as owner): its
 * progress bar is hidden by UiTaskRunnable kind 21 when the request failed for good.
 */
public final class ServerPanel {
    public final View progressBar;

    public ServerPanel(View progressBar) {
        this.progressBar = progressBar;
    }
}
