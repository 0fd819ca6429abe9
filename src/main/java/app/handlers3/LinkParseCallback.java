/*
 * Turns the body of an OkHttp response into VideoItem entries on the shared Server_Activity_RO,
 * and mode decides how the body is read. Mode 0 hands the raw text to a page loader. Modes 1 and 2
 * pull {file:"...",label:"..."} fragments out of the text, one with a regex and one by splitting
 * strings. Any other mode reads a JSON array of url/value objects. Each parsed link is appended to
 * activity.videoItems and followed by postUiUpdate, transport failures are posted to the UI thread
 * as UiActionRunnable, and r adds Basic proxy credentials taken from the activity.
 */
package app.handlers3;

import android.util.Log;

import com.app.cimacloud.Server_RO.Activity.Server_Activity_RO;

import okhttp3.Credentials;
import app.callbacks.UiActionRunnable;
import app.model.VideoItem;
import network.NetworkHelper;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ji.f0_2;
import ji.g0_2;
import okhttp3.ResponseBody;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LinkParseCallback implements ji.b_2, Callback {
    public final Server_Activity_RO activity;
    /**
     * Picks the branch in onFailure and onResponse: 0, 1 and 2 have their own branches, and every
     * other value takes the default one.
     */
    public final int mode;

    public LinkParseCallback(Server_Activity_RO activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException iOException) {
        // The failure is not reported inline but posted to the activity's UI thread as a
        // UiActionRunnable whose code follows mode: 0 gives 17, 1 gives 18, 2 gives 19 and
        // anything else 20.
        switch (this.mode) {
            case 0:
                this.activity.runOnUiThread(new UiActionRunnable(this, 17));
                return;
            case 1:
                this.activity.runOnUiThread(new UiActionRunnable(this, 18));
                return;
            case 2:
                this.activity.runOnUiThread(new UiActionRunnable(this, 19));
                return;
            default:
                this.activity.runOnUiThread(new UiActionRunnable(this, 20));
                return;
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        ResponseBody body = response.body();
        // body.close() runs here only for unsuccessful responses; a successful body is consumed by
        // body.string() in whichever branch reads it, which also closes it.
        boolean successful = response.isSuccessful();
        if (!successful) {
            body.close();
        }
        Server_Activity_RO activity = this.activity;
        switch (this.mode) {
            case 0:
                // Mode 0 loads the raw text into the hidden WebView on the UI thread (ServerLoadRunnable 9). In every mode an
                // unsuccessful response is ignored without any message.
                if (successful) {
                    try {
                        // Any exception from reading the text or building the runnable is only
                        // printed, so the user sees nothing.
                        String text = body.string();
                        activity.runOnUiThread(new ServerLoadRunnable(new PageLoadCallback(activity, 0), text, 9));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            case 1:
                if (successful) {
                    try {
                        String text = body.string();
                        try {
                            // Rebuild the loose {file:"...",label:"..."} entries as a JSON array.
                            Matcher matcher = Pattern.compile("\\{file:\"([^\"]+)\",label:\"([^\"]+)\"").matcher(text);
                            // Example: a body holding {file:"a.m3u8",label:"720p"} and later
                            // {file:"b.m3u8",label:"auto"} becomes
                            // [{"file":"a.m3u8","label":"720p"},{"file":"b.m3u8","label":"auto"}].
                            // The first flag puts commas only between entries, and a body with no
                            // match yields "[]", so the loop below adds nothing.
                            StringBuilder builder = new StringBuilder("[");
                            boolean first = true;
                            while (matcher.find()) {
                                if (!first) {
                                    builder.append(",");
                                }
                                String file = matcher.group(1);
                                String label = matcher.group(2);
                                builder.append("{\"file\":\"");
                                // Captured text is appended as is, so a backslash inside a value
                                // can make the rebuilt array invalid. JSONArray then throws, the
                                // handler below logs it, and no item from this body is added.
                                builder.append(file);
                                builder.append("\",\"label\":\"");
                                builder.append(label);
                                builder.append("\"}");
                                first = false;
                            }
                            String json = builder.append("]").toString();
                            JSONArray array = new JSONArray(json);
                            for (int index = 0; index < array.length(); index++) {
                                JSONObject item = array.getJSONObject(index);
                                String link = item.getString("file");
                                // The quality text is a fixed prefix plus the label, with only the
                                // first "auto" swapped for a fixed word followed by a space. A
                                // label "720p" is kept unchanged, and "auto" becomes that word
                                // plus the trailing space.
                                String quality = "\u062c\u0648\u062f\u0629 " + item.getString("label")
                                        .replaceFirst("auto", "\u062a\u0644\u0642\u0627\u0626\u064a\u0629 ");
                                Log.d("Link22", link);
                                Log.d("Quality22", quality);
                                activity.videoItems.add(new VideoItem(link, quality, activity.showName, activity.episode, activity.detailUrl, link, ""));
                                // postUiUpdate runs once per added item, not once per list.
                                // Items are only appended here, never cleared.
                                Server_Activity_RO.postUiUpdate(activity);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.e("FaselSecond", "JSON parse error: " + e.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            case 2:
                if (successful) {
                    try {
                        // Splitting on {file:" leaves any text before the first entry in parts[0],
                        // which the loop skips by starting at 1. For the part
                        // a.m3u8",label:"720p"} the first quote is at 6, which gives the link
                        // a.m3u8. label:" starts at 8, so the label begins at 15 and runs to the
                        // next quote, giving 720p.
                        String[] parts = body.string().split("\\{file:\"");
                        for (int index = 1; index < parts.length; index++) {
                            String part = parts[index];
                            int fileEnd = part.indexOf("\"");
                            if (fileEnd != -1) {
                                String link = part.substring(0, fileEnd);
                                int labelStart = part.indexOf("label:\"");
                                // The label is searched anywhere later in the fragment, not only
                                // right after the file value as mode 1's regex requires. A
                                // fragment with no closing quote or no label is skipped silently.
                                if (labelStart != -1) {
                                    // Skip past the label:" prefix.
                                    labelStart += 7;
                                    String rest = part.substring(labelStart);
                                    int labelEnd = rest.indexOf("\"");
                                    if (labelEnd != -1) {
                                        // replace swaps every "auto" and adds no trailing space,
                                        // while mode 1 and the default mode replace only the first
                                        // one and append a space.
                                        String quality = "\u062c\u0648\u062f\u0629 " + rest.substring(0, labelEnd)
                                                .replace("auto", "\u062a\u0644\u0642\u0627\u0626\u064a\u0629");
                                        activity.videoItems.add(new VideoItem(link, quality, activity.showName, activity.episode, activity.detailUrl, link, ""));
                                        Log.d("Link33", link);
                                        Log.d("Quality33", quality);
                                        Server_Activity_RO.postUiUpdate(activity);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            default:
                if (successful) {
                    try {
                        String text = body.string();
                        try {
                            // Expects a top-level JSON array of objects with url and value keys. A
                            // missing key throws JSONException only when that element is reached,
                            // so items added from earlier elements stay in videoItems.
                            JSONArray array = new JSONArray(text);
                            for (int index = 0; index < array.length(); index++) {
                                String link = array.getJSONObject(index).getString("url");
                                String quality = "\u062c\u0648\u062f\u0629 " + array.getJSONObject(index).getString("value")
                                        .replaceFirst("auto", "\u062a\u0644\u0642\u0627\u0626\u064a\u0629 ");
                                Log.d("Link", link);
                                Log.d("Quality", quality);
                                activity.videoItems.add(new VideoItem(link, quality, activity.showName, activity.episode, activity.detailUrl, link, ""));
                                Server_Activity_RO.postUiUpdate(activity);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
        }
    }

    // Re-sends the challenged request with the proxy credentials attached.
    @Override
    public g0_2 r(Response response) {
        g0_2 request = new g0_2(response.request());
        // Returning null when the request already carries Proxy-Authorization means a second
        // challenge gets no new request, rather than one that resends the same credentials.
        if (request.real().header("Proxy-Authorization") != null) {
            return null;
        }
        Server_Activity_RO activity = this.activity;
        switch (this.mode) {
            case 0:
                {
                    // Credentials.basic builds "Basic " plus the Base64 of proxyUser:proxyPass,
                    // read from the activity on each call. Both mode branches build the same
                    // request.
                    f0_2 builder = NetworkHelper.withHeader(request, request, "Proxy-Authorization", Credentials.basic(activity.proxyUser, activity.proxyPass));
                    return new g0_2(builder);
                }
            default:
                {
                    f0_2 builder = NetworkHelper.withHeader(request, request, "Proxy-Authorization", Credentials.basic(activity.proxyUser, activity.proxyPass));
                    return new g0_2(builder);
                }
        }
    }
}
