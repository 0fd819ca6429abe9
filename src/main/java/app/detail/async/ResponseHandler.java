/*
 * Applies one network result, held in payload, to the screen or holder in target; kind picks both
 * the cast types and the handling. The paged list results (kinds 0, 3, 14, 20) share one pattern.
 * An empty page sets isLastPage, the first response with items builds an ItemAdapter, and later
 * responses append newItems and clear isLoading. The error kinds log the message and hide progress
 * views, and some also show an error layout, show a toast or call onLoadFailed. Kinds 7, 15 and 25
 * look for a marker substring in a response string.
 */
package app.detail.async;

import android.view.View;
import android.widget.Toast;

import app.ads.AppConfig;
import app.requests.ActivityHolder;
import app.callbacks2.UiCallback;
import app.callbacks3.DramaFetchCallback;
import app.home.banner.ItemAdapter;
import app.listeners.ClickCallback;
import app.shows.ActivityHost;
import app.shows.DramaServerFragment;
import app.shows.FragmentCallback;
import app.shows.ShowListCallback;
import app.ui.tasks2.DramaServerFragmentDs;
import app.ui.tasks2.FragmentCallbackDs;
import app.ui.tasks2.FragmentHolderDs;

import com.app.cimacloud.R;
import com.app.cimacloud.Server_CM.Activity.List_Activity_CM;
import com.app.cimacloud.Server_CM.Activity.SearchActivity_CM;
import com.app.cimacloud.Server_DS.Activity.Info_Activity_DS;
import com.app.cimacloud.Server_DS.Activity.List_Activity_DS;
import com.app.cimacloud.Server_DS.Activity.SearchActivity_DS;
import com.app.cimacloud.Server_MO.MyApplication;
import com.google.protobuf.g_2;

import java.io.IOException;
import java.io.Serializable;

import fj.d_2;

/**
 * Applies the result of a network request to the UI; {@code kind} selects
 * which screen and which result (data or error) is handled.
 */
