package app.storage;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Creates a database from a configuration object.
 */
public interface DatabaseOpener {

    /**
     * Opens the database described by the given configuration.
     *
     * @param configuration The configuration to use for the database.
     * @return The opened database.
     */
    SupportDatabase open(SupportSQLiteOpenHelper.Configuration configuration);
}
