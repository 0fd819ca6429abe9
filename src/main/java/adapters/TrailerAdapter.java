/*
 * Binds each model.Trailer to an item_trailer row, filling in its title, date and story. The row's
 * watch button calls open, which sends an ACTION_VIEW intent for the trailer's address so another
 * app plays it.
 */
package adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.app.cimacloud.R;

import app.util.RowAdapter;
import model.Trailer;

import java.util.ArrayList;

/**
 * The trailers list of TrailersFragment: poster, title, date and story of each model.Trailer; the
 * watch button opens the trailer's address.
 */
public class TrailerAdapter extends RowAdapter {

    public TrailerAdapter(Context context, ArrayList trailers) {
        super(context, 0, trailers, R.layout.item_trailer);
    }

    @Override
    protected void bindRow(Holder holder, int position) {
        Trailer trailer = (Trailer) items.get(position);
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.trailer_title)).setText(trailer.title);
        ((TextView) row.findViewById(R.id.trailer_date)).setText(trailer.date);
        ((TextView) row.findViewById(R.id.trailer_story)).setText(trailer.story);
        // The listener keeps the bound position, and open looks the trailer up only at click time.
        row.findViewById(R.id.trailer_watch).setOnClickListener(v -> open(position));
    }

    @Override
    protected void open(int position) {
        Trailer trailer = (Trailer) items.get(position);
        // If no installed app handles the intent, startActivity throws ActivityNotFoundException.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(trailer.trailerUrl)));
    }
}
