package resolvers;

import android.util.Log;

import app.scrape.QualityLink;
import app.scrape.StreamUrlListener;
import app.scrape.VideoListListener;

import listener.ResponseListener;
import requests.HttpClient;
import requests.HttpRequest;
import requests.RequestError;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * App resolver of source pages (Aflam): the page's {file, label} sources, also inside a packed
 * script, as QualityLink items for the callback.
 */
public final class HostResolver {

    private static final Pattern LABELED = Pattern.compile("file:\\s*\"([^\"]+)\"\\s*,\\s*label:\\s*\"([^\"]*)\"");
    private static final Pattern PACKED = Pattern.compile("eval\\(function\\(p,a,c,k,e,d\\)(.*?)split", Pattern.DOTALL);

    public final Object owner;

    public HostResolver(Object owner) {
        this.owner = owner;
    }

    /** Aflam: QualityLink(url, label) items go to onLinksFound, or onStart when none or on failure. */
    public <T extends StreamUrlListener & VideoListListener> void resolveSourcePage(String url, T callback) {
        HttpRequest request = new HttpRequest(url);
        request.userAgent = "Mozilla/5.0";
        request.addHeader("Referer", url);
        new HttpClient(request).execute(new ResponseListener() {
            @Override
            public void onResponse(String html) {
                StringBuilder text = new StringBuilder(html);
                Matcher packed = PACKED.matcher(html);
                while (packed.find()) {
                    text.append('\n').append(com.applovin.impl.jw.e(
                            "eval(function(p,a,c,k,e,d)" + packed.group(1) + "split('|'),0,{}))", 4));
                }
                ArrayList<QualityLink> links = new ArrayList<>();
                Matcher matcher = LABELED.matcher(text);
                while (matcher.find()) {
                    links.add(new QualityLink(matcher.group(1), matcher.group(2)));
                }
                if (links.isEmpty()) {
                    callback.onStart();
                } else {
                    callback.onLinksFound(links);
                }
            }

            @Override
            public void onFailure(RequestError error) {
                Log.e("AflamHelper", String.valueOf(error.getMessage()));
                callback.onStart();
            }
        });
    }
}
