package standin;

import com.google.gson.JsonObject;

import com.google.gson.JsonElement;

import java.util.Map;

/**
 * Stand-in pages of the FO, FS, HB and BO servers (not part of the app) where their parsers read
 * another shape than Sites renders, computed from the data file's shows:
 * <ul>
 * <li>FS (faselhd), the site's filter form (a POST with action=fillter_all_movies, categoryfilter
 * TYPE and pagenum N from 0) answers with the cards of that category's page N+1; a path that
 * repeats /sites/fs/ after the site (the info screen's site plus a card's path) is the site's own.</li>
 * <li>HB (animhq), whose title pages are series/SLUG/ and movies/SLUG/ (the episode screen tells
 * a film from a series by them): Sites' pages with those addresses; a list path ending in page/
 * (the list screen adds the page number to it) is page 1; the home page (the config's
 * animhqDomain is the origin, whose root is this page) also carries the rows of
 * app.callback.DetailFragment (homeRows).</li>
 * </ul>
 */
final class SitesFoFsHbBo {

    private SitesFoFsHbBo() {
    }

    /** The reply for a request these servers own, else null (Sites renders it). */
    static Sites.Reply handle(Sites sites, JsonObject data, String base, String srv, String rest, Map<String, String> query,
            String body, Map<String, String> headers) {
        if (srv.equals("fs") && rest.matches("^/*sites/fs/.*")) {
            // FS's info screen joins the config's site with a card's whole path, which here repeats
            // /sites/fs/: the site answers it as its own path.
            return sites.handle(base, srv, rest.replaceFirst("^/*sites/fs/", ""), query, body, headers);
        }
        if (srv.equals("fs") && body != null && !body.trim().startsWith("{")) {
            Map<String, String> form = StandInServer.params(body);
            if ("fillter_all_movies".equals(form.get("action"))) {
                String type = form.getOrDefault("categoryfilter", "all");
                int page = Sites.intOr(form.get("pagenum"), 0) + 1;
                return sites.handle(base, srv, "category/" + type + "/page/" + page + "/", Map.of(), null, headers);
            }
        }
        if (srv.equals("hb") && body == null && INNER.get() == null) {
            String path = rest.replaceAll("/{2,}", "/").replaceAll("^/+|/+$", "");
            path = path.replaceFirst("^(series|movies)/", "show/");
            if (path.equals("page") || path.endsWith("/page")) {
                path += "/1";
            }
            Sites.Reply reply;
            INNER.set(Boolean.TRUE);
            try {
                reply = sites.handle(base, srv, path + "/", query, null, headers);
            } finally {
                INNER.remove();
            }
            if (reply == null || !"text/html".equals(reply.type())) {
                return reply;
            }
            String page = reply.body(), root = base + "/sites/hb/";
            for (JsonElement e : data.getAsJsonArray("shows")) {
                JsonObject show = e.getAsJsonObject();
                String kind = "movie".equals(show.get("type").getAsString()) ? "movies/" : "series/";
                page = page.replace(root + "show/" + show.get("slug").getAsString() + "/",
                        root + kind + show.get("slug").getAsString() + "/");
            }
            if (path.isEmpty() && query.isEmpty()) {
                page = page.replace("</body>", homeRows(data, base) + "</body>");
            }
            return new Sites.Reply(reply.status(), reply.type(), page);
        }
        return null;
    }

    /**
     * HB's home rows (app.callback.DetailFragment): a section[data-row] per row of the data's
     * hbHomeRows, headed by its server's name, with a card per show that links where that server's
     * own lists do (its info screen's detailUrl); SO's cards also carry what SO's API gives.
     */
    private static String homeRows(JsonObject data, String base) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, JsonElement> row : data.getAsJsonObject("hbHomeRows").entrySet()) {
            String srv = row.getValue().getAsString(), site = base + "/sites/" + srv + "/";
            sb.append("<section data-row=\"").append(row.getKey()).append("\"><h2>")
                    .append(data.getAsJsonObject("sites").getAsJsonObject(srv).get("name").getAsString()).append("</h2>");
            for (JsonElement e : data.getAsJsonArray("shows")) {
                JsonObject show = e.getAsJsonObject();
                String slug = show.get("slug").getAsString(), t = Sites.esc(show.get("title").getAsString());
                String link = switch (srv) {
                    case "yo" -> "titles/" + slug;
                    case "sa", "so" -> slug;
                    case "po" -> "https://vidhost.example/e/" + Sites.episodeId("po", show, 1, 1);
                    case "jo", "bo" -> site + "firestore/shows/" + slug;
                    case "hb" -> site + ("movie".equals(show.get("type").getAsString()) ? "movies/" : "series/") + slug + "/";
                    default -> site + "show/" + slug + "/";
                };
                sb.append("<a href=\"").append(Sites.esc(link)).append("\"");
                if (srv.equals("so")) {
                    JsonObject so = SitesSoSvYoZo.soItems(data, base, java.util.List.of(show), 0).get(0).getAsJsonObject();
                    for (String field : new String[]{"type", "year", "duration", "description"}) {
                        sb.append(" data-").append(field).append("=\"").append(Sites.esc(so.get(field).getAsString())).append("\"");
                    }
                    sb.append(" data-genres=\"").append(Sites.esc(so.getAsJsonArray("genres").get(0).getAsJsonObject().get("title").getAsString()))
                            .append("\" data-sources=\"").append(Sites.esc(so.get("sources").toString())).append("\"");
                }
                sb.append("><img alt=\"").append(t).append("\" data-src=\"").append(base).append("/img/").append(slug)
                        .append(".png\"></a>");
            }
            sb.append("</section>");
        }
        return sb.toString();
    }

    /** Set while this class asks Sites for the page it rewrites. */
    private static final ThreadLocal<Boolean> INNER = new ThreadLocal<>();
}
