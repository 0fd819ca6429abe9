package app.extract;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import java.io.IOException;

import app.fetch.LinkFetcher;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import scrape.DirectLinkCallback;

/**
 * An embed page's player: the page's first iframe (or the page itself when it has none) is read
 * with the page as Referer and its file:"…" link goes to the callback (a DirectLinkCallback).
 */
public final class EmbedExtractor {
    private static final String USER_AGENT = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/70.0.3538.77 Safari/537.36";

    private EmbedExtractor() {
    }

    public static void extract(String url, Object callback) {
        Request request = new Request.Builder().url(url).header("User-Agent", USER_AGENT).build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ((DirectLinkCallback) callback).onError(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String html = response.body() == null ? "" : response.body().string();
                Element frame = Jsoup.parse(html, url).selectFirst("iframe[src]");
                String player = frame != null ? frame.absUrl("src") : url;
                new LinkFetcher().fetchWithReferer(player.isEmpty() ? url : player, url, callback);
            }
        });
    }
}
