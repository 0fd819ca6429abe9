/*
 * Applies one finished or failed MP page load to its screen on the UI thread, choosing the branch
 * by kind and casting callback.context to the class that kind expects, so a kind paired with
 * another screen's context throws ClassCastException. Success branches share one order of steps:
 * clear the loading flags and spinners, set isLastPage from the page size, merge rows, then create
 * the ItemAdapter on first use or refresh it, and count the load.
 */
package mpui;

import android.view.View;
import android.widget.Toast;

import com.app.cimacloud.R;
import com.app.cimacloud.Server_MP.Activity.Info_Activity_MP;
import com.app.cimacloud.Server_MP.Activity.List_Activity_MP;
import com.app.cimacloud.Server_MP.Activity.SearchActivity_MP;

import org.json.JSONArray;

import app.home.banner.ItemAdapter;
import app.mp.MpListFragment;
import app.ui.tasks.ScrapeCallback;

/**
 * MP (anime3rb) UI steps of app.ui.tasks.ScrapeCallback, on the UI thread. A page was read (value =
 * the ld+json item list, null when none): 16 List_Activity_MP, 18 SearchActivity_MP, 28
 * MpListFragment show their rows (R.string.fav for a search that found nothing), and an empty page
 * ends the paging. The last retry failed
 * (value = the IOException): 14 Info_Activity_MP, 15 List_Activity_MP, 17 SearchActivity_MP, 27
 * MpListFragment show their error.
 */
public final class CallbackTask implements Runnable {
    public final ScrapeCallback callback;
    /**
     * Any kind not matched by a case, 27 included, reaches default and is treated as an
     * MpListFragment.
     */
    public final int kind;
    /**
     * Read only through pageEmpty, so the failure branches never look at it.
     */
    public final Object value;

    public CallbackTask(ScrapeCallback callback, int kind, Object value) {
        this.callback = callback;
        this.kind = kind;
        this.value = value;
    }

    /**
     * Null or a zero-length JSONArray counts as empty, for example [] gives true, which sets
     * isLastPage and stops further paging; any other non-null type would throw ClassCastException
     * here.
     */
    private boolean pageEmpty() {
        return value == null || ((JSONArray) value).length() == 0;
    }

    @Override
    public void run() {
        Object context = callback.context;
        switch (kind) {
            case 16: {
                List_Activity_MP activity = (List_Activity_MP) context;
                activity.isLoading = false;
                activity.progressBar.setVisibility(View.GONE);
                activity.loadMoreProgress.setVisibility(View.GONE);
                activity.isLastPage = pageEmpty();
                // Skips the merge when itemList is the very same list as items, since adding a
                // list to itself would append every row a second time.
                if (activity.itemList != activity.items) {
                    activity.items.addAll(activity.itemList);
                }
                // The first page builds an adapter of kind 21 over items and attaches the layout
                // manager; later pages only notify, because the adapter already holds that same
                // items list.
                if (activity.adapter == null) {
                    activity.adapter = new ItemAdapter(activity, 21, activity.items);
                    activity.recyclerView.setLayoutManager(activity.layoutManager);
                    activity.recyclerView.setAdapter(activity.adapter);
                } else {
                    activity.adapter.notifyDataSetChanged();
                }
                // Counts completed page loads, on success only.
                activity.loadCount++;
                return;
            }
            case 18: {
                SearchActivity_MP activity = (SearchActivity_MP) context;
                activity.isLoading = false;
                activity.progressBar.setVisibility(View.GONE);
                activity.loadMoreProgress.setVisibility(View.GONE);
                activity.isLastPage = pageEmpty();
                if (activity.searchList != activity.items) {
                    activity.items.addAll(activity.searchList);
                }
                if (activity.adapter == null) {
                    activity.adapter = new ItemAdapter(activity, 21, activity.items);
                    activity.recyclerView.setLayoutManager(activity.layoutManager);
                    activity.recyclerView.setAdapter(activity.adapter);
                } else {
                    activity.adapter.notifyDataSetChanged();
                }
                // Visibility follows the whole accumulated list, so an empty later page leaves
                // earlier results shown.
                activity.emptyText.setVisibility(activity.items.isEmpty() ? View.VISIBLE : View.GONE);
                activity.loadCount++;
                return;
            }
            case 28: {
                MpListFragment fragment = (MpListFragment) context;
                fragment.isLoading = false;
                fragment.progressBar.setVisibility(View.GONE);
                fragment.isLastPage = pageEmpty();
                if (fragment.adapter == null) {
                    // The fragment's adapter wraps itemList directly with no merge step, so rows
                    // must already be in itemList before this runs.
                    fragment.adapter = new ItemAdapter(fragment.k(), 21, fragment.itemList);
                    fragment.recyclerView.setLayoutManager(fragment.layoutManager);
                    fragment.recyclerView.setAdapter(fragment.adapter);
                } else {
                    fragment.adapter.notifyDataSetChanged();
                }
                // The text is reset to R.string.fav on every page before its visibility is
                // decided.
                fragment.emptyText.setText(fragment.q().getString(R.string.fav));
                fragment.emptyText.setVisibility(fragment.itemList.isEmpty() ? View.VISIBLE : View.GONE);
                fragment.loadCount++;
                return;
            }
            case 14:
                Info_Activity_MP.showError((Info_Activity_MP) context);
                return;
            case 15: {
                List_Activity_MP activity = (List_Activity_MP) context;
                // Clearing isLoading on failure as well keeps the screen from staying in its
                // loading state after the error.
                activity.isLoading = false;
                activity.progressBar.setVisibility(View.GONE);
                activity.loadMoreProgress.setVisibility(View.GONE);
                activity.errorLayout.setVisibility(View.VISIBLE);
                return;
            }
            case 17: {
                SearchActivity_MP activity = (SearchActivity_MP) context;
                activity.isLoading = false;
                activity.progressBar.setVisibility(View.GONE);
                activity.loadMoreProgress.setVisibility(View.GONE);
                Toast.makeText(activity, "لقد حدث خطأ, يرجى اعادة محاولة مرة اخرى", Toast.LENGTH_LONG).show();
                return;
            }
            default:
                // Hands off to the fragment's own error routine instead of setting views here.
                MpListFragment.showError((MpListFragment) context);
        }
    }
}
