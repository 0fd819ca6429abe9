/*
 * Finds the player sources in a Stardima page. parseResponse scans every
 * eval(function(p,a,c,k,e,d) block, skips those without mp4, and passes the rebuilt block to jw.e.
 * It then reads the sources array of player.source from the result, and the first block that
 * yields parsable JSON decides the answer.
 */
package hosts;

import android.util.Log;

import com.applovin.impl.jw;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * App parser of Stardima player pages: unpacks the packed script and reads
 * player.source={sources:[{size,src}]} into SourceEntry items for app.callback2.Callback kind 22.
 */
public final class StardimaEvalHelper {

    /** Receives the list (n3_2.r) when it is not empty. */
    public Object listener;

    public StardimaEvalHelper(Object listener) {
        this.listener = listener;
    }

    /** The page's sources as SourceEntry(src, "<size>p"), or null when no packed block parses. */
    public static ArrayList<SourceEntry> parseResponse(StardimaEvalHelper helper, String html) {
        // Without DOTALL the dot stops at line breaks, so a block is matched only when it reaches
        // its first split on one line.
        Matcher packedMatcher = Pattern.compile("eval\\(function\\(p,a,c,k,e,d\\)(.*?)split").matcher(html);
        while (packedMatcher.find()) {
            // The match ends before split, so the argument tail is appended to rebuild a complete
            // call.
            String packed = "eval(function(p,a,c,k,e,d)" + packedMatcher.group(1) + "split('|'),0,{}))";
            if (!packed.contains("mp4")) {
                continue;
            }
            Matcher sourceMatcher = Pattern.compile("player\\.source=\\{(.*?)\\};").matcher(jw.e(packed, 4));
            if (!sourceMatcher.find()) {
                continue;
            }
            try {
                JSONArray sources = new JSONObject("{" + sourceMatcher.group(1) + "}").optJSONArray("sources");
                ArrayList<SourceEntry> entries = new ArrayList<>();
                if (sources != null) {
                    for (int i = 0; i < sources.length(); i++) {
                        JSONObject source = sources.optJSONObject(i);
                        if (source == null) {
                            continue;
                        }
                        String size = source.optString("size", "");
                        String src = source.optString("src", "");
                        if (!size.isEmpty() && !src.isEmpty()) {
                            // An entry needs both a size and a src; size 720 gives the quality
                            // 720p.
                            entries.add(new SourceEntry(src, size + "p"));
                            Log.d("Stardima", size + "p : " + src);
                        }
                    }
                }
                // Returning here ends the scan even when the list is empty, for example when
                // sources is missing; only a JSONException moves on to the next block.
                return entries;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
