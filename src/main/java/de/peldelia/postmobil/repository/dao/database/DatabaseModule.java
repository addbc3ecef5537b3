package de.peldelia.postmobil.repository.dao.database;

import de.peldelia.postmobil.repository.settings.AppSettings;

import javax.inject.Singleton;

import nl.qbusict.cupboard.Cupboard;
import nl.qbusict.cupboard.CupboardBuilder;

public class DatabaseModule {

    static {
        // Every session reads the global cupboard, so it is the one that learns the List, Map and
        // Location columns, once, before any entity is registered with it.
        nl.qbusict.cupboard.CupboardFactory.setCupboard(new CupboardBuilder()
            .registerFieldConverterFactory(new JsonFieldConverterFactory())
            .build());
    }

    private final AppSettings passphraseProvider;

    public DatabaseModule(AppSettings passphraseProvider) {
        this.passphraseProvider = passphraseProvider;
    }

    @Singleton
    public DatabaseSession provideSession() {
        return new CupboardDatabaseSession(passphraseProvider);
    }

    @Singleton
    public Cupboard provideCupboard() {
        return nl.qbusict.cupboard.CupboardFactory.cupboard();
    }
}
