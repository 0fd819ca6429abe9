/*
 * Shows one server's search results in a dialog fragment. onCreate reads the search term from the
 * arguments. onCreateView builds a grid whose column count depends on screen width, then applies
 * the application's AppConfig if it exists, or passes a ResultRouter bound to this fragment
 * instead. applyServerInfo stores the domain and query path. fetchPage joins them with pageNumber
 * and the encoded term into one request, and an ActivityHolder callback handles the reply.
 * serverUrl, urlSuffix and searchName must be set before fetchPage runs, because the URL is built
 * straight from them.
 */
package app.ui;

import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.cimacloud.R;
import com.app.cimacloud.Server_MO.MyApplication;

import java.util.ArrayList;

import http.HttpClientBuilder;
import http.HttpCall;
import http.HeaderBuilder;
import http.HttpRequest;

import app.callbacks2.ResultRouter;
import app.callbacks2.ItemClickHandler;
import app.ads.AppConfig;
import dialog.BaseDialogFragment;
import app.home.banner.ItemAdapter;
import app.listeners.ClickCallback;
import app.ui.tasks2.ActivityUpdateRunnable;
import app.requests.ActivityHolder;
import network.NetworkHelper;
import app.util.LogHelper;

public class SearchFragment extends BaseDialogFragment {

    public LottieAnimationView progressAnimation;
    public TextView errorText;
    /**
     * Base domain copied from AppConfig.fhDomain in applyServerInfo; fetchPage puts it at the
     * front of every request URL.
     */
    public String serverUrl;
    public RecyclerView recyclerView;
    public final ArrayList items = new ArrayList<>();
    public final ArrayList links = new ArrayList<>();
    public boolean isRefreshing = false;
    public int currentPage = 1;
    public final int breakpoint = 600;
    public ProgressBar progressBar;
    public GridLayoutManager layoutManager;
    /**
     * Query path from AppConfig.searchQueryPath, placed after the page number; the encoded search
     * term follows it with no separator.
     */
    public String urlSuffix;

    public boolean isFinished = false;
    public ItemAdapter adapter;
    /**
     * Page number written into the "/page/" segment by fetchPage; it starts at 1.
     */
    public int pageNumber = 1;

    /**
     * Search term from the "name" argument; it stays null when the fragment gets no arguments
     * bundle.
     */
    public String searchName;
    public static final int INITIAL_PAGE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // read the search term passed via arguments
        BaseBundle args = getArguments();
        // getArguments() returns null when no bundle was set, so this check leaves searchName
        // unset instead of throwing.
        if (args != null) {
            searchName = args.getString("name");
        }

        applyDialogStyle();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching it to container, because the caller attaches the
        // returned view.
        View rootView = inflater.inflate(R.layout.fragment_search_dialog, container, false);

        // show the server name in the header and wire the remove button
        ((TextView) rootView.findViewById(R.id.name_search)).setText("سيرفر : FH");

        LinearLayout goHome = (LinearLayout) rootView.findViewById(R.id.remove_fs);
        // A tap on the remove button goes to ClickCallback with code 22, bound to this fragment.
        goHome.setOnClickListener(new ClickCallback(this, 22));

        errorText = rootView.findViewById(R.id.error_text);
        progressBar = rootView.findViewById(R.id.progressBar_fs);
        progressAnimation = rootView.findViewById(R.id.progressBar2_fs);
        recyclerView = rootView.findViewById(R.id.recyclerView_fs);

        // span count: screen width divided by 110dp cells
        int screenWidth = NetworkHelper.getDisplaySize(((WindowManager)
                getActivity().getSystemService("window")).getDefaultDisplay()).x;
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so 110dp becomes pixels; at density 2.0 this
        // gives 220px.
        int itemDp = (int) TypedValue.applyDimension(1, 110.0f,
                getResources().getDisplayMetrics());

        getActivity();
        // The column count comes from integer division: a 1080px-wide screen with 220px cells
        // gives 1080 / 220 = 4 columns.
        layoutManager = new GridLayoutManager(getActivity(), screenWidth / itemDp);

        // Config already loaded by the application is used directly; a null config means it is not
        // available yet.
        AppConfig config = ((MyApplication) getActivity().getApplication()).config;
        if (config != null) {
            applyServerInfo(config);
        } else {
            // Without a config, a ResultRouter bound to this fragment with code 12 is handed over
            // instead of calling applyServerInfo here.
            new com.google.protobuf.g_2(9).A(new ResultRouter(this, 12));
        }


        // Scroll events go to ItemClickHandler, which gets the same layoutManager whose column
        // count was computed above.
        recyclerView.addOnScrollListener(new ItemClickHandler(this, layoutManager, 7));
        return rootView;
    }

    /**
     * Copies the server domain and search path from config, then posts ActivityUpdateRunnable code
     * 19 to the UI thread, so the follow-up runs there whichever thread calls this.
     */
    public final void applyServerInfo(AppConfig config) {

        serverUrl = config.fhDomain;
        urlSuffix = config.searchQueryPath;

        Log.d("ifushaar_domin", serverUrl);

        // When the fragment is detached, getActivity() is null and the follow-up is skipped, but
        // the two fields are still updated.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new ActivityUpdateRunnable(this, 19));
        }

    }

    /**
     * Static and takes the fragment explicitly, so every URL part is read from frag's fields at
     * the moment of the call.
     */
    public static void fetchPage(SearchFragment frag) {
        HttpClientBuilder builder = new HttpClientBuilder();
        HttpCall client = new HttpCall(builder);
        // The URL is built as serverUrl + "/page/" + pageNumber + urlSuffix + encoded searchName. For
        // example, domain D, page 2, suffix S and name N give "D/page/2SN".
        HeaderBuilder requestBuilder = LogHelper.buildRequest(frag.serverUrl + "/page/" + frag.pageNumber + frag.urlSuffix + Uri.encode(frag.searchName));
        HttpRequest plannedCall = new HttpRequest(requestBuilder);
        // A one-element array lets the callback change a count it shares with this request; it
        // starts at 0.
        final int[] retryCount = {0};
        // The call runs asynchronously; ActivityHolder code 14 gets the fragment, the retry
        // counter, the client and the planned request together.
        client.newCall(plannedCall).enqueue(new ActivityHolder(frag, retryCount, client, plannedCall, 14));
    }
}
