package app.favorites;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * App favourites store: an android.database.sqlite.SQLiteOpenHelper (the callers pass the schema
 * version, 5) with one row per favourite (title, image, url, server tag), keyed by the url. The
 * info screens keep the "1"/"0" flag in SharedPreferences "go2" themselves.
 */
public class FavoritesStore extends SQLiteOpenHelper {
    private static final String DATABASE = "favorites.db";
    private static final String TABLE = "favorites";

    public FavoritesStore(Context context, int version) {
        super(context, DATABASE, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE
                + " (url TEXT PRIMARY KEY, title TEXT, image TEXT, tag TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    /** Adds (or replaces) the favourite keyed by url; tag names the server it came from. */
    public void add(String title, String image, String url, String tag) {
        ContentValues values = new ContentValues();
        values.put("url", url);
        values.put("title", title);
        values.put("image", image);
        values.put("tag", tag);
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** See add. */
    public void addFavorite(String title, String image, String url, String tag) {
        add(title, image, url, tag);
    }

    /** Removes the favourite keyed by url. */
    public void remove(String url) {
        getWritableDatabase().delete(TABLE, "url = ?", new String[] {url});
    }

    /** See remove. */
    public void removeFavorite(String url) {
        remove(url);
    }

    /** See remove. */
    public void deleteFavorite(String url) {
        remove(url);
    }
}
