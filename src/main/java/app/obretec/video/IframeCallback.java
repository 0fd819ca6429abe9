/*
 * Takes an HTML string, typically a value handed back by a WebView, and pulls video URLs out of it
 * for a server screen. Kind 0 treats the client's activity as Server_Activity_JO and every other
 * kind as Server_Activity_MP; otherwise the two branches are the same. Each branch undoes string
 * escaping, strips outer quotes and parses the markup. The activity's iframeMode then picks either
 * iframeSelector (with an extra attribute repair) or videoSelector, and each non-empty source
 * attribute found is passed to the activity's onVideoUrl.
 */
package app.obretec.video;

import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebViewClient;

import com.app.cimacloud.Server_JO.Activity.Server_Activity_JO;
import com.app.cimacloud.Server_MP.Activity.Server_Activity_MP;

import app.html.HtmlParser;
import app.html.node.HtmlNode;
import app.html.select.HtmlNodeList;
import app.webclient.ServerWebViewClient;

public final class IframeCallback implements ValueCallback {

    /**
     * 0 means the client's activity is a Server_Activity_JO; any other value means a
     * Server_Activity_MP.
     */
    private final int kind;
    /**
     * Must be a ServerWebViewClient whose activity field matches the kind, or parseIframes fails
     * on the cast.
     */
    private final WebViewClient client;

    public IframeCallback(final WebViewClient client, final int kind) {
        this.kind = kind;
        this.client = client;
    }

    @Override
    public void onReceiveValue(final Object value) {
        // Both cases do the same thing; the split by activity type happens inside parseIframes.
        switch (kind) {
            case 0:
                parseIframes((String) value);
                break;
            default:
                parseIframes((String) value);
                break;
        }
    }


