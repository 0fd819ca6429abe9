package app.server.callbacks2;

import com.app.cimacloud.Server_SM.Activity.Server_Activity_SM;

/** Holds the Server_Activity_SM whose link lookup ended; UiUpdateRunnable 14 stops its loading animation. */
public final class LinkResultListener {
    public final Server_Activity_SM owner;

    public LinkResultListener(Server_Activity_SM owner) {
        this.owner = owner;
    }
}
