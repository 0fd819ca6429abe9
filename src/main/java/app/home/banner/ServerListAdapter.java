package app.home.banner;

import android.content.Context;
import android.content.Intent;

import com.app.cimacloud.R;

import app.action.DownloadClickListener;
import app.util.RowAdapter;

import java.util.ArrayList;

/**
 * The server-link list of every Server_Activity: each row shows the server or quality label, its
 * watch button plays the link in the app's player and its second button hands it to an external player.
 */
public class ServerListAdapter extends RowAdapter {
    /** The external player the second button hands links to. */
    public final String playerPackage = "com.mxtech.videoplayer.ad";
    public final String playerAction = Intent.ACTION_VIEW;
    public final String playerName = "MX Player";

    public ServerListAdapter(Context context, int kind, ArrayList items) {
        super(context, kind, items, R.layout.item_server);
    }

    @Override
    protected void bindRow(Holder holder, int position) {
        holder.itemView.findViewById(R.id.server_watch).setOnClickListener(new DownloadClickListener(this, position, 0));
        holder.itemView.findViewById(R.id.server_player).setOnClickListener(new DownloadClickListener(this, position, 1));
        holder.itemView.setOnClickListener(new DownloadClickListener(this, position, 0));
    }

    @Override
    protected void open(int position) {
        new DownloadClickListener(this, position, 0).onClick(null);
    }
}
