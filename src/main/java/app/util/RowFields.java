/*
 * Maps a row object from any of the app's list models to the strings a shared row needs: its
 * title, its picture address and its target link. Each method is a chain of instanceof tests that
 * returns the field that type keeps the value in (name, title, quality, thumb, poster, id, url and
 * so on), so the first matching type decides. Types a chain does not list fall to its default:
 * serverName and then String.valueOf for a title, null for a picture or a link.
 * RowAdapter.onBindViewHolder reads the title and image of each row it binds.
 */
package app.util;

/**
 * The texts a list row shows, read from the app's own model classes (card, episode and server-link
 * models) by their type, for the shared adapters.
 */
public final class RowFields {
    /**
     * The class holds only static lookups, and the private constructor keeps it from being
     * instantiated.
     */
    private RowFields() {
    }

    /** The title of a listing card, or the name of an episode or server row. */
    public static String title(Object item) {
        // instanceof also matches subclasses, so where two listed types are related the one tested
        // first wins; for unrelated types the order changes nothing.
        if (item instanceof app.bn.model.ListItem) return ((app.bn.model.ListItem) item).name;
        if (item instanceof app.model.ListItem) return ((app.model.ListItem) item).title;
        // app.models.ListItem is the type that FragmentHolderDs and ServerHostActivity build from
        // DS replies; app.model.ListItem above is a separate class with its own title field.
        if (item instanceof app.models.ListItem) return ((app.models.ListItem) item).title;
        if (item instanceof animetitled.AnimeTitleItemD) return ((animetitled.AnimeTitleItemD) item).name;
        // Example: a DS banner built by FragmentHolderDs from {"name": "Kai", "poster": "k.jpg",
        // "id": 7} has name "Kai", so this returns "Kai"; image returns "k.jpg" and link returns
        // "7".
        if (item instanceof animegenrei.AnimeGenreItemI) return ((animegenrei.AnimeGenreItemI) item).name;
        if (item instanceof app.models.AnimeTitleItemC) return ((app.models.AnimeTitleItemC) item).title;
        // Search and entry types keep their label in name while card types use title; each line
        // reads whichever field the type has.
        if (item instanceof app.jo.model.SearchItem) return ((app.jo.model.SearchItem) item).name;
        if (item instanceof app.obretec.model.VideoEntry) return ((app.obretec.model.VideoEntry) item).name;
        if (item instanceof app.sm.model.SearchResult) return ((app.sm.model.SearchResult) item).title;
        // The provider items from mpmodel through samodel all use title for the label and image
        // for the picture, and url, link or id in link.
        if (item instanceof mpmodel.MpItem) return ((mpmodel.MpItem) item).title;
        if (item instanceof pmmodel.PmItem) return ((pmmodel.PmItem) item).title;
        if (item instanceof smmodel.SmItem) return ((smmodel.SmItem) item).title;
        if (item instanceof romodel.RoItem) return ((romodel.RoItem) item).title;
        if (item instanceof somodel.SoItem) return ((somodel.SoItem) item).title;
        if (item instanceof pomodel.PoItem) return ((pomodel.PoItem) item).title;
        if (item instanceof momodel.MoItem) return ((momodel.MoItem) item).title;
        if (item instanceof samodel.SaItem) return ((samodel.SaItem) item).title;
        if (item instanceof model.Trailer) return ((model.Trailer) item).title;
        // From here on the checks cover episode and season rows, most of which are labelled by
        // name.
        if (item instanceof app.bo.model.BoItem) return ((app.bo.model.BoItem) item).name;
        if (item instanceof app.cm.model.CmItem) return ((app.cm.model.CmItem) item).name;
        if (item instanceof app.ds.model.DsEpisode) return ((app.ds.model.DsEpisode) item).name;
        if (item instanceof app.yo.model.EpisodeEntry) return ((app.yo.model.EpisodeEntry) item).name;
        if (item instanceof app.sm.model.SeasonItem) return ((app.sm.model.SeasonItem) item).name;
        if (item instanceof app.pm.model.EpisodeItem) return ((app.pm.model.EpisodeItem) item).name;
        if (item instanceof fsmodel.EpisodeItem) return ((fsmodel.EpisodeItem) item).name;
        if (item instanceof app.episodes.EpisodeItem) return ((app.episodes.EpisodeItem) item).name;
        if (item instanceof hbmodel.EpisodeItem) return ((hbmodel.EpisodeItem) item).name;
        if (item instanceof jomodel.EpisodeItem) return ((jomodel.EpisodeItem) item).name;
        if (item instanceof samodels.EpisodeItem) return ((samodels.EpisodeItem) item).name;
        if (item instanceof smmodels.SeasonEpisodeItem) return ((smmodels.SeasonEpisodeItem) item).name;
        if (item instanceof momodel.EpisodeItem) return ((momodel.EpisodeItem) item).name;
        if (item instanceof app.episodes.mp.MpEpisode) return ((app.episodes.mp.MpEpisode) item).name;
        // momodel.SeasonCategory is labelled by title, unlike the episode types around it.
        if (item instanceof momodel.SeasonCategory) return ((momodel.SeasonCategory) item).title;
        if (item instanceof app.model.EpisodeItem) return ((app.model.EpisodeItem) item).name;
        if (item instanceof hbmodel.ServerItem) return ((hbmodel.ServerItem) item).title;
        // A VideoLink of app.video.model shows its quality text as the row title.
        if (item instanceof app.video.model.VideoLink) return ((app.video.model.VideoLink) item).quality;
        if (item instanceof model.VideoItem) return ((model.VideoItem) item).name;
        // Anything unmatched so far is tried as a server-link row, so server lists go through the
        // same title call.
        return serverName(item);
    }

