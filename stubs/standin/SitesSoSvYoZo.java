package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in API shapes of the SO and YO (weyak) servers (not part of the app), rendered from the
 * data file's shows; Sites.handle asks here first and renders the generic pages when this answers
 * null.
 * <ul>
 * <li>SO: on the site the config's mainUrl names (/sites/sv/, which SO shares with SV) a bare page
 *     number N (the list at mainUrl + N; so-list/TYPE/N the shows of one type) is a JSON array of [{id, title, image, type, description, year, duration, genres: [{title}],
 *     sources: [{url}]}] (Sites.PAGE_SIZE a page, [] after the last); so-search.json?q=W (the
 *     config's soSearchPath after mainUrl) the same array of the matching shows; so-seasons.json?id=SLUG (the
 *     config's soEpisodePath) the title's seasons with their episodes and each episode's sources.</li>
 * <li>YO: /sites/yo/list.json?type=T and search.json?q=W are {data: [{title, image, link}]} with
 *     link "titles/SLUG"; titles/SLUG is {data: {title, description, video_id (a film), seasons:
 *     [{episodes: [{episode_number, video_id, imagery: {thumbnail}}]}]}} and videos/ID is
 *     {url_video}, the episode's clip on the first video host.</li>
 * <li>SV: a title page names its episodes at https://site.example (the server screen's fetchStreams
 *     asks the watch page over https, while the site's pages come through the plain HTTP proxy);
 *     a watch page asked with X-Inertia-Partial-Data is the Inertia page whose data-page holds
 *     the episode's streams: {props: {streams: {data: [{label, mirrors: [{link, driver}]}]}}}.</li>
 * <li>a path naming another site's page on SV's (/sites/sv/sites/B/...: SV keeps only the path of a
 *     card's link and puts it on its own site) is that page.</li>
 * </ul>
 */
final class SitesSoSvYoZo {
    /** Where SV's episodes are watched: the server screen asks the watch page over https only. */
    static final String SV_HTTPS = "https://site.example";

    private SitesSoSvYoZo() {
    }

    static Sites.Reply handle(Sites sites, JsonObject data, String base, String srv, String rest, Map<String, String> query,
            String body, Map<String, String> headers) {
        java.util.regex.Matcher other = java.util.regex.Pattern.compile("^/*sites/([a-z]+)/(.*)$").matcher(rest);
        if (srv.equals("sv") && other.matches()) {
            // SV puts the path of a card's link on its site (mainUrl): a page of another site
            return sites.handle(base, other.group(1), other.group(2), query, body, headers);
        }
        if (body != null) {
            return null;
        }
        String path = rest.replaceAll("^/+|/+$", "");
        String q = query.get("s") != null ? query.get("s") : query.get("q");
        if (srv.equals("sv") && path.matches("(so-list/[a-z]+/)?\\d+")) {
            String type = path.startsWith("so-list/") ? path.split("/")[1] : null;
            return Sites.Reply.json(soItems(data, base, select(data, type, q), Integer.parseInt(path.replaceAll(".*/", ""))).toString());
        }
        if (srv.equals("sv") && path.equals("so-search.json")) {
            return Sites.Reply.json(soItems(data, base, select(data, null, q), 0).toString());
        }
        if (srv.equals("sv") && path.equals("so-seasons.json")) {
            JsonObject s = show(data, String.valueOf(query.get("id")));
            return s == null || !s.has("seasons") ? Sites.Reply.missing(path) : Sites.Reply.json(soSeasons(data, s).toString());
        }
        if (srv.equals("sv") && path.startsWith("show/") && !base.startsWith("https:")) {
            // SV's title page (asked through its plain HTTP proxy) names the episodes at the site's https address
            return sites.handle(SV_HTTPS, srv, rest, query, body, headers);
        }
        if (srv.equals("sv") && headers.containsKey("x-inertia-partial-data") && path.startsWith("watch/")) {
            return svStreams(data, path.split("/"));
        }
        if (!srv.equals("yo")) {
            return null;
        }
        String[] p = path.split("/");
        if (path.equals("list.json") || path.equals("search.json")) {
            JsonArray rows = new JsonArray();
            for (JsonObject s : select(data, query.get("type"), q)) {
                JsonObject o = new JsonObject();
                o.addProperty("title", s.get("title").getAsString());
                o.addProperty("image", base + "/img/" + slug(s) + ".png");
                o.addProperty("link", "titles/" + slug(s));
                rows.add(o);
            }
            return Sites.Reply.json(wrap(rows).toString());
        }
        if (p.length == 2 && p[0].equals("titles")) {
            JsonObject s = show(data, p[1]);
            if (s == null) {
                return Sites.Reply.missing(path);
            }
            JsonObject d = new JsonObject();
            d.addProperty("title", s.get("title").getAsString());
            d.addProperty("description", s.get("story").getAsString());
            JsonArray seasons = new JsonArray();
            if (s.has("seasons")) {
                for (int n = 1; n <= s.getAsJsonArray("seasons").size(); n++) {
                    JsonArray eps = new JsonArray();
                    for (int e = 1; e <= s.getAsJsonArray("seasons").get(n - 1).getAsInt(); e++) {
                        JsonObject ep = new JsonObject(), imagery = new JsonObject();
                        ep.addProperty("episode_number", String.valueOf(e));
                        ep.addProperty("video_id", "videos/" + Sites.episodeId("yo", s, n, e));
                        imagery.addProperty("thumbnail", base + "/img/" + slug(s) + ".png");
                        ep.add("imagery", imagery);
                        eps.add(ep);
                    }
                    JsonObject season = new JsonObject();
                    season.addProperty("season_number", String.valueOf(n));
                    season.add("episodes", eps);
                    seasons.add(season);
                }
            } else {
                d.addProperty("video_id", "videos/" + Sites.episodeId("yo", s, 1, 1));
            }
            d.add("seasons", seasons);
            return Sites.Reply.json(wrap(d).toString());
        }
        if (p.length == 2 && p[0].equals("videos")) {
            String host = data.getAsJsonObject("videoHosts").keySet().iterator().next();
            JsonObject o = new JsonObject();
            o.addProperty("url_video", "https://" + host + "/media/" + p[1] + ".mp4");
            return Sites.Reply.json(o.toString());
        }
        return null;
    }

    /** SV's Inertia answer for a watch page: data-page {props: {streams: {data: [{label, mirrors: [{link, driver}]}]}}}. */
    private static Sites.Reply svStreams(JsonObject data, String[] p) {
        JsonObject s = p.length >= 4 ? show(data, p[1]) : null;
        if (s == null) {
            return Sites.Reply.missing(String.join("/", p));
        }
        JsonArray mirrors = new JsonArray();
        int i = 0;
        for (String host : data.getAsJsonObject("videoHosts").keySet()) {
            JsonObject m = new JsonObject();
            m.addProperty("link", "https://" + host + "/e/" + Sites.episodeId("sv", s, Sites.intOr(p[2], 1), Sites.intOr(p[3], 1)));
            m.addProperty("driver", "d" + i++);
            mirrors.add(m);
        }
        JsonObject stream = new JsonObject(), streams = new JsonObject(), props = new JsonObject(), page = new JsonObject();
        stream.addProperty("label", "1080p");
        stream.add("mirrors", mirrors);
        JsonArray rows = new JsonArray();
        rows.add(stream);
        streams.add("data", rows);
        props.add("streams", streams);
        page.add("props", props);
        page.addProperty("component", "Watch");
        return Sites.Reply.html(Sites.page(s.get("title").getAsString(), "<div id=\"app\" data-page=\"" + Sites.esc(page.toString()) + "\"></div>"));
    }

    private static JsonObject wrap(JsonElement e) {
        JsonObject o = new JsonObject();
        o.add("data", e);
        return o;
    }

    private static String slug(JsonObject s) {
        return s.get("slug").getAsString();
    }

    private static JsonObject show(JsonObject data, String slug) {
        for (JsonElement e : data.getAsJsonArray("shows")) {
            if (slug(e.getAsJsonObject()).equals(slug)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static List<JsonObject> select(JsonObject data, String type, String search) {
        List<JsonObject> out = new ArrayList<>();
        String needle = search == null ? null : search.toLowerCase(Locale.ROOT).trim();
        for (JsonElement e : data.getAsJsonArray("shows")) {
            JsonObject s = e.getAsJsonObject();
            if (type != null && !type.equals("all") && !type.equals(s.get("type").getAsString())) {
                continue;
            }
            if (needle != null && !s.get("title").getAsString().toLowerCase(Locale.ROOT).contains(needle)
                    && !slug(s).contains(needle)) {
                continue;
            }
            out.add(s);
        }
        return out;
    }

    /** SO's seasons of a series: [{id, title, episodes: [{title, url, sources: [{url}]}]}]. */
    private static JsonArray soSeasons(JsonObject data, JsonObject s) {
        JsonArray out = new JsonArray();
        JsonArray counts = s.getAsJsonArray("seasons");
        for (int n = 1; n <= counts.size(); n++) {
            JsonArray eps = new JsonArray();
            for (int e = 1; e <= counts.get(n - 1).getAsInt(); e++) {
                JsonObject ep = new JsonObject();
                ep.addProperty("title", "الحلقة " + e);
                ep.addProperty("url", slug(s) + "-" + n + "-" + e);
                JsonArray sources = new JsonArray();
                for (String host : data.getAsJsonObject("videoHosts").keySet()) {
                    JsonObject src = new JsonObject();
                    src.addProperty("url", "https://" + host + "/e/" + Sites.episodeId("so", s, n, e));
                    sources.add(src);
                }
                ep.add("sources", sources);
                eps.add(ep);
            }
            JsonObject season = new JsonObject();
            season.addProperty("id", slug(s) + "-" + n);
            season.addProperty("title", "الموسم " + n);
            season.add("episodes", eps);
            out.add(season);
        }
        return out;
    }

    /** Page pageNo (all when 0) of the shows as SO items; season 1 episode 1's embeds are the sources. */
    static JsonArray soItems(JsonObject data, String base, List<JsonObject> shows, int pageNo) {
        if (pageNo > 0) {
            int from = Math.min(shows.size(), (pageNo - 1) * Sites.PAGE_SIZE);
            shows = shows.subList(from, Math.min(shows.size(), from + Sites.PAGE_SIZE));
        }
        JsonArray out = new JsonArray();
        for (JsonObject s : shows) {
            String type = s.get("type").getAsString();
            JsonObject o = new JsonObject(), genre = new JsonObject();
            o.addProperty("id", slug(s));
            o.addProperty("title", s.get("title").getAsString());
            o.addProperty("image", base + "/img/" + slug(s) + ".png");
            o.addProperty("type", type.equals("movie") ? "movie" : "serie");
            o.addProperty("description", s.get("story").getAsString());
            o.addProperty("year", s.get("year").getAsString());
            o.addProperty("duration", s.has("seasons") ? String.valueOf(s.getAsJsonArray("seasons").size()) : "1");
            genre.addProperty("title", type.equals("movie") ? "أفلام عربية" : type.equals("anime") ? "مسلسلات أنمي" : "مسلسلات عربية");
            JsonArray genres = new JsonArray();
            genres.add(genre);
            o.add("genres", genres);
            JsonArray sources = new JsonArray();
            for (String host : data.getAsJsonObject("videoHosts").keySet()) {
                JsonObject src = new JsonObject();
                src.addProperty("url", "https://" + host + "/e/" + Sites.episodeId("so", s, 1, 1));
                sources.add(src);
            }
            o.add("sources", sources);
            out.add(o);
        }
        return out;
    }
}
