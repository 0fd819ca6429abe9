package extractors;

/**
 * Host-extractor result listener (DoodStreamHelper.listener): the final video link and the label
 * the server list shows for it (app.callback2.Callback kind 20).
 */
public interface ServerListener {
    void onServerFound(String url, String label);
}
