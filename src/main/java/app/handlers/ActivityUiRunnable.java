/*
 * Applies one of many UI reactions, chosen by the integer type, to the object passed as target,
 * using value as the payload. Most types take an exception as value and print its message. They
 * then hide a progress bar, show an error layout, rewire a retry button or show a toast on an
 * activity or fragment, reached directly or through a holder's fragment, activity or owner field.
 * Types 0, 5, 10, 18 and 26 take a string and branch on whether it contains a fixed marker, and
 * type 9 takes a scraped server URL. Any type outside 0 to 28 runs the default branch.
 */
package app.handlers;

import android.util.Log;
import android.widget.Toast;

import com.app.cimacloud.R;
import com.app.cimacloud.Server_MO.MyApplication;
import com.app.cimacloud.Server_YO.Activity.Info_Activity_YO;
import com.app.cimacloud.Server_YO.Activity.List_Activity_YO;
import com.app.cimacloud.Server_YO.Activity.SearchActivity_YO;
import com.app.cimacloud.Server_YO.Activity.Server_Activity_YO;
import com.app.cimacloud.Server_ZO.Activity.Info_Activity_ZO;
import com.app.cimacloud.Server_ZO.Activity.List_Activity_ZO;
import com.app.cimacloud.Server_ZO.Activity.SearchActivity_ZO;

import app.ads.AppConfig;
import app.ads.ScrapeCallback;
import app.dispatch2.DispatchTask;
import app.dispatch2.TaskHolder;
import app.handlers3.ClickListener;
import i6.ServerItem;
import f6.InfoClickListener;
import app.lists.ListHolder;
import f6.ServerUpdateRunnable;
import f6.SeriesUpdateRunnable;
import h6.SeriesClickListener;
import app.series.SeriesFragment;
import h6.SeriesHolderFragment;
import h6.SeriesInfoFragment;
import app.movies.MovieFragment;
import l6.MovieRequestCallback;
import l6.SeriesHolder;

import java.io.IOException;
import java.io.Serializable;

// Runs the UI update selected by type on the given target.
public final class ActivityUiRunnable implements Runnable {
   /**
    * Selects the switch branch in run; each value from 0 to 28 has its own case.
    */
   public final int type;
   /**
    * Payload whose runtime type must match the branch: a String for types 0, 5, 9, 10, 18 and 26,
    * and an exception for the rest, or the cast throws ClassCastException.
    */
   public final Serializable value;
   /**
    * Screen or holder the branch casts and updates; its class depends on type just as value's
    * does.
    */
   public final Object target;

   /**
    * Arguments arrive as target, value, type, which is not the field order.
    */
   public ActivityUiRunnable(Object target, Serializable value, int type) {
      this.type = type;
      this.target = target;
      this.value = value;
   }

