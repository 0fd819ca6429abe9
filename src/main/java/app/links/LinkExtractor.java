package app.links;

import com.applovin.impl.jw;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Page parser of the app that MultiTaskWorker kind 2 calls (missing from the first commit, no
 * library class): the video URL of a player page with a packed or plain JWPlayer setup.
 */
public final class LinkExtractor {

    private static final Pattern PACKED = Pattern.compile("eval\\(function\\(p,a,c,k,e,d\\)(.*?)split", Pattern.DOTALL);

    private static final Pattern FILE = Pattern.compile("file:\\s*\"(https?://[^\"]+)\"");

    /** The first file URL of the unpacked player scripts, else of the page itself, or null. */
    public static String extractLink(LinkExtractor extractor, String html) {
        Matcher packed = PACKED.matcher(html);
        while (packed.find()) {
            String script = jw.e("eval(function(p,a,c,k,e,d)" + packed.group(1) + "split('|'),0,{}))", 4);
            Matcher file = FILE.matcher(script);
            if (file.find()) {
                return file.group(1);
            }
        }
        Matcher file = FILE.matcher(html);
        return file.find() ? file.group(1) : null;
    }
}
