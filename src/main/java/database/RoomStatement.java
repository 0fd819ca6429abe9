package database;

import androidx.room.RoomSQLiteQuery;

/**
 * androidx.room.RoomSQLiteQuery under the name the callers use; Room pools the queries, so they
 * are wrapped.
 */
public final class RoomStatement {
    public final RoomSQLiteQuery query;

    public RoomStatement(RoomSQLiteQuery query) {
        this.query = query;
    }

    /** RoomSQLiteQuery.acquire(String, int); the callers give the count first. */
    public static RoomStatement acquire(int argumentCount, String sql) {
        return new RoomStatement(RoomSQLiteQuery.acquire(sql, argumentCount));
    }

    /** bindNull(int). */
    public void bindNull(int index) {
        query.bindNull(index);
    }

    /** bindString(int, String). */
    public void bindString(int index, String value) {
        query.bindString(index, value);
    }

    /** release(). */
    public void release() {
        query.release();
    }
}
