package standin;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in video hosts (not part of the app): the embed page every stand-in host name serves
 * (/e/ID, /embed-ID.html, /v/ID, /d/ID), in the shapes the app's extractors read
 * (app.video.scrape.*, app.scrape.*, resolvers.*, extractors.*): a video tag with a
 * protocol-relative source, a plain sources: [{file:"..."}] player setup, Uqload's sources: ["..."], arabveturk's plain {file:"..",label:".."}, a P.A.C.K.E.R.-packed
 * script (written by {@link #pack}) whose unpacked text holds file:"..",label:"..", "hls2":"..",
 * player.source={src,type,sources:[{size,src}]} (Stardima) and MDCore.wurl="..", a download_link block with a base64 data-scrambled-url,
 * StreamTape's robotlink innerHTML line, the DoodStream hotkeys / pass_md5 token lines, and the token meta + data-base of the /api/file/url
 * form. Every link leads to the clip the stand-in serves under /media/.
 */
final class Hosts {

    private Hosts() {
    }

    /** The clip name of an embed id ("srv-slug-s-e" or anything else). */
    static String clipName(String id) {
        return id.replaceAll("[^A-Za-z0-9_-]", "");
    }

    static String embedPage(String base, String id, String title) {
        String name = clipName(id);
        String host = base.replaceFirst("^https?:", "");
        String mp4 = base + "/media/" + name + ".mp4";
        String hls = base + "/media/" + name + ".m3u8";
        String script = "jwplayer(\"vplayer\").setup({sources:[{file:\"" + mp4 + "\",label:\"720p\"},"
                + "{file:\"" + mp4 + "\",label:\"360p\"}],image:\"" + base + "/img/" + name + ".png\"});"
                + "var links={\"hls2\":\"" + hls + "\"};player.source={src:\"" + mp4 + "\",type:\"video/mp4\",sources:[{size:\"720\",src:\"" + mp4 + "\"}]};"
                + "MDCore.wurl=\"" + host + "/media/" + name + ".mp4\";";
        String scrambled = Base64.getEncoder().encodeToString(mp4.getBytes(StandardCharsets.UTF_8));
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + Sites.esc(title) + "</title>"
                + "<meta name=\"token\" content=\"" + name + "\"></head><body>"
                + "<div id=\"vplayer\" data-base=\"" + base + "\" data-module=\"OKVideo\" data-options=\""
                + Sites.esc("{\"flashvars\":{\"metadata\":\"{\\\"videos\\\":[{\\\"name\\\":\\\"hd\\\",\\\"url\\\":\\\""
                + mp4 + "\\\"}]}\"}}") + "\">"
                // Sendvid's player names its file with the scheme; the others protocol-relative.
                + "<video controls><source src=\"" + (base.contains("sendvid") ? base : host) + "/media/" + name + ".mp4\" type=\"video/mp4\"></video></div>"
                + "<div class=\"download_link\"><a class=\"input popsok\" data-scrambled-url=\"" + scrambled + "\">تحميل</a></div>"
                // StreamTape's robotlink: the file path split in two, the second part behind 3 filler chars
                + "<div id=\"robotlink\"></div><script>document.getElementById('robotlink').innerHTML = '" + host
                + "/media/' + ('xyz" + name + ".mp4');</script>"
                + "<script>var player=jwplayer(\"vplayer\");player.setup({sources: [{file:\"" + mp4 + "\"}]});</script>"
                + "<script>var uqloadPlayer={sources: [\"" + mp4 + "\"]};</script>"
                + "<script>var arabveturk={sources:[{file:\"" + mp4 + "\",label:\"720p\"}]};</script>"
                + "<script>" + pack(script) + "</script>"
                + "<script>$.get('/pass_md5/" + name + "', function(data){});"
                + "dsplayer.hotkeys({seek: true}); var u = '/pass_md5/" + name + "'; $.get(u, function(d){"
                + "function makePlay(a){return a + \"?token=" + name + "&expiry=\" + Date.now();}});</script>"
                + "</body></html>";
    }

    /** What /pass_md5/NAME answers: the start of the file URL the DoodStream code completes. */
    static String passMd5(String base, String name) {
        return base + "/media/" + clipName(name) + ".mp4?r=";
    }

    /** The /api/file/url/ID reply: status ok and the token whose /stream/TOKEN is the file. */
    static String fileUrlApi(String id, String token) {
        boolean ok = token != null && token.equals(clipName(id));
        return ok ? "{\"status\":\"ok\",\"token\":\"" + token + "\"}" : "{\"status\":\"error\"}";
    }

    private static final Pattern WORD = Pattern.compile("\\b\\w+\\b");

    /**
     * Dean Edwards' P.A.C.K.E.R. in its base-36 form: every word of the script becomes its index
     * (in base 36) in a word list ordered by frequency, and the script is wrapped in the eval
     * function that puts the words back.
     */
    static String pack(String script) {
        Map<String, Integer> counts = new HashMap<>();
        Matcher m = WORD.matcher(script);
        while (m.find()) {
            counts.merge(m.group(), 1, Integer::sum);
        }
        List<String> words = new ArrayList<>(counts.keySet());
        words.sort((a, b) -> counts.get(b) - counts.get(a) != 0 ? counts.get(b) - counts.get(a) : a.compareTo(b));
        Map<String, String> code = new HashMap<>();
        for (int i = 0; i < words.size(); i++) {
            code.put(words.get(i), Integer.toString(i, 36));
        }
        StringBuilder payload = new StringBuilder();
        m = WORD.matcher(script);
        int last = 0;
        while (m.find()) {
            payload.append(script, last, m.start()).append(code.get(m.group()));
            last = m.end();
        }
        payload.append(script.substring(last));
        String p = payload.toString().replace("\\", "\\\\").replace("'", "\\'");
        return "eval(function(p,a,c,k,e,d){while(c--)if(k[c])p=p.replace(new RegExp('\\\\b'+c.toString(a)+'\\\\b','g'),k[c]);return p}('"
                + p + "'," + 36 + "," + words.size() + ",'" + String.join("|", words) + "'.split('|'),0,{}))";
    }
}
