/*
 * Listener contract: a start notification, then a raw, untyped list of items.
 */
package app.scrape;

import java.util.ArrayList;

public interface ItemsListener {
    void onStart();
    
    void onItems(ArrayList items);
}
