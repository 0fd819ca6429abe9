package events;

/**
 * App model: the payload handed to events.EventCallback.onEvent (missing from the first commit;
 * its only receiver, CallbackDispatcher, ignores it, so no member is read).
 */
public class EventData {
}
