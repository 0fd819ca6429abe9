/*
 * Builds the trailers tab's view. When the app config has a trailers URL, it queues a Volley JSON
 * array request: success goes to a ResultRouter bound to this fragment, and failure only hides the
 * progress animation.
 */
package callback;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.r_2;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.app.cimacloud.R;
import com.app.cimacloud.Server_MO.MyApplication;

import java.util.ArrayList;

import app.ads.AppConfig;
import app.callbacks2.ResultRouter;
import model.Trailer;

/**
 * The trailers tab: a Volley GET of the config's trailers JSON array; ResultRouter.onResponse
 * fills trailers and binds the TrailerAdapter list.
 */
public class TrailersFragment extends r_2 {
    public final ArrayList<Trailer> trailers = new ArrayList<>();
    public RecyclerView recyclerView;
    public LottieAnimationView progressBar;
    /**
     * Static and created lazily on first use, so every fragment instance sends its requests
     * through one shared Volley queue.
     */
    private static RequestQueue requestQueue;

    private static RequestQueue queue(Context context) {
        if (requestQueue == null) {
            // The application context is used so the static queue keeps no reference to the
            // fragment's activity.
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

    @Override
    public View x(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_trailers, container, false);
        recyclerView = root.findViewById(R.id.trailers_list);
        progressBar = root.findViewById(R.id.trailers_progress);
        AppConfig config = ((MyApplication) k().getApplication()).config;
        // If either value is missing, no request is made, so the progress animation must be hidden
        // here or it would keep spinning.
        if (config != null && config.trailersUrl != null) {
            ResultRouter router = new ResultRouter(this, 0);
            queue(m()).add(new JsonArrayRequest(config.trailersUrl, router::onResponse,
                    error -> progressBar.setVisibility(View.GONE)));
        } else {
            progressBar.setVisibility(View.GONE);
        }
        return root;
    }
}
