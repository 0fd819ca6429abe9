package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in pages of the RO, SA and SM servers (not part of the app), in the shapes their parsers
 * read, computed from the data file's shows:
 * <ul>
 * <li>RO (dramaworld), a JSON API under /sites/ro/api/: list/TYPE/PAGE (page from 0, TYPE "all"
 * or a show type) gives [{id, title, image, type, description, year, duration, classification}];
 * seasons/ID/KEY the show's seasons [{id, title, episodes: [{id, title, url, sources: [{url}]}]}], url
 * the episode's watch/EPISODE[?host=H]: {success, status "completed", watch_url (the embed on host H, else on
 * the first video host), server_name};
 * search/WORDS/KEY {posters: [...], channels: []}.</li>
 * <li>SA (animeslayer), a JSON API under /sites/sa/api/ that wants the Client-Id and
 * Client-Secret headers (401 without): anime?type=TYPE&amp;offset=N (also search=WORDS) gives 42 rows from N,
 * {response: {data: [{anime_id, anime_name, anime_cover_image_url, anime_status}]}}; anime/ID the
 * details {response: {anime_type, anime_status, anime_genres, anime_description, anime_release_year,
 * episodes: {count, data: [{episode_id, episode_name, episode_urls: [{episode_url}]}]}}}, the episode
 * urls being the player's (player?n=ID, player?e=ID&amp;f=hd); a POST of n (or e, f) to player gives
 * {servers: [{name, url}]}, a clip on every video host.</li>
 * <li>SM (wecima), the site's list pages (/sites/sm/, category/TYPE/, search/WORDS/, page/N/):
 * the cards as div.Grid--WecimaPosts div.GridItem (div.Thumb--GridItem a, strong.hasyear,
 * span.BG--GridItem data-lazy-style url(...)); its title pages (show/SLUG/, show/SLUG/season/N/) with the
 * heading, terms, div.StoryMovieContent and div.Seasons--Episodes (List--Seasons--Episodes season
 * links, Episodes--Seasons--Episodes episode links); its watch pages are Sites' generic ones.</li>
 * </ul>
 */
final class SitesRoSaSm {

    private SitesRoSaSm() {
    }

    /** The reply for a request these servers own, else null (Sites renders it). */
    static Sites.Reply handle(JsonObject data, String base, String srv, String rest, Map<String, String> query,
            String body, Map<String, String> headers) {
        String path = rest.replaceAll("/{2,}", "/").replaceAll("^/+|/+$", "");
        String[] p = path.isEmpty() ? new String[0] : path.split("/");
        if (body != null) {
            return srv.equals("sa") && path.equals("api/player") ? saPlayer(data, StandInServer.params(body)) : null;
        }
        if (srv.equals("ro") && p.length >= 2 && p[0].equals("api")) {
            return ro(data, base, p, query);
        }
        if (srv.equals("sa") && p.length >= 2 && p[0].equals("api")) {
            if (headers.get("client-id") == null || headers.get("client-secret") == null) {
                return new Sites.Reply(401, "application/json", "{\"error\":\"unauthorized\"}");
            }
            return sa(data, base, p, query);
        }
        if (srv.equals("sm")) {
            return sm(data, base, p, query);
        }
        return null;
    }

    private static List<JsonObject> shows(JsonObject data, String type, String search) {
        List<JsonObject> out = new ArrayList<>();
        String needle = search == null ? null : search.toLowerCase(Locale.ROOT).trim();
        for (JsonElement e : data.getAsJsonArray("shows")) {
            JsonObject s = e.getAsJsonObject();
            if (type != null && !type.equals("all") && !type.equals(s.get("type").getAsString())) {
                continue;
            }
            if (needle != null && !s.get("title").getAsString().toLowerCase(Locale.ROOT).contains(needle)
                    && !s.get("slug").getAsString().contains(needle)) {
                continue;
            }
            out.add(s);
        }
        return out;
    }

