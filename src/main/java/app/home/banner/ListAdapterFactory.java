/*
 * Shows episode rows on each server's episode screen and, on a tap, opens that server's
 * Server_Activity for the tapped episode. The kind chosen by the caller picks the target screen
 * through serverScreen(). open() then sends the episode's title as both eps and name, its link as
 * detailUrl, and two extras that only some servers read. A kind with no mapped screen makes a tap
 * do nothing.
 */
package app.home.banner;

import android.content.Context;

import com.app.cimacloud.R;

import app.util.RowAdapter;
import app.util.RowFields;

import java.util.ArrayList;

/**
 * The episode list of every Episeod_Activity: an episode row that opens that server's
 * Server_Activity with eps (the episode), name and detailUrl (the episode page).
 */
public class ListAdapterFactory extends RowAdapter {

    public ListAdapterFactory(Context context, ArrayList episodes, int kind) {
        super(context, kind, episodes, R.layout.item_episode);
    }

    /** The server screen of the server whose episode list uses this kind. */
    private Class<?> serverScreen() {
        // This numbering differs from ItemAdapter's: it uses one number per server, 0 BN through
        // 10 MP, then 13 RO through 18 YO. Kinds 11 and 12 fall to default and return null.
        switch (kind) {
            case 0:
                return com.app.cimacloud.Server_BN.Activity.Server_Activity_BN.class;
            case 1:
                return com.app.cimacloud.Server_BO.Activity.Server_Activity_BO.class;
            case 2:
                return com.app.cimacloud.Server_CM.Activity.Server_Activity_CM.class;
            case 3:
                return com.app.cimacloud.Server_DS.Activity.Server_Activity_DS.class;
            case 4:
                return com.app.cimacloud.Server_FH.Activity.Server_Activity_FH.class;
            case 5:
                return com.app.cimacloud.Server_FO.Activity.Server_Activity_FO.class;
            case 6:
                return com.app.cimacloud.Server_FS.Activity.Server_Activity_FS.class;
            case 7:
                return com.app.cimacloud.Server_HB.Activity.Server_Activity_HB.class;
            case 8:
                return com.app.cimacloud.Server_JO.Activity.Server_Activity_JO.class;
            case 9:
                return com.app.cimacloud.Server_MO.Activity.Server_Activity_MO.class;
            case 10:
                return com.app.cimacloud.Server_MP.Activity.Server_Activity_MP.class;
            case 13:
                return com.app.cimacloud.Server_RO.Activity.Server_Activity_RO.class;
            case 14:
                return com.app.cimacloud.Server_SA.Activity.Server_Activity_SA.class;
            case 15:
                return com.app.cimacloud.Server_SM.Activity.Server_Activity_SM.class;
            case 16:
                return com.app.cimacloud.Server_SO.Activity.Server_Activity_SO.class;
            case 17:
                return com.app.cimacloud.Server_SV.Activity.Server_Activity_SV.class;
            case 18:
                return com.app.cimacloud.Server_YO.Activity.Server_Activity_YO.class;
            default:
                return null;
        }
    }

    @Override
    protected void open(int position) {
        Class<?> screen = serverScreen();
        // An unmapped kind such as 11 or 12 makes the tap do nothing, instead of starting an
        // activity with a null class.
        if (screen == null) {
            return;
        }
        // JsonSource is null unless the row is an EpisodeItem, and password is null unless the
        // hosting context is Episeod_Activity_DS. Every other server's screen receives both extras
        // as null.
        Object episode = items.get(position);
        // Server_Activity_SO reads the episode's sources JSON (an SO episode row keeps it in save).
        openScreen(screen, "eps", RowFields.title(episode), "name", RowFields.title(episode),
                "detailUrl", RowFields.link(episode), "JsonSource",
                episode instanceof app.model.EpisodeItem ? ((app.model.EpisodeItem) episode).save : null,
                // Server_Activity_DS decrypts the episode's "result" with the DS list's RNCryptor key.
                "password", context instanceof com.app.cimacloud.Server_DS.Activity.Episeod_Activity_DS
                        ? ((com.app.cimacloud.Server_DS.Activity.Episeod_Activity_DS) context).key : null);
    }
}
