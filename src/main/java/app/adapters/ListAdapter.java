package app.adapters;

import android.content.Context;

import com.app.cimacloud.R;

import app.util.RowAdapter;
import app.util.RowFields;

import java.util.ArrayList;

/**
 * The catalogue card list of the SA, SM, SO, SV, YO and ZO screens and home rows (the second
 * card adapter beside app.home.banner.ItemAdapter, which serves BN to RO): a card (poster and
 * title) that opens that server's Info_Activity with title, image and detailUrl (an SO card also
 * with description, type, year, genres, duration and JsonSource, which Info_Activity_SO reads).
 * Kinds: 0 SA; 1, 2 SM; 3, 4 SO; 5, 6 SV; 7, 8 YO; 9, 10 ZO (list/search first, home rows second).
 */
public class ListAdapter extends RowAdapter {

    public ListAdapter(Context context, int kind, ArrayList items) {
        super(context, kind, items, R.layout.item_card);
    }

    /** The info screen of the server whose lists use this kind. */
    private Class<?> infoScreen() {
        switch (kind) {
            case 0:
                return com.app.cimacloud.Server_SA.Activity.Info_Activity_SA.class;
            case 1:
            case 2:
                return com.app.cimacloud.Server_SM.Activity.Info_Activity_SM.class;
            case 3:
            case 4:
                return com.app.cimacloud.Server_SO.Activity.Info_Activity_SO.class;
            case 5:
            case 6:
                return com.app.cimacloud.Server_SV.Activity.Info_Activity_SV.class;
            case 7:
            case 8:
                return com.app.cimacloud.Server_YO.Activity.Info_Activity_YO.class;
            case 9:
            case 10:
                return com.app.cimacloud.Server_ZO.Activity.Info_Activity_ZO.class;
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
        if (item instanceof somodel.SoItem) {
            // Info_Activity_SO shows what the card carries and hands the sources on.
            somodel.SoItem so = (somodel.SoItem) item;
            openScreen(screen, "title", so.title, "image", so.image, "detailUrl", so.id, "description", so.description,
                    "type", so.type, "year", so.year, "genres", so.genres, "duration", so.duration, "JsonSource", so.episodes);
            return;
        }
        openScreen(screen, "title", RowFields.title(item), "image", RowFields.image(item),
                "detailUrl", RowFields.link(item));
    }
}