    private static JsonObject show(JsonObject data, String slug) {
        for (JsonObject s : shows(data, null, null)) {
            if (s.get("slug").getAsString().equals(slug)) {
                return s;
            }
        }
        return null;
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

    private static String poster(String base, JsonObject show) {
        return base + "/img/" + show.get("slug").getAsString() + ".png";
    }

    /** One page (size Sites.PAGE_SIZE) of the list; pageNo counts from first. */
    private static List<JsonObject> page(List<JsonObject> all, int pageNo, int first) {
        int from = (pageNo - first) * Sites.PAGE_SIZE;
        return from < 0 || from >= all.size() ? List.of() : all.subList(from, Math.min(all.size(), from + Sites.PAGE_SIZE));
    }

    // ---- RO -------------------------------------------------------------------------------------

    private static Sites.Reply ro(JsonObject data, String base, String[] p, Map<String, String> query) {
        switch (p[1]) {
            case "list":
                if (p.length >= 4) {
                    return Sites.Reply.json(roItems(base, page(shows(data, p[2], null), Sites.intOr(p[3], 0), 0)).toString());
                }
                break;
            case "search":
                if (p.length >= 3) {
                    JsonObject out = new JsonObject();
                    out.add("posters", roItems(base, shows(data, null, java.net.URLDecoder.decode(p[2],
                            java.nio.charset.StandardCharsets.UTF_8))));
                    out.add("channels", new JsonArray());
                    return Sites.Reply.json(out.toString());
                }
                break;
            case "watch":
                if (p.length >= 3) {
                    // The watch service: the video host named by ?host= (else the first one), as
                    // {success, status, watch_url, server_name}.
                    Map.Entry<String, JsonElement> host = data.getAsJsonObject("videoHosts").entrySet().iterator().next();
                    for (Map.Entry<String, JsonElement> h : data.getAsJsonObject("videoHosts").entrySet()) {
                        if (h.getKey().equals(query.get("host"))) {
                            host = h;
                        }
                    }
                    JsonObject out = new JsonObject();
                    out.addProperty("success", true);
                    out.addProperty("status", "completed");
                    out.addProperty("watch_url", "https://" + host.getKey() + "/e/" + p[2]);
                    out.addProperty("server_name", host.getValue().getAsString());
                    return Sites.Reply.json(out.toString());
                }
                break;
            case "seasons":
                if (p.length >= 3 && show(data, p[2]) != null) {
                    return Sites.Reply.json(roSeasons(data, base, show(data, p[2])).toString());
                }
                break;
            default:
                break;
        }
        return Sites.Reply.missing("ro " + String.join("/", p));
    }

    private static JsonArray roItems(String base, List<JsonObject> shows) {
        JsonArray out = new JsonArray();
        for (JsonObject s : shows) {
            JsonObject o = new JsonObject();
            o.addProperty("id", s.get("slug").getAsString());
            o.addProperty("title", s.get("title").getAsString());
            o.addProperty("image", poster(base, s));
            o.addProperty("type", s.get("type").getAsString().equals("movie") ? "movie" : "serie");
            o.addProperty("description", s.get("story").getAsString());
            o.addProperty("year", s.get("year").getAsString());
            o.addProperty("duration", "45 min");
            o.addProperty("classification", s.get("genre").getAsString());
            out.add(o);
        }
        return out;
    }

    private static JsonArray roSeasons(JsonObject data, String base, JsonObject show) {
        JsonArray out = new JsonArray();
        int[] seasons = seasons(show);
        for (int s = 1; s <= seasons.length; s++) {
            JsonObject season = new JsonObject();
            season.addProperty("id", show.get("slug").getAsString() + "-s" + s);
            season.addProperty("title", "موسم " + s);
            JsonArray episodes = new JsonArray();
            for (int e = 1; e <= seasons[s - 1]; e++) {
                JsonObject ep = new JsonObject();
                ep.addProperty("id", Sites.episodeId("ro", show, s, e));
                ep.addProperty("title", "الحلقة " + e);
                ep.addProperty("url", base + "/sites/ro/api/watch/" + Sites.episodeId("ro", show, s, e));
                JsonArray sources = new JsonArray();
                for (Map.Entry<String, JsonElement> h : data.getAsJsonObject("videoHosts").entrySet()) {
                    JsonObject src = new JsonObject();
                    src.addProperty("id", h.getKey());
                    src.addProperty("type", "embed");
                    src.addProperty("title", h.getValue().getAsString());
                    src.addProperty("url", "https://" + h.getKey() + "/e/" + Sites.episodeId("ro", show, s, e));
                    sources.add(src);
                }
                ep.add("sources", sources);
                episodes.add(ep);
            }
            season.add("episodes", episodes);
            out.add(season);
        }
        return out;
    }

    /** Rows per SA list answer (the app asks for the next one at offset + 42). */
    private static final int SA_PAGE = 42;

    // ---- SA -------------------------------------------------------------------------------------

    private static Sites.Reply sa(JsonObject data, String base, String[] p, Map<String, String> query) {
        if (p[1].equals("anime") && p.length >= 3) {
            JsonObject show = show(data, p[2]);
            return show == null ? Sites.Reply.missing("sa " + p[2]) : Sites.Reply.json(saInfo(base, show).toString());
        }
        if (p[1].equals("anime")) {
            String type = query.get("type");
            String search = query.get("search");
            JsonArray items = new JsonArray();
            List<JsonObject> found = shows(data, type, search);
            int offset = Math.min(found.size(), Math.max(0, Sites.intOr(query.get("offset"), 0)));
            for (JsonObject s : found.subList(offset, Math.min(found.size(), offset + SA_PAGE))) {
                JsonObject o = new JsonObject();
                o.addProperty("anime_id", s.get("slug").getAsString());
                o.addProperty("anime_name", s.get("title").getAsString());
                o.addProperty("anime_cover_image_url", poster(base, s));
                o.addProperty("anime_status", "Completed");
                items.add(o);
            }
            JsonObject response = new JsonObject();
            response.add("data", items);
            JsonObject out = new JsonObject();
            out.add("response", response);
            return Sites.Reply.json(out.toString());
        }
        return Sites.Reply.missing("sa " + String.join("/", p));
    }

    /** The details of one anime with its episodes (all seasons in a row), each with two watch links. */
    private static JsonObject saInfo(String base, JsonObject show) {
        JsonObject info = new JsonObject();
        info.addProperty("anime_type", show.get("type").getAsString().equals("movie") ? "Movie" : "TV");
        info.addProperty("anime_status", "Completed");
        info.addProperty("anime_genres", show.get("genre").getAsString() + ",مغامرة");
        info.addProperty("anime_description", show.get("story").getAsString());
        info.addProperty("anime_release_year", show.get("year").getAsString());
        JsonArray rows = new JsonArray();
        int[] seasons = seasons(show);
        int n = 0;
        for (int s = 1; s <= seasons.length; s++) {
            for (int e = 1; e <= seasons[s - 1]; e++) {
                String id = Sites.episodeId("sa", show, s, e);
                JsonObject ep = new JsonObject();
                ep.addProperty("episode_id", id);
                ep.addProperty("episode_name", show.get("type").getAsString().equals("movie") ? "فيلم" : "الحلقة " + (++n));
                JsonArray urls = new JsonArray();
                for (String query : new String[]{"?n=" + id, "?e=" + id + "&f=hd"}) {
                    JsonObject u = new JsonObject();
                    u.addProperty("episode_url", base + "/sites/sa/api/player" + query);
                    urls.add(u);
                }
                ep.add("episode_urls", urls);
                rows.add(ep);
            }
        }
        JsonObject episodes = new JsonObject();
        episodes.addProperty("count", rows.size());
        episodes.add("data", rows);
        info.add("episodes", episodes);
        JsonObject out = new JsonObject();
        out.add("response", info);
        return out;
    }

    /** A POST of an episode's n (or e and f) to the player: {servers: [{name, url}]}, one clip per video host. */
    private static Sites.Reply saPlayer(JsonObject data, Map<String, String> form) {
        String id = form.containsKey("n") ? form.get("n") : form.get("e");
        if (id == null || id.isEmpty()) {
            return new Sites.Reply(400, "application/json", "{\"servers\":[]}");
        }
        JsonArray servers = new JsonArray();
        for (Map.Entry<String, JsonElement> h : data.getAsJsonObject("videoHosts").entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("name", h.getValue().getAsString());
            o.addProperty("url", "https://" + h.getKey() + "/media/" + id + ".mp4");
            servers.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("servers", servers);
        return Sites.Reply.json(out.toString());
    }

    // ---- SM -------------------------------------------------------------------------------------

    private static Sites.Reply sm(JsonObject data, String base, String[] parts, Map<String, String> query) {
        List<String> p = new ArrayList<>(List.of(parts));
        int pageNo = Sites.intOr(query.get("page"), 1);
        if (p.size() >= 2 && p.get(p.size() - 2).equals("page")) {
            pageNo = Sites.intOr(p.get(p.size() - 1), pageNo);
            p = p.subList(0, p.size() - 2);
        }
        if (p.size() >= 2 && p.get(0).equals("show")) {
            JsonObject show = show(data, p.get(1));
            int season = p.size() >= 4 && p.get(2).equals("season") ? Sites.intOr(p.get(3), 1) : 1;
            return show == null ? null : Sites.Reply.html(smTitle(base, show, season));
        }
        String type = null, search = query.get("s");
        if (p.size() == 2 && p.get(0).equals("category")) {
            type = p.get(1);
        } else if (p.size() == 2 && p.get(0).equals("search")) {
            search = java.net.URLDecoder.decode(p.get(1), java.nio.charset.StandardCharsets.UTF_8);
        } else if (!p.isEmpty()) {
            return null;
        }
        String root = base + "/sites/sm/";
        List<JsonObject> found = page(shows(data, type, search), pageNo, 1);
        StringBuilder sb = new StringBuilder("<div class=\"Grid--WecimaPosts\">");
        for (JsonObject s : found) {
            String t = Sites.esc(s.get("title").getAsString());
            sb.append("<div class=\"GridItem\"><div class=\"Thumb--GridItem\"><a href=\"").append(root).append("show/")
                    .append(s.get("slug").getAsString()).append("/\" title=\"").append(t).append("\">")
                    .append("<span class=\"BG--GridItem\" data-lazy-style=\"--image:url(").append(poster(base, s))
                    .append(");\"></span><strong class=\"hasyear\">").append(t).append(" <span class=\"year\">(")
                    .append(s.get("year").getAsString()).append(")</span></strong></a></div></div>");
        }
        sb.append("</div>");
        if (!page(shows(data, type, search), pageNo + 1, 1).isEmpty()) {
            sb.append("<div class=\"pagination\"><a class=\"next page-numbers\" href=\"").append(root)
                    .append(type != null ? "category/" + type + "/" : "").append("page/").append(pageNo + 1).append("/\">التالي</a></div>");
        }
        return Sites.Reply.html(Sites.page("وي سيما", sb.toString()));
    }

    /** A wecima title page: heading, terms, story, the seasons and the season's episodes. */
    private static String smTitle(String base, JsonObject show, int season) {
        String root = base + "/sites/sm/", slug = show.get("slug").getAsString();
        int[] seasons = seasons(show);
        season = Math.max(1, Math.min(season, seasons.length));
        StringBuilder sb = new StringBuilder("<div class=\"Title--Content--Single-begin\"><h1>")
                .append(Sites.esc(show.get("title").getAsString())).append(" <a class=\"unline\">")
                .append(show.get("year").getAsString()).append("</a></h1></div><ul class=\"Terms--Content--Single-begin\">")
                .append("<li><span>النوع</span><p><a>").append(Sites.esc(show.get("genre").getAsString()))
                .append("</a></p></li></ul><div class=\"StoryMovieContent\">").append(Sites.esc(show.get("story").getAsString()))
                .append("</div><div class=\"Seasons--Episodes\"><div class=\"List--Seasons--Episodes\">");
        for (int s = 1; s <= seasons.length && show.getAsJsonArray("seasons") != null; s++) {
            sb.append("<a href=\"").append(root).append("show/").append(slug).append("/season/").append(s).append("/\"")
                    .append(s == season ? " class=\"selected\"" : "").append(">موسم ").append(s).append("</a>");
        }
        sb.append("</div><div class=\"Episodes--Seasons--Episodes\">");
        for (int e = 1; e <= seasons[season - 1]; e++) {
            sb.append("<a href=\"").append(root).append("watch/").append(slug).append("/").append(season).append("/").append(e)
                    .append("/\"><episodetitle>الحلقة ").append(e).append("</episodetitle></a>");
        }
        sb.append("</div></div>");
        return Sites.page(show.get("title").getAsString(), sb.toString());
    }
}
