/*
 * Handles a season being picked in a dropdown: the entry of items at the chosen position is taken
 * as the season URL, saved in prefs under the activity's season key, and then loaded in one of
 * three ways chosen by mode. Mode 0 hands the URL to the BO episode activity reached through an
 * ActivityHolder. Mode 1 and every other value fetch the page themselves through an HTTP proxy
 * built from the activity's host and port strings, posting a UI runnable before the request and
 * sending the response to their own callback.
 */
package app.callbacks2;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.app.cimacloud.Server_BO.Activity.Episeod_Activity_BO;
import com.app.cimacloud.Server_PM.Activity.Episeod_Activity_PM;
import com.app.cimacloud.Server_SM.Activity.Episeod_Activity_SM;
import com.applovin.impl.jw;

import app.ads.ScrapeCallback;
import network.NetworkHelper;
import app.requests.ActivityHolder;
import app.scrape.PageCallback;
import app.server.ClientSetup;
import app.server.callbacks2.RequestInterceptor;
import app.server.callbacks2.ProxyCallback;
import app.server.callbacks2.UiStateRunnable;
import app.ui.tasks.UiUpdateRunnable;
import app.util.LogHelper;

import ji.c0_2;
import ji.d0_2;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

public final class SeasonSelectListener implements AdapterView.OnItemSelectedListener {
    /**
     * Selects the branch: 0 expects owner to be an ActivityHolder over Episeod_Activity_BO, 1
     * expects Episeod_Activity_PM, and any other value expects Episeod_Activity_SM; a mismatch
     * throws ClassCastException at the cast.
     */
    public final int mode;
    public final Object owner;
    /**
     * Indexed directly by the dropdown position, so it must list the season URLs in the same order
     * as the dropdown's entries.
     */
    public final List items;
    public final SharedPreferences prefs;

    public SeasonSelectListener(Object owner, List items, SharedPreferences prefs, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.items = items;
        this.prefs = prefs;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        int mode = this.mode;
        Object listItems = this.owner;
        SharedPreferences prefs = this.prefs;
        List seasonItems = this.items;
        switch (mode) {
            case 0:
                String selectedUrl = (String) seasonItems.get(position);
                // The preference is written before any loading starts, so the choice is kept even
                // if the request fails; apply writes asynchronously.
                SharedPreferences.Editor edit = prefs.edit();
                ActivityHolder holder = (ActivityHolder) listItems;
                edit.putString(((Episeod_Activity_BO) holder.activity).seasonPrefKey, selectedUrl);
                edit.apply();
                jw.u("selectedSeasonUrl : ", selectedUrl, System.out);
                ((Episeod_Activity_BO) holder.activity).loadSeason(selectedUrl);
                break;
            case 1:
                String selectedUrl2 = (String) seasonItems.get(position);
                SharedPreferences.Editor edit2 = prefs.edit();
                Episeod_Activity_PM pmActivity = (Episeod_Activity_PM) listItems;
                edit2.putString(pmActivity.seasonPrefKey, selectedUrl2);
                edit2.apply();
                pmActivity.runOnUiThread(new UiUpdateRunnable(pmActivity, 6));
                // Integer.parseInt throws NumberFormatException if the port string is not a plain
                // integer, before any request is sent.
                c0_2 clientBuilder = NetworkHelper.proxiedClientBuilder(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(pmActivity.proxyHost, Integer.parseInt(pmActivity.proxyPort))));
                clientBuilder.d(new ScrapeCallback(pmActivity, 13));
                ClientSetup interceptor = new ClientSetup(pmActivity, 13);
                d0_2 client = NetworkHelper.buildClient(clientBuilder.c, interceptor, clientBuilder);
                // The request carries a fixed desktop browser User-Agent, and its response goes to
                // ScrapeCallback kind 12, while kind 13 was registered on the builder above.
                LogHelper.newCall(jw.n(selectedUrl2, "User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/135.0.0.0 Safari/537.36"), client).enqueue(new ScrapeCallback(pmActivity, 12));
                break;
            default:
                String selectedUrl3 = (String) seasonItems.get(position);
                SharedPreferences.Editor edit3 = prefs.edit();
                Episeod_Activity_SM smActivity = (Episeod_Activity_SM) listItems;
                edit3.putString(smActivity.seasonPrefKey, selectedUrl3);
                edit3.apply();
                System.out.println("selectedSeasonUrl : " + selectedUrl3);
                // The SM branch posts UiStateRunnable kind 2 and builds its client directly from
                // the builder, not through NetworkHelper.buildClient as mode 1 does.
                smActivity.runOnUiThread(new UiStateRunnable(smActivity, 2));
                c0_2 builder = NetworkHelper.proxiedClientBuilder(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(smActivity.proxyHost, Integer.parseInt(smActivity.proxyPort))));
                builder.d(new ProxyCallback(smActivity, 1));
                RequestInterceptor interceptor2 = new RequestInterceptor(1);
                // RequestInterceptor kind 1 is added before the client is constructed from the
                // builder on the next line.
                builder.c.add(interceptor2);
                d0_2 client2 = new d0_2(builder);
                // PageCallback kind 11 receives the selected URL along with the response.
                LogHelper.newCall(LogHelper.buildRequest(selectedUrl3), client2).enqueue(new PageCallback(smActivity, selectedUrl3, 11));
                break;
        }
    }

    /**
     * Clearing the selection leaves the saved season and the loaded content unchanged.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
