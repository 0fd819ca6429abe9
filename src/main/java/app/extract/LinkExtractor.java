/*
 * Fetches an embed page with itself as Referer and a fixed desktop user agent, then reports the
 * first sources: ["…"] value in the returned HTML to a UqloadCallback, or an error message when
 * the request fails or nothing matches.
 */
package app.extract;

import app.scrape.UqloadCallback;

import com.applovin.impl.jw;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import listener.ResponseListener;

import requests.HttpClient;
import requests.HttpRequest;
import requests.RequestError;

/**
 * Host extractor of the app for Uqload embed pages (kind 23; missing from the first commit, no
 * library class): the player's sources: ["…"] URL goes to onUqloadExtracted.
 */
public final class LinkExtractor {

    private static final String USER_AGENT = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/70.0.3538.77 Safari/537.36";

    private static final Pattern SOURCES = Pattern.compile("sources:\\s*\\[\"(.+?)\"\\]");

    public final Object callback;

    public final int kind;

    public LinkExtractor(Object callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    public void extract(String url) {
        // The cast happens before any request is sent, so a callback of another type throws
        // ClassCastException here.
        UqloadCallback listener = (UqloadCallback) callback;
        HttpRequest request = jw.c(url, "Referer", url);
        request.userAgent = USER_AGENT;
        new HttpClient(request).execute(new ResponseListener() {
            @Override
            public void onResponse(String html) {
                Matcher matcher = SOURCES.matcher(html);
                if (matcher.find()) {
                    listener.onUqloadUrl(matcher.group(1));
                } else {
                    listener.onUqloadError("Uqload link not found");
                }
            }

            @Override
            public void onFailure(RequestError error) {
                listener.onUqloadError(error.getMessage());
            }
        });
    }
}
