package app.scrape;

import android.util.Log;

import com.applovin.impl.jw;

import listener.ResponseListener;
import requests.RequestError;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * App link scraper of the FH screen: kind 1 Shofha (video links of the page), kind 8 Goved
 * (file links of the unpacked player script).
 */
public final class ScrapeHelper {

    private static final Pattern PACKED = Pattern.compile("eval\\(function\\(p,a,c,k,e,d\\)(.*?)split", Pattern.DOTALL);
    private static final Pattern FILE = Pattern.compile("file:\\s*\"(.+?)\"");
    private static final Pattern SOURCE = Pattern.compile("<source[^>]+src=[\"']([^\"']+)[\"']");

    public final int kind;

    public ScrapeHelper(int kind) {
        this.kind = kind;
    }

    /** Shofha: GETs url; its video links go to onLinksFound, or onStart when none or on failure. */
    public <T extends StreamUrlListener & VideoListListener> void fetch(String url, T callback) {
        DoodExtractor.get(url, url, new ResponseListener() {
            @Override
            public void onResponse(String html) {
                ArrayList<String> links = new ArrayList<>();
                collect(SOURCE.matcher(html), links);
                collect(FILE.matcher(html), links);
                collect(FILE.matcher(unpack(html)), links);
                if (links.isEmpty()) {
                    callback.onStart();
                } else {
                    callback.onLinksFound(links);
                }
            }

            @Override
            public void onFailure(RequestError error) {
                Log.e("ShofhaHelper", String.valueOf(error.getMessage()));
                callback.onStart();
            }
        });
    }

    /** Goved: GETs url; the unpacked script's file links go to onLinksFound, a failure to onError. */
    public <T extends StreamUrlListener & EmbedLinkListener> void fetchSources(String url, T callback) {
        DoodExtractor.get(url, url, new ResponseListener() {
            @Override
            public void onResponse(String html) {
                ArrayList<String> links = new ArrayList<>();
                collect(FILE.matcher(unpack(html)), links);
                if (links.isEmpty()) {
                    collect(FILE.matcher(html), links);
                }
                if (links.isEmpty()) {
                    callback.onError("No video found.");
                } else {
                    callback.onLinksFound(links);
                }
            }

            @Override
            public void onFailure(RequestError error) {
                callback.onError("Failed to fetch data: " + error.getMessage());
            }
        });
    }

    /** The page's packed scripts, unpacked with jw.e and joined (empty when there are none). */
    static String unpack(String html) {
        StringBuilder unpacked = new StringBuilder();
        Matcher matcher = PACKED.matcher(html);
        while (matcher.find()) {
            unpacked.append(jw.e("eval(function(p,a,c,k,e,d)" + matcher.group(1) + "split('|'),0,{}))", 4)).append('\n');
        }
        return unpacked.toString();
    }

    private static void collect(Matcher matcher, ArrayList<String> links) {
        while (matcher.find()) {
            String link = matcher.group(1);
            if (link.startsWith("http") && !links.contains(link)) {
                links.add(link);
            }
        }
    }
}
