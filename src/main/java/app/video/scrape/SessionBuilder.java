package app.video.scrape;

import java.util.HashMap;
import java.util.Map;

/**
 * The value builder HostExtractor.k copies: named values plus a flag per name that was set on
 * this copy. A child starts with the parent's values and no flags.
 */
public final class SessionBuilder {
    public final Map<String, Object> values;
    public final Map<String, Boolean> flags = new HashMap<>();

    public SessionBuilder() {
        this(new HashMap<>());
    }

    private SessionBuilder(Map<String, Object> values) {
        this.values = values;
    }

    public SessionBuilder createChild() {
        return new SessionBuilder(new HashMap<>(values));
    }

    public void assign(String name, Object value) {
        values.put(name, value);
    }
}
