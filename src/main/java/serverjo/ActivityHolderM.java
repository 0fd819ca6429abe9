package serverjo;

import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.r_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import app.ads.AppConfig;
import app.home.banner.ItemAdapter;
import app.server.ActionRunnable;
import java.util.ArrayList;

/**
 * JO search dialog fragment (androidx.fragment.app.Fragment through r_2): searches
 * baseUrl + urlSuffix + searchName (ActionRunnable 20) and shows pendingItems (ActionRunnable 21).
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
        if (getArguments() != null) {
            searchName = getArguments().getString("name");
            // The site's search path, as SearchActivity_HB takes it from its "detailUrl" extra.
            urlSuffix = getArguments().getString("detailUrl");
        }
    }

    /** The config's delivery (ResultRouter 24 -> ActivityRunnable 28): the site root, then the search (ActionRunnable 20). */
    public void onConfigLoaded(AppConfig config) {
        baseUrl = config.animhqDomain;
        new ActionRunnable(this, 20).run();
    }
}
