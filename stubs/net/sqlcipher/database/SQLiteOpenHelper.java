/*
 * An extra cipher_check table, which SQLCipher files lack, stores the passphrase's hashCode, so
 * any passphrase with an equal hashCode opens the file, where SQLCipher needs the exact key.
 */
package net.sqlcipher.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;

/**
 * Stand-in for SQLCipher's net.sqlcipher.database.SQLiteOpenHelper (SQLCipher is not served):
 * opens, creates and upgrades the named database file through android.database.sqlite's
 * SQLiteOpenHelper. The passphrase is not used to encrypt; the cipher is not rebuilt. The file
 * keeps a check value of the passphrase that created it, and another passphrase fails on opening,
 * as SQLCipher fails on a wrong key. A file that can't be opened or read throws
 * net.sqlcipher.database.SQLiteException.
 */
public abstract class SQLiteOpenHelper {

    private final android.database.sqlite.SQLiteOpenHelper helper;
    private String password;

    public SQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        helper = new android.database.sqlite.SQLiteOpenHelper(context, name, null, version) {
            @Override
            public void onConfigure(android.database.sqlite.SQLiteDatabase db) {
                // onConfigure runs before onCreate, so a new file records the first passphrase
                // before any app table exists.
                db.execSQL("CREATE TABLE IF NOT EXISTS cipher_check (value INTEGER)");
                if (DatabaseUtils.queryNumEntries(db, "cipher_check") == 0) {
                    ContentValues check = new ContentValues();
                    check.put("value", password.hashCode());
                    db.insert("cipher_check", null, check);
                } else if (DatabaseUtils.longForQuery(db, "SELECT value FROM cipher_check", null) != password.hashCode()) {
                    throw new android.database.sqlite.SQLiteException("file is not a database");
                }
            }

            @Override
            public void onCreate(android.database.sqlite.SQLiteDatabase db) {
                SQLiteOpenHelper.this.onCreate(new SQLiteDatabase(db));
            }

            @Override
            public void onUpgrade(android.database.sqlite.SQLiteDatabase db, int oldVersion, int newVersion) {
                SQLiteOpenHelper.this.onUpgrade(new SQLiteDatabase(db), oldVersion, newVersion);
            }
        };
    }

    public abstract void onCreate(SQLiteDatabase db);

    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

    public SQLiteDatabase getWritableDatabase(String password) {
        this.password = password;
        return SQLiteDatabase.rethrown(() -> new SQLiteDatabase(helper.getWritableDatabase()));
    }

    public void close() {
        helper.close();
    }
}
