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

/**
 * Database Helper registers the cupboard entities and manages on create and upgrade functions.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Registration must happen before any session is created, since onCreate and onUpgrade build
     * tables from these entities.
     */
    private final nl.a.a.c_2 cupboard;
    private final File databaseFile;

    public DatabaseHelper(final Context context) {
        // The file name must match the path used below, or resetDatabase would delete a different
        // file; raising the version triggers onUpgrade.
        super(context, "dpag-mobilefrankierung.db", null, 7);

        // Kept so resetDatabase can delete the file directly.
        databaseFile = context.getDatabasePath("dpag-mobilefrankierung.db");

        // Get cupboard component and register classes with table information for this database
        cupboard = new RepoComponentSource().getDatabaseFactory().cupboard();
        cupboard.a(CupboardAddOnService.class);
        cupboard.a(CupboardCart.class);
        cupboard.a(CupboardHistoryCart.class);
        cupboard.a(CupboardComposition.class);
        cupboard.a(CupboardFavorite.class);
        cupboard.a(CupboardConfiguredProduct.class);
        cupboard.a(CupboardOrder.class);
        cupboard.a(CupboardPettyCash.class);
        cupboard.a(CupboardProduct.class);
        cupboard.a(CupboardProductAttribute.class);
        cupboard.a(CupboardShipmentItem.class);
        cupboard.a(CupboardPostFinderItem.class);
        cupboard.a(CupboardUserActivity.class);
        cupboard.a(CupboardPortoSalesProduct.class);
        cupboard.a(CupboardPortoBasicProduct.class);
        cupboard.a(CupboardPortoProductCategory.class);
        cupboard.a(CupboardPortoCountry.class);
        cupboard.a(CupboardPortoAddonService.class);
        cupboard.a(CupboardPortoConfiguredProduct.class);
        cupboard.a(CupboardPortoCart.class);
        cupboard.a(CupboardPortoAddonServiceLayoutGroup.class);
        cupboard.a(CupboardPortoOrder.class);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // Creates tables for every class registered in the constructor.
        cupboard.a(database).a();
    }

    @Override
    public void onUpgrade(SQLiteDatabase rawDb, int oldVersion, int newVersion) {
        nl.a.a.j session = cupboard.a(rawDb);
        // Runs before any clearing, so registered tables and columns are brought up to date on
        // every upgrade.
        session.b();

        // Any install older than version 7 loses its cached porto data, which must be loaded
        // again; other tables keep their rows.
        if (oldVersion < 7) {
            clearPortoTables(session);
        }
    }

    private void clearPortoTables(nl.a.a.j session) {
        long start = System.currentTimeMillis();
        // A null selection with no arguments deletes every row of the table.
        session.a(CupboardPortoSalesProduct.class, null, new String[0]);
        session.a(CupboardPortoBasicProduct.class, null, new String[0]);
        session.a(CupboardPortoAddonService.class, null, new String[0]);
        session.a(CupboardPortoCountry.class, null, new String[0]);
        session.a(CupboardPortoAddonServiceLayoutGroup.class, null, new String[0]);
        session.a(CupboardPortoProductCategory.class, null, new String[0]);
        // Logs how long the clearing took, in milliseconds.
        d.a.a_2.b("onUpgrade < 7 took %s ms", System.currentTimeMillis() - start);
    }

    /**
     * Resets the database and deletes the current database file.
     */
    void resetDatabase() {
        // Only removes the file; an open connection is not closed here, and the result is false
        // when the file did not exist.
        boolean result = databaseFile.delete();
        d.a.a_2.b("Reset database result: %s", result);
    }
}
