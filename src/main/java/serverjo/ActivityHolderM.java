/*
 * Builds the search panel's grid view and starts the search only once a site root is known. The
 * root comes from the application's cached AppConfig straight away, or, if none is cached yet,
 * from a ResultRouter tagged 24 that later calls onConfigLoaded. The arguments give the search
 * name and an optional search path. onConfigLoaded fills a missing path from the config before
 * running ActionRunnable 20.
 */
package serverjo;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.r_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.cimacloud.R;
import com.app.cimacloud.Server_MO.MyApplication;

import app.ads.AppConfig;
import app.callbacks2.ResultRouter;
import app.home.banner.ItemAdapter;
import app.server.ActionRunnable;
import java.util.ArrayList;

/**
 * The animhq (HB) search panel (androidx.fragment.app.Fragment through r_2, R.layout.fragment_search_dialog):
 * searches baseUrl + urlSuffix + searchName (ActionRunnable 20) and shows pendingItems (ActionRunnable 21).
 */
public class ActivityHolderM extends r_2 {
    public String baseUrl;
    public String urlSuffix;
    public String searchName;
    public ProgressBar progressBar;
    public LottieAnimationView loadingAnimation;
    public final ArrayList pendingItems = new ArrayList<>();
    public ItemAdapter adapter;
    public RecyclerView resultsList;
    public GridLayoutManager layoutManager;
    public TextView errorText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both searchName and urlSuffix stay null. urlSuffix is then taken from
        // the config in onConfigLoaded, but searchName stays null.
        if (getArguments() != null) {
            searchName = getArguments().getString("name");
            // The site's search path, as SearchActivity_HB takes it from its "detailUrl" extra.
            urlSuffix = getArguments().getString("detailUrl");
        }
    }

    @Override
    public View x(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_dialog, container, false);
        ((TextView) view.findViewById(R.id.name_search)).setText("سيرفر : HB");
        // The close button commits a removal of this fragment through the parent fragment manager.
        view.findViewById(R.id.remove_fs).setOnClickListener(v -> getParentFragmentManager().beginTransaction().remove(this).commit());
        errorText = view.findViewById(R.id.error_text);
        progressBar = view.findViewById(R.id.progressBar_fs);
        loadingAnimation = view.findViewById(R.id.progressBar2_fs);
        resultsList = view.findViewById(R.id.recyclerView_fs);
        // The column count is the screen width divided by a 110dp cell, with a minimum of 1. A
        // 1080px screen at density 3 has 330px cells, which gives 3 columns. A screen narrower
        // than one cell still gets 1 column.
        int cell = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 110, q().getDisplayMetrics());
        layoutManager = new GridLayoutManager(k(), Math.max(1, q().getDisplayMetrics().widthPixels / cell));
        AppConfig config = ((MyApplication) k().getApplication()).config;
        // A null config means none is cached yet, so the search waits for the router's delivery
        // instead of running here.
        if (config != null) {
            onConfigLoaded(config);
        } else {
            new com.google.protobuf.g_2(9).A(new ResultRouter(this, 24));
        }
        return view;
    }

    /** The config's delivery (ResultRouter 24 -> ActivityRunnable 28): the site root, then the search (ActionRunnable 20). */
    public void onConfigLoaded(AppConfig config) {
        baseUrl = config.animhqDomain;
        // A path passed in the arguments wins; config.hbSearchPath is used only when none was
        // given.
        if (urlSuffix == null) {
            // No search path given: HB's, as its home hands SearchActivity_HB.
            urlSuffix = config.hbSearchPath;
        }
        // Runs on the calling thread and only after baseUrl and urlSuffix are set, so the search
        // sees both values.
        new ActionRunnable(this, 20).run();
    }
}
