/*
 * Creates the DatabaseHelper for the given context on the first provideHelper call and returns
 * that cached instance on every later call.
 */
package de.peldelia.postmobil.repository.dao.database;

import android.content.Context;

import javax.inject.Singleton;

public class DatabaseHelperModule {

    private DatabaseHelper helper;
    private final Context context;

    public DatabaseHelperModule(Context context) {
        this.context = context;
    }

    @Singleton
    public DatabaseHelper provideHelper() {
        if(helper == null) {
            helper = new DatabaseHelper(context);
        }
        return helper;
    }
}
