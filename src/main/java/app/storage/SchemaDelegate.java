package app.storage;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Supplies the database name and receives the opened connection.
 */
public interface SchemaDelegate {

    /** Gets the name of the database. */
    String getName();

    /**
     * Sets the underlying database to delegate to.
     *
     * @param db The underlying database to delegate to.
     */
    void setDatabase(SupportSQLiteDatabase db);
}
