/*
 * Compares items of an old and a new list position by position, with listType fixing which class
 * both lists hold: 0 BoItem, 1 CatalogItem, 2 ListingItem, 3 the pm EpisodeItem, 4
 * SeasonEpisodeItem, any other value TitleItem. Method a tests whole items, using equals except
 * for type 4, which compares name and link; b compares only the link fields; u and v report the
 * old and new sizes. In a and b the first index always goes into newList and the second into
 * oldList.
 */
package app.callbacks2;

import app.bo.model.BoItem;
import app.catalog.CatalogItem;
import app.listing.ListingItem;
import app.titles.TitleItem;

import java.util.ArrayList;
import java.util.List;

public final class ListDiffCallback extends f2.f_2 {
    public final int listType;
    public final List newList;
    public final List oldList;

    /**
     * The lists are stored by reference, so changing either one after construction changes what
     * later comparisons and sizes see.
     */
    public ListDiffCallback(int type, ArrayList newList, List oldList) {
        super(0);
        this.listType = type;
        this.newList = newList;
        this.oldList = oldList;
    }

    @Override
    public boolean a(int newPosition, int oldPosition) {
        int listType = this.listType;
        List oldList = this.oldList;
        List newList = this.newList;
        // For types 0 to 3 and the default, only the new item is cast; the old item is passed to
        // equals uncast, so the outcome rests on that class's equals method.
        switch (listType) {
            case 0:
                // BO season episodes (ActionRunnable 12).
                return ((BoItem) newList.get(newPosition)).equals(oldList.get(oldPosition));
            case 1:
                return ((CatalogItem) newList.get(newPosition)).equals(oldList.get(oldPosition));
            case 2:
                return ((ListingItem) newList.get(newPosition)).equals(oldList.get(oldPosition));
            case 3:
                // PM season episodes (DispatchTask 23).
                return ((app.pm.model.EpisodeItem) newList.get(newPosition)).equals(oldList.get(oldPosition));
            case 4: {
                // SM season episodes (ActivityTask 22-25).
                smmodels.SeasonEpisodeItem n = (smmodels.SeasonEpisodeItem) newList.get(newPosition);
                smmodels.SeasonEpisodeItem o = (smmodels.SeasonEpisodeItem) oldList.get(oldPosition);
                // Objects.equals treats two nulls as equal, so for example two items with null
                // names and the same link "x" match here.
                return java.util.Objects.equals(n.name, o.name) && java.util.Objects.equals(n.link, o.link);
            }
            default:
                return ((TitleItem) newList.get(newPosition)).equals(oldList.get(oldPosition));
        }
    }

    @Override
    public boolean b(int newPosition, int oldPosition) {
        int listType = this.listType;
        List oldList = this.oldList;
        List newList = this.newList;
        switch (listType) {
            case 0:
                // Every type except 4 calls link.equals on the new item, so a null link there
                // throws NullPointerException; type 4 uses Objects.equals and accepts nulls on
                // either side.
                return ((BoItem) newList.get(newPosition)).link.equals(((BoItem) oldList.get(oldPosition)).link);
            case 1:
                return ((CatalogItem) newList.get(newPosition)).link.equals(((CatalogItem) oldList.get(oldPosition)).link);
            case 2:
                return ((ListingItem) newList.get(newPosition)).link.equals(((ListingItem) oldList.get(oldPosition)).link);
            case 3:
                return ((app.pm.model.EpisodeItem) newList.get(newPosition)).link.equals(((app.pm.model.EpisodeItem) oldList.get(oldPosition)).link);
            case 4:
                return java.util.Objects.equals(((smmodels.SeasonEpisodeItem) newList.get(newPosition)).link,
                        ((smmodels.SeasonEpisodeItem) oldList.get(oldPosition)).link);
            default:
                return ((TitleItem) newList.get(newPosition)).link.equals(((TitleItem) oldList.get(oldPosition)).link);
        }
    }

    /**
     * Every branch returns oldList.size(), and type 4 falls into the default with the same result.
     */
    public int u() {
        int listType = this.listType;
        List oldList = this.oldList;
        switch (listType) {
            case 0:
                return oldList.size();
            case 1:
                return oldList.size();
            case 2:
                return oldList.size();
            case 3:
                return oldList.size();
            default:
                return oldList.size();
        }
    }

    /**
     * Mirrors u for newList, keeping the reported counts paired with the indexes a and b use.
     */
    public int v() {
        int listType = this.listType;
        List newList = this.newList;
        switch (listType) {
            case 0:
                return newList.size();
            case 1:
                return newList.size();
            case 2:
                return newList.size();
            case 3:
                return newList.size();
            default:
                return newList.size();
        }
    }
}
