package app.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import g.ActivityRef;

/**
 * Base of the proxied search screens (SearchActivity_SM, SearchActivity_SV): inflates
 * {@link #getLayoutResId()}, holds the result list and the two progress views the subclasses bind,
 * and once the screen is built shows {@link #showNoInternet()} when there is no network.
 */
public abstract class ServerClient extends ActivityRef {

    public RecyclerView recyclerView;
    public LottieAnimationView loadingAnimation;
    public ProgressBar paginationProgress;

    /** The screen's layout. */
    public abstract int getLayoutResId();

    /** Tells the user there is no connection. */
    public abstract void showNoInternet();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (!isOnline()) {
            showNoInternet();
        } else if (loadingAnimation != null) {
            loadingAnimation.setVisibility(View.GONE);
        }
    }

    /** Whether a network is connected. */
    public boolean isOnline() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** A search request failed: the progress views are hidden and the user is told. */
    public void onFailure() {
        hideProgress();
        if (isOnline()) {
            Toast.makeText(this, "لقد حدث خطأ, يرجى اعادة محاولة مرة اخرى", Toast.LENGTH_LONG).show();
        } else {
            showNoInternet();
        }
    }

    /** A search answer arrived (its rows are read by the screen's own callback): stop the progress views. */
    public void onResponse(String body, String query) {
        hideProgress();
    }

    private void hideProgress() {
        if (loadingAnimation != null) {
            loadingAnimation.setVisibility(View.GONE);
        }
        if (paginationProgress != null) {
            paginationProgress.setVisibility(View.GONE);
        }
    }
}
