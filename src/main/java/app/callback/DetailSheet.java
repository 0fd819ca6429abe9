/*
 * Shows a bottom sheet with a title and poster and, for one source value, a button that opens the
 * episode screen. create packs four values into the fragment's arguments, and onCreateView reads
 * them back by the same keys, so a new value has to be added in both places.
 */
package app.callback;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.cimacloud.R;
import com.app.cimacloud.Server_HB.Activity.Episeod_Activity_HB;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * The bottom sheet the info screen's popup item menu_list opens (Info_Activity_HB): the title with
 * its poster, and the episode list of the site the source tag names ("animhq": Episeod_Activity_HB,
 * given the extras that screen reads).
 */
public class DetailSheet extends BottomSheetDialogFragment {
    /** The tag the sheet is shown under. */
    public final String tag = "DetailSheet";

    /**
     * The values travel as arguments so the fragment can read them back with requireArguments,
     * rather than holding them in fields.
     */
    public static DetailSheet create(String title, String image, String detailUrl, String source) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("image", image);
        args.putString("detailUrl", detailUrl);
        args.putString("source", source);
        DetailSheet sheet = new DetailSheet();
        sheet.setArguments(args);
        return sheet;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.sheet_detail, container, false);
        Bundle args = requireArguments();
        String title = args.getString("title"), image = args.getString("image"), detailUrl = args.getString("detailUrl");
        ((TextView) root.findViewById(R.id.sheet_title)).setText(title);
        Glide.with(this).load(image).into((ImageView) root.findViewById(R.id.sheet_poster));
        View episodes = root.findViewById(R.id.sheet_episodes);
        // Any other source, including null, leaves screen null and the button GONE, so the click
        // listener never runs with a null class.
        Class<?> screen = "animhq".equals(args.getString("source")) ? Episeod_Activity_HB.class : null;
        episodes.setVisibility(screen == null ? View.GONE : View.VISIBLE);
        episodes.setOnClickListener(v -> {
            // detailUrl is sent under both detailUrl and mainUrl, and image under both image and
            // firstImage.
            startActivity(new Intent(requireContext(), screen).putExtra("title", title).putExtra("image", image)
                    .putExtra("detailUrl", detailUrl).putExtra("mainUrl", detailUrl).putExtra("firstImage", image));
            // The sheet closes right after the episode screen has been started.
            dismiss();
        });
        return root;
    }
}
