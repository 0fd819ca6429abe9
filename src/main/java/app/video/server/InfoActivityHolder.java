package app.video.server;

import com.app.cimacloud.Server_FH.Activity.SearchActivity_FH;

/** Holds the FH search screen whose request failed; ResultHandler 10-11 hide its loader and tell the user. */
public final class InfoActivityHolder {
    public final SearchActivity_FH activity;

    public InfoActivityHolder(SearchActivity_FH activity) {
        this.activity = activity;
    }
}
