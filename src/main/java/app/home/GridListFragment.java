package app.home;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.r_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.cimacloud.R;

import java.util.ArrayList;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The views and paging state shared by the servers' list tabs built on R.layout.fragment_list (a
 * grid of cards, loader, empty text, retry panel). The callers give the same list / view several
 * names (itemList / results / items, progressBar / loadingView / progressView, emptyText /
 * errorText), so those fields share one object. Subclasses start their load in loadList(); T is
 * the card model where a caller iterates the list.
 */
public abstract class GridListFragment<T> extends r_2 {
    public final ArrayList<T> itemList = new ArrayList<>();
    public final ArrayList<T> results = itemList, items = itemList;
    public RecyclerView recyclerView;
    public app.util.RowAdapter adapter;
    public ArrayList newItems = new ArrayList<>();
    public int loadCount = 1;
    public GridLayoutManager layoutManager;
    public LottieAnimationView progressBar, loadingView, progressView;
    public TextView emptyText, errorText;
    public View emptyView;
    public LinearLayout errorView, errorLayout;
    public ImageView errorImage;
    public Button retryButton;
    public int currentPage = 1, pageIndex, totalPages = 1;
    public boolean isLoading, isLastPage, loaded;
    public final AtomicInteger loadedPages = new AtomicInteger(), pageCounter = loadedPages;
    public String query;

    @Override
    public View x(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_list, container, false);
        recyclerView = root.findViewById(R.id.list_recycler);
        progressBar = loadingView = progressView = root.findViewById(R.id.list_progress);
        emptyText = errorText = root.findViewById(R.id.list_empty);
        emptyView = emptyText;
        errorView = errorLayout = root.findViewById(R.id.list_error);
        errorImage = root.findViewById(R.id.list_error_image);
        retryButton = root.findViewById(R.id.list_retry);
        int cell = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 110, q().getDisplayMetrics());
        layoutManager = new GridLayoutManager(k(), Math.max(1, q().getDisplayMetrics().widthPixels / cell));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                int last = layoutManager.findLastVisibleItemPosition();
                if (dy > 0 && !isLoading && !isLastPage && last >= layoutManager.getItemCount() - 1) {
                    isLoading = true;
                    currentPage++;
                    pageIndex++;
                    loadPage();
                }
            }
        });
        retryButton.setOnClickListener(v -> {
            errorLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            loadList();
        });
        progressBar.setVisibility(View.VISIBLE);
        loadList();
        return root;
    }

    /**
     * A search panel of MainActivity's search: the grid under the search dialogs' header
     * (R.layout.search_header) naming the server; its close button removes the panel.
     */
    protected final View searchPanel(View grid, String server) {
        return searchPanel(this, grid, server);
    }

    /** The same for any fragment's view (a panel not built on this grid). */
    public static View searchPanel(r_2 fragment, View grid, String server) {
        LinearLayout panel = new LinearLayout(fragment.k());
        panel.setOrientation(LinearLayout.VERTICAL);
        View header = LayoutInflater.from(fragment.k()).inflate(R.layout.search_header, panel, false);
        ((TextView) header.findViewById(R.id.name_search)).setText("سيرفر : " + server);
        header.findViewById(R.id.remove_fs).setOnClickListener(v -> fragment.getParentFragmentManager().beginTransaction().remove(fragment).commit());
        panel.setBackgroundResource(R.color.screen_background);
        panel.addView(header);
        panel.addView(grid);
        return panel;
    }

    /** Starts the first load (config, then the first page). */
    public abstract void loadList();

    /** Loads the page named by currentPage / pageIndex (the grid's end was reached). */
    protected void loadPage() {
        isLastPage = true;
    }

    /** A failed load: hides the loader and shows the retry panel. */
    public static void showError(GridListFragment fragment) {
        fragment.progressBar.setVisibility(View.GONE);
        fragment.isLoading = false;
        fragment.errorImage.setImageResource(R.drawable.error_image);
        fragment.errorLayout.setVisibility(View.VISIBLE);
    }
}
