package app.home.banner;

import android.content.Context;

import com.app.cimacloud.R;

import app.util.RowAdapter;
import app.util.RowFields;

import java.util.ArrayList;

/**
 * The catalogue card list every server's home, list and search screens show: a card (poster and
 * title) that opens that server's Info_Activity with title, image and detailUrl.
 */
public class ItemAdapter extends RowAdapter {

    public ItemAdapter(Context context, int kind, ArrayList items) {
        super(context, kind, items, R.layout.item_card);
    }

    /** The info screen of the server whose lists use this kind. */
    private Class<?> infoScreen() {
        switch (kind) {
            case 2:
                return com.app.cimacloud.Server_BO.Activity.Info_Activity_BO.class;
            case 4:
                return com.app.cimacloud.Server_CM.Activity.Info_Activity_CM.class;
            case 6:
            case 7:
                return com.app.cimacloud.Server_DS.Activity.Info_Activity_DS.class;
            case 9:
                return com.app.cimacloud.Server_FH.Activity.Info_Activity_FH.class;
            case 12:
                return com.app.cimacloud.Server_FS.Activity.Info_Activity_FS.class;
            case 21:
                return com.app.cimacloud.Server_MP.Activity.Info_Activity_MP.class;
            case 23:
            case 24:
                return com.app.cimacloud.Server_PM.Activity.Info_Activity_PM.class;
            case 25:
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
        openScreen(screen, "title", RowFields.title(item), "image", RowFields.image(item),
                "detailUrl", RowFields.link(item));
    }
}
