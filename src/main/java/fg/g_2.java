package fg;

import com.google.gson.JsonParser;

import pe.q_2;

/** com.google.gson.JsonParser's static parsing under the name the callers use. */
public final class g_2 {

    private g_2() {
    }

    /** JsonParser.parseString(String), wrapped. */
    public static q_2 z(String json) {
        return q_2.wrap(JsonParser.parseString(json));
    }
}
