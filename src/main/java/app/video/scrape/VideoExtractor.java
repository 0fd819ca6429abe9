package app.video.scrape;

import android.util.Log;

import app.scrape.ExtractorCallback;

import com.applovin.impl.jw;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import listener.ResponseListener;

import org.jsoup.Jsoup;

import requests.HttpClient;
import requests.HttpRequest;
import requests.RequestError;

/**
 * Host extractor of the app for streamwish/embedwish embed pages (kind 7; missing from the first
 * commit, no library class): the packed player script gives the file URL, the page its name.
 */
public final class VideoExtractor {

    private static final String USER_AGENT = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/70.0.3538.77 Safari/537.36";

    private static final Pattern PACKED = Pattern.compile("eval\\(function\\(p,a,c,k,e,d\\)(.*?)split", Pattern.DOTALL);

    private static final Pattern FILE = Pattern.compile("file:\\s*\"(.+?)\"");

    public final Object owner;

    public final int kind;

    public final Object callback;

    public VideoExtractor(Object owner, int kind, Object callback) {
        this.owner = owner;
        this.kind = kind;
        this.callback = callback;
    }

    /** GETs the embed page with the referer; the file URL and the page title go to onWishExtracted. */
    public void extract(String url, String referer) {
        HttpRequest request = jw.c(url, "Referer", referer);
        request.userAgent = USER_AGENT;
        new HttpClient(request).execute(new ResponseListener() {
            @Override
            public void onResponse(String html) {
                String link = fileUrl(html);
                if (link == null) {
                    Log.e("EmbedWishHelper", "No video URL found in " + url);
                    return;
                }
                String name = Jsoup.parse(html).title().trim();
                if (name.isEmpty()) {
                    name = link.substring(link.lastIndexOf('/') + 1);
                }
                ((ExtractorCallback) callback).onWishExtracted(link, name);
            }

            @Override
            public void onFailure(RequestError error) {
                jw.r(error, new StringBuilder("Error: "), "EmbedWishHelper");
            }
        });
    }

    /** The first file:"…" of the unpacked player scripts (or of the page when none is packed). */
    static String fileUrl(String html) {
        Matcher packed = PACKED.matcher(html);
        StringBuilder script = new StringBuilder();
        while (packed.find()) {
            script.append(jw.e("eval(function(p,a,c,k,e,d)" + packed.group(1) + "split('|'),0,{}))", 4)).append('\n');
        }
        Matcher file = FILE.matcher(script.length() == 0 ? html : script);
        return file.find() ? file.group(1) : null;
    }
}
