package app.ads;

/** Told when a {@link com.app.cimacloud.Server_MO.Utils.CustomSpinner}'s drop-down opens and closes. */
public interface SpinnerEventsListener {
    void onSpinnerOpened();

    void onSpinnerClosed();
}