   @Override
   public final void run() {
      int type = this.type;
      Object target = this.target;
      Serializable value = this.value;
      // Cases with identical bodies, such as 1 and 2, 6 and 7, or 27, 28 and default, differ only
      // in the exception type they cast value to.
      switch(type) {
      case 0:
         // A null value throws NullPointerException here; a match shows the fixed error text with
         // no retry, otherwise configuration is loaded.
         if (((String)value).contains("eisk")) {
            ErrorScreen screen = (ErrorScreen)target;
            // 0 is View.VISIBLE and 8 is View.GONE, the values used throughout this switch.
            screen.errorLayout.setVisibility(0);
            screen.errorText.setText("نقوم حاليا باجراء صيانة لهذا سيرفر ,جرب سيرفر آخر");
            screen.progressBar.setVisibility(8);
            screen.errorImage.setImageResource(R.drawable.error_image);
            // The retry button is hidden, so this error state offers no way back except leaving
            // the screen.
            screen.retryButton.setVisibility(8);
         } else {
            ErrorScreen screen = (ErrorScreen)target;
            int initFlag = ErrorScreen.initFlag;
            // Without k() there is no Application to read the config from, so the branch does
            // nothing.
            if (screen.k() == null) {
               return;
            }
            AppConfig config = ((MyApplication)screen.k().getApplication()).config;
            if (config != null) {
               // A config already stored on MyApplication is applied at once.
               screen.applyConfig(config);
            } else {
               // With no stored config, a RequestCallback for the same screen, type 1, is handed
               // to A on a new g_2(9) instead.
               new com.google.protobuf.g_2(9).A(new RequestCallback(screen, 1));
            }
         }
         return;
      case 1: {
         IOException exception = (IOException)value;
         System.out.println(exception.getMessage());
         ErrorHandlerHolder holder = (ErrorHandlerHolder)target;
         holder.fragment.progressBar.setVisibility(8);
         // Besides hiding the progress bar, the static helper on ErrorScreen shows the load error
         // for the holder's fragment.
         ErrorScreen.showLoadError(holder.fragment);
         return;
      }
      case 2: {
         Exception exception = (Exception)value;
         System.out.println(exception.getMessage());
         ErrorHandlerHolder holder = (ErrorHandlerHolder)target;
         holder.fragment.progressBar.setVisibility(8);
         ErrorScreen.showLoadError(holder.fragment);
         return;
      }
      case 3: {
         IOException exception = (IOException)value;
         System.out.println(exception.getMessage());
         ((PromoFragment)((TaskHolder)target).owner).progressBar.setVisibility(8);
         return;
      }
      case 4: {
         IOException exception = (IOException)value;
         System.out.println(exception.getMessage());
         Info_Activity_YO activity = (Info_Activity_YO)((TaskHolder)target).owner;
         activity.errorLayout.setVisibility(0);
         activity.progressBar.setVisibility(8);
         // The retry button is rebound each time this runs, with an InfoClickListener of type 2
         // for the same activity.
         activity.retryButton.setOnClickListener(new InfoClickListener(activity, 2));
         return;
      }
      case 5:
         // A "weyak" match replaces the whole layout with error_info; otherwise this runnable is
         // wrapped in a DispatchTask of type 26 and posted to the activity's UI thread.
         if (((String)value).contains("weyak")) {
            ((Info_Activity_YO)target).setContentView(R.layout.error_info);
            return;
         }

         ((Info_Activity_YO)target).runOnUiThread(new DispatchTask(this, 26));
         return;
      case 6: {
         IOException exception = (IOException)value;
         System.out.println(exception.getMessage());
         ListHolder holder = (ListHolder)target;
         holder.activity.progressBar.setVisibility(8);
         List_Activity_YO activity = holder.activity;
         // The content view is hidden so that only the error layout and its retry button remain
         // visible.
         activity.contentView.setVisibility(8);
         activity.errorLayout.setVisibility(0);
         activity.retryButton.setOnClickListener(new ClickListener(activity, 19));
         return;
      }
      case 7: {
         IOException exception = (IOException)value;
         System.out.println(exception.getMessage());
         ListHolder holder = (ListHolder)target;
         holder.activity.progressBar.setVisibility(8);
         List_Activity_YO activity = holder.activity;
         activity.contentView.setVisibility(8);
         activity.errorLayout.setVisibility(0);
         activity.retryButton.setOnClickListener(new ClickListener(activity, 19));
         return;
      }
      case 8: {
         IOException exception = (IOException)value;
         System.out.println(exception.getMessage());
         TaskHolder holder = (TaskHolder)target;
         ((SearchActivity_YO)holder.owner).progressBar.setVisibility(8);
         // Duration 1 is Toast.LENGTH_LONG; the progress bar is hidden first so the spinner does
         // not stay up behind the message.
         Toast.makeText((SearchActivity_YO)holder.owner, "لقد حدث خطأ, يرجى اعادة محاولة مرة اخرى", 1).show();
         return;
      }
      case 9: {
         String url = (String)value;
         // A null URL, or one containing "unpublished", counts as no server and leads to the
         // empty-state branch.
         if (url != null && !url.contains("unpublished")) {
            ScrapeCallback callback = (ScrapeCallback)target;
            Server_Activity_YO activity = (Server_Activity_YO)callback.context;
            // The URL fills both the first and last ServerItem arguments, and title, image and
            // detailUrl are copied from the activity.
            activity.servers.add(new ServerItem(url, "سيرفر :  YO", activity.title, activity.image, activity.detailUrl, url));
            Server_Activity_YO serverActivity = (Server_Activity_YO)callback.context;
            // The list refresh is posted as a ServerUpdateRunnable of type 1, and the empty view
            // is hidden because at least one server now exists.
            serverActivity.runOnUiThread(new ServerUpdateRunnable(serverActivity, 1));
            ((Server_Activity_YO)callback.context).emptyView.setVisibility(8);
         } else {
            // On the empty path the progress bar is hidden and the empty view shown, and the
            // server list is left unchanged.
            ScrapeCallback callback = (ScrapeCallback)target;
            ((Server_Activity_YO)callback.context).progressBar.setVisibility(8);
            ((Server_Activity_YO)callback.context).emptyView.setVisibility(0);
         }
         return;
      }
      case 10:
         // Mirrors case 0 for a SeriesFragment, except that the no-match path has no request
         // fallback.
         if (((String)value).contains("weyak")) {
            SeriesFragment fragment = (SeriesFragment)target;
            fragment.errorLayout.setVisibility(0);
            fragment.errorText.setText("نقوم حاليا باجراء صيانة لهذا سيرفر ,جرب سيرفر آخر");
            fragment.progressBar.setVisibility(8);
            fragment.errorImage.setImageResource(R.drawable.error_image);
            fragment.retryButton.setVisibility(8);
         } else {
            SeriesFragment fragment = (SeriesFragment)target;
            int initFlag = SeriesFragment.initFlag;
            // Unlike case 0, a null k() yields a null config here instead of an early return, and
            // a null config then leaves the fragment unchanged.
            AppConfig config = fragment.k() == null ? null : ((MyApplication)fragment.k().getApplication()).config;
            if (config != null) {
               // The weyak domain and six paths are copied onto the fragment, and the domain is
               // logged under the tag "weyak_domin".
               String domain = fragment.domain = config.weyakDomain;
               fragment.homePath = config.weyakHomePath;
               fragment.latestPath = config.weyakLatestPath;
               fragment.seriesPath = config.weyakSeriesPath;
               fragment.moviesPath = config.weyakMoviesPath;
               fragment.animePath = config.weyakAnimePath;
               fragment.searchPath = config.weyakSearchPath;
               Log.d("weyak_domin", domain);
               // k() is checked again before posting a SeriesUpdateRunnable of type 1 to refresh
               // the fragment.
               if (fragment.k() != null) {
                  fragment.k().runOnUiThread(new SeriesUpdateRunnable(fragment, 1));
               }
            }
         }
         return;
      case 11: {
         IOException exception = (IOException)value;
         System.out.println(exception.getMessage());
         SeriesHolderFragment holder = (SeriesHolderFragment)target;
         holder.fragment.progressBar.setVisibility(8);
         SeriesFragment fragment = holder.fragment;
         fragment.errorLayout.setVisibility(0);
         // Retry is wired to a SeriesClickListener of type 1 on the same fragment.
         fragment.retryButton.setOnClickListener(new SeriesClickListener(fragment, 1));
         return;
      }
      case 12: {
         IOException exception = (IOException)value;
         System.out.println(exception.getMessage());
         SeriesHolderFragment holder = (SeriesHolderFragment)target;
         holder.fragment.progressBar.setVisibility(8);
         SeriesFragment fragment = holder.fragment;
         fragment.errorLayout.setVisibility(0);
         fragment.retryButton.setOnClickListener(new SeriesClickListener(fragment, 1));
         return;
      }
      case 13: {
         // Types 13 and 14 only hide the progress bar and give no error feedback.
         IOException exception = (IOException)value;
         System.out.println(exception.getMessage());
         ((SeriesHolderFragment)target).fragment.progressBar.setVisibility(8);
         return;
      }
      case 14: {
         IOException exception = (IOException)value;
         System.out.println(exception.getMessage());
         ((SeriesHolderFragment)target).fragment.progressBar.setVisibility(8);
         return;
      }
      case 15: {
         IOException exception = (IOException)value;
         System.out.println(exception.getMessage());
         ((SeriesInfoFragment)((TaskHolder)target).owner).progressBar.setVisibility(8);
         return;
      }
      case 16: {
         IOException exception = (IOException)value;
         System.out.println(exception.getMessage());
         // Types 16 and 17 delegate all the error UI to the activity's static showLoadError.
         Info_Activity_ZO.showLoadError((Info_Activity_ZO)((TaskHolder)target).owner);
         return;
      }
      case 17: {
         Exception exception = (Exception)value;
         System.out.println(exception.getMessage());
         Info_Activity_ZO.showLoadError((Info_Activity_ZO)((TaskHolder)target).owner);
         return;
      }
      case 18:
         // A "movizhome" match swaps in the error_info layout; otherwise this runnable goes to the
         // UI thread inside a SeriesUpdateRunnable of type 10.
         if (((String)value).contains("movizhome")) {
            ((Info_Activity_ZO)target).setContentView(R.layout.error_info);
            return;
         }

         ((Info_Activity_ZO)target).runOnUiThread(new SeriesUpdateRunnable(this, 10));
         return;
      case 19: {
         IOException exception = (IOException)value;
         System.out.println(exception.getMessage());
         TaskHolder holder = (TaskHolder)target;
         ((List_Activity_ZO)holder.owner).progressBar.setVisibility(8);
         ((List_Activity_ZO)holder.owner).contentView.setVisibility(8);
         List_Activity_ZO activity = (List_Activity_ZO)holder.owner;
         activity.errorLayout.setVisibility(0);
         // Types 19 and 20 rebind retry to a ClickListener of type 23 after hiding both the
         // progress bar and the content.
         activity.retryButton.setOnClickListener(new ClickListener(activity, 23));
         return;
      }
      case 20: {
         Exception exception = (Exception)value;
         System.out.println(exception.getMessage());
         TaskHolder holder = (TaskHolder)target;
         ((List_Activity_ZO)holder.owner).progressBar.setVisibility(8);
         ((List_Activity_ZO)holder.owner).contentView.setVisibility(8);
         List_Activity_ZO activity = (List_Activity_ZO)holder.owner;
         activity.errorLayout.setVisibility(0);
         activity.retryButton.setOnClickListener(new ClickListener(activity, 23));
         return;
      }
      case 21: {
         IOException exception = (IOException)value;
         System.out.println(exception.getMessage());
         TaskHolder holder = (TaskHolder)target;
         ((SearchActivity_ZO)holder.owner).progressBar.setVisibility(8);
         Toast.makeText((SearchActivity_ZO)holder.owner, "لقد حدث خطأ, يرجى اعادة محاولة مرة اخرى", 1).show();
         return;
      }
      case 22: {
         // Type 22 only prints the message and changes no UI.
         IOException exception = (IOException)value;
         System.out.println(exception.getMessage());
         return;
      }
      case 23: {
         // Types 23 to 25 share one body that only hides the fragment's progress bar.
         IOException exception = (IOException)value;
         System.out.println(exception.getMessage());
         ((SeriesHolder)target).fragment.progressBar.setVisibility(8);
         return;
      }
      case 24: {
         IOException exception = (IOException)value;
         System.out.println(exception.getMessage());
         ((SeriesHolder)target).fragment.progressBar.setVisibility(8);
         return;
      }
      case 25: {
         IOException exception = (IOException)value;
         System.out.println(exception.getMessage());
         ((SeriesHolder)target).fragment.progressBar.setVisibility(8);
         return;
      }
      case 26:
         // Mirrors case 0 for a MovieFragment, with a MovieRequestCallback of type 1 as the
         // fallback when no config is stored.
         if (((String)value).contains("movizhome")) {
            MovieFragment fragment = (MovieFragment)target;
            fragment.errorLayout.setVisibility(0);
            fragment.errorText.setText("نقوم حاليا باجراء صيانة لهذا سيرفر ,جرب سيرفر آخر");
            fragment.progressBar.setVisibility(8);
            fragment.errorImage.setImageResource(R.drawable.error_image);
            fragment.retryButton.setVisibility(8);
         } else {
            MovieFragment fragment = (MovieFragment)target;
            int initFlag = MovieFragment.initFlag;
            if (fragment.k() == null) {
               return;
            }
            AppConfig config = ((MyApplication)fragment.k().getApplication()).config;
            if (config != null) {
               fragment.applyConfig(config);
            } else {
               new com.google.protobuf.g_2(9).A(new MovieRequestCallback(fragment, 1));
            }
         }
         return;
      case 27: {
         IOException exception = (IOException)value;
         System.out.println(exception.getMessage());
         SeriesHolder holder = (SeriesHolder)target;
         holder.fragment.progressBar.setVisibility(8);
         // Types 27, 28 and default hide the spinner and then show the movie fragment's load
         // error.
         MovieFragment.showLoadError(holder.fragment);
         return;
      }
      case 28: {
         Exception exception = (Exception)value;
         System.out.println(exception.getMessage());
         SeriesHolder holder = (SeriesHolder)target;
         holder.fragment.progressBar.setVisibility(8);
         MovieFragment.showLoadError(holder.fragment);
         return;
      }
      default: {
         IOException exception = (IOException)value;
         System.out.println(exception.getMessage());
         SeriesHolder holder = (SeriesHolder)target;
         holder.fragment.progressBar.setVisibility(8);
         MovieFragment.showLoadError(holder.fragment);
         return;
      }
      }
   }
}
