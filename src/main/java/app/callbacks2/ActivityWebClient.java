/*
 * Routes WebView navigation and resource events from one of ten server activities to a
 * per-activity runnable. The runnable is chosen by the kind that the constructor fixes from the
 * activity type. Every entry point ends in a runOnUiThread call, so the per-URL work runs on the
 * activity's main thread even when WebView callbacks arrive on another thread. Request
 * interception also returns an empty response when the URL contains a pattern held by the host
 * activity; otherwise the WebView loads as usual. Navigation and resource-load callbacks return
 * false or null, which leaves loading to the WebView and makes dispatch a side effect only.
 */
package app.callbacks2;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.obretec.video.GuardedUrlTask;
import app.callbacks3.UriGuardTask;
import app.dispatch2.UriGuardRunnable;
import app.handlers3.RoLoadRunnable;
import app.server.callbacks.SaLoadRunnable;
import app.server.callbacks2.SmLoadRunnable;
import app.video.links.SvLoadRunnable;
import app.video.server.FhLoadRunnable;
import app.zo.runnables.ZoLoadRunnable;

import com.app.cimacloud.Server_BO.Activity.Server_Activity_BO;
import com.app.cimacloud.Server_DS.Activity.Server_Activity_DS;
import com.app.cimacloud.Server_FH.Activity.Server_Activity_FH;
import com.app.cimacloud.Server_JO.Activity.Server_Activity_JO;
import com.app.cimacloud.Server_RO.Activity.Server_Activity_RO;
import com.app.cimacloud.Server_SA.Activity.Server_Activity_SA;
import com.app.cimacloud.Server_SM.Activity.Server_Activity_SM;
import com.app.cimacloud.Server_SO.Activity.Server_Activity_SO;
import com.app.cimacloud.Server_SV.Activity.Server_Activity_SV;
import com.app.cimacloud.Server_ZO.Activity.Server_Activity_ZO;

/**
 * The callback overrides are final, so a subclass cannot change the routing, and kind alone
 * decides which activity type the casts below expect.
 */
public abstract class ActivityWebClient extends WebViewClient {

    /**
     * Equals the kind set by the Server_Activity_BO constructor.
     */
    public static final int DEFAULT_KIND = 0;

    public final androidx.appcompat.app.AppCompatActivity activityHost; // actual activity (for runOnUiThread / fields)
    public final androidx.appcompat.app.AppCompatActivity activityRef; // same activity (used by dispatchLoad)
    /**
     * Set once by the chosen constructor to a value from 0 through 9, and each value pairs with
     * exactly one activity type, which keeps every cast in the switches valid. Example: a client
     * built from two Server_Activity_SV instances has kind 8, so dispatchLoad casts activityRef to
     * Server_Activity_SV and posts an SvLoadRunnable.
     */
    public final int kind;

    /**
     * Overload resolution on the argument type selects kind, so callers never pass it. The first
     * argument feeds the intercept methods and the second feeds dispatchLoad, and the signature
     * forces both to be the matching type.
     */
    public ActivityWebClient (Server_Activity_BO hostActivity, Server_Activity_BO sameActivity) {
        this.kind = 0;
        this.activityHost = hostActivity;
        this.activityRef = sameActivity;
    }

    public ActivityWebClient (Server_Activity_DS host, Server_Activity_DS same) {
        this.kind = 1;
        this.activityHost = host;
        this.activityRef = same;
    }

    public ActivityWebClient (Server_Activity_FH host, Server_Activity_FH same) {
        this.kind = 2;
        this.activityHost = host;
        this.activityRef = same;
    }

    public ActivityWebClient (Server_Activity_JO host, Server_Activity_JO same) {
        this.kind = 3;
        this.activityHost = host;
        this.activityRef = same;
    }

    public ActivityWebClient (Server_Activity_RO host, Server_Activity_RO same) {
        this.kind = 4;
        this.activityHost = host;
        this.activityRef = same;
    }

