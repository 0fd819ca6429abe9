package app.video.server;

import com.app.cimacloud.Server_FH.Activity.List_Activity_FH;

/** Holds the List_Activity_FH whose page request failed; ResultHandler 6-9 end its loading through it. */
public final class ListActivityHolder {
    public final List_Activity_FH activity;

    public ListActivityHolder(List_Activity_FH activity) {
        this.activity = activity;
    }
}
