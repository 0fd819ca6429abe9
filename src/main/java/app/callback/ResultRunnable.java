package app.callback;

/**
 * Posted by TaskRunnable kind 15 with the "result" text of the detail request's JSON answer (the
 * page HTML): the fragment's parsers read it as TaskRunnable kinds 17 and 19 do.
 */
public final class ResultRunnable implements Runnable {
    public final DetailFragment fragment;
    public final String html;
    public final int kind;

    public ResultRunnable(DetailFragment fragment, String html, int kind) {
        this.fragment = fragment;
        this.html = html;
        this.kind = kind;
    }

    @Override
    public void run() {
        DetailFragment.parseTitle(fragment, html);
        DetailFragment.parseCover(fragment, html);
        DetailFragment.parseGenres(fragment, html);
        DetailFragment.parseYear(fragment, html);
        DetailFragment.parseRating(fragment, html);
        DetailFragment.parseEpisodes(fragment, html);
        DetailFragment.parseSeasons(fragment, html);
    }
}
