/*
 * Renders catalogue web pages and JSON replies from the shows in one shared JsonObject, which no
 * method changes. handle first checks that the site key exists. It then offers the request to the
 * other site handlers in turn and returns the first reply that is not null. After that, a JSON
 * body goes to the Firestore query or the Algolia search, a form body goes to post, and a GET path
 * is stripped of page/N and routed on its first segment. Episode ids and embed links are built
 * from slug, season and episode, and post splits those ids back apart.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in catalogue sites (not part of the app): the list, search, title, season, episode and
 * server pages of every server (/sites/XX/...), rendered from the data file's shows in the shapes
 * the app's parsers read: cards a[href]:has(img) with img alt and data-src (also as
 * ul.latest-data li.video-grid div.thumb a, div.Block--Item, div.Small--Box a h3.title /
 * div.Poster img), pagination links /page/N/ (ul.page-numbers), the story in .story and the
 * description meta, episodes in #epAll a[href] (also Seasons--Episodes and allepcont rows),
 * servers as iframes (div.signleWatch div.videoRow), li.server--item data-server/data-id items,
 * data-url buttons (also .hd_btn, what SM's injected script reads), Wecima download rows, video
 * source[size] and content_stream[dld] (FO, HB), an HLS player on ZO's title pages (the DS
 * site's) and FH's episode pages, HB's serie-related seasons and serie-episodes-watch rows; a POST
 * of a server item (id, i; Ajax only) answers with its iframe, a POST of an episode address (DS)
 * with the JSON array of its embed links.
 * list.json / search.json give [{url,name,img,type}] (BN, BO), firestore/... a Firestore REST
 * shape (BO, JO), :runQuery a Firestore query and .../indexes/... an Algolia search (JO).
 */
final class Sites {

    static final int PAGE_SIZE = 3;

    private final JsonObject data;

    Sites(JsonObject data) {
        this.data = data;
    }

    /** A reply: status, content type and body. */
    record Reply(int status, String type, String body) {
        static Reply html(String body) {
            return new Reply(200, "text/html", body);
        }

        static Reply json(String body) {
            return new Reply(200, "application/json", body);
        }

        static Reply missing(String what) {
            return new Reply(404, "text/html", page("404", "<h1>لا يوجد</h1><p>" + esc(what) + "</p>"));
        }
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String page(String title, String body) {
        return "<!DOCTYPE html><html lang=\"ar\" dir=\"rtl\"><head><meta charset=\"utf-8\"><title>" + esc(title)
                + "</title></head><body>" + body + "</body></html>";
    }

    private List<JsonObject> shows() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("shows")) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private JsonObject show(String slug) {
        for (JsonObject s : shows()) {
            if (s.get("slug").getAsString().equals(slug)) {
                return s;
            }
        }
        return null;
    }

    /** Seasons of a show: the episode count of each (a movie is one season of one episode). */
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

