package pe;

import java.util.Iterator;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

/**
 * com.google.gson.JsonArray (final in Gson) under the name the callers use: wraps the real array;
 * iterating hands out its elements wrapped.
 */
public class p_2 extends q_2 implements Iterable<q_2> {

    public p_2(JsonArray array) {
        super(array);
    }

    /** iterator(), each element wrapped. */
    @Override
    public Iterator<q_2> iterator() {
        final Iterator<JsonElement> iterator = ((JsonArray) element).iterator();
        return new Iterator<q_2>() {
            @Override
            public boolean hasNext() {
                return iterator.hasNext();
            }

            @Override
            public q_2 next() {
                return wrap(iterator.next());
            }
        };
    }
}
