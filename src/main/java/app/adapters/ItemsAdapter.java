package app.adapters;

import android.content.Context;

import com.app.cimacloud.R;

import app.util.RowAdapter;
import app.util.RowFields;

import java.util.ArrayList;

/**
 * The episode list of the JO (kind 8) and PM (kind 11) episode screens: an episode row that opens
 * the server's Server_Activity with eps, name and detailUrl.
 */
public class ItemsAdapter extends RowAdapter {

    public ItemsAdapter(Context context, ArrayList episodes, int kind) {
        super(context, kind, episodes, R.layout.item_episode);
    }

    @Override
    protected void open(int position) {
        Class<?> screen = kind == 8 ? com.app.cimacloud.Server_JO.Activity.Server_Activity_JO.class
                : com.app.cimacloud.Server_PM.Activity.Server_Activity_PM.class;
        Object episode = items.get(position);
        openScreen(screen, "eps", RowFields.title(episode), "name", RowFields.title(episode),
                "detailUrl", RowFields.link(episode));
    }
}