    public ActivityWebClient (Server_Activity_SA host, Server_Activity_SA same) {
        this.kind = 5;
        this.activityHost = host;
        this.activityRef = same;
    }

    public ActivityWebClient (Server_Activity_SM host, Server_Activity_SM same) {
        this.kind = 6;
        this.activityHost = host;
        this.activityRef = same;
    }

    public ActivityWebClient (Server_Activity_SO host, Server_Activity_SO same) {
        this.kind = 7;
        this.activityHost = host;
        this.activityRef = same;
    }

    public ActivityWebClient (Server_Activity_SV host, Server_Activity_SV same) {
        this.kind = 8;
        this.activityHost = host;
        this.activityRef = same;
    }

    public ActivityWebClient (Server_Activity_ZO host, Server_Activity_ZO same) {
        this.kind = 9;
        this.activityHost = host;
        this.activityRef = same;
    }

    /**
     * Wraps the view and URL in the runnable for this kind, posts it to activityRef's UI thread
     * and returns at once, so the runnable's work happens later. view is null when the call comes
     * from dispatchUrl. Every runnable here gets its arguments in view-then-url order, and for
     * UrlGuardRunnable that order selects its checking branch.
     */
    public final void dispatchLoad (WebView view, String url) {
        switch (kind) {
            case 0:
                ((Server_Activity_BO) activityRef).runOnUiThread(new UrlGuardRunnable(this, view, url));
                break;
            case 1:
                ((Server_Activity_DS) activityRef).runOnUiThread(new UriGuardTask(this, view, url));
                break;
            case 2:
                ((Server_Activity_FH) activityRef).runOnUiThread(new FhLoadRunnable(this, view, url));
                break;
            case 3:
                ((Server_Activity_JO) activityRef).runOnUiThread(new GuardedUrlTask(this, view, url));
                break;
            case 4:
                ((Server_Activity_RO) activityRef).runOnUiThread(new RoLoadRunnable(this, view, url));
                break;
            case 5:
                ((Server_Activity_SA) activityRef).runOnUiThread(new SaLoadRunnable(this, view, url));
                break;
            case 6:
                ((Server_Activity_SM) activityRef).runOnUiThread(new SmLoadRunnable(this, view, url));
                break;
            case 7:
                ((Server_Activity_SO) activityRef).runOnUiThread(new UriGuardRunnable(this, view, url));
                break;
            case 8:
                ((Server_Activity_SV) activityRef).runOnUiThread(new SvLoadRunnable(this, view, url));
                break;
            // Covers kind 9, and because the constructors only assign 0 to 9, it never sees any
            // other value.
            default:
                ((Server_Activity_ZO) activityRef).runOnUiThread(new ZoLoadRunnable(this, view, url));
                break;
        }
    }

    /**
     * All branches are identical: each dispatches the URL with no WebView, so a runnable that
     * would read the page URL from the view gets null instead.
     */
    public final void dispatchUrl (String url) {
        switch (kind) {
            case 0: dispatchLoad(null, url); break;
            case 1: dispatchLoad(null, url); break;
            case 2: dispatchLoad(null, url); break;
            case 3: dispatchLoad(null, url); break;
            case 4: dispatchLoad(null, url); break;
            case 5: dispatchLoad(null, url); break;
            case 6: dispatchLoad(null, url); break;
            case 7: dispatchLoad(null, url); break;
            case 8: dispatchLoad(null, url); break;
            default: dispatchLoad(null, url); break;
        }
    }

