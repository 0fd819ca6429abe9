package dj;

import org.jsoup.nodes.Document;

/**
 * org.jsoup.nodes.Document under the name the callers use: wraps the document Jsoup.parse
 * returns; select and the other Element calls come from k_2.
 */
public class h_2 extends k_2 {

    public h_2(Document document) {
        super(document);
    }
}
