/*
 * Builds the home banner's pages from a list whose element class depends on an integer page type
 * fixed at construction. The constructor stores the context and the list, creates an inflater and
 * prepares one set of image request options. e inflates one of three layouts for a position, fills
 * the name, the genres where the layout has them, and the image, wires the my-list and watch
 * buttons, then adds the page to the container and returns it. f matches a page against that
 * returned view, c reports the list's current size, and a removes a page view from the container.
 * Every method reads pageType, so it must match the class of every element in items for the
 * adapter's whole life.
 */
package app.home.banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import animegenrea.AnimeGenreItemA;
import animegenreb.AnimeGenreItemB;
import animegenrec.AnimeGenreItemC;
import animegenred.AnimeGenreItemD;
import animegenree.AnimeGenreItemE;
import animegenref.AnimeGenreItemF;
import animegenreg.AnimeGenreItemG;
import animegenreh.AnimeGenreItemH;
import animegenrei.AnimeGenreItemI;
import animetitlea.AnimeTitleItemA;
import animetitleb.AnimeTitleItemB;
import animetitlec.AnimeTitleItemC;
import animetitled.AnimeTitleItemD;
import animetitlee.AnimeTitleItemE;
import animetitlef.AnimeTitleItemF;
import animetitleg.AnimeTitleItemG;
import animetitleh.AnimeTitleItemH;
import com.app.cimacloud.R;
import com.bumptech.glide.Glide;
import fileitema.FileItemA;
import fileitemb.FileItemB;
import fileitemc.FileItemC;
import image.RemoteImageLoader;
import t1.a_2;
import h7.ImageRequestOptions;
import network.NetworkHelper;

import java.util.ArrayList;

/**
 * Pager adapter for the home banner; pageType selects the item class and the layout of each page.
 */
public final class BannerPagerAdapter extends a_2 {
    /**
     * Context passed to Glide.with in e and to the RemoteImageLoader used by page type 11. The
     * inflater below is also created from it.
     */
    public final Context context;
    /**
     * Created once from context in the constructor and reused for every page that e inflates.
     */
    public final LayoutInflater inflater;
    /**
     * Raw list held by reference, not copied, so later changes to the caller's list show up in c
     * and e. Each element must be the class e casts to for pageType: for example AnimeTitleItemA
     * for 0, AnimeGenreItemI for 3, FileItemB for 9, and FileItemA for 19 or any value outside 0
     * to 18.
     */
    public final ArrayList items;
    /**
     * Built once in the constructor from NetworkHelper.createImageOptions, with
     * R.drawable.loading_shape passed to j and then f called. It is applied to every Glide load in
     * e. Page type 11 does not use it, because its image goes through RemoteImageLoader.
     */
    public final ImageRequestOptions imageOptions;
    /**
     * Chooses the layout, the item class and the ids handed to BannerClickListener and
     * NetworkHelper.bindWatchButton. Because it is final, one adapter never mixes item classes or
     * layouts across its pages.
     */
    public final int pageType;