    /**
     * Answers a request under /sites/SRV/: rest is the path after it (no leading slash),
     * query the decoded query parameters, form the decoded form fields of a POST (else null).
     */
    Reply handle(String base, String srv, String rest, Map<String, String> query, String body, Map<String, String> headers) {
        String root = base + "/sites/" + srv + "/";
        if (!data.getAsJsonObject("sites").has(srv)) {
            return Reply.missing("no site " + srv);
        }
        Reply pmJoPo = SitesPmJoPo.handle(this, data, base, srv, rest, query, body, headers);
        if (pmJoPo != null) {
            return pmJoPo;
        }
        Reply soSvYoZo = SitesSoSvYoZo.handle(this, data, base, srv, rest, query, body, headers);
        if (soSvYoZo != null) {
            return soSvYoZo;
        }
        Reply moMpBn = SitesMoMpBn.handle(this, data, base, srv, rest, query, body, headers);
        if (moMpBn != null) {
            return moMpBn;
        }
        Reply roSaSm = SitesRoSaSm.handle(data, base, srv, rest, query, body, headers);
        if (roSaSm != null) {
            return roSaSm;
        }
        Reply cmDsFh = SitesCmDsFh.handle(data, base, srv, rest, query, body, headers);
        if (cmDsFh != null) {
            return cmDsFh;
        }
        Reply foFsHbBo = SitesFoFsHbBo.handle(this, data, base, srv, rest, query, body, headers);
        if (foFsHbBo != null) {
            return foFsHbBo;
        }
        if (body != null && body.trim().startsWith("{")) {
            JsonObject json = com.google.gson.JsonParser.parseString(body).getAsJsonObject();
            if (rest.endsWith(":runQuery")) {
                return runQuery(root, json);
            }
            // A JSON body is searched only through its params string. A top-level query field,
            // which Algolia also accepts, is ignored here, so such a body matches every show.
            return algoliaKeysOk(headers) ? algolia(base, root, json.has("params") ? json.get("params").getAsString() : "")
                    : ALGOLIA_DENIED;
        }
        if (body == null && rest.contains("indexes/")) {
            return algoliaKeysOk(headers) ? algolia(base, root, query.containsKey("params") ? query.get("params")
                    : "query=" + (query.get("query") == null ? "" : query.get("query"))) : ALGOLIA_DENIED;
        }
        if (body != null) {
            Map<String, String> form = StandInServer.params(body);
            // A server item (id, i) is the site's Ajax endpoint: it answers XMLHttpRequests only.
            if (form.containsKey("i") && !"XMLHttpRequest".equals(headers.get("x-requested-with"))) {
                return new Reply(400, "text/html", page("400", "<p>Ajax only</p>"));
            }
            return post(base, root, srv, form);
        }
        rest = rest.replaceAll("/{2,}", "/").replaceAll("^/+|/+$", "");
        String[] parts = rest.isEmpty() ? new String[0] : rest.split("/");
        int pageNo = intOr(query.get("page"), 1);
        List<String> p = new ArrayList<>(List.of(parts));
        // ".../page/N" anywhere at the end gives the page; a trailing "watch" names the same page.
        if (p.size() >= 2 && p.get(p.size() - 2).equals("page")) {
            pageNo = intOr(p.get(p.size() - 1), pageNo);
            p = p.subList(0, p.size() - 2);
        }
        if (!p.isEmpty() && p.get(p.size() - 1).equals("watch") && p.size() > 1) {
            p = p.subList(0, p.size() - 1);
        }
        String q = firstOf(query, "s", "q", "query", "keyword", "search");
        if (p.isEmpty()) {
            return q != null ? list(root, srv, "بحث: " + q, null, q, pageNo, "?s=" + q)
                    : list(root, srv, "الرئيسية", null, null, pageNo, null);
        }
        switch (p.get(0)) {
            case "list.json":
            case "search.json":
                return Reply.json(jsonList(base, root, srv, query.get("type"), q, intOr(query.get("page"), 0)).toString());
            case "firestore":
                return firestore(base, root, srv, p.subList(1, p.size()));
            case "category":
                if (p.size() > 1 && !select(p.get(1), null).isEmpty()) { // a category no show is of is missing
                    return list(root + "category/" + p.get(1) + "/", srv, p.get(1), p.get(1), q, pageNo, null);
                }
                break;
            case "search":
                if (p.size() > 1) {
                    return list(root + "search/" + p.get(1) + "/", srv, "بحث: " + p.get(1), null, p.get(1), pageNo, null);
                }
                break;
            case "show":
                if (p.size() > 1) {
                    JsonObject show = show(p.get(1));
                    int season = p.size() > 3 && p.get(2).equals("season") ? intOr(p.get(3), 1) : 1;
                    return show == null ? Reply.missing(p.get(1)) : Reply.html(titlePage(base, root, srv, show, season));
                }
                break;
            case "watch":
                if (p.size() > 3) {
                    JsonObject show = show(p.get(1));
                    int s = intOr(p.get(2), 0), e = intOr(p.get(3), 0);
                    if (show != null && s >= 1 && s <= seasons(show).length && e >= 1 && e <= seasons(show)[s - 1]) {
                        return Reply.html(watchPage(base, root, srv, show, s, e));
                    }
                }
                break;
            case "img":
                return null; // served by the server as a picture
            default:
                break;
        }
        return Reply.missing(rest);
    }

