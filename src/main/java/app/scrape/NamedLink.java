/*
 * Holds two strings and a type code; only type 2 overrides toString, joining first and second with
 * a comma and space, e.g. a, b.
 */
package app.scrape;

public final class NamedLink {
    public final int type;

    public final String first;
    public final String second;

    public NamedLink(int type, String firstElement, String secondElement) {
        this.type = type;

        first  = firstElement;
        second = secondElement;
    }

    @Override
    public final String toString() {
        switch (type) {
            case 2:
                return first + ", " + second;
        }
        return super.toString();
    }
}
