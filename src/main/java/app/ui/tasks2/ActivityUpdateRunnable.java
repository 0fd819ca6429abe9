package app.ui.tasks2;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

import app.callbacks3.ActivityRunnable;
import app.home.banner.BannerPagerAdapter;
import app.home.banner.ItemAdapter;
import app.ui.FragmentConstants;
import app.ui.SearchFragment;
import app.ui.TaskRunnable;
import app.ui.VideoPageCallback;
import com.app.cimacloud.Server_FH.Activity.Info_Activity_FH;
import com.app.cimacloud.Server_FH.Activity.Server_Activity_FH;
import com.app.cimacloud.Server_FO.Activity.Info_Activity_FO;

/**
 * Runnable R8 merged for the FH and FO screens, posted with runOnUiThread; kind picks the update.
 * 3 (Info_Activity_FH) and 21 (Info_Activity_FO): the domains are set, load the home page.
 * 5 (ResultHandler, FH) and 22 (TaskRunnable, FO): the page passed the marker check, show it.
 * 10 (UrlCallback) and 11 (LinkCallback): a host of Server_Activity_FH gave no link, settle the list.
 * 14 and 16 (VideoPageCallback): show latestVideos in the banner pager; 15 and 18: popularVideos
 * in the item list. 19 (app.ui.SearchFragment): the server is known, fetch the first page.
 */
public final class ActivityUpdateRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public ActivityUpdateRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3:
                ((Info_Activity_FH) target).loadHome();
                break;
            case 21:
                ((Info_Activity_FO) target).loadHome();
                break;
            case 5: {
                Info_Activity_FH a = (Info_Activity_FH) ((ResultHandler) target).target;
                a.loadingView.setVisibility(View.GONE);
                a.errorLayout.setVisibility(View.GONE);
                a.epsButton.setVisibility(View.VISIBLE);
                break;
            }
            case 22: {
                Info_Activity_FO a = (Info_Activity_FO) ((TaskRunnable) target).target;
                a.loadingView.setVisibility(View.GONE);
                a.errorLayout.setVisibility(View.GONE);
                a.epsButton.setVisibility(View.VISIBLE);
                break;
            }
            case 10:
                settle(((app.video.server.UrlCallback) target).activity);
                break;
            case 11:
                settle(((app.video.server.LinkCallback) target).activity);
                break;
            case 14:
            case 16: {
                FragmentConstants f = ((VideoPageCallback) target).fragment;
                BannerPagerAdapter adapter = new BannerPagerAdapter(f.m(), 9, f.latestVideos);
                f.bannerView.setAdapter(adapter);
                adapter.g();
                f.bannerView.setVisibility(f.latestVideos.isEmpty() ? View.GONE : View.VISIBLE);
                f.loadingView.setVisibility(View.GONE);
                break;
            }
            case 15:
            case 18: {
                FragmentConstants f = ((VideoPageCallback) target).fragment;
                showList(f, f.popularVideos);
                break;
            }
            case 19:
                SearchFragment.fetchPage((SearchFragment) target);
                break;
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }

    private static void settle(Server_Activity_FH activity) {
        activity.progressView.setVisibility(View.GONE);
        Server_Activity_FH.refreshServers(activity);
    }

    @SuppressWarnings("rawtypes")
    private static void showList(FragmentConstants f, ArrayList items) {
        f.itemAdapter = new ItemAdapter(f.m(), 9, items);
        f.itemList.setLayoutManager(new LinearLayoutManager(f.m(), LinearLayoutManager.HORIZONTAL, false));
        f.itemList.setAdapter(f.itemAdapter);
        f.itemList.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
        f.loadingView.setVisibility(View.GONE);
    }
}
