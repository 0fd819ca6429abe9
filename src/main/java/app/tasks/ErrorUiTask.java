/*
 * Runs one UI reaction to a finished or failed background load, chosen by the integer code given
 * at construction. The code also fixes what target and payload must be. Most codes expect an
 * IOException payload and a callback object that reaches its activity or fragment through a field.
 * Codes 5, 12 and the default accept any Exception, and codes 3, 10, 15, 17 and 23 expect a
 * String. Callers post the task to the main thread, through runOnUiThread or, for code 3 from
 * ServerCallback, a delayed Handler, because most branches touch views; a target or payload of the
 * wrong type fails with ClassCastException when run.
 */
package app.tasks;

import android.view.View;
import android.widget.Toast;

import com.app.cimacloud.R;
import com.app.cimacloud.Server_MO.MyApplication;
import com.app.cimacloud.Server_PM.Activity.Info_Activity_PM;
import com.app.cimacloud.Server_PM.Activity.List_Activity_PM;
import com.app.cimacloud.Server_PM.Activity.SearchActivity_PM;
import com.app.cimacloud.Server_PM.Activity.Server_Activity_PM;
import com.app.cimacloud.Server_PO.Activity.Info_Activity_PO;
import com.app.cimacloud.Server_PO.Activity.List_Activity_PO;
import com.app.cimacloud.Server_PO.Activity.SearchActivity_PO;
import com.app.cimacloud.Server_PO.Activity.Server_Activity_PO;
import com.app.cimacloud.Server_RO.Activity.Episeod_Activity_RO;

import app.ads.AppConfig;
import app.ui.tasks.ScrapeCallback;
import app.callbacks2.RequestHolder;
import app.catalog.CatalogConfigCallback;
import app.catalog.CatalogFailureCallback;
import app.catalog.CatalogFragment;
import pofragment.ResultsFragment;
import app.clicks.ViewClickListener;
import app.dispatch.ConfigCallback;
import app.dispatch.FailureCallback;
import app.dispatch.ListFragment;
import app.pm.PmListFragment;
import app.handlers3.EpisodeClickListener;
import app.info.InfoCallback;
import app.callbacks.UiActionRunnable;
import app.video.scrape.MultiTaskHandler;

import java.io.IOException;
import java.io.Serializable;

public final class ErrorUiTask implements Runnable {
  /**
   * Selects the branch in run. Any value outside 0 to 28 falls to the default branch, which treats
   * the target as a ScrapeCallback whose context is an episode screen.
   */
  public final int code;
  /**
   * Its concrete type depends on code: a ScrapeCallback, FailureCallback, CatalogFailureCallback,
   * InfoCallback, RequestHolder or ServerCallback, or the fragment or activity itself for codes
   * 10, 17 and 23.
   */
  public final Object target;
  /**
   * Either the exception whose message is printed, or a String: the URL for code 3, the text
   * checked for a marker substring for codes 10, 17 and 23, or the genre text for code 15.
   */
  public final Serializable payload;

  public ErrorUiTask(Object target, Serializable payload, int code) {
    this.code = code;
    this.target = target;
    this.payload = payload;
  }

