package app.home.banner;

import android.content.Context;

import com.app.cimacloud.R;

import app.util.RowAdapter;
import app.util.RowFields;

import java.util.ArrayList;

/**
 * The catalogue card list every server's home, list and search screens show: a card (poster and
 * title) that opens that server's Info_Activity with title, image and detailUrl.
 * Kinds go by server in alphabetical order, mostly two each (list/search, then home rows):
 * 0, 1 BN; 2, 3 BO; 4, 5 CM; 6, 7 DS; 8, 9 FH; 10, 11 FO; 12, 13 FS; 14, 15 HB; 16, 17 JO;
 * 18-20 MO; 21, 22 MP; 23, 24 PM; 25, 26 PO; 27 RO; 28 the BN home's rows. SA to ZO: app.adapters.ListAdapter.
 */
public class ItemAdapter extends RowAdapter {

    public ItemAdapter(Context context, int kind, ArrayList items) {
        super(context, kind, items, R.layout.item_card);
    }

    /** The info screen of the server whose lists use this kind. */
    private Class<?> infoScreen() {
        switch (kind) {
            case 0:
            case 1:
            case 28:
                return com.app.cimacloud.Server_BN.Activity.Info_Activity_BN.class;
            case 2:
            case 3:
                return com.app.cimacloud.Server_BO.Activity.Info_Activity_BO.class;
            case 4:
            case 5:
                return com.app.cimacloud.Server_CM.Activity.Info_Activity_CM.class;
            case 6:
            case 7:
                return com.app.cimacloud.Server_DS.Activity.Info_Activity_DS.class;
            case 8:
            case 9:
                return com.app.cimacloud.Server_FH.Activity.Info_Activity_FH.class;
            case 10:
            case 11:
                return com.app.cimacloud.Server_FO.Activity.Info_Activity_FO.class;
            case 12:
            case 13:
                return com.app.cimacloud.Server_FS.Activity.Info_Activity_FS.class;
            case 14:
            case 15:
                return com.app.cimacloud.Server_HB.Activity.Info_Activity_HB.class;
            case 16:
            case 17:
                return com.app.cimacloud.Server_JO.Activity.Info_Activity_JO.class;
            case 18:
            case 19:
            case 20:
                return com.app.cimacloud.Server_MO.Activity.Info_Activity_MO.class;
            case 21:
            case 22:
                return com.app.cimacloud.Server_MP.Activity.Info_Activity_MP.class;
            case 23:
            case 24:
                return com.app.cimacloud.Server_PM.Activity.Info_Activity_PM.class;
            case 25:
            case 26:
                return com.app.cimacloud.Server_PO.Activity.Info_Activity_PO.class;
            case 27:
                return com.app.cimacloud.Server_RO.Activity.Info_Activity_RO.class;
            default:
                return null;
        }
    }

    @Override
    protected void open(int position) {
        Class<?> screen = infoScreen();
        if (screen == null) {
            return;
        }
        Object item = items.get(position);
        if (item instanceof romodel.RoItem) {
            // The RO info screen shows the card's own details (it loads only the seasons).
            romodel.RoItem ro = (romodel.RoItem) item;
            openScreen(screen, "title", ro.title, "image", ro.image, "detailUrl", ro.id, "type", ro.type,
                    "year", ro.year, "description", ro.description, "genres", ro.genres);
            return;
        }
        openScreen(screen, "title", RowFields.title(item), "image", RowFields.image(item),
                "detailUrl", RowFields.link(item));
    }
}
