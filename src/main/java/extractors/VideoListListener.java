package extractors;

import java.util.List;

/**
 * Host-extractor result listener of a page with several qualities (app.callback2.Callback kind
 * 21): each entry is {url, quality}; onFailure when none was found or the request failed.
 */
public interface VideoListListener {
    void onVideosFound(List<String[]> videos);

    void onFailure(String message);
}
