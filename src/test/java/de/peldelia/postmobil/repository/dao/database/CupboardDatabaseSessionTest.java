/*
 * Tests the encrypted database session. It checks four things: the file opens with the passphrase
 * kept both in the password vault and in the preferences; a file that the passphrase no longer
 * fits is swapped for an empty one by reset; a file with an older schema version loses only its
 * catalogue data; and work passed to execute is undone when it throws. Tests that change the file
 * go through editFileBetweenStarts, so the next DAO call meets the changed file.
 */
package de.peldelia.postmobil.repository.dao.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import net.sqlcipher.database.SQLiteException;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.TreeMap;

import de.peldelia.postmobil.repository.component.RepoComponent;
import de.peldelia.postmobil.repository.component.RepoComponentSource;
import de.peldelia.postmobil.repository.component.RepoInjectionTarget;
import de.peldelia.postmobil.repository.dao.CountryDao;
import de.peldelia.postmobil.repository.dao.ShipmentItemDao;
import de.peldelia.postmobil.repository.dao.cupboardentities.CupboardPortoCountry;
import de.peldelia.postmobil.repository.fachklassen.DeliveryStatus;
import de.peldelia.postmobil.repository.fachklassen.PortoCountry;
import de.peldelia.postmobil.repository.fachklassen.ShipmentItem;
import de.peldelia.postmobil.repository.fachklassen.ShipmentType;
import de.peldelia.postmobil.repository.settings.PreferencesSettings;
import de.peldelia.postmobil_.app.AppTestRunner;
import de.pelvanix.keystore.password.PasswordVault;

@RunWith(AppTestRunner.class)
public class CupboardDatabaseSessionTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final RepoComponentSource components = new RepoComponentSource();
    private final RepoComponent repositories = ((RepoInjectionTarget) context).getRepoComponent();
    private final DatabaseSession session = components.getDatabaseFactory().session();
    private final ShipmentItemDao shipments = new ShipmentItemDao(session);
    private final CountryDao countries = new CountryDao(session);

    @Test
    public void databaseOpensWithThePassphraseThatTheVaultKeeps() {
        // The passphrase that the database util hands out is 64 lowercase hex characters.
        final String passphrase = components.getUtil().getRepository().getPassword();
        assertTrue(passphrase, passphrase.matches("[0-9a-f]{64}"));

        final StringBuilder kept = new StringBuilder();
        // The assertion after decrypt reads what the callback appended, so it relies on the
        // callback having run before decrypt returns. onError fails the test.
        new PasswordVault(context).decrypt(new PasswordVault.GetPasswordCallback() {
            @Override
            public void onSuccess(String password) {
                kept.append(password);
            }

            @Override
            public void onError(int errorCode, String message) {
                fail(message);
            }
        });
        assertEquals(passphrase, kept.toString());
        // The next start reads it back instead of making a new one, or the file would not open.
        assertEquals(passphrase, new PreferencesSettings().getPassword());

        // The file exists under the app's database path, and the petty cash reads a balance of 0
        // from it.
        assertTrue(context.getDatabasePath("dpag-mobilefrankierung.db").exists());
        assertEquals(0, repositories.getLoginRepository().getPettyCash().getBalance());
    }

    @Test
    public void databaseThatCantBeReadIsResetToAnEmptyOne() {
        // One shipment is stored, so the later count of 0 shows that the reset dropped the old
        // rows.
        storeParcel();
        assertEquals(1, repositories.getContentRepository().getShipments().size());
        // Between two starts the file comes to hold another passphrase's check value than the one
        // that the vault gives, so the passphrase is wrong for it.
        editFileBetweenStarts("UPDATE cipher_check SET value = value + 1");

        // What App.initDatabase does at the start: the petty cash probe fails, the session is reset
        // and the probe runs again.
        try {
            // This call must throw net.sqlcipher's SQLiteException. A normal return fails the
            // test, and so does any other exception.
            repositories.getLoginRepository().getPettyCash();
            fail("the probe read a damaged database");
        } catch (SQLiteException expected) {
            // reset runs only after the failed read, in the same order as the probe at start.
            session.reset();
        }
        // A null email shows that the petty cash now comes from an empty table.
        assertNull(repositories.getLoginRepository().getPettyCash().getEmail());
        // Every session of the app now works on the new file, with its tables and without the old rows.
        assertEquals(0, repositories.getContentRepository().getShipments().size());
    }

    @Test
    public void databaseOfAnOlderVersionLosesOnlyItsCachedCatalogue() {
        storeParcel();
        countries.insert(new PortoCountry("Deutschland", 1, "DEU", "flag_deu"));
        // Sets the file's schema version number to 6, so the next open finds a file older than the
        // current schema.
        editFileBetweenStarts("PRAGMA user_version = 6");

        // The stored country is gone but the parcel is not: only the catalogue data was dropped.
        assertEquals(0, countries.getAll().size());
        assertNotNull(shipments.findByShipmentId("JJD000390007882613"));
    }

    @Test
    public void workThatFailsIsRolledBack() {
        try {
            // The lambda receives the cupboard to work with, and the put completes before the
            // throw.
            session.execute(cupboard -> {
                cupboard.put(new CupboardPortoCountry(new PortoCountry("Deutschland", 1, "DEU", "flag_deu")));
                throw new IllegalStateException("the second step fails");
            });
            fail();
        } catch (IllegalStateException expected) {
            assertEquals(0, countries.getAll().size());
        }
    }

    private void storeParcel() {
        // Stores a delivered parcel with a fixed shipment id that the schema version test looks up
        // again. It has empty event lists and the current time as both interaction times.
        shipments.save(new ShipmentItem(null, "JJD000390007882613", ShipmentType.PAKET, DeliveryStatus.DELIVERED,
                new ArrayList<DateTime>(), new TreeMap<DateTime, String>(), null, "parcel", new DateTime(), new DateTime(), ""));
    }

    /**
     * Closes the app's connection, as the end of a run does, and changes the file directly.
     */
    private void editFileBetweenStarts(String sql) {
        // Runs before the direct open so that the app's helper does not hold the file open while
        // it is edited.
        components.createDatabase(context).helper().close();
        final android.database.sqlite.SQLiteDatabase file = android.database.sqlite.SQLiteDatabase.openDatabase(
                context.getDatabasePath("dpag-mobilefrankierung.db").getPath(), null,
                android.database.sqlite.SQLiteDatabase.OPEN_READWRITE);
        // The statement runs on the raw file outside the app's session; the app sees the change
        // only when it opens the file again.
        file.execSQL(sql);
        file.close();
    }
}
