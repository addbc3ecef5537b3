package de.peldelia.postmobil.repository.dao.database;

import de.peldelia.postmobil.repository.settings.AppSettings;

import javax.inject.Singleton;

public class DatabaseModule {

    private final AppSettings passphraseProvider;

    public DatabaseModule(AppSettings passphraseProvider) {
        this.passphraseProvider = passphraseProvider;
    }

    @Singleton
    public DatabaseSession provideSession() {
        return new CupboardDatabaseSession(passphraseProvider);
    }

    @Singleton
    public nl.a.a.c_2 provideCupboard() {
        return nl.a.a.d_2.a();
    }
}
