/*
 * Runnable whose mode, fixed at construction, chooses one of four actions, with serverName used as
 * a URL or link rather than a display label. It either adds that value directly as a TS server
 * entry, or builds a hidden WebView and fires a proxied request for it, or hands it to the
 * activity's openServerLink or loadServerLink.
 */
package app.video.server;

import app.server.callbacks2.RequestInterceptor;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.app.cimacloud.R;
import com.app.cimacloud.Server_FH.Activity.Server_Activity_FH;

import java.net.InetSocketAddress;
import java.net.Proxy;

import ji.c0_2;
import ji.d0_2;

import app.callbacks2.PageFinishedClient;

import app.util.LogHelper;
import network.NetworkHelper;
import app.model.ServerLink;

public final class UiTask implements Runnable {
   public final int mode;
   public final Server_Activity_FH activity;
   public final String serverName;
   public UiTask(Server_Activity_FH activity, String serverName, int mode){
      this.mode = mode;
      this.activity = activity;
      this.serverName = serverName;
   }

   @Override
   public final void run() {
      switch (mode) {
         case 0:
            // serverName fills both the playable URL slot and the last ServerLink field, and the
            // label carries a double space before TS.
            this.activity.serverLinks.add(new ServerLink(serverName, "سيرفر : " + " TS", activity.contentTitle, activity.contentImage, activity.contentDetails, serverName));
            Server_Activity_FH.refreshServers(this.activity);
            return;
         case 1: {
            // The WebView is only configured here and stored in activity.hiddenWebView; this
            // branch loads no page into it, and PageFinishedClient receives this task with
            // selector 1.
            activity.hiddenWebView = new WebView(activity);
            activity.hiddenWebView.setVisibility(View.INVISIBLE);
            WebSettings settings = activity.hiddenWebView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setUserAgentString(activity.getResources().getString(R.string.user_agent));
            activity.hiddenWebView.addJavascriptInterface(new JsBridge(activity, activity), "Android");
            activity.hiddenWebView.setWebViewClient(new PageFinishedClient(this, 1));
            activity.hiddenWebView.clearHistory();
            // client that sends its requests through the activity's HTTP proxy
            c0_2 builder = NetworkHelper.proxyClientBuilder(new Proxy(Proxy.Type.HTTP,
                  new InetSocketAddress(activity.proxyHost, Integer.parseInt(activity.proxyPort))));
            // activity.proxyPort must be a decimal string; a non-numeric value makes
            // Integer.parseInt throw before the builder exists or any request is sent.
            builder.d(new ProxyRequestCallback(activity, 1));
            builder.c.add(new RequestInterceptor(1));
            d0_2 client = new d0_2(builder);
            // The request targets serverName itself, and its result goes to a second
            // ProxyRequestCallback with selector 3, separate from the selector 1 instance given to
            // the builder.
            LogHelper.newCall(LogHelper.buildRequest(serverName), client).enqueue(new ProxyRequestCallback(activity, 3));
            return;
         }
         case 2:
            Server_Activity_FH.openServerLink(activity, serverName);
            return;
         default:
            Server_Activity_FH.loadServerLink(activity, serverName);
            return;
      }
   }
}
