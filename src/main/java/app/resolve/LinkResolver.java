/*
 * Fetches a host page asynchronously with OkHttp, sending the page's own URL as Referer and a
 * fixed desktop User-Agent, then scans the HTML for a video link and reports it by casting the
 * untyped callback. resolveMixdrop and resolveLuluvdo each give get a PageHandler lambda, and get
 * runs that lambda on OkHttp's callback thread with the whole response body. A network failure
 * reaches onError through whichever error interface the callback implements, while a page without
 * a match gets the handler's own not-found message.
 */
package app.resolve;

import app.scrape.LinkListCallback;
import app.scrape.MixDropCallback;
import app.scrape.ErrorCallback;

import com.applovin.impl.jw;

import java.io.IOException;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Host resolver for MixDrop (packed MDCore.wurl) and LuluVdo (sources:[{file:"…"}]); the
 * constructor argument is unused (the callers pass null).
 */
public final class LinkResolver {

    private static final String USER_AGENT = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/91.0.4472.124 Safari/537.36";

    public LinkResolver(Object unused) {
    }

    public void resolveMixdrop(String url, Object callback) {
        get(url, callback, html -> {
            // The lazy group takes the packed body up to its first split, and the loop tries each
            // such script in page order; group 1 is wrapped back into a full call ending in
            // split('|'),0,{})) before it goes to jw.e.
            Matcher matcher = Pattern.compile("eval\\(function\\(p,a,c,k,e,d\\)(.*?)split").matcher(html);
            while (matcher.find()) {
                String unpacked = jw.e("eval(function(p,a,c,k,e,d)" + matcher.group(1) + "split('|'),0,{}))", 4);
                Matcher wurl = Pattern.compile("MDCore\\.wurl=\"(.+?)\"").matcher(unpacked);
                if (wurl.find()) {
                    String link = wurl.group(1);
                    ((app.scrape.FileNCallback) callback).onMixDropExtracted(link.startsWith("//") ? "https:" + link : link);
                    // Returning on the first hit means the onError below runs only when no script
                    // yields an MDCore.wurl value.
                    return;
                }
            }
            ((ErrorCallback) callback).onError("MixDrop link not found");
        });
    }

    public void resolveLuluvdo(String url, Object callback) {
        get(url, callback, html -> {
            // Every sources:[{file:"…"}] match is collected, so a page with two such blocks hands
            // both links over in page order.
            Matcher matcher = Pattern.compile("sources:\\s*\\[\\{file:\\s*\"([^\"]+)\"").matcher(html);
            ArrayList<String> links = new ArrayList<>();
            while (matcher.find()) {
                links.add(matcher.group(1));
            }
            if (links.isEmpty()) {
                ((LinkListCallback) callback).onError("LuluVdo link not found");
            } else {
                ((app.scrape.LuLuStreamCallback) callback).onLinksExtracted(links);
            }
        });
    }

    private interface PageHandler {
        void handle(String html);
    }

    private static void get(String url, Object callback, PageHandler handler) {
        Request request = new Request.Builder().url(url)
                .header("Referer", url)
                .header("User-Agent", USER_AGENT)
                .build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The callback's type picks which onError runs: anything that is not an
                // ErrorCallback is cast to LinkListCallback.
                if (callback instanceof ErrorCallback) {
                    ((ErrorCallback) callback).onError(e.getMessage());
                } else {
                    ((LinkListCallback) callback).onError(e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The status code is not checked, so an error page still reaches the handler and
                // ends in its not-found message.
                handler.handle(response.body().string());
            }
        });
    }
}
