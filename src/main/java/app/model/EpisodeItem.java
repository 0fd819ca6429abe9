package app.model;

/**
 * App model: episode row handed to the player and download screens as the extras uri, name,
 * eps, save and referer. Every server-link row class extends it (url, server name, episode title,
 * item name, referer), so DownloadClickListener reads any server list's rows as this class.
 */
public class EpisodeItem {
    public final String uri;
    public final String name;
    public final String eps;
    public final String save;
    public final String referer;

    public EpisodeItem(String uri, String name, String eps, String save, String referer) {
        this.uri = uri;
        this.name = name;
        this.eps = eps;
        this.save = save;
        this.referer = referer;
    }
}
