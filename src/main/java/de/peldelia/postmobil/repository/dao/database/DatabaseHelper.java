/*
 * Owns the encrypted database file and its schema. The constructor registers every Cupboard entity
 * class, onCreate makes their tables, and onUpgrade brings existing tables up to date; when the
 * old version is below 7, onUpgrade also clears the porto catalogue tables. The open helper calls
 * onCreate or onUpgrade when a writable database is first requested, so registration in the
 * constructor must come before both. resetDatabase closes the connection and deletes the file, so
 * the next open recreates it through onCreate.
 */
package de.peldelia.postmobil.repository.dao.database;

import android.content.Context;

import de.peldelia.postmobil.repository.dao.cupboardentities.CupboardAddOnService;
import de.peldelia.postmobil.repository.dao.cupboardentities.CupboardCart;
import de.peldelia.postmobil.repository.dao.cupboardentities.CupboardComposition;
import de.peldelia.postmobil.repository.dao.cupboardentities.CupboardConfiguredProduct;
import de.peldelia.postmobil.repository.dao.cupboardentities.CupboardFavorite;
import de.peldelia.postmobil.repository.dao.cupboardentities.CupboardHistoryCart;
import de.peldelia.postmobil.repository.dao.cupboardentities.CupboardOrder;
import de.peldelia.postmobil.repository.dao.cupboardentities.CupboardPettyCash;
import de.peldelia.postmobil.repository.dao.cupboardentities.CupboardPortoAddonService;
import de.peldelia.postmobil.repository.dao.cupboardentities.CupboardPortoAddonServiceLayoutGroup;
import de.peldelia.postmobil.repository.dao.cupboardentities.CupboardPortoBasicProduct;
import de.peldelia.postmobil.repository.dao.cupboardentities.CupboardPortoCart;
import de.peldelia.postmobil.repository.dao.cupboardentities.CupboardPortoConfiguredProduct;
import de.peldelia.postmobil.repository.dao.cupboardentities.CupboardPortoCountry;
import de.peldelia.postmobil.repository.dao.cupboardentities.CupboardPortoOrder;
import de.peldelia.postmobil.repository.dao.cupboardentities.CupboardPortoProductCategory;
import de.peldelia.postmobil.repository.dao.cupboardentities.CupboardPortoSalesProduct;
import de.peldelia.postmobil.repository.dao.cupboardentities.CupboardPostFinderItem;
import de.peldelia.postmobil.repository.dao.cupboardentities.CupboardProduct;
import de.peldelia.postmobil.repository.dao.cupboardentities.CupboardProductAttribute;
import de.peldelia.postmobil.repository.dao.cupboardentities.CupboardShipmentItem;
import de.peldelia.postmobil.repository.dao.cupboardentities.CupboardUserActivity;
import de.peldelia.postmobil.repository.component.RepoComponentSource;

import java.io.File;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

import nl.qbusict.cupboard.Cupboard;
import nl.qbusict.cupboard.DatabaseCompartment;

import timber.log.Timber;

/**
 * Database Helper registers the cupboard entities and manages on create and upgrade functions.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Entity registry used by onCreate and onUpgrade; a class that is not registered here gets no
     * table.
     */
    private final Cupboard cupboard;
    /**
     * Uses the same file name as the super constructor, kept so that resetDatabase can delete the
     * file.
     */
    private final File databaseFile;

    public DatabaseHelper(final Context context) {
        // 7 is the schema version. Raising it makes the helper call onUpgrade with the old and new
        // numbers on the next open.
        super(context, "dpag-mobilefrankierung.db", null, 7);

        databaseFile = context.getDatabasePath("dpag-mobilefrankierung.db");

        // Get cupboard component and register classes with table information for this database
        cupboard = new RepoComponentSource().getDatabaseFactory().cupboard();
        cupboard.register(CupboardAddOnService.class);
        cupboard.register(CupboardCart.class);
        cupboard.register(CupboardHistoryCart.class);
        cupboard.register(CupboardComposition.class);
        cupboard.register(CupboardFavorite.class);
        cupboard.register(CupboardConfiguredProduct.class);
        cupboard.register(CupboardOrder.class);
        cupboard.register(CupboardPettyCash.class);
        cupboard.register(CupboardProduct.class);
        cupboard.register(CupboardProductAttribute.class);
        cupboard.register(CupboardShipmentItem.class);
        cupboard.register(CupboardPostFinderItem.class);
        cupboard.register(CupboardUserActivity.class);
        cupboard.register(CupboardPortoSalesProduct.class);
        cupboard.register(CupboardPortoBasicProduct.class);
        cupboard.register(CupboardPortoProductCategory.class);
        cupboard.register(CupboardPortoCountry.class);
        cupboard.register(CupboardPortoAddonService.class);
        cupboard.register(CupboardPortoConfiguredProduct.class);
        cupboard.register(CupboardPortoCart.class);
        cupboard.register(CupboardPortoAddonServiceLayoutGroup.class);
        cupboard.register(CupboardPortoOrder.class);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // Creates a table for each registered entity on a fresh database file.
        cupboard.withDatabase(new CupboardCipherDatabase(database)).createTables();
    }

    @Override
    public void onUpgrade(SQLiteDatabase rawDb, int oldVersion, int newVersion) {
        DatabaseCompartment session = cupboard.withDatabase(new CupboardCipherDatabase(rawDb));
        // upgradeTables creates missing tables and adds new columns for the registered entities
        // while keeping existing rows.
        session.upgradeTables();

        // Example: an install at version 6 upgraded to 7 clears the porto tables, while an upgrade
        // from 7 to 8 keeps them.
        if (oldVersion < 7) {
            clearPortoTables(session);
        }
    }

    private void clearPortoTables(DatabaseCompartment session) {
        // The start time is used only for the debug log at the end.
        long start = System.currentTimeMillis();
        // A null selection with no arguments deletes every row of the table.
        session.delete(CupboardPortoSalesProduct.class, null, new String[0]);
        session.delete(CupboardPortoBasicProduct.class, null, new String[0]);
        session.delete(CupboardPortoAddonService.class, null, new String[0]);
        session.delete(CupboardPortoCountry.class, null, new String[0]);
        session.delete(CupboardPortoAddonServiceLayoutGroup.class, null, new String[0]);
        session.delete(CupboardPortoProductCategory.class, null, new String[0]);
        Timber.d("onUpgrade < 7 took %s ms", System.currentTimeMillis() - start);
    }

    /**
     * Resets the database and deletes the current database file.
     */
    void resetDatabase() {
        // The open connection is closed first, so every session opens a new file on its next
        // work; the result is false when the file did not exist.
        close();
        boolean result = databaseFile.delete();
        Timber.d("Reset database result: %s", result);
    }
}
