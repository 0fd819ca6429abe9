/*
 * Turns an HTTP list response into VideoEntry items for a List_Activity_JO and hands the results
 * or errors to the UI thread. Mode 0 parses the body with fg.g_2.z, walks its document and fields
 * entries, and stores the last entry's id on the activity as lastDocumentId. Any other mode reads
 * a JSON object that has a hits array. Every outcome is posted through runOnUiThread as a
 * UiDispatchTask or ActionRunnable with its own code.
 */
package app.obretec.video;

import android.app.Activity;

import com.app.cimacloud.Server_JO.Activity.List_Activity_JO;

import app.obretec.model.VideoEntry;
import app.handlers2.UiDispatchTask;
import app.server.ActionRunnable;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import pe.p_2;
import pe.q_2;
import pe.t_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ListResponseCallback implements Callback {
    /**
     * 0 selects the document/fields parser with codes 18, 19, 20 and 26; every other value selects
     * the hits parser with codes 21, 22, 23 and 27.
     */
    public final int mode;
    public final List_Activity_JO activity;

    public ListResponseCallback(List_Activity_JO listActivity, int mode) {
        this.mode = mode;
        this.activity = listActivity;
    }

    @Override
    public final void onFailure(Call call, IOException iOException) {
        // OkHttp calls this off the main thread, so the IOException is forwarded through
        // runOnUiThread instead of touching views here.
        int mode = this.mode;
        Activity activity = this.activity;
        switch (mode) {
            case 0:
                iOException.printStackTrace();
                activity.runOnUiThread(new UiDispatchTask(this, iOException, 18));
                return;
            default:
                iOException.printStackTrace();
                activity.runOnUiThread(new UiDispatchTask(this, iOException, 21));
                return;
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // On success the body is read once with string(); on a status outside 200 to 299 it is
        // closed without being read.
        ResponseBody body = response.body();
        boolean successful = response.isSuccessful();
        int mode = this.mode;
        List_Activity_JO activity = this.activity;
        switch (mode) {
            case 0:
                try {
                    if (successful) {
                        q_2 root = fg.g_2.z(body.string());
                        ArrayList arrayList = new ArrayList();
                        if (root instanceof p_2) {
                            Iterator<q_2> it = ((Iterable<q_2>) root.a()).iterator();
                            while (it.hasNext()) {
                                q_2 element = it.next();
                                if (element != null && (element instanceof t_2)) {
                                    // Elements with no document object, or whose document has no
                                    // fields, are skipped rather than added as placeholders.
                                    t_2 document = element.e().h("document");
                                    if (document != null && document.j("fields")) {
                                        t_2 fields = document.h("fields");
                                        String id = "Unknown";
                                        // A missing name falls back to "Unknown", and a poster
                                        // missing anywhere along
                                        // poster.mapValue.fields.large.stringValue falls back to
                                        // "default_url".
                                        String name = fields.j("name") && fields.h("name").j("stringValue") ? fields.h("name").g("stringValue").f() : "Unknown";
                                        String poster = (!fields.j("poster") || !fields.h("poster").j("mapValue") || !fields.h("poster").h("mapValue").j("fields") || !fields.h("poster").h("mapValue").h("fields").j("large") || !fields.h("poster").h("mapValue").h("fields").h("large").j("stringValue")) ? "default_url" : fields.h("poster").h("mapValue").h("fields").h("large").g("stringValue").f();
                                        // The entry id is the document's own name string, or
                                        // "Unknown" when it has none.
                                        if (document.j("name")) {
                                            id = document.g("name").f();
                                        }
                                        arrayList.add(new VideoEntry(poster, name, id));
                                    }
                                }
                            }
                        }
                        // Only a non-empty page updates lastDocumentId, so an empty result keeps
                        // the previous value.
                        if (!arrayList.isEmpty()) {
                            activity.lastDocumentId = ((VideoEntry) arrayList.get(arrayList.size() - 1)).id;
                        }
                        activity.runOnUiThread(new UiDispatchTask(this, arrayList, 19));
                    } else {
                        body.close();
                        activity.runOnUiThread(new ActionRunnable(this, 26));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    activity.runOnUiThread(new UiDispatchTask(this, e, 20));
                }
                return;
            default:
                try {
                    if (successful) {
                        JSONObject jSONObject = new JSONObject(body.string());
                        ArrayList arrayList2 = new ArrayList();
                        // A missing or null hits key yields an empty list, which is still posted
                        // with code 22.
                        if (jSONObject.has("hits") && !jSONObject.isNull("hits")) {
                            JSONArray jSONArray = jSONObject.getJSONArray("hits");
                            for (int index = 0; index < jSONArray.length(); index++) {
                                JSONObject hit = jSONArray.getJSONObject(index);
                                // A missing objectID or name defaults to the Arabic "not found"
                                // text, and a missing poster_uri defaults to "default_url";
                                // optString also turns non-string values into text.
                                String objectId = hit.optString("objectID", "غير موجود");
                                String name = hit.optString("name", "غير موجود");
                                arrayList2.add(new VideoEntry(hit.optString("poster_uri", "default_url"), name, objectId));
                            }
                        }
                        activity.runOnUiThread(new UiDispatchTask(this, arrayList2, 22));
                    } else {
                        body.close();
                        activity.runOnUiThread(new ActionRunnable(this, 27));
                    }
                } catch (Exception e) {
                    // A non-object element in hits makes getJSONObject throw, which drops the
                    // whole page and posts code 23.
                    e.printStackTrace();
                    activity.runOnUiThread(new UiDispatchTask(this, e, 23));
                }
                return;
        }
    }
}