    /** The server or quality label of a server-link row. */
    private static String serverName(Object item) {
        // Every type in this chain is labelled by its name field.
        if (item instanceof model.StreamItem) return ((model.StreamItem) item).name;
        if (item instanceof model.VideoLink) return ((model.VideoLink) item).name;
        if (item instanceof model.ServerItem) return ((model.ServerItem) item).name;
        if (item instanceof model.VideoEntry) return ((model.VideoEntry) item).name;
        if (item instanceof fomodel.ServerItem) return ((fomodel.ServerItem) item).name;
        if (item instanceof app.model.ServerEntry) return ((app.model.ServerEntry) item).name;
        if (item instanceof app.model.VideoLink) return ((app.model.VideoLink) item).name;
        if (item instanceof app.model.ServerItem) return ((app.model.ServerItem) item).name;
        if (item instanceof app.model.ServerLink) return ((app.model.ServerLink) item).name;
        // Example: an app.model.VideoItem matches no check in title, is matched here and shows its
        // name; image reads its image and link its url, since those chains list it directly.
        if (item instanceof app.model.VideoItem) return ((app.model.VideoItem) item).name;
        if (item instanceof app.dsmodels.DsServerItem) return ((app.dsmodels.DsServerItem) item).name;
        if (item instanceof app.obretec.model.ServerEntry) return ((app.obretec.model.ServerEntry) item).name;
        if (item instanceof app.models.ServerEntry) return ((app.models.ServerEntry) item).name;
        if (item instanceof app.models.VideoEntry) return ((app.models.VideoEntry) item).name;
        // The app.models ServerEntry, VideoEntry and VideoItem are separate from the like-named
        // types in app.model, models and model, and each is checked on its own.
        if (item instanceof app.models.VideoItem) return ((app.models.VideoItem) item).name;
        if (item instanceof app.smmodels.SmServerItem) return ((app.smmodels.SmServerItem) item).name;
        if (item instanceof mpmodel.ServerItem) return ((mpmodel.ServerItem) item).name;
        if (item instanceof samodels.ServerEntry) return ((samodels.ServerEntry) item).name;
        if (item instanceof jomodel.ServerItem) return ((jomodel.ServerItem) item).name;
        if (item instanceof models.ServerItem) return ((models.ServerItem) item).name;
        if (item instanceof models.VideoEntry) return ((models.VideoEntry) item).name;
        if (item instanceof models.VideoItem) return ((models.VideoItem) item).name;
        if (item instanceof yomodel.ServerItem) return ((yomodel.ServerItem) item).name;
        // Unknown types come back as their toString text; a null item matches no check and comes
        // back as the text "null".
        return String.valueOf(item);
    }

