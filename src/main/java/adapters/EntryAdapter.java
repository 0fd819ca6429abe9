package adapters;

import android.content.Context;

import com.app.cimacloud.R;

import app.util.RowAdapter;
import app.util.RowFields;

import java.util.ArrayList;

/**
 * The RO episode list (kind 13): an episode row that opens Server_Activity_RO with eps, name and
 * detailUrl.
 */
public class EntryAdapter extends RowAdapter {

    public EntryAdapter(Context context, ArrayList episodes, int kind) {
        super(context, kind, episodes, R.layout.item_episode);
    }

    @Override
    protected void open(int position) {
        Object episode = items.get(position);
        openScreen(com.app.cimacloud.Server_RO.Activity.Server_Activity_RO.class, "eps", RowFields.title(episode),
                "name", RowFields.title(episode), "detailUrl", RowFields.link(episode));
    }
}