    /**
     * Every branch of the switch makes the same four assignments, so the resulting fields do not
     * depend on pageType beyond storing it. Each final field is assigned in every branch, which
     * Java requires before the constructor can complete.
     */
    public BannerPagerAdapter(final Context context, final int pageType, final ArrayList items) {
        // Assigned first because the switch below reads the field, not the parameter.
        this.pageType = pageType;
        switch (this.pageType) {
            case 1:
                this.context = context;
                this.items = items;
                // LayoutInflater.from obtains the inflater for this context, so inflated pages use
                // that context's theme.
                this.inflater = LayoutInflater.from(context);
                // The casts restore the ImageRequestOptions type across the chained j and f calls.
                // The result is kept in a field so the Glide loads in e share one options object
                // rather than building one per page.
                this.imageOptions = (ImageRequestOptions) ((ImageRequestOptions) ((ImageRequestOptions) NetworkHelper.createImageOptions()).j(R.drawable.loading_shape)).f();
                break;
            case 2:
                this.context = context;
                this.items = items;
                this.inflater = LayoutInflater.from(context);
                this.imageOptions = (ImageRequestOptions) ((ImageRequestOptions) ((ImageRequestOptions) NetworkHelper.createImageOptions()).j(R.drawable.loading_shape)).f();
                break;
            case 3:
                this.context = context;
                this.items = items;
                this.inflater = LayoutInflater.from(context);
                this.imageOptions = (ImageRequestOptions) ((ImageRequestOptions) ((ImageRequestOptions) NetworkHelper.createImageOptions()).j(R.drawable.loading_shape)).f();
                break;
            case 4:
                this.context = context;
                this.items = items;
                this.inflater = LayoutInflater.from(context);
                this.imageOptions = (ImageRequestOptions) ((ImageRequestOptions) ((ImageRequestOptions) NetworkHelper.createImageOptions()).j(R.drawable.loading_shape)).f();
                break;
            case 5:
                this.context = context;
                this.items = items;
                this.inflater = LayoutInflater.from(context);
                this.imageOptions = (ImageRequestOptions) ((ImageRequestOptions) ((ImageRequestOptions) NetworkHelper.createImageOptions()).j(R.drawable.loading_shape)).f();
                break;
            case 6:
                this.context = context;
                this.items = items;
                this.inflater = LayoutInflater.from(context);
                this.imageOptions = (ImageRequestOptions) ((ImageRequestOptions) ((ImageRequestOptions) NetworkHelper.createImageOptions()).j(R.drawable.loading_shape)).f();
                break;
            case 7:
                this.context = context;
                this.items = items;
                this.inflater = LayoutInflater.from(context);
                this.imageOptions = (ImageRequestOptions) ((ImageRequestOptions) ((ImageRequestOptions) NetworkHelper.createImageOptions()).j(R.drawable.loading_shape)).f();
                break;
            case 8:
                this.context = context;
                this.items = items;
                this.inflater = LayoutInflater.from(context);
                this.imageOptions = (ImageRequestOptions) ((ImageRequestOptions) ((ImageRequestOptions) NetworkHelper.createImageOptions()).j(R.drawable.loading_shape)).f();
                break;
            case 9:
                this.context = context;
                this.items = items;
                this.inflater = LayoutInflater.from(context);
                this.imageOptions = (ImageRequestOptions) ((ImageRequestOptions) ((ImageRequestOptions) NetworkHelper.createImageOptions()).j(R.drawable.loading_shape)).f();
                break;
            case 10:
                this.context = context;
                this.items = items;
                this.inflater = LayoutInflater.from(context);
                this.imageOptions = (ImageRequestOptions) ((ImageRequestOptions) ((ImageRequestOptions) NetworkHelper.createImageOptions()).j(R.drawable.loading_shape)).f();
                break;
            case 11:
                this.context = context;
                this.items = items;
                this.inflater = LayoutInflater.from(context);
                this.imageOptions = (ImageRequestOptions) ((ImageRequestOptions) ((ImageRequestOptions) NetworkHelper.createImageOptions()).j(R.drawable.loading_shape)).f();
                break;
            case 12:
                this.context = context;
                this.items = items;
                this.inflater = LayoutInflater.from(context);
                this.imageOptions = (ImageRequestOptions) ((ImageRequestOptions) ((ImageRequestOptions) NetworkHelper.createImageOptions()).j(R.drawable.loading_shape)).f();
                break;
            case 13:
                this.context = context;
                this.items = items;
                this.inflater = LayoutInflater.from(context);
                this.imageOptions = (ImageRequestOptions) ((ImageRequestOptions) ((ImageRequestOptions) NetworkHelper.createImageOptions()).j(R.drawable.loading_shape)).f();
                break;
            case 14:
                this.context = context;
                this.items = items;
                this.inflater = LayoutInflater.from(context);
                this.imageOptions = (ImageRequestOptions) ((ImageRequestOptions) ((ImageRequestOptions) NetworkHelper.createImageOptions()).j(R.drawable.loading_shape)).f();
                break;
            case 15:
                this.context = context;
                this.items = items;
                this.inflater = LayoutInflater.from(context);
                this.imageOptions = (ImageRequestOptions) ((ImageRequestOptions) ((ImageRequestOptions) NetworkHelper.createImageOptions()).j(R.drawable.loading_shape)).f();
                break;
            case 16:
                this.context = context;
                this.items = items;
                this.inflater = LayoutInflater.from(context);
                this.imageOptions = (ImageRequestOptions) ((ImageRequestOptions) ((ImageRequestOptions) NetworkHelper.createImageOptions()).j(R.drawable.loading_shape)).f();
                break;
            case 17:
                this.context = context;
                this.items = items;
                this.inflater = LayoutInflater.from(context);
                this.imageOptions = (ImageRequestOptions) ((ImageRequestOptions) ((ImageRequestOptions) NetworkHelper.createImageOptions()).j(R.drawable.loading_shape)).f();
                break;
            case 18:
                this.context = context;
                this.items = items;
                this.inflater = LayoutInflater.from(context);
                this.imageOptions = (ImageRequestOptions) ((ImageRequestOptions) ((ImageRequestOptions) NetworkHelper.createImageOptions()).j(R.drawable.loading_shape)).f();
                break;
            case 19:
                this.context = context;
                this.items = items;
                this.inflater = LayoutInflater.from(context);
                this.imageOptions = (ImageRequestOptions) ((ImageRequestOptions) ((ImageRequestOptions) NetworkHelper.createImageOptions()).j(R.drawable.loading_shape)).f();
                break;
            // Page type 0 has no case here and falls to default, as do negative values and values
            // above 19. The assignments are identical to those of the numbered cases.
            default:
                this.context = context;
                this.items = items;
                this.inflater = LayoutInflater.from(context);
                this.imageOptions = (ImageRequestOptions) ((ImageRequestOptions) ((ImageRequestOptions) NetworkHelper.createImageOptions()).j(R.drawable.loading_shape)).f();
                break;
        }
    }

