/*
 * Resolves a LuluVdo page to its stream link. The page is fetched asynchronously, and a regex
 * pulls the first file URL out of the player's sources. A HEAD request then checks that URL before
 * it is handed to the LuluStreamCallback. The listener's onLuluStreamExtracted or onError is
 * called on OkHttp's background thread, not the UI thread.
 */
package app.check;

import app.scrape.LuluStreamCallback;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Host extractor of the app for LuluVdo pages (missing from the first commit, no library class):
 * the player's first file URL is checked with a HEAD request before it goes to the callback.
 */
public final class LinkChecker {

    private static final String USER_AGENT = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/91.0.4472.124 Safari/537.36";

    /**
     * Captures the quoted value after the first file key of a sources array: for page text
     * sources: [{file: "X"}], group 1 is X; a single-quoted or reordered entry does not match.
     */
    private static final Pattern FILE = Pattern.compile("sources:\\s*\\[\\{file:\\s*\"([^\"]+)\"");

    private final OkHttpClient client = new OkHttpClient();

    public void check(String url, Object callback) {
        LuluStreamCallback listener = (LuluStreamCallback) callback;
        Request page = new Request.Builder().url(url)
                .header("Referer", url)
                .header("User-Agent", USER_AGENT)
                .build();
        client.newCall(page).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onError(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Matcher matcher = FILE.matcher(response.body().string());
                response.close();
                if (!matcher.find()) {
                    listener.onError("LuluVdo link not found");
                    return;
                }
                String link = matcher.group(1);
                Request head = new Request.Builder().url(link).head()
                        .header("Referer", url)
                        .header("User-Agent", USER_AGENT)
                        .build();
                // Runs synchronously because it is already on OkHttp's callback thread; any status
                // below 400 counts as reachable, so 200 or 302 pass while 403 or 404 are reported
                // with their code.
                try (Response reply = client.newCall(head).execute()) {
                    if (reply.code() < 400) {
                        listener.onLuluStreamExtracted(link);
                    } else {
                        listener.onError("LuluVdo link unreachable: HTTP " + reply.code());
                    }
                } catch (IOException e) {
                    listener.onError(e.getMessage());
                }
            }
        });
    }
}
