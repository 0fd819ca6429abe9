package detail;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.app.cimacloud.Server_BN.Activity.List_Activity_BN;

import app.callbacks.UiActionRunnable;

/**
 * The four tabs of DetailFragment (UiActionRunnable mode 24, index 0-3): each opens the BN list of
 * its path (first to fourth, the page as the rows ask for it) titled with the tab's text.
 */
public final class DetailClickListener implements View.OnClickListener {
    public final UiActionRunnable owner;
    public final int index;

    public DetailClickListener(UiActionRunnable owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        DetailFragment fragment = (DetailFragment) owner.target;
        String[] paths = {fragment.firstPath, fragment.secondPath, fragment.thirdPath, fragment.fourthPath};
        Intent intent = new Intent(fragment.m(), List_Activity_BN.class);
        intent.putExtra("title", ((TextView) view).getText().toString());
        intent.putExtra("mainUrl", fragment.baseUrl);
        intent.putExtra("detailUrl", fragment.baseUrl + paths[index] + "0" + fragment.pageSuffix);
        fragment.m().startActivity(intent);
    }
}
