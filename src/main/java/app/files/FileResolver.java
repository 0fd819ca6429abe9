/*
 * Loads a file-host page with a fresh OkHttp client and reports each distinct file: address from
 * it to a HostSourceListener, in first-seen order, alongside the page url.
 */
package app.files;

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

/** Reads a file-host page and hands each distinct file:"..." url of its player to the listener. */
public final class FileResolver {
    private static final Pattern FILE = Pattern.compile("file\\s*:\\s*[\"'](https?:[^\"']+)[\"']");

    private FileResolver() {
    }

    public static void resolveFiles(String url, HostSourceListener listener) {
        Request request = new Request.Builder().url(url).header("Referer", url)
                .header("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/121.0.0.0 Safari/537.36").build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure the listener receives no call; only the stack trace is
                // printed.
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String html;
                try (Response r = response) {
                    // A non-success or bodiless response also ends without any listener call.
                    if (!r.isSuccessful() || r.body() == null) {
                        return;
                    }
                    html = r.body().string();
                }
                LinkedHashSet<String> files = new LinkedHashSet<>();
                Matcher m = FILE.matcher(html);
                while (m.find()) {
                    files.add(m.group(1));
                }
                for (String file : files) {
                    // Runs on OkHttp's background thread, once per distinct address.
                    listener.onSource(url, file);
                }
            }
        });
    }
}
