package mpscrape;

import com.app.cimacloud.Server_MP.Activity.Server_Activity_MP;

import app.scrape.PageCallback;
import ji.d0_2;
import ji.f0_2;
import ji.g0_2;

/** Carries Server_Activity_MP into PageCallback kind 9, which adds a player link's final address. */
public final class MP_Response {
    public final Server_Activity_MP activity;

    public MP_Response(Server_Activity_MP activity) {
        this.activity = activity;
    }

    /** Follows url's redirects; PageCallback 9 adds the address it ends at as a server row. */
    public void follow(String url) {
        new d0_2().a(new g0_2(new f0_2().e(url))).enqueue(new PageCallback(this, url, 9));
    }
}
