/*
 * Builds a sections-style home screen and starts its first load. x inflates fragment_sections,
 * binds eight sideways-scrolling rows, eleven titles and the status views, then calls retry().
 * retry() checks the active network: it either shows the offline panel, or shows the loader and
 * calls the subclass's reload(). Subclasses fill the item lists and bind each row through
 * showRow(), which hides the loader. The static error helpers hide the loader and show the retry
 * panel, whose button runs retry() again.
 */
package app.home;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.r_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.app.cimacloud.R;

import java.util.ArrayList;

/**
 * The views shared by the server home tabs built on R.layout.fragment_sections: up to eleven
 * section titles over eight horizontal rows, a footer, the loader and the retry panel. The
 * callers' other names for one view (progressBar / loadingView / progressAnimation, errorText /
 * noInternetText, errorLayout / noInternetLayout)
 * share one field value. Subclasses load their server's home in reload().
 */
public abstract class SectionsHomeFragment extends r_2 {
    /**
     * One item list per row, in row order; subclasses fill these and hand them to showRow for the
     * matching row and title.
     */
    public final ArrayList firstItems = new ArrayList<>(), secondItems = new ArrayList<>(), thirdItems = new ArrayList<>(),
            fourthItems = new ArrayList<>(), fifthItems = new ArrayList<>(), sixthItems = new ArrayList<>(),
            seventhItems = new ArrayList<>(), eighthItems = new ArrayList<>();
    public RecyclerView firstRow, secondRow, thirdRow, fourthRow, fifthRow, sixthRow, seventhRow, eighthRow;
    /**
     * There are three more titles than rows; x pairs none of the ninth to eleventh with a row, so
     * their visibility is left to the subclass.
     */
    public TextView firstTitle, secondTitle, thirdTitle, fourthTitle, fifthTitle, sixthTitle, seventhTitle,
            eighthTitle, ninthTitle, tenthTitle, eleventhTitle;
    public View footerView, contentLayout;
    public LottieAnimationView progressBar, loadingView, progressAnimation;
    public LinearLayout errorLayout, noInternetLayout;
    public TextView errorText, noInternetText;
    public ImageView errorImage;
    public Button retryButton;
    public SwipeRefreshLayout swipeRefresh;

