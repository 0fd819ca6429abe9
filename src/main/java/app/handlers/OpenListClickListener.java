/*
 * Opens a list or search screen for the ErrorScreen that a DispatchTask holds as its target. Types
 * 0, 1 and 2 start List_Activity_SV with the screen's series, movies or dubbed URL as "detailUrl"
 * and a fixed title. Any other type opens SearchActivity_SV with the search URL and no title.
 * Every intent also carries mainUrl and the proxy ip, port, username and password as extras.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import app.dispatch2.DispatchTask;

import com.app.cimacloud.Server_SV.Activity.List_Activity_SV;
import com.app.cimacloud.Server_SV.Activity.SearchActivity_SV;

public final class OpenListClickListener implements View.OnClickListener {
   public final int type;
   public final DispatchTask task;

   public OpenListClickListener(DispatchTask task, int type) {
      this.type = type;
      this.task = task;
   }

   @Override
   public final void onClick(View view) {
      switch(this.type) {
      case 0: {
         // The task's target must be an ErrorScreen, or the cast throws ClassCastException, and
         // its k() serves as the Context for the intent.
         Intent intent = new Intent(((ErrorScreen)this.task.target).k(), List_Activity_SV.class);
         ErrorScreen screen = (ErrorScreen)this.task.target;
         intent.putExtra("detailUrl", screen.seriesUrl);
         intent.putExtra("title", "المسلسلات");
         intent.putExtra("mainUrl", screen.mainUrl);
         intent.putExtra("ip", screen.proxyIp);
         intent.putExtra("port", screen.proxyPort);
         intent.putExtra("username", screen.proxyUsername);
         intent.putExtra("password", screen.proxyPassword);
         // The list screens are started through k().startActivity.
         screen.k().startActivity(intent);
         return;
      }
      case 1: {
         Intent intent = new Intent(((ErrorScreen)this.task.target).k(), List_Activity_SV.class);
         ErrorScreen screen = (ErrorScreen)this.task.target;
         intent.putExtra("detailUrl", screen.moviesUrl);
         intent.putExtra("title", "الأفلام");
         intent.putExtra("mainUrl", screen.mainUrl);
         intent.putExtra("ip", screen.proxyIp);
         intent.putExtra("port", screen.proxyPort);
         intent.putExtra("username", screen.proxyUsername);
         intent.putExtra("password", screen.proxyPassword);
         screen.k().startActivity(intent);
         return;
      }
      case 2: {
         Intent intent = new Intent(((ErrorScreen)this.task.target).k(), List_Activity_SV.class);
         ErrorScreen screen = (ErrorScreen)this.task.target;
         intent.putExtra("detailUrl", screen.dubbedUrl);
         intent.putExtra("title", "مدبلج");
         intent.putExtra("mainUrl", screen.mainUrl);
         intent.putExtra("ip", screen.proxyIp);
         intent.putExtra("port", screen.proxyPort);
         intent.putExtra("username", screen.proxyUsername);
         intent.putExtra("password", screen.proxyPassword);
         screen.k().startActivity(intent);
         return;
      }
      default: {
         // Any type other than 0, 1 or 2 lands here, including negative values.
         Intent intent = new Intent(((ErrorScreen)this.task.target).k(), SearchActivity_SV.class);
         ErrorScreen screen = (ErrorScreen)this.task.target;
         intent.putExtra("detailUrl", screen.searchUrl);
         intent.putExtra("mainUrl", screen.mainUrl);
         intent.putExtra("ip", screen.proxyIp);
         intent.putExtra("port", screen.proxyPort);
         intent.putExtra("username", screen.proxyUsername);
         intent.putExtra("password", screen.proxyPassword);
         // Unlike the list cases, the search intent is passed to the screen's own P method rather
         // than to k().startActivity.
         screen.P(intent);
      }
      }
   }
}
