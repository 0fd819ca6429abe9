/*
 * Handles a click on an ErrorScreen's retry button. It asks ConnectivityManager for the active
 * network and reloads the content if connected, or shows a no-connection message if not. Both type
 * branches behave identically.
 */
package app.handlers;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.app.cimacloud.R;

public final class NetworkRetryClickListener implements View.OnClickListener {
   public final int type;
   public final ErrorScreen screen;

   public NetworkRetryClickListener(ErrorScreen screen, int type) {
      this.type = type;
      this.screen = screen;
   }

   @Override
   public final void onClick(View view) {
      int type = this.type;
      ErrorScreen screen = this.screen;
      switch(type) {
      case 0: {
         // getActiveNetworkInfo returns null when there is no active network, and that case is
         // treated the same as a network that is not connected.
         NetworkInfo activeNetworkInfo = ((ConnectivityManager)screen.k().getSystemService("connectivity")).getActiveNetworkInfo();
         if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            // The progress bar is shown before loadContent starts, and the error layout is hidden
            // only after that call returns.
            screen.progressBar.setVisibility(0);
            screen.loadContent();
            screen.errorLayout.setVisibility(8);
            return;
         }

         // When offline, the wifi-off image and the fixed message are shown and the error layout
         // stays visible; the progress bar is not touched.
         screen.errorImage.setImageResource(R.drawable.baseline_wifi_off_24);
         screen.errorText.setText("لا يوجد اتصال بالإنترنت. يرجى التحقق من اتصالك.");
         screen.errorLayout.setVisibility(0);
         return;
      }
      default: {
         NetworkInfo activeNetworkInfo = ((ConnectivityManager)screen.k().getSystemService("connectivity")).getActiveNetworkInfo();
         if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            screen.progressBar.setVisibility(0);
            screen.loadContent();
            screen.errorLayout.setVisibility(8);
            return;
         }

         screen.errorImage.setImageResource(R.drawable.baseline_wifi_off_24);
         screen.errorText.setText("لا يوجد اتصال بالإنترنت. يرجى التحقق من اتصالك.");
         screen.errorLayout.setVisibility(0);
         return;
      }
      }
   }
}