    private static String firstOf(Map<String, String> m, String... keys) {
        for (String k : keys) {
            if (m.get(k) != null && !m.get(k).isEmpty()) {
                return m.get(k);
            }
        }
        return null;
    }

    static int intOr(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /** The shows of a category (type) or matching a search, or all. */
    private List<JsonObject> select(String type, String search) {
        List<JsonObject> out = new ArrayList<>();
        String needle = search == null ? null : search.toLowerCase(Locale.ROOT).trim();
        for (JsonObject s : shows()) {
            if (type != null && !type.equals(s.get("type").getAsString()) && !type.equals("all")) {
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

    private static String showUrl(String root, JsonObject show) {
        return root + "show/" + show.get("slug").getAsString() + "/";
    }

    private static String img(String base, JsonObject show) {
        return base + "/img/" + show.get("slug").getAsString() + ".png";
    }

    static String episodeId(String srv, JsonObject show, int s, int e) {
        return srv + "-" + show.get("slug").getAsString() + "-" + s + "-" + e;
    }

    private static String watchUrl(String root, JsonObject show, int s, int e) {
        return root + "watch/" + show.get("slug").getAsString() + "/" + s + "/" + e + "/";
    }

    /** The embed links of one episode: one per stand-in video host. */
    private List<String[]> links(String srv, JsonObject show, int s, int e) {
        List<String[]> out = new ArrayList<>();
        JsonObject hosts = data.getAsJsonObject("videoHosts");
        for (Map.Entry<String, JsonElement> h : hosts.entrySet()) {
            out.add(new String[]{"https://" + h.getKey() + "/e/" + episodeId(srv, show, s, e), h.getValue().getAsString()});
        }
        return out;
    }

    private Reply list(String path, String srv, String heading, String type, String search, int pageNo, String suffix) {
        List<JsonObject> found = select(type, search);
        int pages = Math.max(1, (found.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        String root = path.substring(0, path.indexOf("/sites/" + srv + "/") + ("/sites/" + srv + "/").length());
        String base = root.substring(0, root.indexOf("/sites/"));
        StringBuilder sb = new StringBuilder("<h1>").append(esc(heading)).append("</h1><ul class=\"latest-data\">");
        // a page past the last has no cards: the list and search screens end their paging on it
        for (JsonObject s : found.subList(Math.min(found.size(), (pageNo - 1) * PAGE_SIZE), Math.min(found.size(), pageNo * PAGE_SIZE))) {
            String t = esc(s.get("title").getAsString()), link = showUrl(root, s), im = img(base, s);
            sb.append("<li class=\"video-grid\"><div class=\"Block--Item\"><div class=\"Small--Box\"><div class=\"thumb\">")
                    .append("<a href=\"").append(link).append("\" title=\"").append(t).append("\">")
                    .append("<div class=\"Poster\"><img alt=\"").append(t).append("\" src=\"").append(im)
                    .append("\" data-src=\"").append(im).append("\"></div><h3 class=\"title\">").append(t)
                    .append("</h3></a></div></div></div><div class=\"data\"><div class=\"col-2\"><h2 class=\"title\"><a href=\"")
                    .append(link).append("\"><span class=\"limiter\">").append(t).append("</span></a></h2>")
                    .append("<span class=\"year\">").append(s.get("year").getAsString()).append("</span>")
                    .append("</div></div></li>");
        }
        sb.append("</ul><ul class=\"page-numbers\">");
        for (int i = 1; i <= pages; i++) {
            sb.append("<li><a class=\"page-numbers\" href=\"").append(pageLink(path, i, suffix)).append("\">").append(i).append("</a></li>");
        }
        if (pageNo < pages) {
            sb.append("<li><a class=\"next page-numbers\" href=\"").append(pageLink(path, pageNo + 1, suffix)).append("\">التالي</a></li>");
        }
        sb.append("</ul>");
        return Reply.html(page(heading, sb.toString()));
    }

    private static String pageLink(String path, int i, String suffix) {
        return path + "page/" + i + "/" + (suffix == null ? "" : suffix);
    }

    private String titlePage(String base, String root, String srv, JsonObject show, int season) {
        String t = esc(show.get("title").getAsString()), story = esc(show.get("story").getAsString());
        int[] seasons = seasons(show);
        season = Math.max(1, Math.min(season, seasons.length));
        StringBuilder sb = new StringBuilder();
        sb.append("<h1>").append(t).append("</h1><meta name=\"description\" content=\"").append(story).append("\">")
                .append("<meta property=\"og:description\" content=\"").append(story).append("\">")
                .append("<div class=\"Poster\"><img alt=\"").append(t).append("\" src=\"").append(img(base, show)).append("\"></div>")
                .append("<div class=\"story\"><p>").append(story).append("</p></div>")
                .append("<span class=\"year\">").append(show.get("year").getAsString()).append("</span>")
                .append("<span class=\"genre\">").append(esc(show.get("genre").getAsString())).append("</span>")
                .append("<div class=\"infoAndWatch\"><div class=\"infoB\"><div class=\"StoryArea\"><p>").append(story)
                .append("</p></div><ul class=\"RightTaxContent\"><li><span>").append(isMovie(show) ? "فيلم" : "مسلسل")
                .append("</span></li><li><span>نوع العرض :</span> <a>").append(esc(show.get("genre").getAsString()))
                .append("</a></li><li><span>تاريخ الإصدار :</span> <a>").append(show.get("year").getAsString()).append("</a></li></ul>")
                .append("<a class=\"watchAndDownlaod\" href=\"").append(watchUrl(root, show, season, 1)).append("\">مشاهدة وتحميل</a>")
                .append("</div></div><div class=\"EpisodesList\">");
        for (int e = 1; e <= seasons[season - 1]; e++) {
            sb.append("<a href=\"").append(watchUrl(root, show, season, e)).append("\">الحلقة ").append(e).append("</a>");
        }
        sb.append("</div>");
        if (srv.equals("ds")) {
            // ZO (whose site is the config's baseUrl, DS's here) plays a title on its page
            sb.append(hlsPlayer(links(srv, show, 1, 1), "zo-" + show.get("slug").getAsString()));
        }
        if (!isMovie(show)) {
            sb.append("<section class=\"tabContents\"><section class=\"allseasonss\">");
            for (int s = 1; s <= seasons.length; s++) {
                sb.append("<div class=\"Small--Box Season\"><a href=\"").append(showUrl(root, show)).append("season/").append(s)
                        .append("/\"><h3 class=\"title\">الموسم ").append(s).append("</h3></a></div>");
            }
            sb.append("</section></section>");
        }
        if (!isMovie(show)) {
            sb.append("<div class=\"serie-related-container\">");
            for (int s = 2; s <= seasons.length; s++) {
                sb.append("<a href=\"").append(showUrl(root, show)).append("season/").append(s).append("/\"><img src=\"")
                        .append(img(base, show)).append("\"><h1>الموسم ").append(s).append("</h1></a>");
            }
            sb.append("</div>");
        }
        sb.append("<section class=\"serie-episodes-watch\"><div class=\"serie-episodes-watch-list\"><ul>");
        for (int e = 1; e <= seasons[season - 1]; e++) {
            sb.append("<li data-watch=\"").append(watchUrl(root, show, season, e)).append("\"><a class=\"episodeLink\" href=\"")
                    .append(watchUrl(root, show, season, e)).append("\"><span>الحلقة ").append(e).append("</span></a></li>");
        }
        sb.append("</ul></div></section>");
        sb.append("<ul class=\"episodes-grid\">");
        for (int e = 1; e <= seasons[season - 1]; e++) {
            sb.append("<li class=\"video-grid\"><div class=\"thumb\"><a href=\"").append(watchUrl(root, show, season, e))
                    .append("\" title=\"").append(isMovie(show) ? "مشاهدة" : "الحلقة " + e).append("\">")
                    .append(isMovie(show) ? "مشاهدة" : "الحلقة " + e).append("</a></div></li>");
        }
        sb.append("</ul><div id=\"epAll\">");
        for (int e = 1; e <= seasons[season - 1]; e++) {
            sb.append("<a href=\"").append(watchUrl(root, show, season, e)).append("\">")
                    .append(isMovie(show) ? "مشاهدة" : "الحلقة " + e).append("</a>");
        }
        sb.append("</div><div class=\"Seasons--Episodes\"><div class=\"Episodes--Seasons--Episodes\">");
        for (int e = 1; e <= seasons[season - 1]; e++) {
            sb.append("<a href=\"").append(watchUrl(root, show, season, e)).append("\"><episodetitle>الحلقة ").append(e)
                    .append("</episodetitle></a>");
        }
        sb.append("</div></div><section class=\"allepcont getMoreByScroll\"><div class=\"row\">");
        for (int e = 1; e <= seasons[season - 1]; e++) {
            sb.append("<a href=\"").append(watchUrl(root, show, season, e)).append("\"><div class=\"image\"><img src=\"")
                    .append(img(base, show)).append("\" alt=\"").append(t).append("\"></div><div class=\"epnum\">").append(e)
                    .append("</div></a>");
        }
        sb.append("</div></section>");
        return page(show.get("title").getAsString(), sb.toString());
    }

    private String watchPage(String base, String root, String srv, JsonObject show, int s, int e) {
        String t = show.get("title").getAsString() + (isMovie(show) ? "" : " - الموسم " + s + " الحلقة " + e);
        List<String[]> links = links(srv, show, s, e);
        String id = episodeId(srv, show, s, e);
        StringBuilder sb = new StringBuilder("<h1>").append(esc(t)).append("</h1>");
        // the season's episodes as a dropdown (CM), then the servers
        sb.append("<div class=\"dropdown-menu\">");
        for (int n = 1; n <= seasons(show)[s - 1]; n++) {
            sb.append("<a class=\"dropdown-item\" href=\"").append(watchUrl(root, show, s, n))
                    .append("\">").append(isMovie(show) ? "مشاهدة" : "الحلقة " + n).append("</a>");
        }
        sb.append("</div>");
        sb.append("<div class=\"signleWatch\">");
        for (String[] l : links) {
            sb.append("<div class=\"videoRow\"><iframe src=\"").append(l[0]).append("\" allowfullscreen></iframe></div>");
        }
        sb.append("</div><div class=\"watch--servers--list\"><ul>");
        for (int i = 0; i < links.size(); i++) {
            sb.append("<li class=\"server--item hd_btn\" data-server=\"").append(i).append("\" data-id=\"").append(id)
                    .append("\" data-url=\"").append(links.get(i)[0]).append("\"><span>").append(esc(links.get(i)[1]))
                    .append("</span></li>");
        }
        String clip = links.get(0)[0].substring(0, links.get(0)[0].indexOf('/', 8)) + "/media/" + id + ".mp4";
        sb.append("</ul></div><video controls><source src=\"").append(clip).append("\" size=\"720\"><source src=\"")
                .append(clip).append("\" size=\"360\"></video><div class=\"content_stream\" id=\"content_stream\" dld=\"")
                .append(clip).append("\"></div><script>var player=jwplayer(\"player\");player.setup({sources:[{file:\"")
                .append(clip).append("\",label:\"720p\"},{file:\"").append(clip).append("\",label:\"360p\"}]});</script>");
        if (srv.equals("fh")) {
            sb.append(hlsPlayer(links, id)); // FH's player (its other branch watches the page's requests)
        }
        sb.append("<div class=\"Download--Wecima--Single\"><ul class=\"List--Download--Wecima--Single\">");
        for (String[] l : links) {
            String host = l[0].substring(0, l[0].indexOf('/', 8));
            sb.append("<li><a class=\"hoverable activable\" href=\"").append(host).append("/media/").append(id)
                    .append(".mp4\"><resolution>720p</resolution></a></li>");
        }
        sb.append("</ul></div>");
        return page(t, sb.toString());
    }

    /** A player whose page asks for the HLS master playlist /media/NAME.m3u8 on the first server's host. */
    private static String hlsPlayer(List<String[]> links, String name) {
        String host = links.get(0)[0].substring(0, links.get(0)[0].indexOf('/', 8));
        return "<video class=\"hls\"><source src=\"" + host + "/media/" + name + ".m3u8\" type=\"application/x-mpegURL\"></video>";
    }

    /** POST: a server item (id = episode id, i = server index) or any field holding an episode URL. */
    private Reply post(String base, String root, String srv, Map<String, String> form) {
        String id = form.get("id");
        List<String[]> links = null;
        for (Map.Entry<String, String> f : form.entrySet()) {
            String v = f.getValue();
            int at = v.indexOf("/watch/");
            if (links == null && at >= 0) {
                String[] p = v.substring(at + 7).split("/");
                JsonObject show = p.length >= 3 ? show(p[0]) : null;
                if (show != null) {
                    links = links(srv, show, intOr(p[1], 1), intOr(p[2], 1));
                }
            }
        }
        if (links == null && id != null) {
            String[] p = id.split("-");
            if (p.length >= 4) {
                String slug = id.substring(p[0].length() + 1, id.length() - p[p.length - 1].length() - p[p.length - 2].length() - 2);
                JsonObject show = show(slug);
                if (show != null) {
                    links = links(srv, show, intOr(p[p.length - 2], 1), intOr(p[p.length - 1], 1));
                    int i = intOr(form.get("i"), -1);
                    if (i >= 0 && i < links.size()) {
                        links = java.util.Collections.singletonList(links.get(i));
                    }
                }
            }
        }
        if (links == null) {
            return Reply.missing("no episode in the form");
        }
        if (!form.containsKey("i")) {
            // an episode address posted (DS): the JSON array of its embed links
            JsonArray out = new JsonArray();
            for (String[] l : links) {
                out.add(l[0]);
            }
            return Reply.json(out.toString());
        }
        StringBuilder sb = new StringBuilder();
        for (String[] l : links) {
            sb.append("<iframe src=\"").append(l[0]).append("\" data-server=\"").append(esc(l[1])).append("\"></iframe>");
        }
        return Reply.html(sb.toString());
    }

    /**
     * [{url,name,img,type}] of the shows of a type / search (BN, BO), all or page pageNo (of
     * PAGE_SIZE) when given; url is the title page, or the title document where the site's data
     * says "links": "firestore" (BO).
     */
    private JsonArray jsonList(String base, String root, String srv, String type, String search, int pageNo) {
        JsonArray out = new JsonArray();
        List<JsonObject> found = select(type, search);
        if (pageNo > 0) {
            found = found.subList(Math.min(found.size(), (pageNo - 1) * PAGE_SIZE), Math.min(found.size(), pageNo * PAGE_SIZE));
        }
        boolean docs = "firestore".equals(optString(data.getAsJsonObject("sites").getAsJsonObject(srv), "links"));
        for (JsonObject s : found) {
            JsonObject o = new JsonObject();
            o.addProperty("url", docs ? root + "firestore/shows/" + s.get("slug").getAsString() : showUrl(root, s));
            o.addProperty("name", s.get("title").getAsString());
            o.addProperty("img", img(base, s));
            o.addProperty("type", s.get("type").getAsString());
            out.add(o);
        }
        return out;
    }

    private static String optString(JsonObject o, String key) {
        return o != null && o.has(key) ? o.get(key).getAsString() : null;
    }

    /**
     * A Firestore REST shape of the catalogue (BO): firestore/shows/SLUG is a document
     * {name, fields: {name, story, img, type, year, genre, episodes (the count of all seasons): {stringValue}}}; .../seasons,
     * .../seasons/S/episodes and .../episodes/E/servers are {documents: [...]}, each with its
     * path as "name" (relative, so base + name + "/servers/" is the next address) and the servers'
     * fields link and quality.
     */
    private Reply firestore(String base, String root, String srv, List<String> p) {
        JsonObject show = p.size() >= 2 && p.get(0).equals("shows") ? show(p.get(1)) : null;
        if (show == null) {
            // A Firestore document that is not found gives an HTML 404 page here, unlike the
            // Firestore REST API, which answers with a JSON error object.
            return Reply.missing("firestore/" + String.join("/", p));
        }
        // Document names here are paths relative to the site (full URLs in runQuery), unlike
        // Firestore, whose document names are full resource names beginning with
        // projects/.../databases/.../documents/.
        String path = "shows/" + show.get("slug").getAsString();
        int[] seasons = seasons(show);
        if (p.size() >= 3 && p.get(2).equals("episodes")) {
            // shows/SLUG/episodes/... names season 1's
            p = new ArrayList<>(p);
            p.add(2, "seasons");
            p.add(3, "1");
        }
        if (p.size() == 6 && p.get(4).equals("episodes")) {
            // one episode: name, doc_id and its servers as an array of {link, quality} maps
            int s = intOr(p.get(3), 0), e = intOr(p.get(5), 0);
            if (s < 1 || s > seasons.length || e < 1 || e > seasons[s - 1]) {
                return Reply.missing("episode " + s + "/" + e);
            }
            JsonObject d = doc(path + "/seasons/" + s + "/episodes/" + e, "name", "الحلقة " + e);
            d.getAsJsonObject("fields").add("doc_id", value(String.valueOf(e)));
            JsonArray values = new JsonArray();
            for (String[] l : links(srv, show, s, e)) {
                JsonObject f = new JsonObject(), m = new JsonObject(), v = new JsonObject();
                f.add("link", value(l[0]));
                f.add("quality", value("720"));
                m.add("fields", f);
                v.add("mapValue", m);
                values.add(v);
            }
            JsonObject arr = new JsonObject(), av = new JsonObject();
            arr.add("values", values);
            av.add("arrayValue", arr);
            d.getAsJsonObject("fields").add("servers", av);
            return Reply.json(d.toString());
        }
        JsonArray docs = new JsonArray();
        if (p.size() == 2) {
            JsonObject d = doc(path, "name", show.get("title").getAsString());
            JsonObject f = d.getAsJsonObject("fields");
            for (String k : new String[]{"story", "type", "year", "genre"}) {
                f.add(k, value(show.get(k).getAsString()));
            }
            f.add("episodes", value("عدد الحلقات : " + java.util.Arrays.stream(seasons).sum() + " حلقة"));
            f.add("img", value(img(base, show)));
            return Reply.json(d.toString());
        }
        if (p.size() == 3 && p.get(2).equals("seasons")) {
            for (int s = 1; s <= seasons.length; s++) {
                docs.add(doc(path + "/seasons/" + s, "name", "الموسم " + s));
            }
        } else if (p.size() == 5 && p.get(2).equals("seasons") && p.get(4).equals("episodes")) {
            int s = intOr(p.get(3), 0);
            if (s < 1 || s > seasons.length) {
                return Reply.missing("season " + p.get(3));
            }
            for (int e = 1; e <= seasons[s - 1]; e++) {
                JsonObject d = doc(path + "/seasons/" + s + "/episodes/" + e, "name", "الحلقة " + e);
                d.getAsJsonObject("fields").add("doc_id", value(String.valueOf(e)));
                docs.add(d);
            }
        } else if (p.size() == 7 && p.get(6).equals("servers")) {
            int s = intOr(p.get(3), 0), e = intOr(p.get(5), 0);
            if (s < 1 || s > seasons.length || e < 1 || e > seasons[s - 1]) {
                return Reply.missing("episode " + s + "/" + e);
            }
            int i = 0;
            for (String[] l : links(srv, show, s, e)) {
                JsonObject d = doc(path + "/seasons/" + s + "/episodes/" + e + "/servers/" + i++, "link", l[0]);
                d.getAsJsonObject("fields").add("quality", value("720"));
                docs.add(d);
            }
        } else {
            return Reply.missing("firestore/" + String.join("/", p));
        }
        // Every document is returned at once with no nextPageToken, unlike a Firestore list call,
        // which pages its results by pageSize.
        JsonObject out = new JsonObject();
        out.add("documents", docs);
        return Reply.json(out.toString());
    }

    /**
     * Firestore :runQuery: the shows of the collection (a type, or "shows" for all) ordered by
     * name, from after startAt's document, at most limit, as [{document: {name, fields: {name,
     * poster: {mapValue: {fields: {large}}}}}}]; a document's name is its address here.
     */
    private Reply runQuery(String root, JsonObject body) {
        JsonObject q = body.getAsJsonObject("structuredQuery");
        String collection = q.getAsJsonArray("from").get(0).getAsJsonObject().get("collectionId").getAsString();
        // Without a limit this returns at most PAGE_SIZE (3) documents, unlike Firestore, which
        // returns every match when a query sets no limit.
        int limit = q.has("limit") ? q.get("limit").getAsInt() : PAGE_SIZE;
        // Only the first cursor value is read, and the cursor's before flag is ignored. The loop
        // below always skips the named document and starts after it, whereas Firestore's startAt
        // with before set to true includes that document.
        String after = q.has("startAt") ? q.getAsJsonObject("startAt").getAsJsonArray("values").get(0)
                .getAsJsonObject().get("referenceValue").getAsString() : null;
        List<JsonObject> found = select(collection.equals("shows") ? null : collection, null);
        // Rows are ordered by slug whatever orderBy the query holds, and any where filter is
        // ignored, whereas Firestore applies both.
        found.sort((a, b) -> a.get("slug").getAsString().compareTo(b.get("slug").getAsString()));
        JsonArray out = new JsonArray();
        boolean open = after == null;
        for (JsonObject s : found) {
            String name = root + "firestore/shows/" + s.get("slug").getAsString();
            if (!open) {
                open = name.equals(after);
                continue;
            }
            if (out.size() == limit) {
                break;
            }
            JsonObject d = doc(name, "name", s.get("title").getAsString());
            JsonObject large = new JsonObject(), mf = new JsonObject(), mv = new JsonObject();
            large.add("large", value(root.substring(0, root.indexOf("/sites/")) + "/img/" + s.get("slug").getAsString() + ".png"));
            mf.add("fields", large);
            mv.add("mapValue", mf);
            d.getAsJsonObject("fields").add("poster", mv);
            JsonObject row = new JsonObject();
            // Each row carries only document, without the readTime that Firestore adds to runQuery
            // results.
            row.add("document", d);
            out.add(row);
        }
        return Reply.json(out.toString());
    }

    private static final Reply ALGOLIA_DENIED =
            new Reply(403, "application/json", "{\"message\":\"Invalid Application-ID or API key\",\"status\":403}");

    /** Algolia answers only the key and application id of the config (algoliaApiKey, algoliaAppId). */
    private boolean algoliaKeysOk(Map<String, String> headers) {
        JsonObject config = data.getAsJsonObject("config");
        return String.valueOf(headers.get("x-algolia-api-key")).equals(optString(config, "algoliaApiKey"))
                && String.valueOf(headers.get("x-algolia-application-id")).equals(optString(config, "algoliaAppId"));
    }

    /** Algolia search: the query of params ("query=...&...") as {hits: [{objectID, name, poster_uri}]}. */
    private Reply algolia(String base, String root, String params) {
        // Only the query parameter is read, so hitsPerPage, page and other params have no effect
        // and every match is returned at once, unlike Algolia, which pages its hits. The reply
        // also lacks Algolia's page, nbPages and hitsPerPage fields.
        String q = StandInServer.params(params).get("query");
        JsonArray hits = new JsonArray();
        for (JsonObject s : select(null, q == null || q.isEmpty() ? null : q)) {
            JsonObject h = new JsonObject();
            h.addProperty("objectID", root + "firestore/shows/" + s.get("slug").getAsString());
            h.addProperty("name", s.get("title").getAsString());
            h.addProperty("poster_uri", img(base, s));
            hits.add(h);
        }
        JsonObject out = new JsonObject();
        out.add("hits", hits);
        out.addProperty("nbHits", hits.size());
        return Reply.json(out.toString());
    }

    private static JsonObject value(String v) {
        JsonObject o = new JsonObject();
        o.addProperty("stringValue", v);
        return o;
    }

    private static JsonObject doc(String name, String key, String v) {
        JsonObject d = new JsonObject(), f = new JsonObject();
        d.addProperty("name", name);
        f.add(key, value(v));
        d.add("fields", f);
        return d;
    }

    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
}
