package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in pages of the MO, MP and BN servers (not part of the app), in the shapes their parsers
 * read, computed from the data file's shows:
 * <ul>
 * <li>MO, the timemovies JSON API (under any site, path api/mo/...): works?type=T&amp;q=Q&amp;page=N
 * gives {result: {works: [{_id, title, poster}]}}; work/ID a work (release_year, overview_ar,
 * season_count, is_movie, genres_ar, str/down of a movie, seasons[].season{_id, number}); work/ID-sN
 * a season's {result: {episodes: [{episode: {_id, number, str, down}}]}}, str an HLS master
 * playlist. A request whose auth header is missing or is the app's "No result available" (no
 * sign-in) is refused with 401.</li>
 * <li>MP (anime3rb): list pages with their ld+json ItemList and title pages (see {@link #mp}).</li>
 * <li>BN (arabic toons): title pages, story and episode video links (see {@link #bnTitle}).</li>
 * </ul>
 */
final class SitesMoMpBn {

    private SitesMoMpBn() {
    }

    /** The reply for a request these servers own, else null (Sites renders it). */
    static Sites.Reply handle(Sites sites, JsonObject data, String base, String srv, String rest, Map<String, String> query,
            String body, Map<String, String> headers) {
        String path = rest.replaceAll("^/+|/+$", "");
        if (body == null && path.startsWith("api/mo/")) {
            return mo(data, base, path.substring(7), query, headers);
        }
        if (srv.equals("mp")) {
            // The MP screens join the config's anime3rb address with a link's whole path, which
            // here repeats /sites/mp/: the site answers it as its own path.
            if (path.startsWith("sites/mp/") || path.equals("sites/mp")) {
                return sites.handle(base, srv, path.substring(Math.min(path.length(), 9)), query, body, headers);
            }
            if (body == null) {
                return mp(data, base, path, query);
            }
        }
        if (srv.equals("bn") && body == null && path.startsWith("show/")) {
            for (JsonObject s : shows(data)) {
                if (path.equals("show/" + s.get("slug").getAsString())) {
                    return Sites.Reply.html(bnTitle(s));
                }
            }
        }
        return null;
    }

    // ---- BN ----------------------------------------------------------------------------------

    /**
     * arabic toons' title page: the story in div.story and every episode in #epAll a, each link
     * the episode's video file on the toons' video host (https), which the app plays as it is.
     */
    private static String bnTitle(JsonObject show) {
        String slug = show.get("slug").getAsString();
        StringBuilder b = new StringBuilder("<h1>").append(Sites.esc(show.get("title").getAsString())).append("</h1>")
                .append("<div id=\"score\">9</div><div class=\"story\">").append(Sites.esc(show.get("story").getAsString()))
                .append("</div><div id=\"epAll\">");
        int[] seasons = seasons(show);
        int n = 0;
        for (int s = 1; s <= seasons.length; s++) {
            for (int e = 1; e <= seasons[s - 1]; e++) {
                b.append("<a href=\"https://vidhost.example/media/").append(slug).append("-s").append(s).append('e').append(e)
                        .append(".mp4\">الحلقة ").append(++n).append("</a>");
            }
        }
        return Sites.page(show.get("title").getAsString(), b.append("</div>").toString());
    }

    private static List<JsonObject> shows(JsonObject data) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("shows")) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static String poster(String base, JsonObject show) {
        return base + "/img/" + show.get("slug").getAsString() + ".png";
    }

    private static int[] seasons(JsonObject show) {
        JsonArray a = show.getAsJsonArray("seasons");
        if (a == null) {
            return new int[]{1};
        }
        int[] out = new int[a.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = a.get(i).getAsInt();
        }
        return out;
    }

    private static boolean isMovie(JsonObject show) {
        return "movie".equals(show.get("type").getAsString());
    }

    // ---- MO -------------------------------------------------------------------------------

    private static Sites.Reply mo(JsonObject data, String base, String path, Map<String, String> query,
            Map<String, String> headers) {
        String auth = headers.get("authorization");
        if (auth == null || auth.isEmpty() || auth.equals("No result available")) {
            return new Sites.Reply(401, "application/json", "{\"error\":\"sign in first\"}");
        }
        if (path.equals("works") || path.startsWith("works/")) {
            String type = query.get("type");
            String q = query.get("q");
            int page = Sites.intOr(query.get("page"), 1);
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject s : shows(data)) {
                boolean typeOk = type == null || type.isEmpty() || type.equals("all") || type.equals(s.get("type").getAsString());
                boolean qOk = q == null || q.isEmpty() || s.get("title").getAsString().contains(q)
                        || s.get("slug").getAsString().contains(q.toLowerCase(Locale.ROOT));
                if (typeOk && qOk) {
                    hits.add(s);
                }
            }
            JsonArray works = new JsonArray();
            for (int i = (page - 1) * Sites.PAGE_SIZE; i >= 0 && i < Math.min(hits.size(), page * Sites.PAGE_SIZE); i++) {
                JsonObject w = new JsonObject();
                w.addProperty("_id", hits.get(i).get("slug").getAsString());
                w.addProperty("title", hits.get(i).get("title").getAsString());
                w.addProperty("poster", poster(base, hits.get(i)));
                works.add(w);
            }
            JsonObject result = new JsonObject();
            result.add("works", works);
            return result(result);
        }
        if (path.startsWith("work/")) {
            String id = path.substring(5);
            int season = 0;
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("^(.+)-s(\\d+)$").matcher(id);
            if (m.matches()) {
                id = m.group(1);
                season = Integer.parseInt(m.group(2));
            }
            for (JsonObject s : shows(data)) {
                if (s.get("slug").getAsString().equals(id)) {
                    return season > 0 ? moSeason(base, s, season) : moWork(base, s);
                }
            }
        }
        return new Sites.Reply(404, "application/json", "{\"error\":\"no such work\"}");
    }

    private static Sites.Reply result(JsonObject result) {
        JsonObject out = new JsonObject();
        out.add("result", result);
        return Sites.Reply.json(out.toString());
    }

    private static String stream(String base, String slug, int s, int e) {
        return base + "/media/" + slug + "-s" + s + "e" + e + ".m3u8";
    }

    private static Sites.Reply moWork(String base, JsonObject show) {
        String slug = show.get("slug").getAsString();
        int[] seasons = seasons(show);
        JsonObject r = new JsonObject();
        r.addProperty("_id", slug);
        r.addProperty("title", show.get("title").getAsString());
        r.addProperty("release_year", show.get("year").getAsString());
        r.addProperty("overview_ar", show.get("story").getAsString());
        r.addProperty("season_count", String.valueOf(seasons.length));
        r.addProperty("is_movie", isMovie(show));
        JsonArray genres = new JsonArray();
        for (String g : show.get("genre").getAsString().split("[،,]")) {
            genres.add(g.trim());
        }
        r.add("genres_ar", genres);
        if (isMovie(show)) {
            r.addProperty("str", stream(base, slug, 1, 1));
            r.addProperty("down", base + "/media/" + slug + ".mp4");
        } else {
            JsonArray list = new JsonArray();
            for (int i = 1; i <= seasons.length; i++) {
                JsonObject inner = new JsonObject();
                inner.addProperty("_id", slug + "-s" + i);
                inner.addProperty("number", i);
                JsonObject wrap = new JsonObject();
                wrap.add("season", inner);
                list.add(wrap);
            }
            r.add("seasons", list);
        }
        return result(r);
    }

    private static Sites.Reply moSeason(String base, JsonObject show, int season) {
        int[] seasons = seasons(show);
        if (season > seasons.length) {
            return new Sites.Reply(404, "application/json", "{\"error\":\"no such season\"}");
        }
        String slug = show.get("slug").getAsString();
        JsonArray episodes = new JsonArray();
        for (int e = 1; e <= seasons[season - 1]; e++) {
            JsonObject inner = new JsonObject();
            inner.addProperty("_id", slug + "-s" + season + "e" + e);
            inner.addProperty("number", e);
            inner.addProperty("str", stream(base, slug, season, e));
            inner.addProperty("down", base + "/media/" + slug + "-s" + season + "e" + e + ".mp4");
            JsonObject wrap = new JsonObject();
            wrap.add("episode", inner);
            episodes.add(wrap);
        }
        JsonObject r = new JsonObject();
        r.add("episodes", episodes);
        return result(r);
    }

    // ---- MP ----------------------------------------------------------------------------------

    /**
     * anime3rb: list pages (home, category/TYPE/, search, ?q=/?s=, page N) as cards with their
     * ld+json ItemList; title pages show/SLUG/ with p.synopsis, the info table (بداية العرض,
     * الحالة), genre links and every episode in div.videos-list a h3. Other pages: Sites.
     */
    private static Sites.Reply mp(JsonObject data, String base, String path, Map<String, String> query) {
        String root = base + "/sites/mp/";
        int page = Sites.intOr(query.get("page"), 1);
        java.util.regex.Matcher pm = java.util.regex.Pattern.compile("^(.*?)/?page/(\\d+)$").matcher(path);
        if (pm.matches()) {
            path = pm.group(1);
            page = Integer.parseInt(pm.group(2));
        }
        String q = query.get("q") != null ? query.get("q") : query.get("s");
        String[] p = path.isEmpty() ? new String[0] : path.split("/");
        if (p.length == 0 || (p[0].equals("category") && p.length == 2) || (p[0].equals("search") && p.length == 2)) {
            String type = p.length == 2 && p[0].equals("category") ? p[1] : null;
            if (p.length == 2 && p[0].equals("search")) {
                q = p[1];
            }
            return Sites.Reply.html(mpList(data, base, type, q, page));
        }
        if (p[0].equals("show") && p.length == 2) {
            for (JsonObject s : shows(data)) {
                if (s.get("slug").getAsString().equals(p[1])) {
                    return Sites.Reply.html(mpTitle(root, s));
                }
            }
            return Sites.Reply.missing(path);
        }
        return null;
    }

    private static String mpList(JsonObject data, String base, String type, String q, int page) {
        String root = base + "/sites/mp/";
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject s : shows(data)) {
            if ((type == null || type.equals("all") || type.equals(s.get("type").getAsString()))
                    && (q == null || q.isEmpty() || s.get("title").getAsString().contains(q))) {
                hits.add(s);
            }
        }
        StringBuilder cards = new StringBuilder();
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * Sites.PAGE_SIZE; i >= 0 && i < Math.min(hits.size(), page * Sites.PAGE_SIZE); i++) {
            JsonObject s = hits.get(i);
            String url = root + "show/" + s.get("slug").getAsString() + "/";
            String title = s.get("title").getAsString();
            cards.append("<a href=\"").append(Sites.esc(url)).append("\"><img alt=\"").append(Sites.esc(title))
                    .append("\" data-src=\"").append(Sites.esc(poster(base, s))).append("\"></a>");
            JsonObject item = new JsonObject();
            item.addProperty("name", title + " - Anime3rb أنمي عرب");
            item.addProperty("url", url);
            item.addProperty("image", poster(base, s));
            JsonObject el = new JsonObject();
            el.addProperty("@type", "ListItem");
            el.addProperty("position", i + 1);
            el.add("item", item);
            items.add(el);
        }
        JsonObject ld = new JsonObject();
        ld.addProperty("@context", "https://schema.org");
        ld.addProperty("@type", "ItemList");
        ld.add("itemListElement", items);
        return Sites.page("Anime3rb", "<script type=\"application/ld+json\">" + ld + "</script>" + cards);
    }

    private static String mpTitle(String root, JsonObject show) {
        String slug = show.get("slug").getAsString();
        StringBuilder b = new StringBuilder("<h1>").append(Sites.esc(show.get("title").getAsString())).append("</h1>");
        b.append("<p class=\"synopsis\">").append(Sites.esc(show.get("story").getAsString())).append("</p>");
        b.append("<table><tr><td>بداية العرض</td><td>").append(show.get("year").getAsString()).append("</td></tr>")
                .append("<tr><td>إصدار</td><td>ربيع ").append(show.get("year").getAsString()).append("</td></tr>")
                .append("<tr><td>الحالة</td><td>مكتمل</td></tr></table>");
        for (String g : show.get("genre").getAsString().split("[،,]")) {
            b.append("<a href=\"").append(root).append("genre/").append(Sites.esc(g.trim())).append("/\">")
                    .append(Sites.esc(g.trim())).append("</a>");
        }
        b.append("<div class=\"videos-list\">");
        int[] seasons = seasons(show);
        for (int s = 1; s <= seasons.length; s++) {
            for (int e = 1; e <= seasons[s - 1]; e++) {
                b.append("<a href=\"").append(root).append("watch/").append(slug).append('/').append(s).append('/').append(e)
                        .append("/\"><h3>الحلقة ").append(e).append(seasons.length > 1 ? " - الموسم " + s : "").append("</h3></a>");
            }
        }
        return Sites.page(show.get("title").getAsString(), b.append("</div>").toString());
    }
}
