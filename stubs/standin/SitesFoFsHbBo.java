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
 * (the list screen adds the page number to it) is page 1.</li>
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
            return new Sites.Reply(reply.status(), reply.type(), page);
        }
        return null;
    }

    /** Set while this class asks Sites for the page it rewrites. */
    private static final ThreadLocal<Boolean> INNER = new ThreadLocal<>();
}
