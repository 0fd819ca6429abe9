/*
 * Listener contract: a start notification, then a raw, untyped list of episodes.
 */
package app.scrape;

import java.util.ArrayList;

public interface EpisodesListener {
    void onStart();
    
    void onEpisodes(ArrayList episodes);
}