    /**
     * A null html does nothing. iframeMode is tested with contains, "1" before "2", so a value
     * such as "12" takes the iframe path. A value with neither digit finds nothing.
     */
    public final void parseIframes(final String html) {
        switch (kind) {
            case 0:
                if (html != null) {
                    Log.d("html_iframe", html);

                    if (((Server_Activity_JO) ((ServerWebViewClient) client).activity).iframeMode.contains("1")) {
                        Server_Activity_JO activity = ((Server_Activity_JO) ((ServerWebViewClient) client).activity);
                        String u = html.replace("\\u003C", "<") // استبدال \u003C بـ <
                                .replace("\\n", "")   // إزالة \n
                                .replace("\\\"", "\"") // إصلاح الأقواس المزدوجة
                                .replace("\\/", "/") // إصلاح الشرطة المائلة
                                .replace("\\\\", "\\");   // إصلاح الخطوط المائلة المعكوسة


                        // Removes one pair of surrounding quotes, for example "<div>x</div>" in
                        // quotes becomes <div>x</div>.
                        if (u.startsWith("\"") && u.endsWith("\"")) {
                            u = u.substring(1, u.length() - 1);
                        }

                        // إضافة مسافة ناقصة
                        u = u.replaceAll("allowfullscreen=\"src=([^\"]+)\"", "allowfullscreen src=\"$1\"");

                        // تحليل HTML
                        HtmlNode document = HtmlParser.parse(u);
                        // Mode "1" selects iframes with the activity's configurable selector
                        // rather than a fixed tag.
                        HtmlNodeList elements = document.select(activity.iframeSelector);

                        System.out.println("iframes : " + elements);

                        for (HtmlNode element : elements) {
                            // Reads the attribute the activity names. Elements where it is empty
                            // are skipped, and every other match triggers its own onVideoUrl call,
                            // so several matches mean several calls.
                            String videoUrl = element.attribute(activity.sourceAttribute);
                            if (!videoUrl.isEmpty()) {
                                System.out.println("Video URL: " + videoUrl);
                                activity.onVideoUrl(videoUrl);
                            }
                        }


                    } else if (((Server_Activity_JO) ((ServerWebViewClient) client).activity).iframeMode.contains("2")) {
                        Server_Activity_JO activity = ((Server_Activity_JO) ((ServerWebViewClient) client).activity);


                        String u = html.replace("\\u003C", "<") // استبدال \u003C بـ <
                                .replace("\\n", "")   // إزالة \n
                                .replace("\\\"", "\"") // إصلاح الأقواس المزدوجة
                                .replace("\\/", "/") // إصلاح الشرطة المائلة
                                .replace("\\\\", "\\");   // إصلاح الخطوط المائلة المعكوسة


                        if (u.startsWith("\"") && u.endsWith("\"")) {
                            u = u.substring(1, u.length() - 1);
                        }

                        // تحليل HTML
                        HtmlNode document = HtmlParser.parse(u);
                        // Mode "2" uses videoSelector and skips the allowfullscreen repair, which
                        // applies only to iframe markup.
                        HtmlNodeList elements = document.select(activity.videoSelector);

                        System.out.println("iframes : " + elements);

                        for (HtmlNode element : elements) {
                            String videoUrl = element.attribute(activity.sourceAttribute);
                            if (!videoUrl.isEmpty()) {
                                System.out.println("Video Src: " + videoUrl);
                                activity.onVideoUrl(videoUrl);
                            }
                        }

                    }
                }
                break;
            default:
                // Same steps as kind 0, but the activity is cast to Server_Activity_MP and its own
                // selectors and sourceAttribute are used.
                if (html != null) {
                    Log.d("html_iframe", html);

                    if (((Server_Activity_MP) ((ServerWebViewClient) client).activity).iframeMode.contains("1")) {
                        Server_Activity_MP activity = ((Server_Activity_MP) ((ServerWebViewClient) client).activity);
                        String u = html.replace("\\u003C", "<") // استبدال \u003C بـ <
                                .replace("\\n", "")   // إزالة \n
                                .replace("\\\"", "\"") // إصلاح الأقواس المزدوجة
                                .replace("\\/", "/") // إصلاح الشرطة المائلة
                                .replace("\\\\", "\\");   // إصلاح الخطوط المائلة المعكوسة


                        if (u.startsWith("\"") && u.endsWith("\"")) {
                            u = u.substring(1, u.length() - 1);
                        }

                        // إضافة مسافة ناقصة
                        u = u.replaceAll("allowfullscreen=\"src=([^\"]+)\"", "allowfullscreen src=\"$1\"");

                        // تحليل HTML
                        HtmlNode document = HtmlParser.parse(u);
                        // Iframe elements are found with the MP activity's iframeSelector.
                        HtmlNodeList elements = document.select(activity.iframeSelector);

                        System.out.println("iframes : " + elements);

                        for (HtmlNode element : elements) {
                            String videoUrl = element.attribute(activity.sourceAttribute);
                            if (!videoUrl.isEmpty()) {
                                System.out.println("Video URL: " + videoUrl);
                                activity.onVideoUrl(videoUrl);
                            }
                        }


                    } else if (((Server_Activity_MP) ((ServerWebViewClient) client).activity).iframeMode.contains("2")) {
                        Server_Activity_MP activity = ((Server_Activity_MP) ((ServerWebViewClient) client).activity);


                        String u = html.replace("\\u003C", "<") // استبدال \u003C بـ <
                                .replace("\\n", "")   // إزالة \n
                                .replace("\\\"", "\"") // إصلاح الأقواس المزدوجة
                                .replace("\\/", "/") // إصلاح الشرطة المائلة
                                .replace("\\\\", "\\");   // إصلاح الخطوط المائلة المعكوسة


                        if (u.startsWith("\"") && u.endsWith("\"")) {
                            u = u.substring(1, u.length() - 1);
                        }

                        // تحليل HTML
                        HtmlNode document = HtmlParser.parse(u);
                        // The MP activity's videoSelector is used for mode "2".
                        HtmlNodeList elements = document.select(activity.videoSelector);

                        System.out.println("iframes : " + elements);

                        for (HtmlNode element : elements) {
                            String videoUrl = element.attribute(activity.sourceAttribute);
                            if (!videoUrl.isEmpty()) {
                                System.out.println("Video Src: " + videoUrl);
                                activity.onVideoUrl(videoUrl);
                            }
                        }

                    }
                }
                break;
        }
    }
}
