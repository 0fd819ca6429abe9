/*
 * Handles a tap on a server row in one of two modes, chosen by kind: kind 0 opens the in-app video
 * player, and any other kind hands the episode to an external player app or offers to install that
 * app if it is missing. Both playback paths read the EpisodeItem at the stored position from the
 * adapter's items and pass its uri, name, eps, save and referer under the same extra keys. The
 * adapter's lastClickTime is shared by every listener on that adapter, so a launch within one
 * second of the previous one is dropped.
 */
package app.action;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.app.cimacloud.R;
import com.app.cimacloud.Server_MO.Activity.VideoPlayerActivity;

import app.home.banner.DialogButtonListener;
import app.home.banner.ServerListAdapter;
import app.model.EpisodeItem;
import network.NetworkHelper;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public final class DownloadClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 for the in-app player, any other value for the external
     * player path.
     */
    public final int kind;
    /**
     * Position in adapter.items, read only at click time, so the list must still have an entry
     * there when the tap happens.
     */
    public final int index;
    public final ServerListAdapter owner;

    public DownloadClickListener(ServerListAdapter adapter, int index, int kind) {
        this.kind = kind;
        this.owner = adapter;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        int position = this.index;
        ServerListAdapter adapter = this.owner;
        int installed = 0;
        switch(kind) {
            case 0:
                final long now = SystemClock.elapsedRealtime();
                // Debounce example: with lastClickTime 5000, a tap at 5800 gives 800, which is not
                // above 1000, so it is ignored; a tap at 6001 passes, stores 6001 and launches.
                if (now - adapter.lastClickTime > 1000) {
                    adapter.lastClickTime = now;
                    Context context = adapter.context;
                    Intent intent = new Intent(context, VideoPlayerActivity.class);
                    ArrayList items = adapter.items;
                    intent.putExtra("uri", ((EpisodeItem) items.get(position)).uri);
                    intent.putExtra("name", ((EpisodeItem) items.get(position)).name);
                    intent.putExtra("eps", ((EpisodeItem) items.get(position)).eps);
                    intent.putExtra("save", ((EpisodeItem) items.get(position)).save);
                    intent.putExtra("referer", ((EpisodeItem) items.get(position)).referer);
                    context.startActivity(intent);
                    return;
                }
                return;
            default:
                AppCompatActivity activity = (AppCompatActivity) view.getContext();
                String packageName = adapter.playerPackage;
                try {
                    // getApplicationInfo throws NameNotFoundException for an absent package, which
                    // leaves installed at 0 and routes control to the install prompt.
                    activity.getPackageManager().getApplicationInfo(packageName, 0);
                    installed = 1;
                } catch (PackageManager.NameNotFoundException e) {
                    // the external player is not installed
                }
                if (installed != 0) {
                    // The debounce is checked only on the installed path, so showing the install
                    // prompt never updates lastClickTime.
                    final long clickTime = SystemClock.elapsedRealtime();
                    if (clickTime - adapter.lastClickTime > 1000) {
                        adapter.lastClickTime = clickTime;
                        Intent playerIntent = new Intent();
                        // Only an action is set, with no component or package, so the system
                        // resolves which app receives the intent.
                        playerIntent.setAction(adapter.playerAction);
                        ArrayList playerItems = adapter.items;
                        playerIntent.putExtra("uri", ((EpisodeItem) playerItems.get(position)).uri);
                        playerIntent.putExtra("name", ((EpisodeItem) playerItems.get(position)).name);
                        playerIntent.putExtra("eps", ((EpisodeItem) playerItems.get(position)).eps);
                        playerIntent.putExtra("save", ((EpisodeItem) playerItems.get(position)).save);
                        playerIntent.putExtra("referer", ((EpisodeItem) playerItems.get(position)).referer);
                        adapter.context.startActivity(playerIntent);
                    }
                } else {
                    String playerPackage = adapter.playerPackage;
                    String playerName = adapter.playerName;
                    // The prompt's message names adapter.playerName, and its confirm button gets a
                    // DialogButtonListener carrying the player package.
                    Dialog dialog = NetworkHelper.createDialog(activity, R.layout.custom_message);
                    NetworkHelper.setupWindow(dialog, -1, -2, android.R.color.transparent, true);
                    TextView okButton = (TextView) dialog.findViewById(R.id.message_ok);
                    okButton.setText("تحميل");
                    TextView cancelButton = (TextView) dialog.findViewById(R.id.message_cancel);
                    ((TextView) dialog.findViewById(R.id.text_txt_custom)).setText("للمشاهدة والتحميل قم بتثبيت مشغل " + playerName + " من جوجل بلاي");
                    okButton.setOnClickListener(new DialogButtonListener(playerPackage, activity, 7));
                    NetworkHelper.bindCancelButton(dialog, 7, cancelButton);
                }
                return;
        }
    }
}
