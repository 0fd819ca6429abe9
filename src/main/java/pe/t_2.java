package pe;

import com.google.gson.JsonObject;

/**
 * com.google.gson.JsonObject (final in Gson) under the name the callers use: wraps the real
 * object and hands each call on to it.
 */
public class t_2 extends q_2 {

    public t_2(JsonObject object) {
        super(object);
    }

    /** getAsJsonObject(String); null when the member is absent. */
    public t_2 h(String memberName) {
        JsonObject member = ((JsonObject) element).getAsJsonObject(memberName);
        return member == null ? null : new t_2(member);
    }

    /** has(String). */
    public boolean j(String memberName) {
        return ((JsonObject) element).has(memberName);
    }

    /** get(String), wrapped; null when the member is absent. */
    public q_2 g(String memberName) {
        return wrap(((JsonObject) element).get(memberName));
    }
}
