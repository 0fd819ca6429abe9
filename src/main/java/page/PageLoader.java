package page;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

import app.callback.UiLoadTask;

/**
 * Loads a page in a hidden WebView (so its scripts run and its cookies are set), with the given
 * Referer, and hands the rendered HTML to the callback: new PageLoader(activity, callback)
 * .load(url, referer). WebViews live on the UI thread, so load posts UiLoadTask 12, which calls
 * refresh. The callback gets the page through {@link Listener} (onPageLoaded / onError).
 */
public final class PageLoader {
    /** What the loader reports to its callback. */
    public interface Listener {
        void onPageLoaded(String url, String html);

        void onError(String message);
    }

    public final Activity activity;
    public final Object callback;
    public String url, referer;
    private WebView webView;
    private boolean failed;

    public PageLoader(Activity activity, Object callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /** Loads url with referer as Referer (on the UI thread, UiLoadTask 12). */
    public void load(String url, String referer) {
        this.url = url;
        this.referer = referer;
        activity.runOnUiThread(new UiLoadTask(this, 12));
    }

    /** On the UI thread: (re)loads the page in the loader's WebView. */
    @SuppressLint("SetJavaScriptEnabled")
    public static void refresh(PageLoader loader) {
        if (loader.webView == null) {
            loader.webView = new WebView(loader.activity);
            loader.webView.getSettings().setJavaScriptEnabled(true);
            loader.webView.getSettings().setDomStorageEnabled(true);
            loader.webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String finishedUrl) {
                    if (loader.failed) {
                        return;
                    }
                    view.evaluateJavascript("document.documentElement.outerHTML", value -> loader.deliver(finishedUrl, value));
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    if (loader.callback instanceof Listener && failingUrl != null && failingUrl.equals(loader.url)) {
                        loader.failed = true;
                        ((Listener) loader.callback).onError(description);
                    }
                }
            });
        }
        Map<String, String> headers = new HashMap<>();
        if (loader.referer != null) {
            headers.put("Referer", loader.referer);
        }
        loader.failed = false;
        loader.webView.loadUrl(loader.url, headers);
    }

    /** evaluateJavascript gives the HTML as a JSON string literal; it is decoded before handing on. */
    private void deliver(String finishedUrl, String jsValue) {
        if (!(callback instanceof Listener)) {
            return;
        }
        try {
            String html = new JSONArray("[" + jsValue + "]").getString(0);
            ((Listener) callback).onPageLoaded(finishedUrl, html);
        } catch (JSONException e) {
            ((Listener) callback).onError("page could not be read: " + e.getMessage());
        }
    }
}
