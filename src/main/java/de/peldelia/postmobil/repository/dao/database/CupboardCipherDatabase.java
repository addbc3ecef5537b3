/*
 * Every CupboardDatabase method forwards its arguments unchanged to the wrapped SQLCipher database
 * and returns its result, so return values, exceptions and transaction state are all SQLCipher's.
 * The adapter keeps no state beyond the reference, and transactions still need the usual begin,
 * setTransactionSuccessful, end order.
 */
package de.peldelia.postmobil.repository.dao.database;

import android.content.ContentValues;
import android.database.Cursor;

import net.sqlcipher.database.SQLiteDatabase;

import nl.qbusict.cupboard.CupboardDatabase;

/**
 * Lets cupboard work on an encrypted database: stock cupboard takes only android's SQLiteDatabase
 * or a CupboardDatabase, so each call is handed on to the SQLCipher database.
 */
class CupboardCipherDatabase implements CupboardDatabase {

    /**
     * Never opened or closed here; the database passed in must stay open for as long as cupboard
     * uses this adapter.
     */
    private final SQLiteDatabase database;

    CupboardCipherDatabase(SQLiteDatabase database) {
        this.database = database;
    }

    @Override
    public long insertOrThrow(String table, String nullColumnHack, ContentValues values) {
        // Returns the new row id; a failed insert throws rather than returning -1.
        return database.insertOrThrow(table, nullColumnHack, values);
    }

    @Override
    public long replaceOrThrow(String table, String nullColumnHack, ContentValues values) {
        // A conflicting row is deleted and a new one inserted, so the returned id may differ from
        // the old row's.
        return database.replaceOrThrow(table, nullColumnHack, values);
    }

    @Override
    public int update(String table, ContentValues values, String selection, String[] selectionArgs) {
        return database.update(table, values, selection, selectionArgs);
    }

    @Override
    public Cursor query(boolean distinct, String table, String[] columns, String selection, String[] selectionArgs,
                        String groupBy, String having, String orderBy, String limit) {
        // The returned cursor belongs to the caller, who must close it.
        return database.query(distinct, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
    }

    @Override
    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return database.rawQuery(sql, selectionArgs);
    }

    @Override
    public int delete(String table, String selection, String[] selectionArgs) {
        return database.delete(table, selection, selectionArgs);
    }

    @Override
    public boolean inTransaction() {
        return database.inTransaction();
    }

    @Override
    public void beginTransaction() {
        database.beginTransaction();
    }

    @Override
    public void yieldIfContendedSafely() {
        database.yieldIfContendedSafely();
    }

    @Override
    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    @Override
    public void endTransaction() {
        database.endTransaction();
    }

    @Override
    public void execSQL(String sql) {
        database.execSQL(sql);
    }
}
