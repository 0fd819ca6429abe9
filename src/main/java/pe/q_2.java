package pe;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * com.google.gson.JsonElement under the name the callers use: Gson builds its own elements, so
 * this wraps the real element and hands each call on to it.
 */
public class q_2 {

    /** The real element. */
    public final JsonElement element;

    public q_2(JsonElement element) {
        this.element = element;
    }

    /** Wraps a real element under the name of its kind: JsonArray p_2, JsonObject t_2, any other q_2. */
    public static q_2 wrap(JsonElement element) {
        if (element == null) {
            return null;
        }
        if (element instanceof JsonArray) {
            return new p_2((JsonArray) element);
        }
        if (element instanceof JsonObject) {
            return new t_2((JsonObject) element);
        }
        return new q_2(element);
    }

    /** getAsJsonArray(). */
    public p_2 a() {
        return new p_2(element.getAsJsonArray());
    }

    /** getAsJsonObject(). */
    public t_2 e() {
        return new t_2(element.getAsJsonObject());
    }

    /** getAsString(). */
    public String f() {
        return element.getAsString();
    }
}
