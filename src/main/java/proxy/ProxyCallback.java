/*
 * Supplies Basic proxy credentials from SearchActivity_SM's username and password when OkHttp
 * reports a proxy challenge, and tries them at most once per request.
 */
package proxy;

import com.app.cimacloud.Server_SM.Activity.SearchActivity_SM;

import okhttp3.Authenticator;
import okhttp3.Credentials;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

/** Proxy authenticator of SearchActivity_SM (kind 1): the username/password extras as Proxy-Authorization. */
public final class ProxyCallback implements Authenticator {
    public final SearchActivity_SM activity;
    public final int kind;

    public ProxyCallback(SearchActivity_SM activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Request authenticate(Route route, Response response) {
        // If the rejected request already carried credentials, they failed. Returning null makes
        // OkHttp stop retrying and return the challenge response, so it does not loop with the
        // same credentials.
        if (response.request().header("Proxy-Authorization") != null) {
            return null;
        }
        return response.request().newBuilder()
                .header("Proxy-Authorization", Credentials.basic(activity.username, activity.password))
                .build();
    }
}
