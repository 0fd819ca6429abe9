package database;

import android.database.Cursor;

import androidx.room.RoomDatabase;

/**
 * androidx.room.RoomDatabase under the name the callers use; Room makes the database, so it is
 * wrapped.
 */
public final class RoomDatabaseHolder {
    public final RoomDatabase database;

    public RoomDatabaseHolder(RoomDatabase database) {
        this.database = database;
    }

    /** assertNotSuspendingTransaction(). */
    public void ensureOpen() {
        database.assertNotSuspendingTransaction();
    }

    /** assertNotSuspendingTransaction(). */
    public void checkOpen() {
        database.assertNotSuspendingTransaction();
    }

    /** query(SupportSQLiteQuery). */
    public Cursor query(RoomStatement statement) {
        return database.query(statement.query);
    }
}
