/*
 * Runs database work on an SQLCipher-encrypted database through Cupboard. It opens the connection
 * lazily with the password from AppSettings and wraps each unit of work in a transaction. The open
 * database and the Cupboard compartment bound to it are shared state that later calls reuse, and a
 * static lock serialises execute across every instance.
 */
package de.peldelia.postmobil.repository.dao.database;

import android.content.Context;

import de.peldelia.postmobil.repository.component.RepoComponentSource;
import de.peldelia.postmobil.repository.settings.AppSettings;
import de.peldelia.postmobil.sharedui.component.SharedUIComponentSource;

import net.sqlcipher.database.SQLiteDatabase;

import nl.qbusict.cupboard.DatabaseCompartment;

public class CupboardDatabaseSession implements DatabaseSession {

    /**
     * Static, so execute calls on any session object exclude each other.
     */
    private static final Object lock = new Object();

    private final Context context;
    private final DatabaseHelper helper;
    private final AppSettings passphraseProvider;
    private SQLiteDatabase database;
    private DatabaseCompartment session;

    public CupboardDatabaseSession(AppSettings passphraseProvider) {
        final RepoComponentSource repoComponentSource = new RepoComponentSource();
        // Only the application context is kept.
        this.context = new SharedUIComponentSource().getAppComponent().getContext().getApplicationContext();
        this.passphraseProvider = passphraseProvider;
        this.helper = repoComponentSource.createDatabase(context).helper();
    }

    @Override
    public void open() {
        // open connects eagerly with the current password. execute does the same lazily whenever
        // no open connection exists.
        database = helper.getWritableDatabase(passphraseProvider.getPassword());
        session = nl.qbusict.cupboard.CupboardFactory.cupboard().withDatabase(new CupboardCipherDatabase(database));
    }

    @Override
    public <T> T execute(final Work<T> work) {
        synchronized (lock) {
            // check if the database is opened otherwise open it
            if (database == null || !database.isOpen()) {
                String password = passphraseProvider.getPassword();
                // This also reopens the connection after reset has closed the helper and deleted
                // the file, which leaves the next open to recreate the database.
                database = helper.getWritableDatabase(password);
                session = nl.qbusict.cupboard.CupboardFactory.cupboard().withDatabase(new CupboardCipherDatabase(database));
            }

            // wrap the work within a transaction
            database.beginTransaction();
            T result;
            try {
                // If perform throws, setTransactionSuccessful is skipped, so endTransaction rolls
                // the changes back and the exception propagates.
                result = work.perform(session);
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
            // The result is handed back only after the transaction has ended.
            return result;
        }
    }

    @Override
    public void reset() {
        helper.resetDatabase();
    }
}
