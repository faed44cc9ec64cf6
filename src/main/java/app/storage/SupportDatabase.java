package app.storage;

import java.io.Closeable;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Database handle; closing it releases the underlying connection resources.
 */
public interface SupportDatabase extends Closeable {

    /**
     * Sets whether write ahead logging is enabled on the database.
     *
     * @param enabled True if write ahead logging should be enabled, false if it should be disabled.
     */
    void setWriteAheadLoggingEnabled(boolean enabled);

    /**
     * Returns a connection to the database for read/write access.
     */
    SupportSQLiteDatabase getWritableDatabase();
}