  /**
   * Copies the fields into locals and switches once on code. Every branch ends with break, so
   * exactly one reaction runs per call.
   */
  @Override public final void run() {
    int code = this.code;
    Object target = this.target;
    Serializable payload = this.payload;
    switch (code) {
      case 0: {
        System.out.println(((IOException)payload).getMessage());
        // For code 0 the target must be a ScrapeCallback whose context is an Info_Activity_PM.
        Info_Activity_PM.showError((Info_Activity_PM) ((ScrapeCallback) target).context);
        break;
      }
      // Puts the list screen into its error state: loader and list hidden, error layout shown. The
      // retry button is wired to ViewClickListener code 22, so the retry itself is handled by that
      // listener, not here.
      case 1: {
        System.out.println(((IOException)payload).getMessage());
        ScrapeCallback fileListCallback = (ScrapeCallback) target;
        ((List_Activity_PM) fileListCallback.context).progressBar.setVisibility(View.GONE);
        ((List_Activity_PM) fileListCallback.context).recyclerView.setVisibility(View.GONE);
        List_Activity_PM listActivity = (List_Activity_PM) fileListCallback.context;
        listActivity.errorLayout.setVisibility(View.VISIBLE);
        listActivity.retryButton.setOnClickListener(new ViewClickListener(listActivity, 22));
        break;
      }
      case 2: {
        System.out.println(((IOException)payload).getMessage());
        ScrapeCallback fileListCallback = (ScrapeCallback) target;
        ((SearchActivity_PM) fileListCallback.context).progressBar.setVisibility(View.GONE);
        // Search failures only hide the progress bar and show a long toast with a fixed Arabic
        // text; the results view is left as it is.
        Toast.makeText((SearchActivity_PM) fileListCallback.context, "لقد حدث خطأ, يرجى اعادة محاولة مرة اخرى", Toast.LENGTH_LONG).show();
        break;
      }
      // ServerCallback code 1 posts this with a one-second delay when an iframe source contains
      // the configured updown host. It starts the updown extraction for that URL on a
      // MultiTaskHandler with task code 12, which reports through an OkruLinkCallback.
      case 3: {
        Server_Activity_PM activity = ((ServerCallback) target).activity;
        String url = (String) payload;
        new MultiTaskHandler(activity, new OkruLinkCallback(activity, url), 12).extractUpdown(url);
        break;
      }
      // Codes 4, 5, 11 and 12 behave alike: they hide the fragment's progress bar, then let
      // ListFragment.showError draw the error state. Codes 5 and 12 accept any Exception, not only
      // IOException.
      case 4: {
        System.out.println(((IOException)payload).getMessage());
        FailureCallback failureCallback = (FailureCallback) target;
        failureCallback.fragment.progressBar.setVisibility(View.GONE);
        ListFragment.showError(failureCallback.fragment);
        break;
      }
      case 5: {
        System.out.println(((Exception)payload).getMessage());
        FailureCallback failureCallback = (FailureCallback) target;
        failureCallback.fragment.progressBar.setVisibility(View.GONE);
        ListFragment.showError(failureCallback.fragment);
        break;
      }
      // Codes 6 to 9 only hide the progress bar and leave the rest of the fragment untouched, so
      // no error view appears for them.
      case 6: {
        System.out.println(((IOException)payload).getMessage());
        ((FailureCallback) target).fragment.progressBar.setVisibility(View.GONE);
        break;
      }
      case 7: {
        System.out.println(((IOException)payload).getMessage());
        ((FailureCallback) target).fragment.progressBar.setVisibility(View.GONE);
        break;
      }
      case 8: {
        System.out.println(((IOException)payload).getMessage());
        ((FailureCallback) target).fragment.progressBar.setVisibility(View.GONE);
        break;
      }
      case 9: {
        System.out.println(((IOException)payload).getMessage());
        ((FailureCallback) target).fragment.progressBar.setVisibility(View.GONE);
        break;
      }
      // A payload containing the marker string shows a fixed Arabic message and error_image in
      // place of the content layout. Any other payload lets the list continue with the app
      // configuration.
      case 10: {
        if (((String)payload).contains("topcinema")) {
          ListFragment listFragment = (ListFragment) target;
          listFragment.errorLayout.setVisibility(View.VISIBLE);
          listFragment.errorText.setText("نقوم حاليا باجراء صيانة لهذا سيرفر ,جرب سيرفر آخر");
          listFragment.progressBar.setVisibility(View.GONE);
          listFragment.errorImage.setImageResource(R.drawable.error_image);
          listFragment.contentLayout.setVisibility(View.GONE);
        } else {
          ListFragment listFragment = (ListFragment) target;
          // The config is read from the MyApplication instance. When it is present it is applied
          // at once; when it is null, a ConfigCallback with code 1 is handed to g_2(9).A instead.
          AppConfig appConfig = ((MyApplication) listFragment.k().getApplication()).config;
          if (appConfig != null) {
            listFragment.applyConfig(appConfig);
          } else {
            new com.google.protobuf.g_2(9).A(new ConfigCallback(listFragment, 1));
          }
        }
        break;
      }
      case 11: {
        System.out.println(((IOException)payload).getMessage());
        FailureCallback failureCallback = (FailureCallback) target;
        failureCallback.fragment.progressBar.setVisibility(View.GONE);
        ListFragment.showError(failureCallback.fragment);
        break;
      }
      case 12: {
        System.out.println(((Exception)payload).getMessage());
        FailureCallback failureCallback = (FailureCallback) target;
        failureCallback.fragment.progressBar.setVisibility(View.GONE);
        ListFragment.showError(failureCallback.fragment);
        break;
      }
      // Only hides the progress bar of the PmListFragment held as the callback's context.
      case 13: {
        System.out.println(((IOException)payload).getMessage());
        ((PmListFragment) ((ScrapeCallback) target).context).progressBar.setVisibility(View.GONE);
        break;
      }
      // Codes 14 and 16 both hand the InfoCallback's activity to Info_Activity_PO.showError.
      case 14: {
        System.out.println(((IOException)payload).getMessage());
        Info_Activity_PO.showError(((InfoCallback) target).activity);
        break;
      }
      // Fills the info screen, with each field falling back to fixed text when its source is null
      // or empty. Any exception is caught and printed, which leaves the fields set so far in
      // place.
      case 15: {
        try {
          InfoCallback infoCallback = (InfoCallback) target;
          Info_Activity_PO.showDetails(infoCallback.activity);
          if (infoCallback.activity.story != null && !infoCallback.activity.story.isEmpty()) {
            infoCallback.activity.storyText.setText(infoCallback.activity.story);
          } else {
            infoCallback.activity.storyText.setText("غير متوفر");
          }
          // A null or empty payload falls back to a fixed Arabic genre text.
          if ((String) payload != null && !((String) payload).isEmpty()) {
            infoCallback.activity.genreText.setText((String) payload);
          } else {
            infoCallback.activity.genreText.setText("مغامرات");
          }
          // "1" marks a series, "2" a film
          if (infoCallback.activity.type != null && infoCallback.activity.type.contains("1")) {
            // contains is tested for 1 before 2, so a type such as 12 shows the series label.
            infoCallback.activity.typeText.setText("مسلسل");
          } else if (infoCallback.activity.type != null && infoCallback.activity.type.contains("2")) {
            infoCallback.activity.typeText.setText("فيلم");
          } else {
            infoCallback.activity.typeText.setText("N/A");
          }
          if (infoCallback.activity.extraInfo != null && !infoCallback.activity.extraInfo.isEmpty()) {
            infoCallback.activity.extraInfoText.setText(infoCallback.activity.extraInfo);
          } else {
            infoCallback.activity.extraInfoText.setText("N/A");
          }
          if (infoCallback.activity.storyText.getText().toString().isEmpty()) {
            infoCallback.activity.storyEmptyView.setVisibility(View.VISIBLE);
          } else {
            infoCallback.activity.storyEmptyView.setVisibility(View.GONE);
          }
          if (infoCallback.activity.genreText.getText().toString().isEmpty()) {
            infoCallback.activity.genreText.setVisibility(View.VISIBLE);
            infoCallback.activity.genreText.setText("مغامرات");
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
      }
      case 16: {
        System.out.println(((IOException)payload).getMessage());
        Info_Activity_PO.showError(((InfoCallback) target).activity);
        break;
      }
      case 17: {
        // For code 17 the target is the activity itself. A matching payload replaces the whole
        // layout with error_info; any other payload hands this task to UiActionRunnable code 0.
        if (((String)payload).contains("appsanime")) {
          ((Info_Activity_PO) target).setContentView(R.layout.error_info);
        } else {
          ((Info_Activity_PO) target).runOnUiThread(new UiActionRunnable(this, 0));
        }
        break;
      }
      // Same error-state switch as code 1, for the PO list screen, with the retry button wired to
      // ViewClickListener code 26.
      case 18: {
        System.out.println(((IOException)payload).getMessage());
        ScrapeCallback fileListCallback = (ScrapeCallback) target;
        ((List_Activity_PO) fileListCallback.context).progressView.setVisibility(View.GONE);
        ((List_Activity_PO) fileListCallback.context).contentView.setVisibility(View.GONE);
        List_Activity_PO listActivity = (List_Activity_PO) fileListCallback.context;
        listActivity.errorLayout.setVisibility(View.VISIBLE);
        listActivity.retryButton.setOnClickListener(new ViewClickListener(listActivity, 26));
        break;
      }
      // Same toast reaction as code 2, for the PO search screen.
      case 19: {
        System.out.println(((IOException)payload).getMessage());
        ScrapeCallback fileListCallback = (ScrapeCallback) target;
        ((SearchActivity_PO) fileListCallback.context).progressBar.setVisibility(View.GONE);
        Toast.makeText((SearchActivity_PO) fileListCallback.context, "لقد حدث خطأ, يرجى اعادة محاولة مرة اخرى", Toast.LENGTH_LONG).show();
        break;
      }
      // Hides the progress bar of the server screen reached through RequestHolder.owner; no
      // message is shown.
      case 20: {
        System.out.println(((IOException)payload).getMessage());
        ((Server_Activity_PO) ((RequestHolder) target).owner).progressBar.setVisibility(View.GONE);
        break;
      }
      // Codes 21, 22 and 26 only hide the catalog fragment's progress bar, while codes 24 and 25
      // also call CatalogFragment.showError.
      case 21: {
        System.out.println(((IOException)payload).getMessage());
        ((CatalogFailureCallback) target).fragment.progressBar.setVisibility(View.GONE);
        break;
      }
      case 22: {
        System.out.println(((IOException)payload).getMessage());
        ((CatalogFailureCallback) target).fragment.progressBar.setVisibility(View.GONE);
        break;
      }
      // Mirrors code 10 for CatalogFragment. A payload containing the marker shows the maintenance
      // state; otherwise the stored AppConfig is applied, or, when it is null, a
      // CatalogConfigCallback with code 1 goes to g_2(9).A.
      case 23: {
        if (((String)payload).contains("appsanime")) {
          CatalogFragment catalogFragment = (CatalogFragment) target;
          catalogFragment.errorLayout.setVisibility(View.VISIBLE);
          catalogFragment.errorText.setText("نقوم حاليا باجراء صيانة لهذا سيرفر ,جرب سيرفر آخر");
          catalogFragment.progressBar.setVisibility(View.GONE);
          catalogFragment.errorImage.setImageResource(R.drawable.error_image);
          catalogFragment.contentLayout.setVisibility(View.GONE);
        } else {
          CatalogFragment catalogFragment = (CatalogFragment) target;
          AppConfig appConfig = ((MyApplication) catalogFragment.k().getApplication()).config;
          if (appConfig != null) {
            catalogFragment.applyConfig(appConfig);
          } else {
            new com.google.protobuf.g_2(9).A(new CatalogConfigCallback(catalogFragment, 1));
          }
        }
        break;
      }
      case 24: {
        System.out.println(((IOException)payload).getMessage());
        CatalogFailureCallback failureCallback = (CatalogFailureCallback) target;
        failureCallback.fragment.progressBar.setVisibility(View.GONE);
        CatalogFragment.showError(failureCallback.fragment);
        break;
      }
      case 25: {
        System.out.println(((IOException)payload).getMessage());
        CatalogFailureCallback failureCallback = (CatalogFailureCallback) target;
        failureCallback.fragment.progressBar.setVisibility(View.GONE);
        CatalogFragment.showError(failureCallback.fragment);
        break;
      }
      case 26: {
        System.out.println(((IOException)payload).getMessage());
        ((CatalogFailureCallback) target).fragment.progressBar.setVisibility(View.GONE);
        break;
      }
      // Only hides the progress bar of the ResultsFragment held as the callback's context.
      case 27: {
        System.out.println(((IOException)payload).getMessage());
        ((ResultsFragment) ((ScrapeCallback) target).context).progressBar.setVisibility(View.GONE);
        break;
      }
      // Shows the episode screen's error layout and wires its retry button to EpisodeClickListener
      // code 1. The default branch does the same but accepts any Exception.
      case 28: {
        System.out.println(((IOException)payload).getMessage());
        ScrapeCallback fileListCallback = (ScrapeCallback) target;
        ((Episeod_Activity_RO) fileListCallback.context).progressBar.setVisibility(View.GONE);
        ((Episeod_Activity_RO) fileListCallback.context).errorLayout.setVisibility(View.VISIBLE);
        ((Episeod_Activity_RO) fileListCallback.context).retryButton.setOnClickListener(new EpisodeClickListener((Episeod_Activity_RO) fileListCallback.context, 1));
        break;
      }
      // Any code other than 0 to 28 lands here, so an unknown code is handled as an episode screen
      // failure and needs a ScrapeCallback target.
      default: {
        System.out.println(((Exception)payload).getMessage());
        ScrapeCallback fileListCallback = (ScrapeCallback) target;
        ((Episeod_Activity_RO) fileListCallback.context).progressBar.setVisibility(View.GONE);
        ((Episeod_Activity_RO) fileListCallback.context).errorLayout.setVisibility(View.VISIBLE);
        ((Episeod_Activity_RO) fileListCallback.context).retryButton.setOnClickListener(new EpisodeClickListener((Episeod_Activity_RO) fileListCallback.context, 1));
        break;
      }
    }
  }
}
