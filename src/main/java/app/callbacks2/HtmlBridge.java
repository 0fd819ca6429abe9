/*
 * Receives HTML from page JavaScript and passes it, along with the fixed value 12, to a
 * DelegateCallback run on the CONTEXT activity's UI thread.
 */
package app.callbacks2;

import android.webkit.JavascriptInterface;

import com.app.cimacloud.Server_BO.Activity.Server_Activity_BO;

public final class HtmlBridge {


    public final Server_Activity_BO activity, CONTEXT;
    public HtmlBridge (Server_Activity_BO ds, Server_Activity_BO context) {
        activity = ds; CONTEXT = context;

    }

    /**
     * Script calls to this method arrive on a WebView background thread, hence the post to the UI
     * thread.
     */
    @JavascriptInterface
    public void showHTML(String html) {
        DelegateCallback highlights = new DelegateCallback(this, html, 12);
        CONTEXT.runOnUiThread(highlights);

    }

}
