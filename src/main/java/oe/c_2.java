package oe;

import java.lang.reflect.InvocationHandler;

import extractors.VideoListListener;
import requests.HttpClient;
import requests.HttpRequest;
import requests.RequestError;

/**
 * R8-merged app class (app.callback2.Callback reads it): c_2(owner, kind) is a Fast Android
 * Networking string listener (d3.a_2) handing the page to its owner's l / m (the owner being a
 * d3.a_2 such as Callback); c_2(listener) is the OK.ru page helper whose fetch hands the page to
 * Callback kind 21 and its {url, quality} list to the listener; c_2(port) holds a WebView message
 * port (androidx.webkit's WebMessagePortImpl). Field c is the owner, listener or port.
 */
public final class c_2 implements d3.a_2 {
    private static final String USER_AGENT = "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/71.0.3578.99 Safari/537.36";

    public final int a;
    public final Object c;

    public c_2(Object owner, int kind) {
        this.a = kind;
        this.c = owner;
    }

    public c_2(VideoListListener listener) {
        this.a = 21;
        this.c = listener;
    }

    public c_2(InvocationHandler port) {
        this.a = -1;
        this.c = port;
    }

    /** OK.ru helper: GETs the video page; Callback kind 21 reads its data-options qualities. */
    public void fetch(String url) {
        HttpRequest request = new HttpRequest(url);
        request.userAgent = USER_AGENT;
        new HttpClient(request).execute(new app.callback2.Callback(this, 21));
    }

    @Override
    public void l(String response) {
        ((d3.a_2) c).l(response);
    }

    @Override
    public void m(RequestError error) {
        ((d3.a_2) c).m(error);
    }
}
