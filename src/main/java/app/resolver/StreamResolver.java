/*
 * Downloads a player page with OkHttp and scans it with one of two precompiled patterns, calling
 * the listener's onSource with the page URL and each stream found. resolve and extract both go
 * through fetch, which enqueues the request with the chosen User-Agent and the page itself as
 * Referer. The Page lambda then runs on OkHttp's callback thread, and only for a successful
 * response that has a body. The User-Agent is fixed when the object is built.
 */
package app.resolver;

import android.app.Activity;

import com.google.protobuf.HostSourceListener;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Reads a player page and hands its stream to the listener. resolve: the player's own source
 * (file:"..." / src="..." / "file":"..."), asked with the screen's WebView user agent when built
 * with a screen. extract: every .m3u8 / .mp4 url written in the page. A page without one, or a
 * failed request, is only logged.
 */
public final class StreamResolver {
    private static final Pattern SOURCE = Pattern.compile("(?:file|src|\"file\")\\s*[:=]\\s*[\"'](https?:[^\"']+)[\"']");
    private static final Pattern MEDIA = Pattern.compile("https?:\\\\?/\\\\?/[^\"'\\s<>]+?\\.(?:m3u8|mp4)[^\"'\\s<>]*");
    private final String userAgent;

    public StreamResolver() {
        this.userAgent = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/121.0.0.0 Safari/537.36";
    }

    public StreamResolver(Activity activity) {
        this.userAgent = activity.getString(com.app.cimacloud.R.string.user_agent);
    }

    public void resolve(String url, HostSourceListener listener) {
        fetch(url, html -> {
            Matcher m = SOURCE.matcher(html);
            if (m.find()) {
                // Only the first SOURCE match in the page is reported.
                listener.onSource(url, m.group(1).replace("\\/", "/"));
            } else {
                System.out.println("StreamResolver: no source in " + url);
            }
        });
    }

    public void extract(String url, HostSourceListener listener) {
        fetch(url, html -> {
            // The LinkedHashSet drops repeats but keeps page order, so a URL written twice reaches
            // the listener once.
            LinkedHashSet<String> found = new LinkedHashSet<>();
            Matcher m = MEDIA.matcher(html);
            while (m.find()) {
                found.add(m.group().replace("\\/", "/"));
            }
            if (found.isEmpty()) {
                System.out.println("StreamResolver: no stream in " + url);
            }
            for (String link : found) {
                listener.onSource(url, link);
            }
        });
    }

    private interface Page {
        void read(String html);
    }

    private void fetch(String url, Page page) {
        Request request = new Request.Builder().url(url).header("User-Agent", userAgent).header("Referer", url).build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // try-with-resources closes the response on every path, including a non-2xx reply,
                // where nothing is read and the listener is never called.
                try (Response r = response) {
                    if (r.isSuccessful() && r.body() != null) {
                        page.read(r.body().string());
                    }
                }
            }
        });
    }
}
