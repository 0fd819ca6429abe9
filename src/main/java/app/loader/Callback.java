package app.loader;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import scrape.UqloadStartListener;

/**
 * Uqload page loader (kind 23, the uqload extractor of the merged loader group): tells the
 * listener the page it starts on, reads the embed page with itself as Referer, and hands the
 * player's sources: ["…"] address to onUqloadLink (onUqloadError when the page fails or has none).
 */
public final class Callback {
    private static final Pattern SOURCES = Pattern.compile("sources:\\s*\\[\"(.+?)\"\\]");
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public final Object listener;
    public final int kind;

    public Callback(Object listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    public void load(String url) {
        UqloadStartListener target = (UqloadStartListener) listener;
        target.onUqloadStart(url);
        Request request = new Request.Builder().url(url).header("Referer", url)
                .header("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/70.0.3538.77 Safari/537.36")
                .build();
        CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                target.onUqloadError(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Matcher matcher = SOURCES.matcher(response.body() != null ? response.body().string() : "");
                if (matcher.find()) {
                    target.onUqloadLink(matcher.group(1));
                } else {
                    target.onUqloadError("Uqload link not found");
                }
            }
        });
    }
}
