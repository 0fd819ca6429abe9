/*
 * Feeds the season spinner one row per list element, showing each element's title as read by
 * RowFields.title in an item_season row. A recycled row is reused when the widget offers one;
 * otherwise a new one is inflated.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.cimacloud.R;

import app.util.RowFields;

import java.util.List;

/**
 * android.widget.BaseAdapter of the season spinner of the BO, PM and SM episode screens: one row
 * per season, showing its name.
 */
public class SeasonAdapter extends BaseAdapter {
    public final Context context;
    public final List items;

    public SeasonAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names the same season only while the list stays
        // unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // attachToRoot is false because the spinner adds the row itself; parent is still passed so
        // the row gets its layout params.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_season, parent, false);
        ((TextView) row.findViewById(R.id.season_name)).setText(RowFields.title(items.get(position)));
        return row;
    }
}
