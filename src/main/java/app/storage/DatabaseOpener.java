package app.storage;

import com.google.android.gms.internal.ads.s8_2;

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
    SupportDatabase open(s8_2 configuration);
}
