package pool;

import java.util.List;

/**
 * Glide's GroupedLinkedMap.LinkedEntry (package-private in Glide) as the callers use it: one key,
 * its values, and the links of a circular doubly linked list.
 */
public final class LruNode {
    public final Object key;
    public List<Object> values;
    public LruNode next;
    public LruNode prev;

    /** A new entry is linked to itself, which is also how the head sentinel starts. */
    public LruNode(Object key) {
        this.key = key;
        this.next = this;
        this.prev = this;
    }
}
