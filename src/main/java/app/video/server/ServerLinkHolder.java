package app.video.server;

import com.app.cimacloud.Server_FH.Activity.Server_Activity_FH;

/** Holds the Server_Activity_FH whose quality list ResultHandler 16 fills (links, referer, origin, title) and refreshes. */
public final class ServerLinkHolder {
    public final Server_Activity_FH resolver;

    public ServerLinkHolder(Server_Activity_FH resolver) {
        this.resolver = resolver;
    }
}
