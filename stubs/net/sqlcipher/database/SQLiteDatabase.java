/*
 * Transaction calls, isOpen and close forward without rethrown, so any android SQLiteException
 * from them escapes unwrapped, while the statement and query calls wrap theirs.
 */
package net.sqlcipher.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.function.Supplier;

/**
 * Stand-in for SQLCipher's net.sqlcipher.database.SQLiteDatabase (SQLCipher and its native library
 * are not served): an open database file, handed on to android.database.sqlite. The passphrase is
 * taken by SQLiteOpenHelper but the file is not encrypted; the cipher is not rebuilt. SQLite errors
 * come out as net.sqlcipher.database.SQLiteException, as from SQLCipher.
 */
public class SQLiteDatabase {

    private final android.database.sqlite.SQLiteDatabase database;

    SQLiteDatabase(android.database.sqlite.SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * SQLCipher loads its native library here; android.database.sqlite needs nothing loaded.
     */
    public static void loadLibs(Context context) {
    }

    public boolean isOpen() {
        return database.isOpen();
    }

    public void close() {
        database.close();
    }

    public void beginTransaction() {
        database.beginTransaction();
    }

    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    public void endTransaction() {
        database.endTransaction();
    }

    public boolean inTransaction() {
        return database.inTransaction();
    }

    public boolean yieldIfContendedSafely() {
        return database.yieldIfContendedSafely();
    }

    public void execSQL(String sql) {
        rethrown(() -> {
            database.execSQL(sql);
            return null;
        });
    }

    public long insertOrThrow(String table, String nullColumnHack, ContentValues values) {
        return rethrown(() -> database.insertOrThrow(table, nullColumnHack, values));
    }

    public long replaceOrThrow(String table, String nullColumnHack, ContentValues values) {
        return rethrown(() -> database.replaceOrThrow(table, nullColumnHack, values));
    }

    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return rethrown(() -> database.update(table, values, whereClause, whereArgs));
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        return rethrown(() -> database.delete(table, whereClause, whereArgs));
    }

    public Cursor query(boolean distinct, String table, String[] columns, String selection, String[] selectionArgs,
                        String groupBy, String having, String orderBy, String limit) {
        return rethrown(() -> database.query(distinct, table, columns, selection, selectionArgs, groupBy, having,
                orderBy, limit));
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return rethrown(() -> database.rawQuery(sql, selectionArgs));
    }

    /** Runs the call, SQLite errors coming out as net.sqlcipher.database.SQLiteException. */
    static <T> T rethrown(Supplier<T> call) {
        try {
            return call.get();
        } catch (android.database.sqlite.SQLiteException e) {
            // Every subclass, such as a constraint violation, becomes a plain SQLiteException
            // here, whereas SQLCipher throws its own subclasses such as SQLiteConstraintException.
            throw new SQLiteException(e.getMessage(), e);
        }
    }

    /**
     * Only the type is named by callers (they pass null for the default cursors).
     */
    public interface CursorFactory {
    }
}
