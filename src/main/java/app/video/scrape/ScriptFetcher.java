package app.video.scrape;

import com.applovin.impl.jw;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import listener.ResponseListener;

import requests.HttpClient;
import requests.HttpRequest;
import requests.RequestError;

import scrape.DirectLinkCallback;

/**
 * Host extractor of the app for packed-script player pages fetched with a referer (kind 9, as
 * HostExtractor.fetchScriptWithReferer; missing from the first commit, no library class).
 */
public final class ScriptFetcher {

    private static final String USER_AGENT = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/70.0.3538.77 Safari/537.36";

    private static final Pattern PACKED = Pattern.compile("eval\\(function\\(p,a,c,k,e,d\\)(.*?)split", Pattern.DOTALL);

    private static final Pattern FILE = Pattern.compile("file:\\s*\"(.+?)\"");

    public final Object owner;

    public final int kind;

    public final Object callback;

    public ScriptFetcher(Object owner, int kind, Object callback) {
        this.owner = owner;
        this.kind = kind;
        this.callback = callback;
    }

    /** GETs the page with the referer; the unpacked script's file URL goes to onUrlExtracted. */
    public void fetchScriptWithReferer(String url, String referer) {
        DirectLinkCallback listener = (DirectLinkCallback) callback;
        HttpRequest request = jw.c(url, "Referer", referer);
        request.userAgent = USER_AGENT;
        new HttpClient(request).execute(new ResponseListener() {
            @Override
            public void onResponse(String html) {
                Matcher file = FILE.matcher(unpacked(html));
                if (file.find()) {
                    listener.onUrlExtracted(file.group(1));
                } else {
                    listener.onError("No video URL found");
                }
            }

            @Override
            public void onFailure(RequestError error) {
                listener.onError(error.getMessage());
            }
        });
    }

    /** The page's packed scripts unpacked with jw.e, or the page itself when it has none. */
    private static String unpacked(String html) {
        Matcher matcher = PACKED.matcher(html);
        StringBuilder script = new StringBuilder();
        while (matcher.find()) {
            script.append(jw.e("eval(function(p,a,c,k,e,d)" + matcher.group(1) + "split('|'),0,{}))", 4)).append('\n');
        }
        return script.length() == 0 ? html : script.toString();
    }
}
