package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in pages of the PM, JO and PO servers (not part of the app) where their requests or
 * parsers read another shape than Sites renders, computed from the data file's shows:
 * <ul>
 * <li>PM (TopCinema) builds a page address from the config's site and the path of a card link,
 * and the card links of the stand-in already name their site (/sites/XX/...): such a path under
 * a site is the page of the site it names. Its list pages hold the cards in
 * ul.Posts--List.SixInRow, its title pages the story in div.infoB div.story p, the details in
 * div.MediaQueryRight ul.RightTaxContent li, the title in div.MasterSingleMeta h1.post-title a and
 * the season boxes in ul.Blocks--List.Centered.PreWidth. Its server items are posted to the theme's
 * Ajaxat/Single/Server.php at the host's root (StandInServer hands it to the site the Referer names);
 * a POST of a search form (search, type) answers with the search's list page.</li>
 * <li>JO (animewitcher): an episode document's servers are the video files themselves
 * (link: https://HOST/media/ID.mp4), which the server list hands to the player as they are.</li>
 * <li>PO (AppsAnime), a JSON API: api/list?type=T&amp;q=WORDS&amp;page=N is a page of [{id, title, thumb, type}]
 * (the titles of type T, all for all, whose title or slug holds WORDS)
 * (PAGE_SIZE a page, [] past the last; id is the title's video on a host, type 1 a series, 2 a
 * film); a POST of cartoon_id (such an id) to api/cartoon with the config's Authorization value
 * (authHeaderValue) gives {data: {story, type, year, genres: [{name}]}}, any other caller 401.</li>
 * </ul>
 */
final class SitesPmJoPo {

    private static final Pattern SITE_PATH = Pattern.compile("^/*sites/([a-z]+)/(.*)$");

    private SitesPmJoPo() {
    }

    /** The reply for a request these servers own, else null (Sites renders it). */
    static Sites.Reply handle(Sites sites, JsonObject data, String base, String srv, String rest, Map<String, String> query,
            String body, Map<String, String> headers) {
        Matcher m = SITE_PATH.matcher(rest);
        if (m.matches()) {
            return sites.handle(base, m.group(1), m.group(2), query, body, headers);
        }
        if (srv.equals("jo") && body == null && !INNER.get() && rest.startsWith("firestore/") && rest.contains("/episodes/")) {
            Sites.Reply reply = inner(sites, base, srv, rest, query, headers);
            return reply == null ? null : new Sites.Reply(reply.status(), reply.type(),
                    reply.body().replaceAll("\"stringValue\":\"(https://[^/\"]+)/e/([^\"]+)\"", "\"stringValue\":\"$1/media/$2.mp4\""));
        }
        if (srv.equals("po") && rest.startsWith("api/")) {
            return appsAnime(data, base, rest, query, body, headers);
        }
        if (srv.equals("pm") && body != null && StandInServer.params(body).containsKey("search")) {
            Sites.Reply reply = inner(sites, base, srv, "", Map.of("s", StandInServer.params(body).get("search")), headers);
            return new Sites.Reply(reply.status(), reply.type(), topCinema(reply.body()));
        }
        if (srv.equals("pm") && body == null && !INNER.get()) {
            Sites.Reply reply = inner(sites, base, srv, rest, query, headers);
            return reply == null || !"text/html".equals(reply.type()) ? reply
                    : new Sites.Reply(reply.status(), reply.type(), topCinema(reply.body()));
        }
        return null;
    }

    /** PO's API: the list pages and the title details. */
    private static Sites.Reply appsAnime(JsonObject data, String base, String rest, Map<String, String> query, String body,
            Map<String, String> headers) {
        List<JsonObject> shows = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("shows")) {
            shows.add(e.getAsJsonObject());
        }
        if (rest.startsWith("api/list")) {
            String type = query.getOrDefault("type", "all");
            List<JsonObject> found = new ArrayList<>();
            String q = query.getOrDefault("q", "").toLowerCase(java.util.Locale.ROOT);
            for (JsonObject s : shows) {
                if ((type.equals("all") || type.equals(s.get("type").getAsString()))
                        && (s.get("title").getAsString().contains(q) || s.get("slug").getAsString().contains(q))) {
                    found.add(s);
                }
            }
            int page = Math.max(1, Sites.intOr(query.get("page"), 1));
            JsonArray out = new JsonArray();
            for (JsonObject s : found.subList(Math.min(found.size(), (page - 1) * Sites.PAGE_SIZE),
                    Math.min(found.size(), page * Sites.PAGE_SIZE))) {
                JsonObject row = new JsonObject();
                row.addProperty("id", "https://vidhost.example/e/" + Sites.episodeId("po", s, 1, 1));
                row.addProperty("title", s.get("title").getAsString());
                row.addProperty("thumb", base + "/img/" + s.get("slug").getAsString() + ".png");
                row.addProperty("type", "movie".equals(s.get("type").getAsString()) ? "2" : "1");
                out.add(row);
            }
            return Sites.Reply.json(out.toString());
        }
        if (rest.startsWith("api/cartoon") && body != null) {
            String auth = data.getAsJsonObject("config").get("authHeaderValue").getAsString();
            if (!auth.equals(headers.get("authorization"))) {
                return new Sites.Reply(401, "application/json", "{\"message\":\"Unauthorized\"}");
            }
            String id = StandInServer.params(body).getOrDefault("cartoon_id", "");
            for (JsonObject s : shows) {
                if (id.contains("po-" + s.get("slug").getAsString() + "-")) {
                    JsonObject info = new JsonObject(), genre = new JsonObject(), out = new JsonObject();
                    JsonArray genres = new JsonArray();
                    genre.addProperty("name", s.get("genre").getAsString());
                    genres.add(genre);
                    info.addProperty("story", s.get("story").getAsString());
                    info.addProperty("type", "movie".equals(s.get("type").getAsString()) ? "2" : "1");
                    info.addProperty("year", s.get("year").getAsString());
                    info.add("genres", genres);
                    out.add("data", info);
                    return Sites.Reply.json(out.toString());
                }
            }
        }
        return Sites.Reply.missing(rest);
    }

    /** Sites' own reply to the request. */
    private static Sites.Reply inner(Sites sites, String base, String srv, String rest, Map<String, String> query,
            Map<String, String> headers) {
        INNER.set(Boolean.TRUE);
        try {
            return sites.handle(base, srv, rest, query, null, headers);
        } finally {
            INNER.set(Boolean.FALSE);
        }
    }

    private static final ThreadLocal<Boolean> INNER = ThreadLocal.withInitial(() -> Boolean.FALSE);

    /** Sites' page in TopCinema's shape (list and title pages). */
    private static String topCinema(String page) {
        return page.replace("<ul class=\"latest-data\">", "<ul class=\"Posts--List SixInRow\">")
                .replaceFirst("<h1>([^<]*)</h1>", "<div class=\"MasterSingleMeta\"><h1 class=\"post-title\"><a>$1</a></h1></div>")
                .replace("<div class=\"infoB\"><div class=\"StoryArea\">", "<div class=\"infoB\"><div class=\"story\">")
                .replace("<ul class=\"RightTaxContent\">", "<div class=\"MediaQueryRight\"><ul class=\"RightTaxContent\">")
                .replace("</ul><a class=\"watchAndDownlaod\"", "</ul></div><a class=\"watchAndDownlaod\"")
                .replace("<section class=\"allseasonss\">", "<section class=\"allseasonss\"><ul class=\"Blocks--List Centered PreWidth\">")
                .replace("</section></section>", "</ul></section></section>");
    }
}
