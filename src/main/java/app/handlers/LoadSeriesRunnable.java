/*
 * For type 0, fills an ErrorScreen's banner pager and then starts an asynchronous HTTP request for
 * its series page through the screen's HTTP proxy. Any other type hides the progress bar and shows
 * the load error.
 */
package app.handlers;

import app.home.banner.BannerPagerAdapter;
import t1.a_2;

import java.net.InetSocketAddress;
import java.net.Proxy;

import ji.c0_2;
import ji.d0_2;
import ji.g0_2;
import network.NetworkHelper;
import app.util.LogHelper;

public final class LoadSeriesRunnable implements Runnable {
   public final int type;
   public final ErrorHandlerHolder holder;

   public LoadSeriesRunnable(ErrorHandlerHolder holder, int type) {
      this.type = type;
      this.holder = holder;
   }

   @Override
   public final void run() {
      switch(this.type) {
      case 0:
         // If k() returns null, type 0 does nothing, not even hide the progress bar.
         if (this.holder.fragment.k() != null) {
            ErrorScreen screen;
            a_2 adapter = new BannerPagerAdapter((screen = this.holder.fragment).m(), 17, screen.bannerList);
            screen.viewPager.setAdapter(adapter);
            adapter.g();
            // The port string goes through Integer.parseInt, so a non-numeric proxyPort throws
            // NumberFormatException before any request is sent.
            c0_2 clientBuilder = NetworkHelper.proxyClientBuilder(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(screen.proxyIp, Integer.parseInt(screen.proxyPort))));
            clientBuilder.d(new RequestCallback(screen, 0));
            clientBuilder.c.add(new app.server.callbacks2.RequestInterceptor(0));
            d0_2 client = new d0_2(clientBuilder);
            StringBuilder url;
            (url = new StringBuilder()).append(screen.mainUrl);
            url.append(screen.seriesUrl);
            g0_2 request = new g0_2(LogHelper.parseUrl(url.toString()));
            // The attempt count starts at 0 inside a one-element array, which gives the result
            // handler a counter it can change in place along with the same client and request.
            int[] attempts = new int[]{0};
            client.a(request).enqueue(new ErrorHandlerHolder(screen, attempts, client, request, 0));
         }

         return;
      default:
         this.holder.fragment.progressBar.setVisibility(8);
         ErrorScreen.showLoadError(this.holder.fragment);
      }
   }
}
