/*
 * Holds a kind code plus two untyped slots, first and second, whose meaning depends on which
 * constructor filled them. The static extract methods scan page HTML for packed script blocks,
 * rebuild each one, and take a stream URL or a source list from the text jw.e returns for it.
 * onResponse and onFailure switch on kind to send an HTTP body or error to the listener or helper
 * held in the slots. The other methods treat the slots as an EditText with its helper, a database
 * holder, a pair, a name=value list, or a byte stream pair. Each method casts the slots to the
 * types it expects, so a method called on an object built by the wrong constructor fails with
 * ClassCastException.
 */
package app.video.scrape;

import android.content.res.TypedArray;
import android.database.Cursor;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import androidx.recyclerview.widget.s0_2;

import app.handlers3.ResultListener;
import app.handlers3.ServerLinkCallback;

import checks.ArgumentChecks;

import com.app.cimacloud.Server_RO.Activity.Server_Activity_RO;
import com.applovin.impl.jw;
import com.google.android.gms.internal.measurement.n3_2;
import com.google.android.gms.internal.measurement.n_2;
import com.google.android.gms.internal.measurement.v_2;

import database.RoomDatabaseHolder;
import database.RoomStatement;

import emoji.EditTextHelper;
import emojiimpl.EditTextDelegate;

import requests.RequestError;

import app.scrape.ExtractedLink;
import app.scrape.ExtractedSource;
import hosts.HostCallback;
import hosts.LabeledUrl;
import hosts.LinkCollector;
import hosts.LinkFetcher;
import hosts.SourceCallback;
import hosts.SourceEntry;
import hosts.StringCallback;

import requests.HttpClient;
import requests.HttpRequest;
import app.util.LogHelper;

import insets.InsetsListener;

import okhttp3.Interceptor.Chain;
import okhttp3.Response;
import okhttp3.Interceptor;

import listener.ResponseListener;

import model.VideoItem;

import v6.g_2;

import records.RecordData;

import resources.Styleable;

import sources.SourceHolder;

import util.ValuePair;

