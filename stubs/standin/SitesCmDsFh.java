package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in pages of the CM, DS and FH servers (not part of the app), in the shapes their parsers
 * read, computed from the data file's shows:
 * <ul>
 * <li>CM (CoolCima), the site's home /sites/cm/: every show as div.BlocksHolder li.Small--Box
 * (a[href], div.Poster img[data-src], h3.title), the shape of the home tab's six lists.</li>
 * <li>DS (DramaSlayer), the API under /sites/ds/: a GET with Client-Id / Client-Secret gives
 * {"data": [...]} (home banner and sections, ?search=Q the search panel's); ?type=T / ?search=Q with &amp;page=N the JSON pages of
 * the list and search screens; POSTs the encrypted details and episodes and an episode's links.</li>
 * <li>FH (Fushaar), the title pages /sites/fh/show/SLUG/: the episode links carry their servers
 * in the hash= parameter the server screen decodes.</li>
 * </ul>
 */
final class SitesCmDsFh {

    private SitesCmDsFh() {
    }

    /** The reply for a request these servers own, else null (Sites renders it). */
    static Sites.Reply handle(JsonObject data, String base, String srv, String rest, Map<String, String> query,
            String body, Map<String, String> headers) {
        String path = rest.replaceAll("^/+|/+$", "");
        if (body == null && srv.equals("cm") && path.isEmpty() && query.isEmpty()) {
            return Sites.Reply.html(cmHome(data, base));
        }
        if (body == null && srv.equals("ds") && headers.containsKey("client-id")) {
            return dsApi(data, base, path, query, headers);
        }
        if (body == null && srv.equals("ds") && query.containsKey("page") && (query.containsKey("type") || query.containsKey("search"))
                && (path.isEmpty() || path.startsWith("api"))) {
            return Sites.Reply.json(dsPage(data, base, query).toString());
        }
        if (body != null && srv.equals("ds")) {
            Sites.Reply ds = dsPost(data, base, path, StandInServer.params(body));
            if (ds != null) {
                return ds;
            }
        }
        if (body == null && srv.equals("fh") && path.startsWith("show/")) {
            String[] p = path.split("/");
            JsonObject show = show(data, p[1]);
            int season = p.length > 3 && p[2].equals("season") ? Sites.intOr(p[3], 1) : 1;
            return show == null ? Sites.Reply.missing(path) : Sites.Reply.html(fhTitle(data, base, show, season));
        }
        return null;
    }

    /**
     * FH title page: the story and the season's episodes as ul.episodes-grid li.video-grid div.thumb
     * a[href][title], each address carrying its servers as the site's hash= parameter: Base64 of
     * "NAME => EMBED" lines (one per video host), with "=" written "__" and "/" written "?".
     */
    private static String fhTitle(JsonObject data, String base, JsonObject show, int season) {
        String slug = show.get("slug").getAsString();
        JsonArray seasons = show.getAsJsonArray("seasons");
        int count = seasons == null ? 1 : seasons.get(Math.max(0, Math.min(season, seasons.size()) - 1)).getAsInt();
        StringBuilder sb = new StringBuilder("<h1>").append(Sites.esc(show.get("title").getAsString()))
                .append("</h1><div class=\"story\"><p>").append(Sites.esc(show.get("story").getAsString()))
                .append("</p></div><ul class=\"episodes-grid\">");
        for (int e = 1; e <= count; e++) {
            StringBuilder lines = new StringBuilder();
            for (Map.Entry<String, JsonElement> h : data.getAsJsonObject("videoHosts").entrySet()) {
                lines.append(h.getValue().getAsString().replace("سيرفر : ", "")).append(" => https://").append(h.getKey())
                        .append("/e/").append(Sites.episodeId("fh", show, season, e)).append("\n");
            }
            String hash = java.util.Base64.getEncoder().encodeToString(lines.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8))
                    .replace("=", "__").replace("/", "?");
            String name = seasons == null ? "مشاهدة" : "الحلقة " + e;
            sb.append("<li class=\"video-grid\"><div class=\"thumb\"><a href=\"").append(base).append("/sites/fh/watch/")
                    .append(slug).append("/").append(season).append("/").append(e).append("/?hash=").append(hash)
                    .append("\" title=\"").append(name).append("\">").append(name).append("</a></div></li>");
        }
        return Sites.page(show.get("title").getAsString(), sb.append("</ul>").toString());
    }

    private static JsonObject show(JsonObject data, String slug) {
        for (JsonObject s : shows(data)) {
            if (s.get("slug").getAsString().equals(slug)) {
                return s;
            }
        }
        return null;
    }

    /**
     * DS API (GET with Client-Id and Client-Secret, the config's clientId and clientSecret, else
     * 401): {"data": [{title, poster, slug, genres}]}, the shows of query type (all without), at
     * any path.
     */
    private static Sites.Reply dsApi(JsonObject data, String base, String path, Map<String, String> query,
            Map<String, String> headers) {
        JsonObject config = data.getAsJsonObject("config");
        if (!String.valueOf(headers.get("client-id")).equals(str(config, "clientId"))
                || !String.valueOf(headers.get("client-secret")).equals(str(config, "clientSecret"))) {
            return new Sites.Reply(401, "application/json", "{\"message\":\"Unauthenticated.\"}");
        }
        JsonArray rows = new JsonArray();
        for (JsonObject s : select(data, query.get("type"), query.get("search"))) {
            JsonObject o = new JsonObject();
            o.addProperty("title", s.get("title").getAsString());
            o.addProperty("poster", poster(base, s));
            o.addProperty("slug", s.get("slug").getAsString());
            o.addProperty("genres", s.get("genre").getAsString());
            rows.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("data", rows);
        return Sites.Reply.json(out.toString());
    }

    /**
     * DS POSTs: drama_id (a slug) with client_id and client_secret gives {"result": RNCryptor
     * ciphertext (base64, password the config's proxyPassword)} of the drama's details
     * {drama_type, drama_genres, drama_description, drama_release_date} at the API root, or of its
     * episodes {"episodes": [{episode_id, episode_name}]} at any other path; the config's
     * formFieldName holding an episode id gives the JSON array of its embed links. Else null.
     */
    private static Sites.Reply dsPost(JsonObject data, String base, String path, Map<String, String> form) {
        JsonObject config = data.getAsJsonObject("config");
        String episode = form.get(String.valueOf(str(config, "formFieldName")));
        if (episode != null && episode.startsWith("ds-")) {
            JsonArray links = new JsonArray();
            for (Map.Entry<String, JsonElement> h : data.getAsJsonObject("videoHosts").entrySet()) {
                links.add("https://" + h.getKey() + "/e/" + episode);
            }
            return Sites.Reply.json(links.toString());
        }
        if (!form.containsKey("drama_id")) {
            return null;
        }
        if (!String.valueOf(form.get("client_id")).equals(str(config, "clientId"))
                || !String.valueOf(form.get("client_secret")).equals(str(config, "clientSecret"))) {
            return new Sites.Reply(401, "application/json", "{\"message\":\"Unauthenticated.\"}");
        }
        JsonObject show = show(data, form.get("drama_id"));
        if (show == null) {
            return new Sites.Reply(404, "application/json", "{\"message\":\"No drama.\"}");
        }
        JsonObject plain = new JsonObject();
        if (path.isEmpty()) {
            plain.addProperty("drama_type", show.get("type").getAsString().equals("movie") ? "فيلم" : "مسلسل");
            plain.addProperty("drama_genres", show.get("genre").getAsString());
            plain.addProperty("drama_description", show.get("story").getAsString());
            plain.addProperty("drama_release_date", show.get("year").getAsString());
        } else {
            JsonArray episodes = new JsonArray();
            JsonArray seasons = show.getAsJsonArray("seasons");
            for (int s = 1; s <= (seasons == null ? 1 : seasons.size()); s++) {
                for (int e = 1; e <= (seasons == null ? 1 : seasons.get(s - 1).getAsInt()); e++) {
                    JsonObject o = new JsonObject();
                    o.addProperty("episode_id", Sites.episodeId("ds", show, s, e));
                    o.addProperty("episode_name", seasons == null ? "فلم" : (s > 1 ? "الموسم " + s + " " : "") + "الحلقة " + e);
                    episodes.add(o);
                }
            }
            plain.add("episodes", episodes);
        }
        try {
            byte[] sealed = new org.cryptonode.jncryptor.AES256JNCryptor().encryptData(
                    plain.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8),
                    String.valueOf(str(config, "proxyPassword")).toCharArray());
            JsonObject out = new JsonObject();
            out.addProperty("result", java.util.Base64.getEncoder().encodeToString(sealed));
            return Sites.Reply.json(out.toString());
        } catch (org.cryptonode.jncryptor.CryptorException e) {
            throw new IllegalStateException(e);
        }
    }

    /** DS list and search pages (?type=T or ?search=Q, &amp;page=N): [{image, title, link}], [] past the end. */
    private static JsonArray dsPage(JsonObject data, String base, Map<String, String> query) {
        List<JsonObject> found = select(data, query.get("type"), query.get("search"));
        int page = Math.max(1, Sites.intOr(query.get("page"), 1));
        JsonArray out = new JsonArray();
        for (JsonObject s : found.subList(Math.min(found.size(), (page - 1) * Sites.PAGE_SIZE),
                Math.min(found.size(), page * Sites.PAGE_SIZE))) {
            JsonObject o = new JsonObject();
            o.addProperty("image", poster(base, s));
            o.addProperty("title", s.get("title").getAsString());
            o.addProperty("link", s.get("slug").getAsString());
            out.add(o);
        }
        return out;
    }

    /** The shows of a type ("all" or null: every one) whose title or slug holds search (null: any). */
    private static List<JsonObject> select(JsonObject data, String type, String search) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : shows(data)) {
            if (type != null && !type.equals("all") && !type.equals(s.get("type").getAsString())) {
                continue;
            }
            if (search != null && !s.get("title").getAsString().contains(search.trim())
                    && !s.get("slug").getAsString().contains(search.trim())) {
                continue;
            }
            out.add(s);
        }
        return out;
    }

    private static String str(JsonObject o, String key) {
        return o != null && o.has(key) ? o.get(key).getAsString() : null;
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

    private static String showUrl(String base, String srv, JsonObject show) {
        return base + "/sites/" + srv + "/show/" + show.get("slug").getAsString() + "/";
    }

    /** CM home: the shows as the Small--Box cards of the BlocksHolder. */
    private static String cmHome(JsonObject data, String base) {
        StringBuilder sb = new StringBuilder("<div class=\"BlocksHolder\"><ul>");
        for (JsonObject s : shows(data)) {
            String t = Sites.esc(s.get("title").getAsString());
            sb.append("<li class=\"Small--Box\"><a href=\"").append(showUrl(base, "cm", s)).append("\" title=\"").append(t)
                    .append("\"><div class=\"Poster\"><img alt=\"").append(t).append("\" data-src=\"").append(poster(base, s))
                    .append("\"></div><h3 class=\"title\">").append(t).append("</h3></a></li>");
        }
        return Sites.page("CoolCima", sb.append("</ul></div>").toString());
    }
}
