package app.video.scrape;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.work.impl.model.Dependency;

import database.RoomDatabaseHolder;

/**
 * The insertion adapter of WorkManager's dependency table, kept by the DAO kinds of HostExtractor
 * and MultiTaskHandler (their RoomDatabaseHolder constructors) beside their queries: a row (work_spec_id, prerequisite_id),
 * an existing one left as it is.
 */
public final class RequestCallback extends EntityInsertionAdapter<Dependency> {
    public final Object owner;
    public final int kind;

    public RequestCallback(Object owner, RoomDatabaseHolder database, int kind) {
        super(database.database);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public String createQuery() {
        return "INSERT OR IGNORE INTO `Dependency` (`work_spec_id`,`prerequisite_id`) VALUES (?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Dependency value) {
        if (value.workSpecId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, value.workSpecId);
        }
        if (value.prerequisiteId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, value.prerequisiteId);
        }
    }
}
