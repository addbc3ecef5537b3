/*
 * Only a message-and-cause constructor is given, whereas SQLCipher's class has no-argument and
 * message-only ones.
 */
package net.sqlcipher.database;

import android.database.SQLException;

/**
 * Stand-in for SQLCipher's net.sqlcipher.database.SQLiteException (SQLCipher is not served): the
 * error the stand-in SQLiteDatabase and SQLiteOpenHelper throw when a database can't be opened or
 * read.
 */
public class SQLiteException extends SQLException {

    public SQLiteException(String message, Throwable cause) {
        super(message, cause);
    }
}
