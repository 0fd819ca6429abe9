package app.entries;

import java.util.Objects;

/**
 * App model: listing card compared by the list diff: (image, title, link); equal when all three are equal.
 */
public class EntryItem {
    public final String image;
    public final String title;
    public final String link;

    public EntryItem(String image, String title, String link) {
        this.image = image;
        this.title = title;
        this.link = link;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EntryItem)) {
            return false;
        }
        EntryItem other = (EntryItem) o;
        return Objects.equals(image, other.image) && Objects.equals(title, other.title) && Objects.equals(link, other.link);
    }

    @Override
    public int hashCode() {
        return Objects.hash(image, title, link);
    }
}
