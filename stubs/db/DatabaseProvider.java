// Stand-in for an unidentified library database/singleton factory (no public counterpart found):
// create keeps the context it is opened for.
package db;

import android.content.Context;

public final class DatabaseProvider {
    public final Context context;

    private DatabaseProvider(Context context) {
        this.context = context;
    }

    public static DatabaseProvider create(Context context) {
        return new DatabaseProvider(context);
    }
}