    /**
     * Reached for kind 0 from shouldInterceptRequest. It first posts a UrlGuardRunnable built in
     * url-then-view order, which calls back into dispatchLoad on the UI thread. That call posts a
     * second UrlGuardRunnable that does the actual URL check. The block test below does not wait
     * for that work and decides the return value immediately.
     */
    public final WebResourceResponse interceptForBo (WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        Server_Activity_BO host = (Server_Activity_BO) activityHost;
        host.runOnUiThread(new UrlGuardRunnable(this, url, view));
        // A request whose URL contains the host's removeGurad text gets an empty text/plain
        // response with no body stream in place of the network resource. The URL has already been
        // posted above, so blocked requests still reach the check.
        if (url.contains(((Server_Activity_BO) activityHost).removeGurad)) {
            return new WebResourceResponse("text/plain", "UTF-8", null);
        }
        // Null tells the WebView to fetch the resource normally.
        return null;
    }

    /**
     * The remaining intercept methods repeat the kind 0 pattern, each with its own runnable and
     * host field. Each posts first, then returns an empty response if the URL contains configUrl,
     * hostUrl, hostPattern, serverName, loadSourceAPattern or serverUrl, and null otherwise.
     */
    public final WebResourceResponse interceptForDs (WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        Server_Activity_DS host = (Server_Activity_DS) activityHost;
        host.runOnUiThread(new UriGuardTask(this, url, view));
        if (url.contains(((Server_Activity_DS) activityHost).configUrl)) {
            return new WebResourceResponse("text/plain", "UTF-8", null);
        }
        return null;
    }

    public final WebResourceResponse interceptForFh (WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        Server_Activity_FH host = (Server_Activity_FH) activityHost;
        host.runOnUiThread(new FhLoadRunnable(this, url, view));
        if (url.contains(((Server_Activity_FH) activityHost).hostUrl)) {
            return new WebResourceResponse("text/plain", "UTF-8", null);
        }
        return null;
    }

    public final WebResourceResponse interceptForJo (WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        Server_Activity_JO host = (Server_Activity_JO) activityHost;
        host.runOnUiThread(new GuardedUrlTask(this, url, view));
        if (url.contains(((Server_Activity_JO) activityHost).hostUrl)) {
            return new WebResourceResponse("text/plain", "UTF-8", null);
        }
        return null;
    }

    public final WebResourceResponse interceptForRo (WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        Server_Activity_RO host = (Server_Activity_RO) activityHost;
        host.runOnUiThread(new RoLoadRunnable(this, url, view));
        if (url.contains(((Server_Activity_RO) activityHost).hostUrl)) {
            return new WebResourceResponse("text/plain", "UTF-8", null);
        }
        return null;
    }

    public final WebResourceResponse interceptForSa (WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        Server_Activity_SA host = (Server_Activity_SA) activityHost;
        host.runOnUiThread(new SaLoadRunnable(this, url, view));
        if (url.contains(((Server_Activity_SA) activityHost).hostPattern)) {
            return new WebResourceResponse("text/plain", "UTF-8", null);
        }
        return null;
    }

    public final WebResourceResponse interceptForSm (WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        Server_Activity_SM host = (Server_Activity_SM) activityHost;
        host.runOnUiThread(new SmLoadRunnable(this, url, view));
        if (url.contains(((Server_Activity_SM) activityHost).serverName)) {
            return new WebResourceResponse("text/plain", "UTF-8", null);
        }
        return null;
    }

    public final WebResourceResponse interceptForSo (WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        Server_Activity_SO host = (Server_Activity_SO) activityHost;
        host.runOnUiThread(new UriGuardRunnable(this, url, view));
        if (url.contains(((Server_Activity_SO) activityHost).loadSourceAPattern)) {
            return new WebResourceResponse("text/plain", "UTF-8", null);
        }
        return null;
    }

    public final WebResourceResponse interceptForSv (WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        Server_Activity_SV host = (Server_Activity_SV) activityHost;
        host.runOnUiThread(new SvLoadRunnable(this, url, view));
        if (url.contains(((Server_Activity_SV) activityHost).serverUrl)) {
            return new WebResourceResponse("text/plain", "UTF-8", null);
        }
        return null;
    }

