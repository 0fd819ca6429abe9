/*
 * Runnable that passes a ScrapeRequest's outcome to the ServerClient held as the context of the
 * request's ScrapeCallback client. With kind 0 the payload is an IOException, and onFailure is
 * called. With any other kind the payload is the response body as a String, and onResponse gets
 * that body and the request's query string.
 */
package app.ads;

import java.io.IOException;
import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;

import app.ui.tasks.ScrapeRequest;

public final class CallbackTask implements Runnable {

    public final int kind;
    public final ScrapeRequest holder;
    public final Serializable payload;

    public CallbackTask(ScrapeRequest holder, Serializable payload, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.payload = payload;
    }

    @Override
    public void run() {
        // kind 0 delivers a failure, any other kind a response body
        if (kind == 0) {
            // holder.client must be a ScrapeCallback whose context is a ServerClient, or these
            // casts throw ClassCastException.
            ScrapeCallback callback = (ScrapeCallback) holder.client;
            // For kind 0 the payload must be an IOException.
            Throwable tr = (IOException) payload;
            tr.getMessage();
            ((ServerClient) callback.context).onFailure();
        } else {
            int i;
            ScrapeCallback callback = (ScrapeCallback) holder.client;
            String query = (String) holder.request;
            String body = (String) payload;
            JSONArray array = null;
            try {
                // A body that is not a JSON array leaves array null, but the body is still
                // delivered unchanged below.
                array = new JSONArray(body);
            } catch (JSONException je) {
                // body is not a JSON array
            }
            int length = 0;
            if (array != null) {
                length = array.length();
            }
            if (array != null) {
                for (i = 0; i < length; i = i + 1) {
                    try {
                        array.getJSONObject(i);
                    } catch (JSONException je) {
                        je.printStackTrace();
                    }
                }
            }
            ((ServerClient) callback.context).onResponse(body, query);
        }
    }
}