import insets.InsetsResult;
import insets.WindowInsetsHandler;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HostExtractor implements Interceptor, ResponseListener, SourceCallback, v_2, WindowInsetsHandler {
    /**
     * Selects behaviour in toString, equals, hashCode, onResponse and onFailure. Values set by the
     * constructors shown include 0 (database), 1 (EditText), 25 (String/Map) and 26 (field list);
     * other values come from callers.
     */
    public int kind;
    /**
     * Holds, depending on kind, an EditText, a database holder, a listener, a list of fields or
     * the ByteArrayOutputStream that serializeRecord reads back.
     */
    public Object first;
    public Object second;

    /**
     * Kind 1: filterKeyListener, applyEditTextAttributes and createInputConnection all reach the
     * EditTextHelper in second and its impl.
     */
    public HostExtractor(EditText editText) {
        this.kind = 1;
        this.first = editText;
        this.second = new EditTextHelper(editText);
    }

    /**
     * Returns on the first block whose unpacked text has a file:"..." value, tagged with 3, and
     * returns null if no block yields one. The helper argument is only dereferenced through
     * getClass, so passing null throws NullPointerException.
     */
    public static ExtractedLink extractHd1(HostExtractor helper, String html) {
        helper.getClass();
        // The reluctant group stops at the first "split" after each header, so a page with two
        // packed blocks gives two matches, tried in page order.
        Matcher matcher = Pattern.compile("eval\\(function\\(p,a,c,k,e,d\\)(.*?)split").matcher(html);
        while (matcher.find()) {
            String packed = jw.j(matcher, 1, new StringBuilder("eval(function(p,a,c,k,e,d)"), "split('|'),0,{}))");
            // Blocks without "file" are skipped before jw.e is called, so only likely blocks are
            // unpacked.
            if (packed.contains("file")) {
                Matcher fileMatcher = Pattern.compile("file:\\\"(.+?)\\\"").matcher(jw.e(packed, 4));
                if (fileMatcher.find()) {
                    String url = fileMatcher.group(1);
                    Log.d("Hd1Eval", "Extracted File URL: " + url);
                    return new ExtractedLink(url, 3);
                }
            }
        }
        return null;
    }

    /**
     * Same scan as extractHd1, but the first URL found is wrapped in an ExtractedSource tagged
     * with 1.
     */
    public static ExtractedSource extractEgyBestVid(HostExtractor egyBestVidEvalEvalHelper, String html) {
        egyBestVidEvalEvalHelper.getClass();
        Matcher matcher = Pattern.compile("eval\\(function\\(p,a,c,k,e,d\\)(.*?)split").matcher(html);
        while (matcher.find()) {
            String packed = jw.j(matcher, 1, new StringBuilder("eval(function(p,a,c,k,e,d)"), "split('|'),0,{}))");
            if (packed.contains("file")) {
                Matcher fileMatcher = Pattern.compile("file:\\\"(.+?)\\\"").matcher(jw.e(packed, 4));
                if (fileMatcher.find()) {
                    String url = fileMatcher.group(1);
                    Log.d("EgyBestVidEvalEval", "Extracted File URL: " + url);
                    return new ExtractedSource(url, 1);
                }
            }
        }
        return null;
    }

    /**
     * Looks for blocks containing "mp4", then for a player.source={...}; assignment in the
     * unpacked text. It reads its "sources" array and builds one SourceEntry per entry. The first
     * block that parses ends the search, even if the list it builds is empty. Null is returned
     * only when no block parses.
     */
    public static ArrayList extractStardimaSources(HostExtractor stardimaHelper, String html) {
        ArrayList arrayList;
        stardimaHelper.getClass();
        Matcher matcher = Pattern.compile("eval\\(function\\(p,a,c,k,e,d\\)(.*?)split").matcher(html);
        while (matcher.find()) {
            String packed = jw.j(matcher, 1, new StringBuilder("eval(function(p,a,c,k,e,d)"), "split('|'),0,{}))");
            System.out.println("jsPacked : " + packed);
            if (packed.contains("mp4")) {
                String unpacked = jw.e(packed, 4);
                System.out.println("unpacked : " + unpacked);
                Matcher sourceMatcher = Pattern.compile("player\\.source=\\{(.*?)\\};").matcher(unpacked);
                if (sourceMatcher.find()) {
                    String sourceJson = sourceMatcher.group(1);
                    jw.u("url_sr : ", sourceJson, System.out);
                    try {
                        // group 1 excludes the outer braces, so they are added back before
                        // parsing. A missing "sources" key gives null here, and an empty list is
                        // returned.
                        JSONArray sourceArray = new JSONObject("{" + sourceJson + "}").optJSONArray("sources");
                        arrayList = new ArrayList();
                        if (sourceArray != null) {
                            for (int i = 0; i < sourceArray.length(); i++) {
                                JSONObject sourceObject = sourceArray.optJSONObject(i);
                                if (sourceObject != null) {
                                    String size = sourceObject.optString("size", "");
                                    String src = sourceObject.optString("src", "");
                                    // Entries lacking either field are dropped; for example size
                                    // "720" with src "u" becomes SourceEntry("u", "720p").
                                    if (!size.isEmpty() && !src.isEmpty()) {
                                        String quality = size + "p";
                                        arrayList.add(new SourceEntry(src, quality));
                                        Log.d("Stardima", "✅ " + quality + " : " + src);
                                    }
                                }
                            }
                        }
                        return arrayList;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        arrayList = null;
        return arrayList;
    }

    /**
     * Same scan as extractHd1; the first URL found is returned as an ExtractedLink tagged with 6.
     */
    public static ExtractedLink extractUps2up(HostExtractor ups2upEvalHelper, String html) {
        ups2upEvalHelper.getClass();
        Matcher matcher = Pattern.compile("eval\\(function\\(p,a,c,k,e,d\\)(.*?)split").matcher(html);
        while (matcher.find()) {
            String packed = jw.j(matcher, 1, new StringBuilder("eval(function(p,a,c,k,e,d)"), "split('|'),0,{}))");
            if (packed.contains("file")) {
                Matcher fileMatcher = Pattern.compile("file:\\\"(.+?)\\\"").matcher(jw.e(packed, 4));
                if (fileMatcher.find()) {
                    String url = fileMatcher.group(1);
                    Log.d("ups2upEval", "Extracted File URL: " + url);
                    return new ExtractedLink(url, 6);
                }
            }
        }
        return null;
    }

    /**
     * Unlike the other scans, group 1 runs up to and includes split('|') instead of stopping
     * before "split". It is then passed to jw.j with the same suffix. The result is an
     * ExtractedSource tagged with 4.
     */
    public static ExtractedSource extractMiravd(HostExtractor miravdEvalHelper, String html) {
        miravdEvalHelper.getClass();
        Matcher matcher = Pattern.compile("eval\\(function\\(p,a,c,k,e,d\\)(.*?split\\(\\'\\|\\'\\))").matcher(html);
        while (matcher.find()) {
            String packed = jw.j(matcher, 1, new StringBuilder("eval(function(p,a,c,k,e,d)"), "split('|'),0,{}))");
            if (packed.contains("file")) {
                Matcher fileMatcher = Pattern.compile("file:\\\"(.+?)\\\"").matcher(jw.e(packed, 4));
                if (fileMatcher.find()) {
                    String url = fileMatcher.group(1);
                    Log.d("MiravdEval", "Extracted File URL: " + url);
                    return new ExtractedSource(url, 4);
                }
            }
        }
        return null;
    }

    /**
     * Same scan as extractHd1; the first URL found is returned as an ExtractedSource tagged with
     * 8.
     */
    public static ExtractedSource extractVidhsar(HostExtractor vidhsarEvalHelper, String html) {
        vidhsarEvalHelper.getClass();
        Matcher matcher = Pattern.compile("eval\\(function\\(p,a,c,k,e,d\\)(.*?)split").matcher(html);
        while (matcher.find()) {
            String packed = jw.j(matcher, 1, new StringBuilder("eval(function(p,a,c,k,e,d)"), "split('|'),0,{}))");
            if (packed.contains("file")) {
                Matcher fileMatcher = Pattern.compile("file:\\\"(.+?)\\\"").matcher(jw.e(packed, 4));
                if (fileMatcher.find()) {
                    String url = fileMatcher.group(1);
                    Log.d("VidhsarEval", "Extracted File URL: " + url);
                    return new ExtractedSource(url, 8);
                }
            }
        }
        return null;
    }

    @Override
    public String toString() {
        // Kind 3 prints both slots, kind 26 prints the target's simple class name and its fields,
        // and any other kind uses Object.toString.
        switch (this.kind) {
            case 3:
                return "Pair{" + this.first + " " + this.second + "}";
            case 26:
                // With target class Foo and fields "a=1" and "b=2", this builds Foo{a=1, b=2};
                // with no fields it builds Foo{}.
                StringBuilder sb = new StringBuilder(100);
                sb.append(this.second.getClass().getSimpleName());
                sb.append('{');
                int size = ((List) this.first).size();
                for (int i = 0; i < size; i++) {
                    sb.append((String) ((List) this.first).get(i));
                    // The separator goes only between entries, never after the last one.
                    if (i < size - 1) {
                        sb.append(", ");
                    }
                }
                return sb.append('}').toString();
            default:
                return super.toString();
        }
    }

    public KeyListener filterKeyListener(KeyListener keyListener) {
        // Number key listeners are returned unchanged. Any other listener, null included, is
        // handed to the delegate behind the EditTextHelper in second, so kind 1 construction is
        // required.
        return !(keyListener instanceof NumberKeyListener) ? ((EditTextDelegate) ((EditTextHelper) this.second).impl).getKeyListener(keyListener) : keyListener;
    }

    @Override
    public InsetsResult applyInsets(View view, InsetsResult insets) {
        // Forwards to the InsetsListener in first, passing a new s0_2 built from the s0_2 in
        // second rather than that object itself.
        return ((InsetsListener) this.first).onApplyInsets(view, insets, new s0_2((s0_2) this.second));
    }

    /**
     * Reads index 14 of Styleable.textViewAttrs. When the attribute is absent, the delegate is
     * enabled.
     */
    public void applyEditTextAttributes(AttributeSet attributeSet, int defStyleAttr) {
        TypedArray obtainStyledAttributes = ((EditText) this.first).getContext().obtainStyledAttributes(attributeSet, Styleable.textViewAttrs, defStyleAttr, 0);
        boolean enabled = true;
        try {
            if (obtainStyledAttributes.hasValue(14)) {
                enabled = obtainStyledAttributes.getBoolean(14, true);
            }
        } finally {
            // Recycling in finally returns the TypedArray even if reading throws. The enabled flag
            // is applied only after recycling.
            obtainStyledAttributes.recycle();
        }
        ((EditTextDelegate) ((EditTextHelper) this.second).impl).setEnabled(enabled);
    }

    /**
     * Kind 0: getDependentIds and isPrerequisiteMet query through the database in first. second
     * holds a RequestCallback bound to this object.
     */
    public HostExtractor(RoomDatabaseHolder database) {
        this.kind = 0;
        this.first = database;
        this.second = new RequestCallback(this, database, 0);
    }

    /**
     * obj goes to second and obj2 to first, the reverse of the (Object, int, Object) constructor.
     */
    public HostExtractor(Object obj, Object obj2, int i) {
        this.kind = i;
        this.second = obj;
        this.first = obj2;
    }

    @Override
    public SessionBuilder k(n_2 value) {
        SessionBuilder sessionBuilder = (SessionBuilder) this.first;
        SessionBuilder child = sessionBuilder.createChild();
        String name = (String) this.second;
        child.assign(name, value);
        ((Map) child.flags).put(name, Boolean.TRUE);
        return child;
    }

    @Override
    public Response intercept(Chain request) throws IOException {
        ((Interceptor) this.first).intercept(request);
        LogHelper.log(this.second);
        throw null;
    }

    @Override
    public void onResponse(String response) {
        // Routes an HTTP body by kind. Kinds 4, 7 and 13 pass it to a helper in second and report
        // to the callback held in that helper's second field. Kind 5 and the default report to the
        // listener in first.
        switch (this.kind) {
            // A null link or a null callback ends the call silently. Any exception is printed and
            // swallowed, so the callback gets nothing.
            case 4:
                try {
                    ExtractedLink link = DelegateCallback.extractEvalLink((DelegateCallback) this.second, response);
                    if (link != null && ((ServerLinkCallback) ((DelegateCallback) this.second).second) != null) {
                        ((ServerLinkCallback) ((DelegateCallback) this.second).second).onFileUrlExtracted(link.url);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 5:
                ((SourceHolder) this.second).getClass();
                // Flag 8 is Pattern.MULTILINE. Each {file: "u",label: "720p"} object found becomes
                // LabeledUrl("u", "720p").
                Matcher matcher = Pattern.compile("\\{file:\\s*\"([^\"]+)\",label:\\s*\"([^\"]+)\"\\}", 8).matcher(response);
                ArrayList arrayList = new ArrayList();
                while (matcher.find()) {
                    String videoUrl = matcher.group(1);
                    String label = matcher.group(2);
                    Log.d("arabveturkHelper", "Video URL: " + videoUrl + " | Label: " + label);
                    arrayList.add(new LabeledUrl(videoUrl, label));
                }
                // An empty result is turned into null so that a page with no matches reaches
                // onFailure instead of onResult.
                if (arrayList.isEmpty()) {
                    arrayList = null;
                }
                if (arrayList != null) {
                    ((ResultListener) this.first).onResult(arrayList);
                    return;
                } else {
                    ((ResultListener) this.first).onFailure();
                    return;
                }
            case 7:
                try {
                    // extractEmbed returns a DelegateCallback whose two slots are passed as the
                    // link pair to the LinkCollector.
                    DelegateCallback result = DelegateCallbackAlt.extractEmbed((DelegateCallbackAlt) this.second, response);
                    if (result != null && ((LinkCollector) ((DelegateCallbackAlt) this.second).second) != null) {
                        ((LinkCollector) ((DelegateCallbackAlt) this.second).second).onLinkFound((String) result.first, (String) result.second);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 13:
                try {
                    // Only the source's url reaches the HostCallback; a null source or callback
                    // ends silently.
                    ExtractedSource source = DelegateCallback.extractEvalSource((DelegateCallback) this.second, response);
                    if (source != null && ((HostCallback) ((DelegateCallback) this.second).second) != null) {
                        ((HostCallback) ((DelegateCallback) this.second).second).onLinkFound(source.url);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                // Default kind: finds the first http or https URL, fetches it with a second
                // request, and hands that reply to a DelegateCallback with code 16.
                String foundLink = null;
                ((LinkFetcher) this.second).getClass();
                if (response != null) {
                    Matcher linkMatcher = Pattern.compile("(https?://[\\S]+?)(?=\\s|$|;|\"|')").matcher(response);
                    if (linkMatcher.find()) {
                        foundLink = linkMatcher.group(1);
                    }
                }
                // A null body counts as no link and goes to onError.
                if (foundLink != null) {
                    LinkFetcher linkFetcher = (LinkFetcher) this.second;
                    StringCallback stringCallback = (StringCallback) this.first;
                    linkFetcher.getClass();
                    HttpRequest request = new HttpRequest(foundLink);
                    new HttpClient(request).execute(new DelegateCallback(linkFetcher, stringCallback, 16));
                    return;
                }
                ((StringCallback) this.first).onError("No link found in the response");
                return;
        }
    }

    @Override
    public void onVideoFound(String url, String cookies) {
        Log.d("Video URL MailRu", url);
        Server_Activity_RO serverActivity = (Server_Activity_RO) this.second;
        // Square brackets are stripped from the cookie text, so "[a=1; b=2]" is stored as "a=1;
        // b=2".
        serverActivity.videoItems.add(new VideoItem(url, "سيرفر :  MU", serverActivity.episode, serverActivity.showName, serverActivity.detailUrl, cookies.replace("]", "").replace("[", ""), (String) this.first));
        // The item is added to the list before the UI update is posted, so the update sees it.
        Server_Activity_RO.postUiUpdate((Server_Activity_RO) this.second);
    }

    @Override
    public void onError(String message) {
        jw.v("فشل في جلب الفيديو: ", message, "ErrorMailRu");
    }

    /**
     * The request is built through jw.c from the URL and referer and given a desktop browser user
     * agent. The reply is handled by a MultiTaskHandler holding this object, code 7 and the
     * referer.
     */
    public void fetchHtmlWithReferer(String url, String referer) {
        HttpRequest httpRequest = jw.c(url, "Referer", referer);
        httpRequest.userAgent = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/103.0.0.0 Safari/537.36";
        new HttpClient(httpRequest).execute(new MultiTaskHandler(this, 7, referer));
    }

    /**
     * For example appendField(5, "count") adds "count=5", which toString prints for kind 26.
     */
    public void appendField(Object value, String name) {
        ((List) this.first).add(name + "=" + value);
    }

    /**
     * Requires kind 24. The buffer is reset first, so each call returns only this record. Calls
     * must not overlap, because the buffer and stream are shared.
     */
    public byte[] serializeRecord(RecordData recordData) {
        ((ByteArrayOutputStream) this.first).reset();
        try {
            ((DataOutputStream) this.second).writeBytes(recordData.key);
            ((DataOutputStream) this.second).writeByte(0);
            String value = recordData.value;
            if (value == null) {
                value = "";
            }
            ((DataOutputStream) this.second).writeBytes(value);
            ((DataOutputStream) this.second).writeByte(0);
            ((DataOutputStream) this.second).writeLong(recordData.duration);
            ((DataOutputStream) this.second).writeLong(recordData.id);
            ((DataOutputStream) this.second).write(recordData.data);
            ((DataOutputStream) this.second).flush();
            return ((ByteArrayOutputStream) this.first).toByteArray();
        } catch (IOException e) {
            // An IOException is rethrown unchecked, so callers need no throws clause.
            throw new RuntimeException(e);
        }
    }

    /**
     * After this call, every method that casts a slot gets null and fails on first use.
     */
    public void clear() {
        this.first = null;
        this.second = null;
    }

    public InputConnection createInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
        EditTextHelper helper = (EditTextHelper) this.second;
        // A null connection is returned as null without reaching the delegate.
        return inputConnection == null ? null : ((EditTextDelegate) helper.impl).onCreateInputConnection(inputConnection, editorInfo);
    }

    public byte[] allocateBuffer(int size) {
        g_2 bufferPool = (g_2) this.second;
        // Without a pool, a fresh array of exactly size bytes is made; otherwise the array comes
        // from the pool in second.
        return bufferPool == null ? new byte[size] : (byte[]) bufferPool.get(size, byte[].class);
    }

    /**
     * Same request setup as fetchHtmlWithReferer with an older browser user agent. The reply goes
     * to an n3_2 holding this object, the referer and code 9.
     */
    public void fetchScriptWithReferer(String url, String referer) {
        HttpRequest httpRequest = jw.c(url, "Referer", referer);
        httpRequest.userAgent = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/70.0.3538.77 Safari/537.36";
        new HttpClient(httpRequest).execute(new n3_2(this, referer, 9));
    }

    /**
     * As fetchScriptWithReferer, but the reply handler gets code 10.
     */
    public void fetchEmbedWithReferer(String url, String referer) {
        HttpRequest httpRequest = jw.c(url, "Referer", referer);
        httpRequest.userAgent = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/70.0.3538.77 Safari/537.36";
        new HttpClient(httpRequest).execute(new n3_2(this, referer, 10));
    }

    /**
     * As fetchScriptWithReferer, but the reply handler gets code 14.
     */
    public void fetchPlayerWithReferer(String url, String referer) {
        HttpRequest httpRequest = jw.c(url, "Referer", referer);
        httpRequest.userAgent = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/70.0.3538.77 Safari/537.36";
        new HttpClient(httpRequest).execute(new n3_2(this, referer, 14));
    }

    /**
     * A null id is bound as SQL NULL, which "=" matches against no row, so the list comes back
     * empty.
     */
    public ArrayList getDependentIds(String prerequisiteId) {
        RoomStatement statement = RoomStatement.acquire(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?");
        if (prerequisiteId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, prerequisiteId);
        }
        ((RoomDatabaseHolder) this.first).ensureOpen();
        Cursor query = ((RoomDatabaseHolder) this.first).query(statement);
        try {
            // Sized from the cursor count. NULL column values are kept as null entries, and the
            // cursor and statement are released in finally even if reading fails.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(query.isNull(0) ? null : query.getString(0));
            }
            return arrayList;
        } finally {
            query.close();
            statement.release();
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Kind 3 is true only when obj is a ValuePair whose two fields equal this object's slots
        // under Objects.equals, so null equals null.
        switch (this.kind) {
            case 3:
                if (!(obj instanceof ValuePair)) {
                    return false;
                }
                ValuePair pair = (ValuePair) obj;
                return java.util.Objects.equals(pair.first, this.first) && java.util.Objects.equals(pair.second, this.second);
            default:
                return super.equals(obj);
        }
    }

    @Override
    public void onFailure(RequestError error) {
        // Kinds 4, 7 and 13 only log the error. Kind 5 tells its ResultListener, and any other
        // kind passes the error message to the StringCallback in first.
        switch (this.kind) {
            case 4:
                jw.r(error, new StringBuilder("Error: "), "AflamEvalHelper");
                return;
            case 5:
                ((ResultListener) this.first).onFailure();
                return;
            case 7:
                jw.r(error, new StringBuilder("Error: "), "EmbedWishHelper");
                return;
            case 13:
                jw.r(error, new StringBuilder("Error: "), "VidSpeedEvalHelper");
                return;
            default:
                ((StringCallback) this.first).onError(error.getMessage());
                return;
        }
    }

    @Override
    public int hashCode() {
        // Kind 3 XORs both slot hashes and counts null as 0, so two null slots give 0.
        switch (this.kind) {
            case 3:
                Object firstValue = this.first;
                int hashCode = firstValue == null ? 0 : firstValue.hashCode();
                Object secondValue = this.second;
                return hashCode ^ (secondValue != null ? secondValue.hashCode() : 0);
            default:
                return super.hashCode();
        }
    }

    /**
     * The query yields 1 when no dependency of this id points to a workspec whose state is not 2.
     * For example, one prerequisite in state 2 and one in state 0 give COUNT 1, so 0, and the
     * method returns false.
     */
    public boolean isPrerequisiteMet(String workSpecId) {
        boolean z = true;
        RoomStatement statement = RoomStatement.acquire(1, "SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)");
        if (workSpecId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, workSpecId);
        }
        ((RoomDatabaseHolder) this.first).ensureOpen();
        boolean z2 = false;
        Cursor query = ((RoomDatabaseHolder) this.first).query(statement);
        try {
            // An empty cursor leaves the result false; otherwise it is true only when the value
            // read is non-zero.
            if (query.moveToFirst()) {
                if (query.getInt(0) == 0) {
                    z = false;
                }
                z2 = z;
            }
            return z2;
        } finally {
            query.close();
            statement.release();
        }
    }

    /**
     * Kind 26: a non-null target goes in second, and an empty list in first collects appendField
     * entries for toString.
     */
    public HostExtractor(Object target) {
        this.kind = 26;
        ArgumentChecks.requireNonNull(target);
        this.second = target;
        this.first = new ArrayList();
    }

    /**
     * Kind 21 leaves both slots null. Kind 24 creates a 512-byte buffer in first and a
     * DataOutputStream over it in second for serializeRecord. Every other kind gets two empty
     * HashMaps.
     */
    public HostExtractor(int i) {
        this.kind = i;
        if (i != 21) {
            if (i != 24) {
                this.first = new HashMap();
                this.second = new HashMap();
            } else {
                this.first = new ByteArrayOutputStream(512);
                this.second = new DataOutputStream((ByteArrayOutputStream) this.first);
            }
        }
    }

    // the second argument is not used
    public HostExtractor(int i, int ignored) {
        this.kind = i;
    }

    public HostExtractor(Object obj, int i, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Stores the string in first and the map in second with kind 25.
     */
    public HostExtractor(String str, Map map) {
        this(str, 25, map);
    }

    /**
     * Unlike the file:"..." scans, this one looks for an "hls2" key whose value starts with http
     * or https. It returns an n3_2 built from that URL, 7 and a fixed label, or null when no block
     * matches.
     */
    public static n3_2 extractFileLions(HostExtractor fileLionsHelper, String html) {
        fileLionsHelper.getClass();
        Matcher matcher = Pattern.compile("eval\\(function\\(p,a,c,k,e,d\\)(.*?)split").matcher(html);
        while (matcher.find()) {
            String packed = jw.j(matcher, 1, new StringBuilder("eval(function(p,a,c,k,e,d)"), "split('|'),0,{}))");
            if (packed.contains("file")) {
                Matcher fileMatcher = Pattern.compile("\"hls2\"\\s*:\\s*\"(https?://[^\"]+)\"").matcher(jw.e(packed, 4));
                if (fileMatcher.find()) {
                    String url = fileMatcher.group(1);
                    Log.d("FileLions", "Extracted File URL: " + url);
                    Log.d("FileLions", "Extracted Name: سيرفر : FN");
                    return new n3_2(url, 7, "سيرفر : FN");
                }
            }
        }
        return null;
    }
}
