/*
 * Search dialog for the title passed in the "name" argument, showing results in a grid sized to
 * the screen width. onCreateView builds the views and the grid, then either applies the AppConfig
 * cached on MyApplication or passes on a ResultCallback of kind 16. applyConfig stores the domain,
 * credentials and three URL pieces and posts DispatchTask kind 10. loadPage needs those fields set
 * before it turns page into an offset URL and enqueues the request with a ScrapeCallback.
 */
package app.ui2;

import android.content.Context;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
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
import com.applovin.impl.jw;

import app.ads.AppConfig;
import app.home.banner.ItemAdapter;
import app.handlers3.ClickListener;
import app.server.callbacks.DispatchTask;
import app.server.callbacks.SpanListener;
import app.ui.listeners.ResultCallback;
import app.ui.tasks.ScrapeCallback;
import dialog.BaseDialogFragment;
import http.HeaderBuilder;
import http.HttpCall;
import http.HttpClientBuilder;
import http.HttpRequest;
import network.NetworkHelper;

import java.util.ArrayList;

public class SearchFragment extends BaseDialogFragment {

    public LottieAnimationView progressAnimation;
    public GridLayoutManager gridLayoutManager;
        public ItemAdapter resultsAdapter;
    public ProgressBar progressBar;
    public String domain,pathSuffix,querySuffix,title,clientSecret,clientId,pathTail;
    public final int timeoutMillis = 6000;
        public RecyclerView resultsRecycler;

    public final ArrayList items = new ArrayList<>();
    public final ArrayList pageItems = new ArrayList<>();


    public boolean loading = false;
    public TextView errorText;
    public boolean searchEnabled = false;
    /**
     * page is 1-based; loadPage converts it to an item offset in steps of 42.
     */
    public int page = 1, columns = 1;
    public static final int
            ZERO = 0;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments!= null) {
            title = arguments.getString("name");

        }
        applyDialogStyle();

    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_search_dialog, container, false);
        TextView serverTitle = rootView.findViewById(R.id.name_search);
            serverTitle.setText("سيرفر : "+"SA");

            LinearLayout closeButton = rootView.findViewById(R.id.remove_fs);
            // Closing goes through ClickListener kind 6 on this dialog.
            closeButton.setOnClickListener(new ClickListener(this, 6));
            errorText = rootView.findViewById(R.id.error_text);
            progressBar = rootView.findViewById(R.id.progressBar_fs);
            progressAnimation = rootView.findViewById(R.id.progressBar2_fs);
            resultsRecycler = rootView.findViewById(R.id.recyclerView_fs);
        
        // Get the screen width
            Display display = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point windowSize = NetworkHelper.getScreenSize(display);
            int screenWidth = windowSize.x;
        
        // Convert item width in dp to pixels
        int itemWidthInPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 110,getResources().getDisplayMetrics());

        // Calculate the number of columns
            int numberOfColumns = screenWidth / itemWidthInPixels;
        
        // Create the GridLayoutManager
            gridLayoutManager = new GridLayoutManager(getActivity(), numberOfColumns);
            AppConfig appConfig = ((MyApplication) getActivity().getApplication()).config;
            // With a cached config the URL fields are set at once; otherwise they are not set here
            // and ResultCallback kind 16 is passed on instead.
            if (appConfig != null) {
                applyConfig(appConfig);
            } else {
                new com.google.protobuf.g_2(9).A(new ResultCallback(this, 16));
            }

        // SpanListener kind 1 receives this fragment and the same grid manager built above.
        resultsRecycler.addOnScrollListener(new SpanListener(this, gridLayoutManager, 1));
        return rootView;
    }
    public static void loadPage(SearchFragment fragment) {

        // Static, so callers pass the fragment explicitly; every URL piece and both credentials
        // are read from its fields.
        HttpClientBuilder clientBuilder = new HttpClientBuilder();
        HttpCall call = new HttpCall(clientBuilder);
        // Converts the 1-based page to an offset: page 1 gives 0, page 2 gives 42, page 3 gives
        // 84.
        int firstPage = (fragment.page - 1) * 42;
        // The URL is domain, seventhPath, offset, eighthPath, the encoded title and ninthPath, in
        // that order; Uri.encode percent-escapes the title, so a space becomes %20.
        String pageUrl = fragment.domain + fragment.pathSuffix + firstPage + fragment.querySuffix + Uri.encode(fragment.title) + fragment.pathTail;
        System.out.println("page_url : " + pageUrl);
        HeaderBuilder headerBuilder = new HeaderBuilder();
        headerBuilder.setUrl(pageUrl);
        headerBuilder.addHeader("Accept", "application/json");
        headerBuilder.addHeader("Accept", "application/*+json");
        headerBuilder.addHeader("Client-Secret", fragment.clientSecret);
        HttpRequest request = jw.o(headerBuilder, "Client-Id", fragment.clientId, headerBuilder);
        // A one-element array acts as a counter the callback can change; it starts at 0 and is
        // passed along with the call and the request.
        final int[] retry = new int[1];
        retry[0] = ZERO;
        call.newCall(request).enqueue(new ScrapeCallback(fragment, retry, call, request, 24));
    }

    public final void applyConfig(AppConfig appConfig) {
        domain = appConfig.domain;
        clientSecret = appConfig.clientSecret;
        clientId = appConfig.clientId;
        // Search uses only the seventh, eighth and ninth configured paths, as the prefix, the part
        // before the title and the tail.
        pathSuffix = appConfig.seventhPath;
        querySuffix = appConfig.eighthPath;
        pathTail = appConfig.ninthPath;
        Log.d("animeslayer_domin", appConfig.domain);
        // Skipped when the fragment is detached and getActivity() returns null.
        if (getActivity() != null) {getActivity().runOnUiThread(new DispatchTask(this,10));}
    }



}