    /** The poster or cover of a card, episode or trailer row, or null where the row has none. */
    public static String image(Object item) {
        // Card types hold the picture in image, episode types mostly in thumb, and
        // momodel.EpisodeItem in poster.
        if (item instanceof app.bn.model.ListItem) return ((app.bn.model.ListItem) item).image;
        if (item instanceof app.model.ListItem) return ((app.model.ListItem) item).image;
        if (item instanceof app.models.ListItem) return ((app.models.ListItem) item).image;
        if (item instanceof animetitled.AnimeTitleItemD) return ((animetitled.AnimeTitleItemD) item).image;
        if (item instanceof animegenrei.AnimeGenreItemI) return ((animegenrei.AnimeGenreItemI) item).image;
        if (item instanceof app.models.AnimeTitleItemC) return ((app.models.AnimeTitleItemC) item).image;
        if (item instanceof app.jo.model.SearchItem) return ((app.jo.model.SearchItem) item).image;
        if (item instanceof app.obretec.model.VideoEntry) return ((app.obretec.model.VideoEntry) item).image;
        if (item instanceof app.sm.model.SearchResult) return ((app.sm.model.SearchResult) item).image;
        if (item instanceof mpmodel.MpItem) return ((mpmodel.MpItem) item).image;
        if (item instanceof pmmodel.PmItem) return ((pmmodel.PmItem) item).image;
        if (item instanceof smmodel.SmItem) return ((smmodel.SmItem) item).image;
        if (item instanceof romodel.RoItem) return ((romodel.RoItem) item).image;
        if (item instanceof somodel.SoItem) return ((somodel.SoItem) item).image;
        if (item instanceof pomodel.PoItem) return ((pomodel.PoItem) item).image;
        if (item instanceof momodel.MoItem) return ((momodel.MoItem) item).image;
        if (item instanceof samodel.SaItem) return ((samodel.SaItem) item).image;
        if (item instanceof model.Trailer) return ((model.Trailer) item).image;
        // Episode rows from here on read thumb, except app.model.VideoItem (image) and
        // momodel.EpisodeItem (poster).
        if (item instanceof app.bo.model.BoItem) return ((app.bo.model.BoItem) item).thumb;
        if (item instanceof app.cm.model.CmItem) return ((app.cm.model.CmItem) item).thumb;
        if (item instanceof app.ds.model.DsEpisode) return ((app.ds.model.DsEpisode) item).thumb;
        if (item instanceof app.yo.model.EpisodeEntry) return ((app.yo.model.EpisodeEntry) item).thumb;
        if (item instanceof app.sm.model.SeasonItem) return ((app.sm.model.SeasonItem) item).thumb;
        if (item instanceof app.pm.model.EpisodeItem) return ((app.pm.model.EpisodeItem) item).thumb;
        if (item instanceof fsmodel.EpisodeItem) return ((fsmodel.EpisodeItem) item).thumb;
        if (item instanceof app.model.VideoItem) return ((app.model.VideoItem) item).image;
        if (item instanceof hbmodel.EpisodeItem) return ((hbmodel.EpisodeItem) item).thumb;
        if (item instanceof jomodel.EpisodeItem) return ((jomodel.EpisodeItem) item).thumb;
        if (item instanceof momodel.EpisodeItem) return ((momodel.EpisodeItem) item).poster;
        // null for each type not listed, including server-link types such as mpmodel.ServerItem
        // and episode types such as samodels.EpisodeItem, app.episodes.EpisodeItem and
        // app.model.EpisodeItem; RowAdapter then clears the picture and shows the placeholder, as
        // it does for an empty string.
        return null;
    }

