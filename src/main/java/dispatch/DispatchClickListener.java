package dispatch;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.app.cimacloud.Server_PO.Activity.List_Activity_PO;

import app.callbacks.UiActionRunnable;

/**
 * The four tabs of DispatchFragment (UiActionRunnable mode 7, index 0-3): each opens PO's paged
 * list of its path (first to fourth) titled with the tab's text.
 */
public final class DispatchClickListener implements View.OnClickListener {
    public final UiActionRunnable owner;
    public final int index;

    public DispatchClickListener(UiActionRunnable owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        DispatchFragment fragment = (DispatchFragment) owner.target;
        String[] paths = {fragment.firstPath, fragment.secondPath, fragment.thirdPath, fragment.fourthPath};
        Intent intent = new Intent(fragment.m(), List_Activity_PO.class);
        intent.putExtra("title", ((TextView) view).getText().toString());
        intent.putExtra("detailUrl", fragment.baseUrl + paths[index]);
        fragment.m().startActivity(intent);
    }
}
