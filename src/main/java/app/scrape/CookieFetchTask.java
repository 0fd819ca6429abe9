/*
 * Collects session cookies for a video in the background, then queues a JSON request that carries
 * them. doInBackground takes the trailing number of the video URL, requests the matching meta
 * endpoint once, and returns what the installed CookieManager holds for that URI. On the main
 * thread, onPostExecute joins those cookies into one string and queues a CookieRequest for the
 * same meta URL, passing the callback to its JSON and error handlers. If no cookies come back, the
 * callback gets an error instead.
 */
package app.scrape;

import android.os.AsyncTask;

import app.video.scrape.MultiTaskHandler;
import hosts.SourceCallback;
import errors.RequestErrorHandler;
import responses.JsonResponseHandler;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CookieFetchTask extends AsyncTask<String, Void, Map<String, List<String>>> {
    public final MultiTaskHandler requestQueue;
    public final SourceCallback callback;
    /**
     * Set in doInBackground and read in onPostExecute, so the later request targets the same meta
     * URL.
     */
    public String metaUrl;
    public String videoUrl;

    public CookieFetchTask(MultiTaskHandler requestQueue, SourceCallback callback) {
        this.requestQueue = requestQueue;
        this.callback     = callback;
    }

    @Override
    public final Map<String, List<String>> doInBackground(String... params) {
        if (params.length > 0) {
            videoUrl = params[0];
            CookieManager cookieManager = new CookieManager();
            // Installing the manager as the process-wide default is what makes HttpURLConnection
            // record response cookies in it.
            CookieHandler.setDefault(cookieManager);

            try {
                // Only a URL ending in digits continues, e.g. a path ending /123 yields id 123;
                // anything else falls through to null.
                Matcher matcher = Pattern.compile("/(\\d+)$").matcher(videoUrl);
                if (matcher.find()) {
                    metaUrl = "https://my.mail.ru/+/video/meta/" + matcher.group(1);
                    URL url = new URL(metaUrl);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    try {
                        // Sending the request lets the cookie manager store the response cookies
                        connection.getResponseCode();

                        return cookieManager.get(url.toURI(), new ConcurrentHashMap<>());
                    } finally {
                        connection.disconnect();
                    }
                }
            } catch (IOException | URISyntaxException e) {
                e.printStackTrace();
            }
        }
        // Null here means no argument, no numeric id, or an I/O or URI failure; onPostExecute
        // turns it into onError.
        return null;
    }

    @Override
    public final void onPostExecute(Map<String, List<String>> cookies) {
        if (cookies != null) {
            for (Map.Entry<String, List<String>> entry : cookies.entrySet()) {
                List<String> value = entry.getValue();
                if (!value.isEmpty()) {
                    StringBuilder cookieValue = new StringBuilder();
                    boolean firstValue = true;
                    // Values are joined with a semicolon and no space, e.g. a=1 and b=2 become
                    // a=1;b=2.
                    for (String v : value) {
                        if (!firstValue) {
                            cookieValue.append(";");
                        }
                        cookieValue.append(v);
                        firstValue = false;
                    }

                    // Use the CookieRequest to make the request
                    CookieRequest request = new CookieRequest(
                            metaUrl,
                            new JsonResponseHandler(callback, cookieValue.toString(), 2),
                            new RequestErrorHandler(callback, 2)
                    );

                    // Add the request to the queue
                    ((com.android.volley.RequestQueue) requestQueue.primary).add(request);
                    // Only the first non-empty cookie list is used; returning here skips the error
                    // callback below.
                    return;
                }
            }
        }

        if (callback != null) {
            callback.onError("Failed to retrieve cookies.");
        }
    }
}