    /** The page a card or episode row leads to (detail url, link, id or stream url). */
    public static String link(Object item) {
        // The link field differs by type: url, link, id, trailerUrl, firstUrl or uri, and each is
        // returned as stored.
        if (item instanceof app.bn.model.ListItem) return ((app.bn.model.ListItem) item).url;
        if (item instanceof app.model.ListItem) return ((app.model.ListItem) item).link;
        if (item instanceof app.models.ListItem) return ((app.models.ListItem) item).link;
        if (item instanceof animetitled.AnimeTitleItemD) return ((animetitled.AnimeTitleItemD) item).link;
        if (item instanceof animegenrei.AnimeGenreItemI) return ((animegenrei.AnimeGenreItemI) item).link;
        if (item instanceof app.models.AnimeTitleItemC) return ((app.models.AnimeTitleItemC) item).link;
        // Types read through id hand back their identifier rather than a url or link field.
        if (item instanceof app.jo.model.SearchItem) return ((app.jo.model.SearchItem) item).id;
        if (item instanceof app.obretec.model.VideoEntry) return ((app.obretec.model.VideoEntry) item).id;
        if (item instanceof app.sm.model.SearchResult) return ((app.sm.model.SearchResult) item).url;
        if (item instanceof mpmodel.MpItem) return ((mpmodel.MpItem) item).url;
        if (item instanceof pmmodel.PmItem) return ((pmmodel.PmItem) item).url;
        if (item instanceof smmodel.SmItem) return ((smmodel.SmItem) item).link;
        if (item instanceof romodel.RoItem) return ((romodel.RoItem) item).id;
        if (item instanceof somodel.SoItem) return ((somodel.SoItem) item).id;
        if (item instanceof pomodel.PoItem) return ((pomodel.PoItem) item).id;
        if (item instanceof momodel.MoItem) return ((momodel.MoItem) item).id;
        if (item instanceof samodel.SaItem) return ((samodel.SaItem) item).id;
        if (item instanceof model.Trailer) return ((model.Trailer) item).trailerUrl;
        if (item instanceof app.bo.model.BoItem) return ((app.bo.model.BoItem) item).link;
        if (item instanceof app.cm.model.CmItem) return ((app.cm.model.CmItem) item).link;
        if (item instanceof app.ds.model.DsEpisode) return ((app.ds.model.DsEpisode) item).link;
        if (item instanceof app.yo.model.EpisodeEntry) return ((app.yo.model.EpisodeEntry) item).link;
        if (item instanceof app.sm.model.SeasonItem) return ((app.sm.model.SeasonItem) item).link;
        if (item instanceof app.pm.model.EpisodeItem) return ((app.pm.model.EpisodeItem) item).link;
        if (item instanceof fsmodel.EpisodeItem) return ((fsmodel.EpisodeItem) item).link;
        // app.episodes.EpisodeItem has a link here although image has no entry for it.
        if (item instanceof app.episodes.EpisodeItem) return ((app.episodes.EpisodeItem) item).link;
        if (item instanceof app.model.VideoItem) return ((app.model.VideoItem) item).url;
        if (item instanceof hbmodel.EpisodeItem) return ((hbmodel.EpisodeItem) item).link;
        if (item instanceof jomodel.EpisodeItem) return ((jomodel.EpisodeItem) item).link;
        // samodels.EpisodeItem gives its firstUrl as the link.
        if (item instanceof samodels.EpisodeItem) return ((samodels.EpisodeItem) item).firstUrl;
        if (item instanceof smmodels.SeasonEpisodeItem) return ((smmodels.SeasonEpisodeItem) item).link;
        if (item instanceof momodel.EpisodeItem) return ((momodel.EpisodeItem) item).url;
        if (item instanceof app.episodes.mp.MpEpisode) return ((app.episodes.mp.MpEpisode) item).link;
        // app.model.EpisodeItem keeps its target in uri.
        if (item instanceof app.model.EpisodeItem) return ((app.model.EpisodeItem) item).uri;
        // null for the types not listed, such as hbmodel.ServerItem, model.VideoItem,
        // momodel.SeasonCategory and app.video.model.VideoLink, all of which have titles above.
        return null;
    }
}