    /**
     * Returns true only when view equals the object e returned for a page. Since e returns the
     * inflated view itself, a page's view and its key are the same object. A null view throws
     * NullPointerException before any comparison is made.
     */
    @Override
    public final boolean f(View view, Object object) {
        // All branches, default included, run the same equals comparison, so the page type has no
        // effect on matching.
        switch (this.pageType) {
            case 0:
                return view.equals(object);
            case 1:
                return view.equals(object);
            case 2:
                return view.equals(object);
            case 3:
                return view.equals(object);
            case 4:
                return view.equals(object);
            case 5:
                return view.equals(object);
            case 6:
                return view.equals(object);
            case 7:
                return view.equals(object);
            case 8:
                return view.equals(object);
            case 9:
                return view.equals(object);
            case 10:
                return view.equals(object);
            case 11:
                return view.equals(object);
            case 12:
                return view.equals(object);
            case 13:
                return view.equals(object);
            case 14:
                return view.equals(object);
            case 15:
                return view.equals(object);
            case 16:
                return view.equals(object);
            case 17:
                return view.equals(object);
            case 18:
                return view.equals(object);
            default:
                return view.equals(object);
        }
    }

    /**
     * Builds the page for position. It inflates a layout without attaching it, looks up its views,
     * attaches a BannerClickListener made from this adapter, the page view, the position and an
     * id, and binds the watch button through NetworkHelper. It then fills the text and image from
     * items.get(position), adds the view to group and returns it. position must lie between 0 and
     * c() minus 1, or ArrayList.get throws IndexOutOfBoundsException. An element of the wrong
     * class throws ClassCastException.
     */
    @Override
    public final Object e(ViewGroup group, int position) {
        // Branches are keyed by pageType, not by position, so every page of one adapter gets the
        // same layout, item class and ids.
        switch (this.pageType) {
            case 0: {
                // attachToRoot is false, so the view takes layout parameters from group without
                // being added to it. The explicit addView below adds it exactly once.
                View view = inflater.inflate(R.layout.item_home_title, group, false);
                // These casts assume img is an ImageView and btn_watch a Button in the inflated
                // layout. A different widget type there throws ClassCastException.
                ImageView image = (ImageView) view.findViewById(R.id.img);
                TextView name = (TextView) view.findViewById(R.id.name_anime_viewpager);
                Button watch = (Button) view.findViewById(R.id.btn_watch);
                ((Button) view.findViewById(R.id.btn_mylist)).setOnClickListener(new BannerClickListener(this, view, position, 0));
                // The id passed to bindWatchButton equals pageType for types 0 to 8. From type 9
                // onward it is pageType plus 2, so 9 gives 11 and 18 gives 20, and default gives
                // 21. The id given to BannerClickListener stays equal to pageType, except in
                // default.
                NetworkHelper.bindWatchButton(position, 0, this, watch);
                name.setText(((AnimeTitleItemA) items.get(position)).name);
                // Glide.with(context) ties the request to the context's lifecycle. The load fills
                // the image view asynchronously from the item's image field, using the shared
                // options.
                Glide.with(context).load(((AnimeTitleItemA) items.get(position)).image).apply(imageOptions).into(image);
                // The page must be in group before it is returned, since a later removes this same
                // object from group.
                group.addView(view);
                return view;
            }
            // Types 1 and 2 repeat type 0's steps with AnimeTitleItemB and AnimeTitleItemC,
            // passing their own pageType as both ids.
            case 1: {
                View view = inflater.inflate(R.layout.item_home_title, group, false);
                ImageView image = (ImageView) view.findViewById(R.id.img);
                TextView name = (TextView) view.findViewById(R.id.name_anime_viewpager);
                Button watch = (Button) view.findViewById(R.id.btn_watch);
                ((Button) view.findViewById(R.id.btn_mylist)).setOnClickListener(new BannerClickListener(this, view, position, 1));
                NetworkHelper.bindWatchButton(position, 1, this, watch);
                name.setText(((AnimeTitleItemB) items.get(position)).name);
                Glide.with(context).load(((AnimeTitleItemB) items.get(position)).image).apply(imageOptions).into(image);
                group.addView(view);
                return view;
            }
            case 2: {
                View view = inflater.inflate(R.layout.item_home_title, group, false);
                ImageView image = (ImageView) view.findViewById(R.id.img);
                TextView name = (TextView) view.findViewById(R.id.name_anime_viewpager);
                Button watch = (Button) view.findViewById(R.id.btn_watch);
                ((Button) view.findViewById(R.id.btn_mylist)).setOnClickListener(new BannerClickListener(this, view, position, 2));
                NetworkHelper.bindWatchButton(position, 2, this, watch);
                name.setText(((AnimeTitleItemC) items.get(position)).name);
                Glide.with(context).load(((AnimeTitleItemC) items.get(position)).image).apply(imageOptions).into(image);
                group.addView(view);
                return view;
            }
            // Type 3 is the first to use item_home, which adds a banner_genres text view filled
            // from the item's genres field. It reads AnimeGenreItemI, so item classes do not
            // follow the type numbers.
            case 3: {
                View view = inflater.inflate(R.layout.item_home, group, false);
                ImageView image = (ImageView) view.findViewById(R.id.img);
                TextView name = (TextView) view.findViewById(R.id.name_anime_viewpager);
                TextView genres = (TextView) view.findViewById(R.id.banner_genres);
                Button watch = (Button) view.findViewById(R.id.btn_watch);
                ((Button) view.findViewById(R.id.btn_mylist)).setOnClickListener(new BannerClickListener(this, view, position, 3));
                NetworkHelper.bindWatchButton(position, 3, this, watch);
                name.setText(((AnimeGenreItemI) items.get(position)).name);
                genres.setText(((AnimeGenreItemI) items.get(position)).genres);
                Glide.with(context).load(((AnimeGenreItemI) items.get(position)).image).apply(imageOptions).into(image);
                group.addView(view);
                return view;
            }
            case 4: {
                View view = inflater.inflate(R.layout.item_home_title, group, false);
                ImageView image = (ImageView) view.findViewById(R.id.img);
                TextView name = (TextView) view.findViewById(R.id.name_anime_viewpager);
                // The my-list listener is attached before the button is hidden, so the hidden
                // button still holds a BannerClickListener with id 4.
                Button watch = (Button) view.findViewById(R.id.btn_watch);
                ((Button) view.findViewById(R.id.btn_mylist)).setOnClickListener(new BannerClickListener(this, view, position, 4));
                view.findViewById(R.id.btn_mylist).setVisibility(View.GONE); // FH's banners: FH keeps no favourites
                NetworkHelper.bindWatchButton(position, 4, this, watch);
                // the FH home's banner title opens the same info screen
                NetworkHelper.bindWatchButton(position, 4, this, name);
                name.setText(((AnimeTitleItemD) items.get(position)).name);
                // Glide treats Integer.MIN_VALUE for both dimensions as Target.SIZE_ORIGINAL, so
                // type 4 loads the image at its source size rather than at the image view's size.
                // No other type calls override.
                Glide.with(context).load(((AnimeTitleItemD) items.get(position)).image).apply(imageOptions).override(Integer.MIN_VALUE, Integer.MIN_VALUE).into(image);
                group.addView(view);
                return view;
            }
            // Type 5 matches type 0 with AnimeTitleItemE and id 5 for both the listener and the
            // watch button.
            case 5: {
                View view = inflater.inflate(R.layout.item_home_title, group, false);
                ImageView image = (ImageView) view.findViewById(R.id.img);
                TextView name = (TextView) view.findViewById(R.id.name_anime_viewpager);
                Button watch = (Button) view.findViewById(R.id.btn_watch);
                ((Button) view.findViewById(R.id.btn_mylist)).setOnClickListener(new BannerClickListener(this, view, position, 5));
                NetworkHelper.bindWatchButton(position, 5, this, watch);
                name.setText(((AnimeTitleItemE) items.get(position)).name);
                Glide.with(context).load(((AnimeTitleItemE) items.get(position)).image).apply(imageOptions).into(image);
                group.addView(view);
                return view;
            }
            // Types 6, 7 and 8 use item_home with AnimeGenreItemA, B and C. Both their ids equal
            // pageType, and 8 is the last type where this holds.
            case 6: {
                View view = inflater.inflate(R.layout.item_home, group, false);
                ImageView image = (ImageView) view.findViewById(R.id.img);
                TextView name = (TextView) view.findViewById(R.id.name_anime_viewpager);
                TextView genres = (TextView) view.findViewById(R.id.banner_genres);
                Button watch = (Button) view.findViewById(R.id.btn_watch);
                ((Button) view.findViewById(R.id.btn_mylist)).setOnClickListener(new BannerClickListener(this, view, position, 6));
                NetworkHelper.bindWatchButton(position, 6, this, watch);
                name.setText(((AnimeGenreItemA) items.get(position)).name);
                genres.setText(((AnimeGenreItemA) items.get(position)).genres);
                Glide.with(context).load(((AnimeGenreItemA) items.get(position)).image).apply(imageOptions).into(image);
                group.addView(view);
                return view;
            }
            case 7: {
                View view = inflater.inflate(R.layout.item_home, group, false);
                ImageView image = (ImageView) view.findViewById(R.id.img);
                TextView name = (TextView) view.findViewById(R.id.name_anime_viewpager);
                TextView genres = (TextView) view.findViewById(R.id.banner_genres);
                Button watch = (Button) view.findViewById(R.id.btn_watch);
                ((Button) view.findViewById(R.id.btn_mylist)).setOnClickListener(new BannerClickListener(this, view, position, 7));
                NetworkHelper.bindWatchButton(position, 7, this, watch);
                name.setText(((AnimeGenreItemB) items.get(position)).name);
                genres.setText(((AnimeGenreItemB) items.get(position)).genres);
                Glide.with(context).load(((AnimeGenreItemB) items.get(position)).image).apply(imageOptions).into(image);
                group.addView(view);
                return view;
            }
            case 8: {
                View view = inflater.inflate(R.layout.item_home, group, false);
                ImageView image = (ImageView) view.findViewById(R.id.img);
                TextView name = (TextView) view.findViewById(R.id.name_anime_viewpager);
                TextView genres = (TextView) view.findViewById(R.id.banner_genres);
                Button watch = (Button) view.findViewById(R.id.btn_watch);
                ((Button) view.findViewById(R.id.btn_mylist)).setOnClickListener(new BannerClickListener(this, view, position, 8));
                NetworkHelper.bindWatchButton(position, 8, this, watch);
                name.setText(((AnimeGenreItemC) items.get(position)).name);
                genres.setText(((AnimeGenreItemC) items.get(position)).genres);
                Glide.with(context).load(((AnimeGenreItemC) items.get(position)).image).apply(imageOptions).into(image);
                group.addView(view);
                return view;
            }
            case 9: {
                // Type 9 uses item_file with FileItemB, which like item_home has a genres view. It
                // hides the my-list button as type 4 does.
                View view = inflater.inflate(R.layout.item_file, group, false);
                ImageView image = (ImageView) view.findViewById(R.id.img);
                TextView name = (TextView) view.findViewById(R.id.name_anime_viewpager);
                TextView genres = (TextView) view.findViewById(R.id.banner_genres);
                Button watch = (Button) view.findViewById(R.id.btn_watch);
                ((Button) view.findViewById(R.id.btn_mylist)).setOnClickListener(new BannerClickListener(this, view, position, 9));
                view.findViewById(R.id.btn_mylist).setVisibility(View.GONE); // FH's banners: FH keeps no favourites
                // The listener gets 9, but both the watch button and the title text view are bound
                // with 11, pageType plus 2.
                NetworkHelper.bindWatchButton(position, 11, this, watch);
                NetworkHelper.bindWatchButton(position, 11, this, name); // the FH home's banner title, as for 4
                name.setText(((FileItemB) items.get(position)).name);
                genres.setText(((FileItemB) items.get(position)).genres);
                Glide.with(context).load(((FileItemB) items.get(position)).image).apply(imageOptions).into(image);
                group.addView(view);
                return view;
            }
            case 10: {
                // Type 10 reads AnimeGenreItemD through item_home and binds the watch button with
                // 12, two above its pageType.
                View view = inflater.inflate(R.layout.item_home, group, false);
                ImageView image = (ImageView) view.findViewById(R.id.img);
                TextView name = (TextView) view.findViewById(R.id.name_anime_viewpager);
                TextView genres = (TextView) view.findViewById(R.id.banner_genres);
                Button watch = (Button) view.findViewById(R.id.btn_watch);
                ((Button) view.findViewById(R.id.btn_mylist)).setOnClickListener(new BannerClickListener(this, view, position, 10));
                NetworkHelper.bindWatchButton(position, 12, this, watch);
                name.setText(((AnimeGenreItemD) items.get(position)).name);
                genres.setText(((AnimeGenreItemD) items.get(position)).genres);
                Glide.with(context).load(((AnimeGenreItemD) items.get(position)).image).apply(imageOptions).into(image);
                group.addView(view);
                return view;
            }
            case 11: {
                // Type 11 reads FileItemC through item_file. Its listener id is 11 and its watch
                // id is 13.
                View view = inflater.inflate(R.layout.item_file, group, false);
                ImageView image = (ImageView) view.findViewById(R.id.img);
                TextView name = (TextView) view.findViewById(R.id.name_anime_viewpager);
                TextView genres = (TextView) view.findViewById(R.id.banner_genres);
                Button watch = (Button) view.findViewById(R.id.btn_watch);
                ((Button) view.findViewById(R.id.btn_mylist)).setOnClickListener(new BannerClickListener(this, view, position, 11));
                NetworkHelper.bindWatchButton(position, 13, this, watch);
                name.setText(((FileItemC) items.get(position)).name);
                genres.setText(((FileItemC) items.get(position)).genres);
                // This is the only type whose image goes through a new RemoteImageLoader built
                // from context instead of Glide. imageOptions and its loading drawable therefore
                // do not apply here, and a fresh loader is created for each page.
                String imageUrl = ((FileItemC) items.get(position)).image;
                (new RemoteImageLoader(context)).load(imageUrl, image);
                group.addView(view);
                return view;
            }
            case 12: {
                // Types 12, 13 and 14 use item_home with AnimeGenreItemE, F and G. Their watch ids
                // are 14, 15 and 16.
                View view = inflater.inflate(R.layout.item_home, group, false);
                ImageView image = (ImageView) view.findViewById(R.id.img);
                TextView name = (TextView) view.findViewById(R.id.name_anime_viewpager);
                TextView genres = (TextView) view.findViewById(R.id.banner_genres);
                Button watch = (Button) view.findViewById(R.id.btn_watch);
                ((Button) view.findViewById(R.id.btn_mylist)).setOnClickListener(new BannerClickListener(this, view, position, 12));
                NetworkHelper.bindWatchButton(position, 14, this, watch);
                name.setText(((AnimeGenreItemE) items.get(position)).name);
                genres.setText(((AnimeGenreItemE) items.get(position)).genres);
                Glide.with(context).load(((AnimeGenreItemE) items.get(position)).image).apply(imageOptions).into(image);
                group.addView(view);
                return view;
            }
            case 13: {
                View view = inflater.inflate(R.layout.item_home, group, false);
                ImageView image = (ImageView) view.findViewById(R.id.img);
                TextView name = (TextView) view.findViewById(R.id.name_anime_viewpager);
                TextView genres = (TextView) view.findViewById(R.id.banner_genres);
                Button watch = (Button) view.findViewById(R.id.btn_watch);
                ((Button) view.findViewById(R.id.btn_mylist)).setOnClickListener(new BannerClickListener(this, view, position, 13));
                NetworkHelper.bindWatchButton(position, 15, this, watch);
                name.setText(((AnimeGenreItemF) items.get(position)).name);
                genres.setText(((AnimeGenreItemF) items.get(position)).genres);
                Glide.with(context).load(((AnimeGenreItemF) items.get(position)).image).apply(imageOptions).into(image);
                group.addView(view);
                return view;
            }
            case 14: {
                View view = inflater.inflate(R.layout.item_home, group, false);
                ImageView image = (ImageView) view.findViewById(R.id.img);
                TextView name = (TextView) view.findViewById(R.id.name_anime_viewpager);
                TextView genres = (TextView) view.findViewById(R.id.banner_genres);
                Button watch = (Button) view.findViewById(R.id.btn_watch);
                ((Button) view.findViewById(R.id.btn_mylist)).setOnClickListener(new BannerClickListener(this, view, position, 14));
                NetworkHelper.bindWatchButton(position, 16, this, watch);
                name.setText(((AnimeGenreItemG) items.get(position)).name);
                genres.setText(((AnimeGenreItemG) items.get(position)).genres);
                Glide.with(context).load(((AnimeGenreItemG) items.get(position)).image).apply(imageOptions).into(image);
                group.addView(view);
                return view;
            }
            // Type 15 goes back to item_home_title with AnimeTitleItemF. The listener gets 15 and
            // the watch button gets 17.
            case 15: {
                View view = inflater.inflate(R.layout.item_home_title, group, false);
                ImageView image = (ImageView) view.findViewById(R.id.img);
                TextView name = (TextView) view.findViewById(R.id.name_anime_viewpager);
                Button watch = (Button) view.findViewById(R.id.btn_watch);
                ((Button) view.findViewById(R.id.btn_mylist)).setOnClickListener(new BannerClickListener(this, view, position, 15));
                NetworkHelper.bindWatchButton(position, 17, this, watch);
                name.setText(((AnimeTitleItemF) items.get(position)).name);
                Glide.with(context).load(((AnimeTitleItemF) items.get(position)).image).apply(imageOptions).into(image);
                group.addView(view);
                return view;
            }
            case 16: {
                // Type 16 is the last type to use item_home, reading AnimeGenreItemH with watch id
                // 18.
                View view = inflater.inflate(R.layout.item_home, group, false);
                ImageView image = (ImageView) view.findViewById(R.id.img);
                TextView name = (TextView) view.findViewById(R.id.name_anime_viewpager);
                TextView genres = (TextView) view.findViewById(R.id.banner_genres);
                Button watch = (Button) view.findViewById(R.id.btn_watch);
                ((Button) view.findViewById(R.id.btn_mylist)).setOnClickListener(new BannerClickListener(this, view, position, 16));
                NetworkHelper.bindWatchButton(position, 18, this, watch);
                name.setText(((AnimeGenreItemH) items.get(position)).name);
                genres.setText(((AnimeGenreItemH) items.get(position)).genres);
                Glide.with(context).load(((AnimeGenreItemH) items.get(position)).image).apply(imageOptions).into(image);
                group.addView(view);
                return view;
            }
            case 17: {
                // Type 17 uses item_home_title with AnimeTitleItemG and watch id 19.
                View view = inflater.inflate(R.layout.item_home_title, group, false);
                ImageView image = (ImageView) view.findViewById(R.id.img);
                TextView name = (TextView) view.findViewById(R.id.name_anime_viewpager);
                Button watch = (Button) view.findViewById(R.id.btn_watch);
                ((Button) view.findViewById(R.id.btn_mylist)).setOnClickListener(new BannerClickListener(this, view, position, 17));
                NetworkHelper.bindWatchButton(position, 19, this, watch);
                name.setText(((AnimeTitleItemG) items.get(position)).name);
                Glide.with(context).load(((AnimeTitleItemG) items.get(position)).image).apply(imageOptions).into(image);
                group.addView(view);
                return view;
            }
            case 18: {
                // Type 18 reads AnimeTitleItemH. Its watch id of 20 is the largest among the
                // numbered cases.
                View view = inflater.inflate(R.layout.item_home_title, group, false);
                ImageView image = (ImageView) view.findViewById(R.id.img);
                TextView name = (TextView) view.findViewById(R.id.name_anime_viewpager);
                Button watch = (Button) view.findViewById(R.id.btn_watch);
                ((Button) view.findViewById(R.id.btn_mylist)).setOnClickListener(new BannerClickListener(this, view, position, 18));
                NetworkHelper.bindWatchButton(position, 20, this, watch);
                name.setText(((AnimeTitleItemH) items.get(position)).name);
                Glide.with(context).load(((AnimeTitleItemH) items.get(position)).image).apply(imageOptions).into(image);
                group.addView(view);
                return view;
            }
            // Handles pageType 19 and any value outside 0 to 18, such as -1 or 25. All of these
            // get item_file and FileItemA, so a list for any of these types must hold FileItemA
            // elements.
            default: {
                View view = inflater.inflate(R.layout.item_file, group, false);
                ImageView image = (ImageView) view.findViewById(R.id.img);
                TextView name = (TextView) view.findViewById(R.id.name_anime_viewpager);
                TextView genres = (TextView) view.findViewById(R.id.banner_genres);
                Button watch = (Button) view.findViewById(R.id.btn_watch);
                ((Button) view.findViewById(R.id.btn_mylist)).setOnClickListener(new BannerClickListener(this, view, position, 19));
                // BannerClickListener gets the literal 19 here, whatever the actual pageType,
                // while the numbered cases pass their own type. The watch button is bound with 21.
                NetworkHelper.bindWatchButton(position, 21, this, watch);
                name.setText(((FileItemA) items.get(position)).name);
                genres.setText(((FileItemA) items.get(position)).genres);
                Glide.with(context).load(((FileItemA) items.get(position)).image).apply(imageOptions).into(image);
                group.addView(view);
                return view;
            }
        }
    }

