package events;

/**
 * App listener interface under the name its implementer uses (app.detail.async.CallbackDispatcher);
 * missing from the first commit, no library class.
 */
public interface EventCallback {
    void onEvent(EventData event);
}
