/*
 * Shows a search dialog that fetches results for the "name" argument page by page and lists them
 * in a grid. onCreateView builds the grid, then takes the connection settings from the
 * application's AppConfig, or, when that is still null, hands a ResultRouter to a g_2 object
 * instead. applySettings copies those settings into fields and posts an ActionRunnable to the UI
 * thread. loadResults reads those fields, so it must run only after applySettings. It builds a
 * direct or proxied HTTP client and queues one request for the current pageNumber, leaving the
 * response to ActivityHolder. The paging and busy flags and the two item lists are public state
 * shared with those helper objects.
 */
package app.handlers2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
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

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.cimacloud.Server_MO.MyApplication;

import app.ads.AppConfig;
import app.ads.ScrapeCallback;
import dialog.BaseDialogFragment;
import app.requests.ActivityHolder;
import app.callbacks2.ItemClickHandler;
import app.callbacks2.ResultRouter;
import app.listeners.ClickCallback;
import app.home.banner.ItemAdapter;
import http.HeaderBuilder;
import http.HttpCall;
import http.HttpClientBuilder;
import http.HttpRequest;
import network.NetworkHelper;
import app.server.ActionRunnable;
import app.util.LogHelper;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.ArrayList;

public class SearchFragment extends BaseDialogFragment {
    public static final int DEFAULT_FLAG;
    public LottieAnimationView loadingAnimation;
    public TextView errorText;

    public ProgressBar progressBar;
    public RecyclerView resultsList;
    public ItemAdapter adapter;
    public GridLayoutManager layoutManager;
    /**
     * All of these stay null until applySettings runs, except searchName, which onCreate sets from
     * the "name" argument and which stays null when no arguments were given.
     */
    public String proxyHost, proxyPort, serverKey, serverToken, searchName, baseUrl, urlSuffix, serverType, checkMode;
    public final int timeoutMillis = 6000;
    /**
     * Both counters start at 1, so the first request loadResults sends is for "/page/1".
     */
    public int pageNumber = 1, maxPage = 1;
    public boolean isBusy = false, isLoading = false;
    public final ArrayList items = new ArrayList<>();
    public final ArrayList pendingItems = new ArrayList<>();

    static {
        DEFAULT_FLAG = 0;
    }

    /**
     * Strips a "-WIDTHxHEIGHT" size tag, with an optional trailing "-N", that sits just before a
     * dot; for example "poster-300x450.jpg" and "poster-300x450-1.jpg" both become "poster.jpg".
     * On null input the exception is caught and null is returned.
     */
    public static String cleanImageUrl(String imageUrlRaw) {
        String modifiedUrl = null;
        try {
            modifiedUrl = imageUrlRaw.replaceAll("-(\\d+)x(\\d+)(?:-\\d+)?\\.", ".");
            System.out.println("Modified URL: " + modifiedUrl);
        } catch (Exception e) {
            System.err.println("An error occurred: " + e.getMessage());
        }
        return modifiedUrl;
    }

    /**
     * Must run before loadResults, which reads checkMode, proxyHost, proxyPort, baseUrl and
     * urlSuffix from these fields.
     */
    public final void applySettings(AppConfig appConfig) {

        baseUrl = appConfig.fsBaseUrl;
        proxyHost = appConfig.proxyHost;
        proxyPort = appConfig.proxyPort;
        serverKey = appConfig.serverKey;
        serverToken = appConfig.serverToken;
        urlSuffix = appConfig.fsUrlSuffix;
        serverType = appConfig.fsServerType;
        checkMode = appConfig.fsCheckMode;
        Log.d("FASEL_domin", baseUrl);

        // The fragment may already be detached, in which case getActivity() is null and the
        // follow-up action is skipped.
        if (getActivity() != null) {

            getActivity().runOnUiThread(new ActionRunnable(this, 11));
        }

    }


    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            searchName = getArguments().getString("name");
        }
        // Called after the argument is read; the style itself comes from BaseDialogFragment.
        applyDialogStyle();
    }

    @SuppressLint({"SetTextI18n", "ResourceAsColor"})
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.app.cimacloud.R.layout.fragment_search_dialog, container, false);
        ((TextView) view.findViewById(com.app.cimacloud.R.id.name_search)).setText("سيرفر : FS");

        ((LinearLayout) view.findViewById(com.app.cimacloud.R.id.remove_fs)).setOnClickListener(new ClickCallback(this, 29));
        errorText = view.findViewById(com.app.cimacloud.R.id.error_text);
        progressBar = view.findViewById(com.app.cimacloud.R.id.progressBar_fs);
        loadingAnimation = view.findViewById(com.app.cimacloud.R.id.progressBar2_fs);
        resultsList = view.findViewById(com.app.cimacloud.R.id.recyclerView_fs);

        int widthPixels = NetworkHelper.getDisplaySize(((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()).x; // Get screen width
        // Fits as many 110dp columns as the screen width allows; for example, 1080 px at density 3
        // gives 110dp = 330 px, and 1080 / 330 = 3 columns after integer division.
        int numColumns = widthPixels / (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 110, getResources().getDisplayMetrics()); // Calculate a dynamic number of columns based on screen width
        layoutManager = new GridLayoutManager(getActivity(), numColumns);

        AppConfig appConfig = ((MyApplication) getActivity().getApplication()).config;
        // With no config loaded yet, setup is deferred to a ResultRouter (code 20) instead of
        // calling applySettings directly.
        if (appConfig == null) {

            new com.google.protobuf.g_2(9).A(new ResultRouter(this, 20));
        } else {
            applySettings(appConfig);
        }
        // The scroll listener gets the same layoutManager, so it can read scroll positions from
        // the grid.
        resultsList.addOnScrollListener(new ItemClickHandler(this, layoutManager, 13));


        return view;
    }

    public static void loadResults(SearchFragment holder) {
        HttpCall run;
        HttpRequest request = null;

        // Any checkMode containing "check" uses a plain client; every other value goes through an
        // HTTP proxy, where Integer.parseInt throws NumberFormatException if proxyPort is not
        // numeric.
        if (holder.checkMode.contains("check")) {
            final HttpClientBuilder builder = new HttpClientBuilder();
            run = new HttpCall(builder);
        } else {
            final HttpClientBuilder builder = NetworkHelper.createProxiedBuilder(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(holder.proxyHost, Integer.parseInt(holder.proxyPort))));
            builder.setCallback(new ScrapeCallback(holder, 6));
            app.tasks.ClientInterceptor callback = new app.tasks.ClientInterceptor(6);
            run = NetworkHelper.buildClient(builder.settings, callback, builder);
        }

        // The URL is built by plain concatenation. For page 2 it reads base + "/page/2" + suffix +
        // encoded searchName.
        HeaderBuilder my_run = LogHelper.buildRequest(holder.baseUrl + "/page/" + holder.pageNumber + holder.urlSuffix + Uri.encode(holder.searchName));
        request = new HttpRequest(my_run);

        // A one-element array gives the callback a shared, mutable int that starts at 0.
        final int[] PP = {0};

        // Runs asynchronously, and ActivityHolder (code 24) receives the response or failure for
        // this request.
        run.newCall(request).enqueue(new ActivityHolder(holder, PP, run, request, 24));
    }

}
