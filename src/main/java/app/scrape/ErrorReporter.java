package app.scrape;

/** Where MultiTaskHandler.fetchPageWithOrigin reports a request it cannot make (an empty url). */
public interface ErrorReporter {
    void onError(String error);
}
