package app.wrappers;

import java.util.ArrayList;

import app.media.MediaExtractor;
import app.scrape.OkruCallback;
import app.scrape.QualityListListener;
import scrape.OkruListener;

/**
 * Host-extractor front (R8-merged, kind picks the host): kind 20 reads an ok.ru page for its
 * video list, kind 21 a StreamTape page for its file link; host is the listener the results go to.
 * The work itself is MediaExtractor's.
 */
public final class InfoActivityWrapper {
    public final Object host;
    public final int kind;

    public InfoActivityWrapper(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    /**
     * ok.ru: the [url, name] pairs go to the host as one list: an OkruListener, or a
     * QualityListListener (the FH screen's app.video.server.LinkCallback: onQualityLinks).
     */
    public void loadPage(String url) {
        new MediaExtractor(new OkruCallback() {
            @Override
            public void onOkruLinksExtracted(ArrayList<String[]> links) {
                if (host instanceof QualityListListener) {
                    ((QualityListListener) host).onQualityLinks(links);
                } else {
                    ((OkruListener) host).onOkruLinks(links);
                }
            }

            @Override
            public void onOkruError(String error) {
                if (host instanceof QualityListListener) {
                    ((QualityListListener) host).onFetchError(error);
                } else {
                    ((OkruListener) host).onOkruError(error);
                }
            }
        }, 20).extractOkru(url);
    }

    /** StreamTape: the host must be a StreamTapeCallback. */
    public void loadStream(String url) {
        new MediaExtractor(host, 21).extractStreamtape(url);
    }
}