    public final WebResourceResponse interceptForZo (WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        Server_Activity_ZO host = (Server_Activity_ZO) activityHost;
        // Unlike the other intercept methods, this one builds its runnable with the view before
        // the URL.
        host.runOnUiThread(new ZoLoadRunnable(this, view, url));
        if (url.contains(((Server_Activity_ZO) activityHost).hostPattern)) {
            return new WebResourceResponse("text/plain", "UTF-8", null);
        }
        return null;
    }

    /**
     * The ten overrideUrl methods share one body because dispatchLoad already switches on kind.
     * Each only extracts the URL and returns false, so the WebView carries on with the navigation
     * itself.
     */
    public final boolean overrideUrlBo (WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        dispatchLoad(view, url);
        return false;
    }

    public final boolean overrideUrlDs (WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        dispatchLoad(view, url);
        return false;
    }

    public final boolean overrideUrlFh (WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        dispatchLoad(view, url);
        return false;
    }

    public final boolean overrideUrlJo (WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        dispatchLoad(view, url);
        return false;
    }

    public final boolean overrideUrlRo (WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        dispatchLoad(view, url);
        return false;
    }

    public final boolean overrideUrlSa (WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        dispatchLoad(view, url);
        return false;
    }

    public final boolean overrideUrlSm (WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        dispatchLoad(view, url);
        return false;
    }

    public final boolean overrideUrlSo (WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        dispatchLoad(view, url);
        return false;
    }

    public final boolean overrideUrlSv (WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        dispatchLoad(view, url);
        return false;
    }

    public final boolean overrideUrlZo (WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        dispatchLoad(view, url);
        return false;
    }

    /**
     * Fires for every resource the page loads, so each one also passes through the per-kind
     * runnable, separately from interception.
     */
    @Override
    public final void onLoadResource (WebView view, String url) {
        dispatchLoad(view, url);
    }

    /**
     * Each request is handled once here by the kind-specific intercept method, whose return value
     * decides between a normal load (null) and the supplied empty response. WebView calls this off
     * the UI thread, which is why the intercept methods hand their URL work to runOnUiThread.
     */
    @Override
    public final WebResourceResponse shouldInterceptRequest (WebView view, WebResourceRequest request) {
        switch (kind) {
            case 0: return interceptForBo(view, request);
            case 1: return interceptForDs(view, request);
            case 2: return interceptForFh(view, request);
            case 3: return interceptForJo(view, request);
            case 4: return interceptForRo(view, request);
            case 5: return interceptForSa(view, request);
            case 6: return interceptForSm(view, request);
            case 7: return interceptForSo(view, request);
            case 8: return interceptForSv(view, request);
            default: return interceptForZo(view, request);
        }
    }

    /**
     * Both navigation overloads return false, so the app never takes over a navigation.
     */
    @Override
    public final boolean shouldOverrideUrlLoading (WebView view, WebResourceRequest request) {
        switch (kind) {
            case 0: return overrideUrlBo(view, request);
            case 1: return overrideUrlDs(view, request);
            case 2: return overrideUrlFh(view, request);
            case 3: return overrideUrlJo(view, request);
            case 4: return overrideUrlRo(view, request);
            case 5: return overrideUrlSa(view, request);
            case 6: return overrideUrlSm(view, request);
            case 7: return overrideUrlSo(view, request);
            case 8: return overrideUrlSv(view, request);
            default: return overrideUrlZo(view, request);
        }
    }

    /**
     * Older WebView versions call this string overload instead; it needs no kind switch because
     * dispatchLoad already has one.
     */
    @SuppressWarnings ("deprecation")
    @Override
    public final boolean shouldOverrideUrlLoading (WebView view, String url) {
        dispatchLoad(view, url);
        return false;
    }

    /**
     * String overload of interception: it dispatches but never blocks, because it returns null
     * without testing any host pattern.
     */
    @SuppressWarnings ("deprecation")
    @Override
    public final WebResourceResponse shouldInterceptRequest (WebView view, String url) {
        dispatchLoad(view, url);
        return null;
    }
}
