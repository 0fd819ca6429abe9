/*
 * Listener contract: a start notification, then two string lists delivered together.
 */
package app.scrape;

import java.util.ArrayList;

public interface QualityListener 
{
    void onStart();
    
    void onResults(ArrayList<String> list, ArrayList<String> activity);
}
