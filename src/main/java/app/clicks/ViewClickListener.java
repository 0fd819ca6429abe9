package app.clicks;

import android.view.View;

import com.app.cimacloud.Server_PM.Activity.List_Activity_PM;
import com.app.cimacloud.Server_PO.Activity.List_Activity_PO;

/**
 * Retry button of a list screen's error panel (ErrorUiTask 1 and 18): kind 22 reloads
 * List_Activity_PM's page, kind 26 List_Activity_PO's, with the panel hidden and the spinner on.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final Object activity;
    public final int kind;

    public ViewClickListener(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 26) {
            List_Activity_PO list = (List_Activity_PO) activity;
            list.errorLayout.setVisibility(View.GONE);
            list.progressView.setVisibility(View.VISIBLE);
            list.contentView.setVisibility(View.VISIBLE);
            list.loadPage();
        } else {
            List_Activity_PM list = (List_Activity_PM) activity;
            list.errorLayout.setVisibility(View.GONE);
            list.loadList();
        }
    }
}
