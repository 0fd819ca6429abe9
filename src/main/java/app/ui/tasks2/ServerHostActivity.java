/*
 * Drives a paged search in a dialog: the config comes first, then one asynchronous request per
 * page, with the results handed to ResultHandler on the UI thread. onCreateView sizes the grid and
 * installs the scroll trigger, then either uses MyApplication.config at once or waits for it to
 * arrive. onConfigLoaded resets the paging and calls search. search builds the URL from the stored
 * config fields and parses the reply into ListItems off the UI thread, then posts the field
 * updates so they happen on the UI thread.
 */
package app.ui.tasks2;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.cimacloud.R;
import com.app.cimacloud.Server_MO.MyApplication;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;

import app.ads.AppConfig;
import app.detail.async.CallbackDispatcher;
import app.home.banner.ItemAdapter;
import app.models.ListItem;
import app.requests.ActivityHolder;
import dialog.BaseDialogFragment;
import ji.d0_2;
import ji.f0_2;
import ji.g0_2;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import network.NetworkHelper;

/**
 * The DS search dialog (argument "name"): with the config (CallbackDispatcher 6 -> ActivityRunnable
 * 3 -> onConfigLoaded) it asks the DS API for baseUrl + dsSearchPath + name + "&page=" + page (with
 * the API's Client-Secret / Client-Id headers). Each reply goes to ResultHandler 2 ("[]" ends the
 * paging; page one builds the grid over favorites, later pages are appended from pageItems), a
 * failure to ResultHandler 1; reaching the grid's end asks for the next page.
 */