public final class ResponseHandler implements Runnable {
	/**
	 * Selects the branch in run. Each value fixes the expected types of target and payload, and a
	 * mismatch throws ClassCastException.
	 */
	private final int kind;
    /**
     * Depending on kind, this is an ActivityHolder, ShowListCallback, ActivityHost,
     * Info_Activity_DS, DramaFetchCallback, FragmentHolderDs or DramaServerFragmentDs.
     */
    public final Object target;
    /**
     * Holds a d_2 page, a response String or an Exception, depending on kind. A null payload
     * throws NullPointerException in every branch, since each branch dereferences it.
     */
    private final Serializable payload;

/**
 * Only stores its arguments; all casting is deferred to run, so a wrong pairing fails there and
 * not here.
 */
public ResponseHandler(Object target, Serializable payload, int kind) {
    this.kind = kind;
    this.target = target;
    this.payload = payload;
}



@Override
public final void run() {

    switch (kind) {
    case 0: {

        // Paged results for List_Activity_CM. The page is only checked for size, while the rows
        // displayed come from the activity's items and newItems lists.
        final d_2 episodes = (d_2) payload;
    		ActivityHolder holder = (ActivityHolder) target;
        List_Activity_CM activity = (List_Activity_CM) holder.host;
        // An empty page sets isLastPage and hides both spinners, and the list already on screen
        // stays as it is.
        if(episodes.size()==0) {
            System.out.println("SizeResponse : "+episodes.size());
            activity.isLastPage=true;
            activity.progressBar.setVisibility(View.GONE);
            activity.loadMoreProgress.setVisibility(View.GONE);
        }else{


            activity.progressBar.setVisibility(View.GONE);
            activity.loadMoreProgress.setVisibility(View.GONE);

            // While responseCount is 1, the adapter is built over items and attached; after the
            // increment below, later responses take the else branch and append newItems. Example:
            // on the first page, count 1 builds a new adapter and the count becomes 2; on the
            // second page, newItems is appended and the count becomes 3.
            if(activity.responseCount==1){
                activity.adapter = new ItemAdapter(activity,4, activity.items);
                activity.recyclerView.setLayoutManager(activity.layoutManager);
                activity.recyclerView.setAdapter(activity.adapter);

            }else{
                // Appending is skipped while currentPage is 1, so a repeated response for the
                // first page adds nothing.
                if (activity.currentPage != 1){
                    activity.adapter.addItems(activity.newItems);
                }
                // Reaching totalPages marks the end. For example, currentPage 5 with totalPages 5
                // sets isLastPage, while 4 of 5 leaves it unchanged.
                if (activity.currentPage >= activity.totalPages) {
                    activity.isLastPage = true;
                }
                // isLoading is cleared only on this path, so the first-response branch leaves it
                // as it was.
                activity.isLoading=false;
            }

            // The count rises only for non-empty pages, so an empty first page keeps it at 1.
            activity.responseCount ++;

        }
        
    }
    break;

    case 1: {

        final Exception eResponse = (Exception) payload;

        System.out.println(eResponse.getMessage());
        ActivityHolder holder = (ActivityHolder) target;
        List_Activity_CM activity = (List_Activity_CM) holder.host;
        activity.progressBar.setVisibility(View.GONE);
        activity.loadMoreProgress.setVisibility(View.GONE);
        activity.errorLayout.setVisibility(View.VISIBLE);

        // The retry button gets a fresh ClickCallback with code 12 each time this runs, which
        // replaces any earlier listener.
        activity.retryButton.setOnClickListener(new ClickCallback(activity, 12));

    }
    break;

    case 2: {

        // A search failure on SearchActivity_CM is reported with a long toast rather than an error
        // layout, and no retry listener is set.
        final IOException eRequest = (IOException) payload;

        System.out.println(eRequest.getMessage());
        ActivityHolder holder = (ActivityHolder) target;
        SearchActivity_CM activity = (SearchActivity_CM) holder.host;
        activity.progressBar.setVisibility(View.GONE);
        Toast.makeText(activity,
                "لقد حدث خطأ, يرجى اعادة محاولة مرة اخرى", Toast.LENGTH_LONG).show();

    }
    break;

    case 3: {

        final d_2 episodes = (d_2) payload;
        ActivityHolder holder = (ActivityHolder) target;
        SearchActivity_CM activity = (SearchActivity_CM) holder.host;
        // Same paging rules as kind 0, applied to SearchActivity_CM, plus an empty-results message
        // taken from R.string.fav.
        if(episodes.size()==0){
            System.out.println("SizeResponse : "+episodes.size());
            activity.isLastPage=true;

            activity.progressBar.setVisibility(View.GONE);
            activity.loadMoreProgress.setVisibility(View.GONE);
            // The empty text appears only when nothing has been accumulated yet; an empty later
            // page leaves the results already shown in place.
            if (activity.items.isEmpty()){
            activity.emptyText.setText(activity.getResources().getString(R.string.fav));
            activity.emptyText.setVisibility(View.VISIBLE);}

        }else{

            activity.progressBar.setVisibility(View.GONE);
            activity.loadMoreProgress.setVisibility(View.GONE);

            // On the first response, items decides between showing the empty text and attaching a
            // new ItemAdapter with code 4.
            if(activity.responseCount ==1){
                if (activity.items.isEmpty()){
                    activity.emptyText.setText(activity.getResources().getString(R.string.fav));
                    activity.emptyText.setVisibility(View.VISIBLE);
                    activity.progressBar.setVisibility(View.GONE);
                }else{

                activity.adapter = new ItemAdapter(activity,4, activity.items);
                activity.progressBar.setVisibility(View.GONE);
                activity.emptyText.setVisibility(View.GONE);
                activity.recyclerView.setLayoutManager(activity.layoutManager);
                activity.recyclerView.setAdapter(activity.adapter);}

            }else{
                if (activity.currentPage != 1){
                    activity.adapter.addItems(activity.newItems);
                }
                if (activity.currentPage >= activity.totalPages) {
                    activity.isLastPage = true;
                }
                activity.isLoading =false ;
            }
            activity.responseCount ++;
        }

    }
    break;

    case 4: {

        final IOException eRequest = (IOException) payload;

        System.out.println(eRequest.getMessage());
        // Kinds 4, 5 and 6 are handled the same way: log the IOException and hide the progressBar
        // of the host reached through ShowListCallback.
        ShowListCallback holder = (ShowListCallback) target;
        holder.host.progressBar.setVisibility(View.GONE);

    }
    break;

    case 5: {

        final IOException eRequest = (IOException) payload;

        System.out.println(eRequest.getMessage());
        ShowListCallback holder = (ShowListCallback) target;
        holder.host.progressBar.setVisibility(View.GONE);

    }
    break;

    case 6: {

        final IOException eRequest = (IOException) payload;

        System.out.println(eRequest.getMessage());
        ShowListCallback holder = (ShowListCallback) target;
        holder.host.progressBar.setVisibility(View.GONE);

    }
    break;
    
    case 7: {
        
        
        final String Response = (String) payload;

            // Here target is an ActivityHost itself, not a holder. A response containing the
            // marker substring shows the error layout with its fixed text and error image, and
            // hides both the progress bar and the content layout.
            if (Response.contains("coolcima")) {
                ActivityHost host = (ActivityHost) target;

                host.errorLayout.setVisibility(View.VISIBLE);

                host.errorText.setText("نقوم حاليا باجراء صيانة لهذا سيرفر ,جرب سيرفر آخر");
                host.progressBar.setVisibility(View.GONE);

                host.errorImage.setImageResource(R.drawable.error_image);

                host.contentLayout.setVisibility(View.GONE);
            } else {

                ActivityHost host = (ActivityHost) target;
                int i = ActivityHost.stateFlag;
                // Without the marker, the application's AppConfig is applied directly when it is
                // present. When it is null, a g_2 built with 9 gets A called with a
                // FragmentCallback using code 1.
                AppConfig a = ((MyApplication) host.k().getApplication()).config;
                if (a != null) {
                    host.applyConfig(a);


                } else {
                    new g_2(9).A(new FragmentCallback(host, 1));
                }

                
            }
       
    }
    break;
    
    case 8: {
        
        
        final IOException eRequest = (IOException) payload;

        System.out.println(eRequest.getMessage());
        ShowListCallback holder = (ShowListCallback) target;
        
        holder.host.progressBar.setVisibility(View.GONE);

        // Kinds 8 to 11 also call ActivityHost.onLoadFailed after hiding the bar. Their payload is
        // an IOException for 8 and 10 and a general Exception for 9 and 11.
        ActivityHost.onLoadFailed(holder.host);
        
    }
    break;
    
    case 9: {
        
        
        final Exception eResponse = (Exception) payload;

            System.out.println(eResponse.getMessage());
        ShowListCallback holder = (ShowListCallback) target;
        holder.host.progressBar.setVisibility(View.GONE);
        ActivityHost.onLoadFailed(holder.host);
        
    }
    break;
    
    case 10: {
        
        
        final IOException eRequest = (IOException) payload;

            System.out.println(eRequest.getMessage());
        ShowListCallback holder = (ShowListCallback) target;
        holder.host.progressBar.setVisibility(View.GONE);
        ActivityHost.onLoadFailed(holder.host);
        
    }
    break;
    
    case 11: {
        
        
        final Exception eResponse = (Exception) payload;

            System.out.println(eResponse.getMessage());
        ShowListCallback holder = (ShowListCallback) target;
        holder.host.progressBar.setVisibility(View.GONE);
        ActivityHost.onLoadFailed(holder.host);
        
    }
    break;
    
    case 12: {
        
        
        final IOException eRequest = (IOException) payload;

            System.out.println(eRequest.getMessage());
        ShowListCallback holder = (ShowListCallback) target;
        // Like kinds 4 to 6, only the progress bar is hidden.
        holder.host.progressBar.setVisibility(View.GONE);
        
    }
    break;
    
    case 13: {
        
        
        final IOException eRequest = (IOException) payload;

            System.out.println(eRequest.getMessage());
        // For DramaServerFragment only loadMoreProgress is hidden; the main progressBar is left as
        // it is.
        ActivityHolder holder = (ActivityHolder) target;
        ((DramaServerFragment) holder.host).loadMoreProgress.setVisibility(View.GONE);
        
    }
    break;
    case 14: {

            // Fragment version of the paged pattern of kind 3, with a DramaServerFragment as host;
            // the empty text and the adapter are built through its q() and k() calls.
            final d_2 episodes = (d_2) payload;
            ActivityHolder holder = (ActivityHolder) target;
            DramaServerFragment fragment = (DramaServerFragment) holder.host;

            if(episodes.size()==0) {
                System.out.println("SizeResponse : "+episodes.size());
                fragment.isLastPage=true;

                fragment.progressBar.setVisibility(View.GONE);
                fragment.loadMoreProgress.setVisibility(View.GONE);
                if (fragment.items.isEmpty()){
                    fragment.emptyText.setText(fragment.q().getString(R.string.fav));
                    fragment.emptyText.setVisibility(View.VISIBLE);
                }

            }else{

                fragment.progressBar.setVisibility(View.GONE);
                fragment.loadMoreProgress.setVisibility(View.GONE);

                // Unlike kind 3, the first-response branch hides loadMoreProgress rather than
                // progressBar, though both were already hidden just above.
                if(fragment.responseCount ==1){
                    if (fragment.items.isEmpty()) {
                        fragment.emptyText.setText(fragment.q().getString(R.string.fav));
                        fragment.emptyText.setVisibility(View.VISIBLE);
                        fragment.loadMoreProgress.setVisibility(View.GONE);
                    }else{

                    // The adapter is created only when items is non-empty; an empty first response
                    // shows the empty text instead.
                    fragment.adapter = new ItemAdapter(fragment.k(),4, fragment.items);
                    fragment.loadMoreProgress.setVisibility(View.GONE);
                    fragment.emptyText.setVisibility(View.GONE);
                    fragment.recyclerView.setLayoutManager(fragment.layoutManager);
                    fragment.recyclerView.setAdapter(fragment.adapter);}

                }else{
                    if (fragment.currentPage != 1){
                        fragment.adapter.addItems(fragment.newItems);
                    }
                    if (fragment.currentPage >= fragment.totalPages) {
                        fragment.isLastPage = true;
                    }
                    fragment.isLoading=false;
                }
                fragment.responseCount ++;
            }
        break;
    }
    
    case 15: {
        
        
        final String Response = (String) payload;

            // On Info_Activity_DS, the marker replaces the whole layout with R.layout.error_info.
            // Otherwise a UiCallback with code 19, built from this handler, is posted to the UI
            // thread.
            if (Response.contains("dramaslayer")) {
                ((Info_Activity_DS) target).setContentView(R.layout.error_info);
            } else {
                Info_Activity_DS activity = (Info_Activity_DS) target;
                activity.runOnUiThread(new UiCallback(this, 19));
            }
        
    }
    break;
    
    case 16: {
        
        
        final IOException eRequest = (IOException) payload;

            System.out.println(eRequest.getMessage());
        // Kinds 16 and 17 both log the error and call Info_Activity_DS.showError on the activity
        // held by the DramaFetchCallback.
        Info_Activity_DS.showError(((DramaFetchCallback) target).activity);
        
    }
    break;
    
    case 17: {
        
        
        final IOException eRequest = (IOException) payload;

            System.out.println(eRequest.getMessage());
        Info_Activity_DS.showError(((DramaFetchCallback) target).activity);
        
    }
    break;
    
    case 18: {
        
        
        final IOException eRequest = (IOException) payload;

            System.out.println(eRequest.getMessage());
        ActivityHolder holder = (ActivityHolder) target;
        List_Activity_DS activity = (List_Activity_DS) holder.host;
        activity.progressBar.setVisibility(View.GONE);
        activity.loadMoreProgress.setVisibility(View.GONE);
        activity.errorLayout.setVisibility(View.VISIBLE);
        
        // A List_Activity_DS failure mirrors kind 1, but its retry ClickCallback uses code 15.
        activity.retryButton.setOnClickListener(new ClickCallback(activity, 15));
        
    }
    break;
    
    case 19: {
        
        
        final IOException eRequest = (IOException) payload;

            System.out.println(eRequest.getMessage());
        // Search failure for SearchActivity_DS, mirroring kind 2.
        ActivityHolder holder = (ActivityHolder) target;
        SearchActivity_DS activity = (SearchActivity_DS) holder.host;
        activity.progressBar.setVisibility(View.GONE);
        Toast.makeText(activity,
                "لقد حدث خطأ, يرجى اعادة محاولة مرة اخرى", Toast.LENGTH_LONG).show();
        
    }
    break;
    
    case 20: {
        
        
        // Here the payload is the raw response String, and emptiness is tested by exact equality
        // with "[]". A body such as "[ ]", or "[]" with surrounding whitespace, therefore counts
        // as non-empty.
        final String episodes = (String) payload;

        ActivityHolder holder = (ActivityHolder) target;
        SearchActivity_DS activity = (SearchActivity_DS) holder.host;
        if(episodes.equals("[]")){
            System.out.println("SizeResponse : "+episodes);
            activity.isLastPage=true;

            activity.progressBar.setVisibility(View.GONE);
            activity.loadMoreProgress.setVisibility(View.GONE);
            if (activity.items.isEmpty()){
            activity.emptyText.setText(activity.getResources().getString(R.string.fav));
            activity.emptyText.setVisibility(View.VISIBLE);}

        }else{

            activity.progressBar.setVisibility(View.GONE);
            activity.loadMoreProgress.setVisibility(View.GONE);

            if(activity.responseCount ==1){
                if (activity.items.isEmpty()){
                    activity.emptyText.setText(activity.getResources().getString(R.string.fav));
                    activity.emptyText.setVisibility(View.VISIBLE);
                    activity.progressBar.setVisibility(View.GONE);
                }else{

                // This screen builds its ItemAdapter with code 6 instead of the 4 used by the
                // other list and search screens.
                activity.adapter = new ItemAdapter(activity,6, activity.items);
                activity.progressBar.setVisibility(View.GONE);
                activity.emptyText.setVisibility(View.GONE);
                activity.recyclerView.setLayoutManager(activity.layoutManager);
                activity.recyclerView.setAdapter(activity.adapter);}

            }else{
                if (activity.currentPage != 1){
                    activity.adapter.addItems(activity.newItems);
                }
                if (activity.currentPage >= activity.totalPages) {
                    activity.isLastPage = true;
                }
                activity.isLoading =false ;
            }
            activity.responseCount ++;
        }
        
        
    }
    break;
    
    case 21: {
        
        
        // Only logs the message; no view is touched.
        final IOException ex = (IOException) payload;

            System.out.println(ex.getMessage());
        
    }
    break;
    
    case 22: {
        
        
        final IOException eRequest = (IOException) payload;

        System.out.println(eRequest.getMessage());
        // Kinds 22, 23 and 24 each log the error and hide the progressBar of the fragment held by
        // a FragmentHolderDs.
        FragmentHolderDs holder = (FragmentHolderDs) target;
        holder.fragment.progressBar.setVisibility(View.GONE);
        
    }
    break;
    
    case 23: {
        
        
        final IOException eRequest = (IOException) payload;

            System.out.println(eRequest.getMessage());
        FragmentHolderDs holder = (FragmentHolderDs) target;
        holder.fragment.progressBar.setVisibility(View.GONE);
        
    }
    break;
    
    case 24: {
        
        
        final IOException eRequest = (IOException) payload;

            System.out.println(eRequest.getMessage());
        FragmentHolderDs holder = (FragmentHolderDs) target;
        holder.fragment.progressBar.setVisibility(View.GONE);
        
    }
    break;
    
    case 25: {
        
        
        final String Response = (String) payload;

            // DramaServerFragmentDs counterpart of kind 7. The marker shows the error state and
            // hides the content; otherwise the AppConfig is applied, or g_2 is called with a
            // FragmentCallbackDs when the config is null.
            if (Response.contains("dramaslayer")) {
                DramaServerFragmentDs fragment = (DramaServerFragmentDs) target;

                fragment.errorLayout.setVisibility(View.VISIBLE);

                fragment.errorText.setText("نقوم حاليا باجراء صيانة لهذا سيرفر ,جرب سيرفر آخر");
                fragment.progressBar.setVisibility(View.GONE);

                fragment.errorImage.setImageResource(R.drawable.error_image);

                fragment.contentLayout.setVisibility(View.GONE);
            } else {

                DramaServerFragmentDs fragment = (DramaServerFragmentDs) target;
                int i = DramaServerFragmentDs.stateFlag;
                AppConfig a = ((MyApplication) fragment.k().getApplication()).config;
                if (a != null) {
                    fragment.applyConfig(a);

                } else {
                    new g_2(9).A(new FragmentCallbackDs(fragment, 1));
                }
               
            }
        
    }
    break;
    
    case 26: {
        
        
        final IOException eRequest = (IOException) payload;

            System.out.println(eRequest.getMessage());
        FragmentHolderDs holder = (FragmentHolderDs) target;
        holder.fragment.progressBar.setVisibility(View.GONE);
        // Kinds 26 to 28 hide the fragment's bar and then call DramaServerFragmentDs.onLoadFailed.
        DramaServerFragmentDs.onLoadFailed(holder.fragment);
        
    }
    break;
    
    case 27: {
        
        
        final Exception eResponse = (Exception) payload;

            System.out.println(eResponse.getMessage());
        FragmentHolderDs holder = (FragmentHolderDs) target;
        holder.fragment.progressBar.setVisibility(View.GONE);
        DramaServerFragmentDs.onLoadFailed(holder.fragment);
        
    }
    break;
    
    case 28: {
        
        
        final IOException eRequest = (IOException) payload;

            System.out.println(eRequest.getMessage());
        FragmentHolderDs holder = (FragmentHolderDs) target;
        holder.fragment.progressBar.setVisibility(View.GONE);
        DramaServerFragmentDs.onLoadFailed(holder.fragment);
        
    }
    break;
    
    default: {
        
        
        // Any kind above 28, or a negative one, lands here; it expects an Exception payload and a
        // FragmentHolderDs target, and is handled like kinds 26 to 28.
        final Exception eResponse = (Exception) payload;

            System.out.println(eResponse.getMessage());
        FragmentHolderDs holder = (FragmentHolderDs) target;
        holder.fragment.progressBar.setVisibility(View.GONE);
        DramaServerFragmentDs.onLoadFailed(holder.fragment);
        
    }
    
    }
}
}
