/*
 * WebViewClient that injects a script into each page once it finishes loading. Every variant,
 * including any value outside 0 to 5, makes the same super call and loads the same javascript:
 * URL, so variant does not change behavior. The script returns its result by calling showHTML on a
 * JavaScript object named Android, which exists in the page only if the app exposes one under that
 * name on this WebView. Its JSON is an array of objects with url and value fields, the shape that
 * UiTaskRunnable kind 12 reads back with getString("url") and getString("value").
 */
package app.callbacks2;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class PageFinishedClient extends WebViewClient {
    public final int variant;
    public final Object owner;

    public PageFinishedClient(Object owner, int variant) {
        super();
        this.variant = variant;
        this.owner = owner;
    }

    @Override
    public void onPageFinished(WebView view, String pageUrl) {
        // Collects the url and label of every "hd_btn" element and passes them as JSON to the Android bridge.
        switch (this.variant) {
            case 0:
                // The base implementation runs first, and the script is then loaded into the same
                // view whose page just finished.
                super.onPageFinished(view, pageUrl);
                // value holds the element's innerHTML, so any markup inside a button arrives as
                // text; a missing data-url attribute becomes null in the JSON, and a page with no
                // matching elements sends "[]".
                String s = "javascript:(function() { console.log('Hello');var nameElement = document.getElementsByClassName('hd_btn');var arr = [];for(var i=0; i<nameElement.length; i++){arr.push({url: nameElement[i].getAttribute('data-url'),value: nameElement[i].innerHTML});}Android.showHTML(JSON.stringify(arr)); })()";
                // Loading a javascript: URL runs the script in the current page instead of
                // navigating away, and it runs again every time onPageFinished fires for this
                // view.
                view.loadUrl(s);
                break;
            case 1:
                super.onPageFinished(view, pageUrl);
                String s2 = "javascript:(function() { console.log('Hello');var nameElement = document.getElementsByClassName('hd_btn');var arr = [];for(var i=0; i<nameElement.length; i++){arr.push({url: nameElement[i].getAttribute('data-url'),value: nameElement[i].innerHTML});}Android.showHTML(JSON.stringify(arr)); })()";
                view.loadUrl(s2);
                break;
            case 2:
                super.onPageFinished(view, pageUrl);
                String s3 = "javascript:(function() { console.log('Hello');var nameElement = document.getElementsByClassName('hd_btn');var arr = [];for(var i=0; i<nameElement.length; i++){arr.push({url: nameElement[i].getAttribute('data-url'),value: nameElement[i].innerHTML});}Android.showHTML(JSON.stringify(arr)); })()";
                view.loadUrl(s3);
                break;
            case 3:
                super.onPageFinished(view, pageUrl);
                String s4 = "javascript:(function() { console.log('Hello');var nameElement = document.getElementsByClassName('hd_btn');var arr = [];for(var i=0; i<nameElement.length; i++){arr.push({url: nameElement[i].getAttribute('data-url'),value: nameElement[i].innerHTML});}Android.showHTML(JSON.stringify(arr)); })()";
                view.loadUrl(s4);
                break;
            case 4:
                super.onPageFinished(view, pageUrl);
                String s5 = "javascript:(function() { console.log('Hello');var nameElement = document.getElementsByClassName('hd_btn');var arr = [];for(var i=0; i<nameElement.length; i++){arr.push({url: nameElement[i].getAttribute('data-url'),value: nameElement[i].innerHTML});}Android.showHTML(JSON.stringify(arr)); })()";
                view.loadUrl(s5);
                break;
            case 5:
                super.onPageFinished(view, pageUrl);
                String s6 = "javascript:(function() { console.log('Hello');var nameElement = document.getElementsByClassName('hd_btn');var arr = [];for(var i=0; i<nameElement.length; i++){arr.push({url: nameElement[i].getAttribute('data-url'),value: nameElement[i].innerHTML});}Android.showHTML(JSON.stringify(arr)); })()";
                view.loadUrl(s6);
                break;
            // Variants outside 0 to 5 reach this branch and still inject the same script.
            default:
                super.onPageFinished(view, pageUrl);
                String s7 = "javascript:(function() { console.log('Hello');var nameElement = document.getElementsByClassName('hd_btn');var arr = [];for(var i=0; i<nameElement.length; i++){arr.push({url: nameElement[i].getAttribute('data-url'),value: nameElement[i].innerHTML});}Android.showHTML(JSON.stringify(arr)); })()";
                view.loadUrl(s7);
                break;
        }
    }
}
