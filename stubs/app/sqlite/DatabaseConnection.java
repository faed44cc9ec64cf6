// Stand-in for androidx sqlite's SupportSQLiteDatabase.
package app.sqlite;

public interface DatabaseConnection {
}
