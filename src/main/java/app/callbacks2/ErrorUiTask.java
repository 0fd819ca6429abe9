/*
 * Runs a follow-up step on the Server_Activity_BO reached through an EmbedCallback. Kind 1
 * requests the activity's servers page again, and every other kind calls showRetry.
 */
package app.callbacks2;

import http.HeaderBuilder;
import http.HttpCall;
import http.HttpRequest;
import app.util.LogHelper;

import com.app.cimacloud.Server_BO.Activity.Server_Activity_BO;

public final class ErrorUiTask implements Runnable {
    public final int kind;
    public final EmbedCallback callback;

    public ErrorUiTask(EmbedCallback embedCallback, int kind) {
        this.kind = kind;
        this.callback = embedCallback;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        EmbedCallback callback = this.callback;
        switch (kind) {
            case 0:
                Server_Activity_BO.showRetry(callback.activity);
                return;
            case 1:
                Server_Activity_BO boActivity = callback.activity;
                int flag = Server_Activity_BO.DEFAULT_FLAGS;
                boActivity.getClass();
                HttpCall httpCall = new HttpCall();
                // The page URL is built by LogHelper.appendAndBuild from a builder seeded with
                // baseUrl, plus detailUrl and the "/servers/" suffix, and it is printed before the
                // request is made.
                String url = LogHelper.appendAndBuild(new StringBuilder().append(boActivity.baseUrl), boActivity.detailUrl, "/servers/");
                System.out.println("urlPage : " + url);
                HeaderBuilder headerBuilder = new HeaderBuilder();
                headerBuilder.url(url);
                HttpRequest request = new HttpRequest(headerBuilder);
                // A one-element array serves as a mutable attempt counter starting at 0. It is
                // handed to a new EmbedCallback of kind 1 together with the client and the
                // request.
                int[] attempts = {0};
                httpCall.newCall(request).enqueue(new EmbedCallback(boActivity, attempts, httpCall, request, 1));
                return;
            default:
                Server_Activity_BO.showRetry(callback.activity);
                return;
        }
    }
}
