package host;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

/**
 * Host stand-in (robolectric.properties) for the part of a WebView the app's hidden WebViews use; it
 * runs no page and no JavaScript. A loaded http(s) address is fetched (from the stand-in), a
 * loadDataWithBaseURL page taken as given; then, on the main looper, the WebViewClient hears
 * onPageStarted, each address the page's src attributes name (shouldInterceptRequest and
 * onLoadResource, as the page's requests) and onPageFinished. An injected script (loadUrl
 * "javascript:..." or evaluateJavascript) that hands document.documentElement.outerHTML to an added
 * JavaScript interface gets that HTML (evaluateJavascript's callback gets it as a JSON string); the
 * one that collects getElementsByClassName('C') as [{url: getAttribute('A'), value: innerHTML}]
 * (app.callbacks2.PageFinishedClient) is followed here with jsoup and hands that JSON on.
 */
@Implements(WebView.class)
public class StandInWebView extends ShadowWebView {
    private static final OkHttpClient HTTP = new OkHttpClient();
    private static final Pattern CALL = Pattern.compile("(\\w+)\\.(\\w+)\\(");

    @RealObject
    private WebView view;
    private Document page = Jsoup.parse("");

    @Implementation
    @Override
    protected void loadUrl(String url, Map<String, String> headers) {
        if (url.startsWith("javascript:")) {
            script(url.substring("javascript:".length()));
            return;
        }
        super.loadUrl(url, headers);
        if (!url.startsWith("http")) {
            onMain(() -> show(url, ""));
            return;
        }
        Request.Builder request = new Request.Builder().url(url);
        (headers == null ? Collections.<String, String>emptyMap() : headers).forEach(request::header);
        HTTP.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onMain(() -> show(url, ""));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String html = response.body().string();
                onMain(() -> show(url, html));
            }
        });
    }

    @Implementation
    @Override
    protected void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        onMain(() -> show(baseUrl == null ? "about:blank" : baseUrl, data));
    }

    @Implementation
    @Override
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        super.evaluateJavascript(script, callback);
        String value = script(script);
        if (callback != null) {
            onMain(() -> callback.onReceiveValue(value == null ? "null" : JSONObject.quote(value)));
        }
    }

    private static void onMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** The page's load as the WebViewClient hears it. */
    private void show(String url, String html) {
        page = Jsoup.parse(html == null ? "" : html, url);
        WebViewClient client = getWebViewClient();
        if (client == null) {
            return;
        }
        client.onPageStarted(view, url, null);
        for (Element e : page.select("[src]")) {
            String src = e.absUrl("src");
            if (src.startsWith("http")) {
                client.shouldInterceptRequest(view, request(src));
                client.onLoadResource(view, src);
            }
        }
        client.onPageFinished(view, url);
    }

    /** What the script would hand on (null when it hands nothing), handed to the interface it calls. */
    private String script(String js) {
        Matcher byClass = Pattern.compile("getElementsByClassName\\('([^']+)'\\)").matcher(js);
        Matcher attr = Pattern.compile("getAttribute\\('([^']+)'\\)").matcher(js);
        String value = null;
        if (js.contains("document.documentElement.outerHTML")) {
            value = page.outerHtml();
        } else if (byClass.find() && attr.find() && js.contains("JSON.stringify")) {
            JSONArray found = new JSONArray();
            for (Element e : page.getElementsByClass(byClass.group(1))) {
                found.put(new JSONObject(Map.of("url", e.attr(attr.group(1)), "value", e.html())));
            }
            value = found.toString();
        }
        for (Matcher call = CALL.matcher(js); value != null && call.find(); ) {
            Object bridge = getJavascriptInterface(call.group(1));
            for (Method m : bridge == null ? new Method[0] : bridge.getClass().getMethods()) {
                if (m.getName().equals(call.group(2)) && m.isAnnotationPresent(JavascriptInterface.class)) {
                    String arg = value;
                    onMain(() -> {
                        try {
                            m.invoke(bridge, arg);
                        } catch (ReflectiveOperationException e) {
                            throw new IllegalStateException(e.getCause());
                        }
                    });
                }
            }
        }
        return value;
    }

    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return false;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }
}
