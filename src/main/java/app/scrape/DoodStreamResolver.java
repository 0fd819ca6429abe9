/*
 * Serves three unrelated jobs picked by constructor, with its Object-typed fields cast differently
 * in each. These are resolving a video link into follow-up HTTP requests, relaying connection
 * results for an ApiKey, and keeping a string queue stored in SharedPreferences as a delimited
 * list. Each method works only on an instance made by the matching constructor; on any other, its
 * casts throw ClassCastException. Link resolution has two steps: resolveLink fetches the embed
 * page, and resolveHotkeys takes page HTML with its base URL, derives a URL and requests it,
 * leaving target and delimiter set on the resolver.
 */
package app.scrape;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import app.callback2.Callback;
import app.video.scrape.RequestListener;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DoodStreamResolver implements wa.d_2 {
    private static final String USER_AGENT = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/91.0.4472.124 Safari/537.36";

    // The fields hold different objects depending on which constructor was used
    public final Object host;
    public final Object preferences;
    public final Object queue;
    /**
     * True when the link carried the LONG marker; the queue constructor sets it false, which lets
     * removeItem submit its follow-up task.
     */
    public boolean longFormat;
    public Object delimiter;
    public Object target;

    public DoodStreamResolver(com.google.android.gms.common.api.internal.e_2 manager, com.google.android.gms.common.internal.IAccountAccessor client,
            com.google.android.gms.common.api.internal.ApiKey apiKey) {
        host = manager;
        target = null;
        delimiter = null;
        longFormat = false;
        preferences = client;
        queue = apiKey;
    }

    public DoodStreamResolver(Context context, DoodStreamCallback callback) {
        host = USER_AGENT;
        preferences = context;
        queue = callback;
    }

    /**
     * LONG is stripped and marks the long format; otherwise /d/ becomes /e/, e.g. a path /d/abc is
     * fetched as /e/abc. The fixed user agent is sent with the unmodified link as Referer, while
     * customAgent only goes to RequestListener.
     */
    public final void resolveLink(String doodLink, String customAgent) {
        String finalUrl;
        if (doodLink.contains("LONG")) {
            longFormat = true;
            finalUrl = doodLink.replace("LONG", "");
        } else {
            longFormat = false;
            finalUrl = doodLink.replace("/d/", "/e/");
        }

        requests.HttpRequest request = new requests.HttpRequest(finalUrl);
        request.userAgent = USER_AGENT;
        request.addHeader("Referer", doodLink);

        requests.HttpClient client = new requests.HttpClient(request);
        client.execute(new RequestListener(24, this, finalUrl, customAgent));
    }

    public static void resolveHotkeys(DoodStreamResolver resolver, String html, String baseUrl) {
        // Captures the quoted path after dsplayer.hotkeys; target becomes https plus baseUrl's
        // host plus that path, and a malformed baseUrl logs and stops before any request.
        Matcher functionMatcher = Pattern.compile("dsplayer\\.hotkeys[^']+'([^']+).+?function").matcher(html);
        if (functionMatcher.find()) {
            try {
                URL url = new URL(baseUrl);
                resolver.target = "https://" + url.getHost() + functionMatcher.group(1);
            } catch (MalformedURLException e) {
                Log.e("DoodStream", "Invalid URL");
                return;
            }

            // Captures the token and expiry query prefix into delimiter; the request goes out only
            // when both patterns match, with baseUrl as Referer.
            Matcher passMatcher = Pattern.compile("return a \\+ \"(\\?token=[^&]+&expiry=)\" \\+ Date\\.now\\(\\);").matcher(html);
            if (passMatcher.find()) {
                resolver.delimiter = passMatcher.group(1);

                String trueUrl = (String) resolver.target;
                requests.HttpRequest request = new requests.HttpRequest(trueUrl);
                request.userAgent = USER_AGENT;
                request.addHeader("Referer", baseUrl);

                requests.HttpClient client = new requests.HttpClient(request);
                client.execute(new Callback(resolver, 20));
            }
        }
    }

    /**
     * Needs the manager constructor; the status is wrapped with this resolver in e0_2 and posted
     * through the manager's o instead of being handled inline.
     */
    @Override
    public final void d(com.google.android.gms.common.ConnectionResult status) {
        ((com.google.android.gms.common.api.internal.e_2) host).o
                .post(new com.google.android.gms.common.api.internal.e0_2(this, 1, status));
    }

    /**
     * Head of the queue without removing it, or null when empty, read under the deque's lock.
     */
    public final String peekNext() {
        String item;
        synchronized ((ArrayDeque) queue) {
            item = (String) ((ArrayDeque) queue).peek();
        }
        return item;
    }

    /**
     * Removes only the first equal element; on success, and only when longFormat is false, x8.g_2
     * is submitted to the executor while the lock is still held.
     */
    public final boolean removeItem(String item) {
        synchronized ((ArrayDeque) queue) {
            boolean removed = ((ArrayDeque) queue).remove(item);
            if (removed && !longFormat) {
                ((Executor)host).execute(new x8.g_2(this, 11));
            }
            return removed;
        }
    }

    public final void handleFailure(com.google.android.gms.common.ConnectionResult status) {
        // Nothing happens when the manager's l map has no entry for the ApiKey kept in queue;
        // checkHandlerThread throws unless called on the thread of the handler passed to it.
        com.google.android.gms.common.api.internal.r_2 connection = (com.google.android.gms.common.api.internal.r_2) ((com.google.android.gms.common.api.internal.e_2) host).l
                .get((com.google.android.gms.common.api.internal.ApiKey) queue);
        if (connection != null) {
            com.google.android.gms.common.internal.Preconditions.checkHandlerThread(connection.m.o);
            wa.e_2 apiClient = connection.b;
            String name = apiClient.getClass().getName();
            String statusText = String.valueOf(status);
            // Capacity covers the fixed text, 19 chars for onSignInFailed for plus 6 for with,
            // giving 25 plus both lengths.
            int nameLength = name.length();
            int statusLength = statusText.length();
            apiClient.b(new StringBuilder(nameLength + 25 + statusLength).append("onSignInFailed for ").append(name)
                    .append(" with ").append(statusText).toString());
            connection.n(status, null);
        }
    }

    public DoodStreamResolver(SharedPreferences preferences, Executor executor) {
        this.queue = new ArrayDeque<String>();
        this.longFormat = false;
        this.preferences = preferences;
        // Queue-mode settings: target is the preferences key and delimiter is the item separator.
        this.target = "topic_operation_queue";
        this.delimiter = ",";
        this.host = executor;
    }

    public static DoodStreamResolver loadQueue(SharedPreferences preferences, Executor executor) {
        final DoodStreamResolver ths = new DoodStreamResolver(preferences, executor);
        synchronized ((ArrayDeque) ths.queue) {
            ((ArrayDeque) ths.queue).clear();
            String storedData = ((SharedPreferences) ths.preferences).getString((String) ths.target, "");
            // Parsing needs a non-empty value containing the separator; split with -1 keeps empty
            // pieces, which the loop skips, e.g. a,,b, loads a then b.
            if (!TextUtils.isEmpty(storedData) && storedData.contains((String) ths.delimiter)) {
                String[] items = storedData.split((String) ths.delimiter, -1);
                if (items.length == 0) {
                    Log.e("FirebaseMessaging", "Corrupted queue. Please check the queue contents and item separator provided");
                }

                for (String item : items) {
                    if (!TextUtils.isEmpty(item)) {
                        ((ArrayDeque) ths.queue).add(item);
                    }
                }
            }
            return ths;
        }
    }
}