    /**
     * Every field must be bound before the retry() call at the end, because retry touches
     * errorLayout, progressBar, errorText and errorImage.
     */
    @Override
    public View x(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_sections, container, false);
        RecyclerView[] rows = new RecyclerView[8];
        int[] rowIds = {R.id.sections_row_1, R.id.sections_row_2, R.id.sections_row_3, R.id.sections_row_4,
                R.id.sections_row_5, R.id.sections_row_6, R.id.sections_row_7, R.id.sections_row_8};
        // The loop assumes fragment_sections holds all eight row ids; a missing one yields null
        // and fails on setLayoutManager. Each row scrolls horizontally with items in normal, not
        // reversed, order.
        for (int i = 0; i < 8; i++) {
            rows[i] = root.findViewById(rowIds[i]);
            rows[i].setLayoutManager(new LinearLayoutManager(k(), LinearLayoutManager.HORIZONTAL, false));
        }
        firstRow = rows[0]; secondRow = rows[1]; thirdRow = rows[2]; fourthRow = rows[3];
        fifthRow = rows[4]; sixthRow = rows[5]; seventhRow = rows[6]; eighthRow = rows[7];
        firstTitle = root.findViewById(R.id.sections_title_1);
        secondTitle = root.findViewById(R.id.sections_title_2);
        thirdTitle = root.findViewById(R.id.sections_title_3);
        fourthTitle = root.findViewById(R.id.sections_title_4);
        fifthTitle = root.findViewById(R.id.sections_title_5);
        sixthTitle = root.findViewById(R.id.sections_title_6);
        seventhTitle = root.findViewById(R.id.sections_title_7);
        eighthTitle = root.findViewById(R.id.sections_title_8);
        ninthTitle = root.findViewById(R.id.sections_title_9);
        tenthTitle = root.findViewById(R.id.sections_title_10);
        eleventhTitle = root.findViewById(R.id.sections_title_11);
        footerView = root.findViewById(R.id.sections_footer);
        contentLayout = root.findViewById(R.id.sections_content);
        progressBar = loadingView = progressAnimation = root.findViewById(R.id.sections_progress);
        errorLayout = noInternetLayout = root.findViewById(R.id.sections_error);
        errorText = noInternetText = root.findViewById(R.id.sections_error_text);
        errorImage = root.findViewById(R.id.sections_error_image);
        retryButton = root.findViewById(R.id.sections_retry);
        swipeRefresh = root.findViewById(R.id.sections_swipe);
        SwipeRefreshLayout.OnRefreshListener refresh = refreshListener();
        // Pull-to-refresh is switched off entirely when the subclass supplies no listener, so the
        // swipe gesture does nothing on those homes.
        swipeRefresh.setEnabled(refresh != null);
        if (refresh != null) {
            // The swipe spinner is stopped before the subclass's reset runs, not when its load
            // finishes.
            swipeRefresh.setOnRefreshListener(() -> {
                swipeRefresh.setRefreshing(false);
                refresh.onRefresh();
            });
        }
        retryButton.setOnClickListener(v -> retry());
        // The first load goes through the same online check as the retry button.
        retry();
        return root;
    }

    /** Loads the server's home (marker, config, then the row requests). */
    public abstract void reload();

    /** The pull-to-refresh reset for this home, or null for none. */
    protected SwipeRefreshLayout.OnRefreshListener refreshListener() {
        return null;
    }

    /** Starts the load when online, otherwise shows the offline panel. */
    public final void retry() {
        // The network is checked on every call rather than cached; a null active network counts as
        // offline, as does one that is not connected.
        NetworkInfo info = ((ConnectivityManager) k().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // The panel is hidden first, so an earlier error does not stay visible under the loader
        // once the network is back.
        errorLayout.setVisibility(View.GONE);
        if (info == null || !info.isConnected()) {
            progressBar.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
            errorText.setText("لا يوجد اتصال بالإنترنت. يرجى التحقق من اتصالك.");
            errorImage.setImageResource(R.drawable.baseline_wifi_off_24);
            return;
        }
        // The loader is shown before reload(), so a subclass that fails at once can hide it again
        // through showError.
        progressBar.setVisibility(View.VISIBLE);
        reload();
    }

    /** Binds one row: an ItemAdapter of the server's card kind over the row's items, and shows it with its title (one that has a text). */
    public final void showRow(RecyclerView row, TextView title, ArrayList rowItems, int adapterKind) {
        // A new adapter is built on each call, so binding the same row again replaces its contents
        // instead of adding to them.
        row.setAdapter(new app.home.banner.ItemAdapter(k(), adapterKind, rowItems));
        // An empty list hides the row: zero items gives GONE, three gives VISIBLE.
        row.setVisibility(rowItems.isEmpty() ? View.GONE : View.VISIBLE);
        // The title copies the row's visibility only when it has text; a null or empty title keeps
        // whatever visibility it had.
        if (title != null && title.length() > 0) {
            title.setVisibility(row.getVisibility());
        }
        // Binding any row, even an empty one, hides the loader, so it disappears when the first
        // row is bound even if other rows are still pending.
        progressBar.setVisibility(View.GONE);
    }

    /** A failed home load: the retry panel with the error image. */
    public static void showError(SectionsHomeFragment fragment) {
        // Rows that are already bound are left as they are; only the loader is hidden and the
        // error image, text, retry button and panel are shown.
        fragment.progressBar.setVisibility(View.GONE);
        fragment.errorImage.setImageResource(R.drawable.error_image);
        fragment.errorText.setText(R.string.home_load_failed);
        fragment.retryButton.setVisibility(View.VISIBLE);
        fragment.errorLayout.setVisibility(View.VISIBLE);
    }

    /**
     * These three are other names for showError and have exactly its effect.
     */
    public static void onLoadFailed(SectionsHomeFragment fragment) {
        showError(fragment);
    }

    public static void showLoadError(SectionsHomeFragment fragment) {
        showError(fragment);
    }

    public static void showRetryLayout(SectionsHomeFragment fragment) {
        showError(fragment);
    }
}
