package app.util;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.app.cimacloud.R;

import java.util.ArrayList;

/**
 * androidx.recyclerview.widget.RecyclerView.Adapter over one of the app's lists: one row layout,
 * the row's title and picture from {@link RowFields}, and a debounced click that the subclass routes.
 */
public abstract class RowAdapter extends RecyclerView.Adapter<RowAdapter.Holder> {
    public final Context context;
    public final int kind;
    public final ArrayList items;
    public long lastClickTime;
    private final int layout;

    protected RowAdapter(Context context, int kind, ArrayList items, int layout) {
        this.context = context;
        this.kind = kind;
        this.items = items;
        this.layout = layout;
    }

    /** One row: its title view and, where the row has one, its picture. */
    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final ImageView image;

        Holder(View view) {
            super(view);
            TextView t = view.findViewById(R.id.card_title);
            if (t == null) t = view.findViewById(R.id.episode_name);
            if (t == null) t = view.findViewById(R.id.server_name);
            if (t == null) t = view.findViewById(R.id.trailer_title);
            title = t;
            ImageView i = view.findViewById(R.id.card_image);
            if (i == null) i = view.findViewById(R.id.episode_thumb);
            if (i == null) i = view.findViewById(R.id.trailer_image);
            image = i;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Object item = items.get(position);
        holder.title.setText(RowFields.title(item));
        String image = RowFields.image(item);
        if (holder.image != null && image != null && !image.isEmpty()) {
            Glide.with(holder.image.getContext()).load(image).placeholder(R.drawable.poster_placeholder)
                    .into(holder.image);
        } else if (holder.image != null) {
            Glide.with(holder.image.getContext()).clear(holder.image);
            holder.image.setImageResource(R.drawable.poster_placeholder);
        }
        bindRow(holder, position);
    }

    /** Appends the next page of rows and shows them. */
    public void addItems(ArrayList more) {
        int start = items.size();
        items.addAll(more);
        notifyItemRangeInserted(start, more.size());
    }

    /** Wires the row's clicks; by default the whole row opens {@link #open(int)}. */
    protected void bindRow(Holder holder, final int position) {
        holder.itemView.setOnClickListener(v -> {
            long now = SystemClock.elapsedRealtime();
            if (now - lastClickTime > 1000) {
                lastClickTime = now;
                open(position);
            }
        });
    }

    /** Opens the screen that the row at position leads to. */
    protected abstract void open(int position);

    /** Starts screen with the extras given as name, value pairs. */
    protected void openScreen(Class<?> screen, String... extras) {
        Intent intent = new Intent(context, screen);
        for (int i = 0; i + 1 < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