    /**
     * Reads items.size() on every call, so the page count follows the caller's list. An empty list
     * gives 0, and then no position is valid for e.
     */
    @Override
    public final int c() {
        // Every branch, default included, returns the same size, so the page type has no effect on
        // the count.
        switch (this.pageType) {
            case 0:
                return items.size();
            case 1:
                return items.size();
            case 2:
                return items.size();
            case 3:
                return items.size();
            case 4:
                return items.size();
            case 5:
                return items.size();
            case 6:
                return items.size();
            case 7:
                return items.size();
            case 8:
                return items.size();
            case 9:
                return items.size();
            case 10:
                return items.size();
            case 11:
                return items.size();
            case 12:
                return items.size();
            case 13:
                return items.size();
            case 14:
                return items.size();
            case 15:
                return items.size();
            case 16:
                return items.size();
            case 17:
                return items.size();
            case 18:
                return items.size();
            default:
                return items.size();
        }
    }

    /**
     * Removes a page view from group. object must be the View that e returned, because it is cast
     * to View and anything else throws ClassCastException.
     */
    @Override
    public final void a(ViewGroup group, Object object) {
        // All branches, default included, perform the same removal, so pages of every type are
        // torn down alike.
        switch (this.pageType) {
            case 0:
                group.removeView((View) object);
                break;
            case 1:
                group.removeView((View) object);
                break;
            case 2:
                group.removeView((View) object);
                break;
            case 3:
                group.removeView((View) object);
                break;
            case 4:
                group.removeView((View) object);
                break;
            case 5:
                group.removeView((View) object);
                break;
            case 6:
                group.removeView((View) object);
                break;
            case 7:
                group.removeView((View) object);
                break;
            case 8:
                group.removeView((View) object);
                break;
            case 9:
                group.removeView((View) object);
                break;
            case 10:
                group.removeView((View) object);
                break;
            case 11:
                group.removeView((View) object);
                break;
            case 12:
                group.removeView((View) object);
                break;
            case 13:
                group.removeView((View) object);
                break;
            case 14:
                group.removeView((View) object);
                break;
            case 15:
                group.removeView((View) object);
                break;
            case 16:
                group.removeView((View) object);
                break;
            case 17:
                group.removeView((View) object);
                break;
            case 18:
                group.removeView((View) object);
                break;
            default:
                group.removeView((View) object);
                break;
        }

    }
}