public class ServerHostActivity extends BaseDialogFragment {
    /**
     * favorites gathers rows only while requestNumber is 1; pageItems is emptied and refilled on
     * each reply, so it holds the latest page alone.
     */
    public final ArrayList favorites = new ArrayList<>(), pageItems = new ArrayList<>();
    public RecyclerView listView;
    public GridLayoutManager layoutManager;
    public ItemAdapter listAdapter;
    public TextView emptyView;
    public View progressView, loadMoreView;
    /**
     * page is the page last asked for, starting at 1; lastPage comes from each reply's last_page,
     * or is worked out in onResponse when the reply has none.
     */
    public int page = 1, lastPage = 1, requestNumber = 1;
    public boolean loading, endReached;
    public String searchName, baseUrl, searchPath, clientSecret, clientId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments searchName stays null and search sends an empty name.
        if (getArguments() != null) {
            searchName = getArguments().getString("name");
        }
        applyDialogStyle();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_dialog, container, false);
        ((TextView) view.findViewById(R.id.name_search)).setText("سيرفر : DS");
        view.findViewById(R.id.remove_fs).setOnClickListener(v -> dismiss());
        emptyView = view.findViewById(R.id.error_text);
        progressView = view.findViewById(R.id.progressBar_fs);
        loadMoreView = view.findViewById(R.id.progressBar2_fs);
        listView = view.findViewById(R.id.recyclerView_fs);
        // Columns are the display width divided by a 110dp cell: a 1080 px display at density 3
        // has 330 px cells, which gives 3 columns; Math.max keeps one column on a display narrower
        // than a cell.
        int width = NetworkHelper.getDisplaySize(((WindowManager) k().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()).x;
        int cell = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 110, q().getDisplayMetrics());
        layoutManager = new GridLayoutManager(k(), Math.max(1, width / cell));
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Fires only on a downward scroll, with no request in flight, paging not ended,
                // the config present (baseUrl set) and the last cell showing.
                if (dy > 0 && !loading && !endReached && baseUrl != null
                        && layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1) {
                    loading = true;
                    page++;
                    loadMoreView.setVisibility(View.VISIBLE);
                    search();
                }
            }
        });
        AppConfig config = ((MyApplication) k().getApplication()).config;
        // Until the config arrives baseUrl stays null, which also keeps the scroll trigger idle.
        if (config == null) {
            new com.google.protobuf.g_2(9).A(new CallbackDispatcher(this, 6));
        } else {
            onConfigLoaded(config);
        }
        return view;
    }

    /** Keeps the API address, search path and credentials, then asks for page one. */
    public void onConfigLoaded(AppConfig config) {
        baseUrl = config.baseUrl;
        searchPath = config.dsSearchPath;
        clientSecret = config.clientSecret;
        clientId = config.clientId;
        // Paging is reset so a repeated config delivery starts again from page one, and favorites
        // is cleared so the first-page rows are not doubled.
        page = 1;
        requestNumber = 1;
        endReached = false;
        favorites.clear();
        search();
    }

    /** Asks for the current page; the reply (or failure) goes to ResultHandler 2 (or 1). */
    public final void search() {
        // Uri.encode percent-encodes the name, so "one piece" is sent as "one%20piece".
        String name = searchName == null ? "" : Uri.encode(searchName);
        f0_2 builder = new f0_2();
        // The parts are joined with no separator, so searchPath must end where the name belongs;
        // page 2 of "naruto" ends in "naruto&page=2".
        builder.e(baseUrl + searchPath + name + "&page=" + page);
        builder.a("Accept", "application/json");
        builder.a("Client-Secret", clientSecret);
        builder.a("Client-Id", clientId);
        ActivityHolder holder = new ActivityHolder(this, 6);
        // A new d0_2 is made for each search; both callbacks run off the UI thread, so the shared
        // fields are only written inside post.
        new d0_2().a(new g0_2(builder)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                post(new ResultHandler(holder, e, 1));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Bad statuses and missing bodies are reported as failures, and this dialog never
                // resends.
                if (!response.isSuccessful() || response.body() == null) {
                    onFailure(call, new IOException("Unexpected code " + response.code()));
                    return;
                }
                String body = response.body().string().trim();
                ArrayList found = new ArrayList<>();
                // last defaults to the current page, so a reply without paging data leaves
                // lastPage equal to page.
                int last = page;
                try {
                    JsonElement root = JsonParser.parseString(body);
                    // A bare array is used as the rows; an object uses its "data" array when it
                    // has one; any other root yields no rows.
                    JsonArray rows = root.isJsonArray() ? root.getAsJsonArray() : new JsonArray();
                    if (root.isJsonObject()) {
                        JsonObject object = root.getAsJsonObject();
                        if (object.has("data") && object.get("data").isJsonArray()) {
                            rows = object.getAsJsonArray("data");
                        }
                        // Example: page 2 answered with "last_page": 5 gives last 5; a non-numeric
                        // last_page throws and is reported as a failure.
                        last = object.has("last_page") ? object.get("last_page").getAsInt() : page;
                    }
                    for (JsonElement row : rows) {
                        if (row.isJsonObject()) {
                            JsonObject item = row.getAsJsonObject();
                            found.add(new ListItem(text(item, "poster", "image", "cover", "thumbnail"),
                                    text(item, "title", "name"), text(item, "slug", "id", "url")));
                        }
                    }
                    // A bare non-empty array carries no paging data, so last is set one past the
                    // current page; an empty array keeps last equal to page.
                    if (!root.isJsonObject() && !found.isEmpty()) {
                        last = page + 1;
                    }
                } catch (RuntimeException e) {
                    // Parse errors, including members of the wrong type, take the same failure
                    // route as network errors.
                    onFailure(call, new IOException(e));
                    return;
                }
                int lastFound = last;
                post(() -> {
                    lastPage = lastFound;
                    pageItems.clear();
                    pageItems.addAll(found);
                    if (requestNumber == 1) {
                        favorites.addAll(found);
                    }
                    // An object reply whose data array is empty or absent also hands over "[]",
                    // not its raw body.
                    new ResultHandler(holder, found.isEmpty() ? "[]" : body, 2).run();
                });
            }
        });
    }

    private void post(Runnable r) {
        if (k() != null) {
            k().runOnUiThread(r);
        }
    }

    /** The first of the named members present as a string, or "". */
    private static String text(JsonObject item, String... names) {
        for (String name : names) {
            JsonElement value = item.get(name);
            if (value != null && value.isJsonPrimitive()) {
                return value.getAsString();
            }
        }
        return "";
    }
}
