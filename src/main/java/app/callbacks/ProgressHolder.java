package app.callbacks;

import com.app.cimacloud.Server_PO.Activity.Server_Activity_PO;

/** Holder of a Server_Activity_PO whose progress UiActionRunnable mode 4 hides. */
public final class ProgressHolder {
    public final Server_Activity_PO view;

    public ProgressHolder(Server_Activity_PO view) {
        this.view = view;
    }
}
