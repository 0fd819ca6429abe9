/*
 * Wraps one string, stored identically in separator, url and value, together with a type code; the
 * one-argument constructor uses type 10 and rejects null. appendJoined joins an iterator's items
 * using that string.
 */
package app.scrape;

import com.applovin.impl.jw;

import java.io.IOException;
import java.util.Iterator;
import java.util.Objects;

public final class ExtractedSource {
    public final String separator;

    public final int type;

    /** The extracted string under the names the extractors read it by (HostExtractor .url, MultiTaskHandler .value). */
    public final String url;
    public final String value;

    public ExtractedSource(String separator) {
        type = 10;
        Objects.requireNonNull(separator);
        this.separator = separator;
        this.url = separator;
        this.value = separator;
    }
    public ExtractedSource(String str, int type) {
        this.type = type;
        separator = str;
        url = str;
        value = str;
    }

    /**
     * Writes nothing for an empty iterator, else items split by separator, e.g. a, b, c with -
     * gives a-b-c; a null item throws NullPointerException.
     */
    public final void appendJoined(StringBuilder sb, Iterator<?> iter) {
        try {
            if (iter.hasNext()) {
                Object next = iter.next();
                Objects.requireNonNull(next);
                ((Appendable) sb).append(next instanceof CharSequence ? (CharSequence) next : next.toString());
                while (iter.hasNext()) {
                    ((Appendable) sb).append(separator);
                    next = iter.next();
                    Objects.requireNonNull(next);
                    ((Appendable) sb).append(next instanceof CharSequence ? (CharSequence) next : next.toString());
                }
            }
        } catch (IOException ex) {
            // Appendable.append declares IOException, so it must be caught, although StringBuilder
            // itself does not throw it.
            throw new AssertionError(ex);
        }
    }

    @Override
    public final String toString() {
        switch (type) {
            case 11:
                return jw.h(new StringBuilder("<"), separator, '>');
            default:
                return super.toString();
        }
    }
}
