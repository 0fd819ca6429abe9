package app.detail;

/**
 * App model: one Algolia search that app.detail.UiTask (task 3) posts as JSON
 * {"params": String.format(paramsFormat, query)} to baseUrl + indexPath with the API key and
 * application id headers (missing from the first commit; no library class).
 */
public class SearchParams {
    public String query;
    public String paramsFormat;
    public String baseUrl;
    public String indexPath;
    public String apiKey;
    public String applicationId;

    public SearchParams(String query, String paramsFormat, String baseUrl, String indexPath, String apiKey, String applicationId) {
        this.query = query;
        this.paramsFormat = paramsFormat;
        this.baseUrl = baseUrl;
        this.indexPath = indexPath;
        this.apiKey = apiKey;
        this.applicationId = applicationId;
    }
}
