/*
 * Checks the DAOs of the postage catalogue against a real database session. The first test runs
 * the queued background work and reads the stored catalogue back through the country, basic
 * product, addon service, layout group, category and sales product DAOs. The second test covers
 * the upsert contract on its own: insertAllGetIds matches rows by the named key columns and
 * returns their ids, and deleteAllExcept removes every row not in that set.
 */
package de.peldelia.postmobil.repository.dao;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import de.peldelia.postmobil.repository.component.RepoComponentSource;
import de.peldelia.postmobil.repository.dao.database.DatabaseSession;
import de.peldelia.postmobil.repository.fachklassen.PortoAddonServiceLayoutGroup;
import de.peldelia.postmobil.repository.fachklassen.PortoBasicProduct;
import de.peldelia.postmobil.repository.fachklassen.PortoCountry;
import de.peldelia.postmobil.repository.service.ShadowJobIntentService;
import de.peldelia.postmobil_.app.AppTestRunner;

/**
 * The postage catalogue in its six tables, over the database session that the app's start opened.
 */
@RunWith(AppTestRunner.class)
public class CatalogueDaoTest {

    /**
     * Built from the repository component's database factory; every DAO in both tests shares this
     * session.
     */
    private final DatabaseSession session = new RepoComponentSource().getDatabaseFactory().session();
    private final CountryDao countries = new CountryDao(session);

    @Test
    public void catalogueIsStoredByTheSyncAndReadBackThroughItsDaos() {
        // A country of an older catalogue: the sync keeps only what the backend answers now.
        countries.insert(new PortoCountry("Atlantis", 9, "ATL", "flag_atl"));
        // After this queued work has run, the stray country is gone and the backend's countries
        // are present, so the catalogue is stored by this work.
        ShadowJobIntentService.runQueuedWork();

        assertNull(countries.findByCode("ATL"));
        assertEquals("Frankreich", countries.findByCode("FRA").getName());
        final PortoBasicProduct international = new PortoBasicProductDao(session, countries).findByCountryCode(6, "FRA");
        assertEquals("Standardbrief International", international.getName());
        assertEquals(4, international.getAvailableCountries().size());
        assertEquals("Einschreiben", new PortoAddonServiceDao(session).findByEmmiId(202).getName());
        final PortoAddonServiceLayoutGroup registered = new PortoAddonServiceLayoutGroupDao(session).getAll().get(0);
        // The first option of the layout group's second item lists addon ids 202 and 203 as a set,
        // so their order does not matter.
        assertEquals(new HashSet<>(asList(202L, 203L)), registered.getItems().get(1).getOptions().get(0).getAddonServiceIds());
        final ProductCategoryDao categories = new ProductCategoryDao(session);
        assertEquals(2, categories.findByParent(1).size());
        assertEquals("Päckchen", categories.findByLeaf(171).getName());
        // The addon ids are given here in the opposite order to the set above, and the sales
        // product is still found.
        assertEquals(104, new SalesProductDao(session).findByAddOns(2, asList(203L, 202L)).getEmmiID());
    }

    @Test
    public void nextAnswerUpdatesRowsByTheirUniqueColumnsAndDropsTheRest() {
        // DEU and CHE are stored first, keyed by their code column.
        countries.insertAllGetIds(asList(new PortoCountry("Deutschland", 1, "DEU", "flag_deu"),
                new PortoCountry("Schweiz", 3, "CHE", "flag_che")), "mCode");
        final Long germany = countries.findByCode("DEU").getId();
        // The second answer holds DEU again, with a new image, and FRA as a new country.
        final Set<Long> answered = countries.insertAllGetIds(asList(new PortoCountry("Deutschland", 1, "DEU", "flag_de"),
                new PortoCountry("Frankreich", 4, "FRA", "flag_fra")), "mCode");
        // Only CHE is missing from the answered ids, so exactly one row is deleted.
        assertEquals(1, countries.deleteAllExcept(answered));
        // DEU was updated in place, so it keeps its id and takes the new image.
        assertEquals(germany, countries.findByCode("DEU").getId());
        assertEquals("flag_de", countries.findByCode("DEU").getImageID());
        assertNull(countries.findByCode("CHE"));
        // An empty answer leaves the stored rows alone.
        assertEquals(0, countries.deleteAllExcept(countries.insertAllGetIds(new ArrayList<PortoCountry>(), "mCode")));
        assertEquals(2, countries.getAll().size());

        // A basic product is unique by its emmi id and its countries: the one for abroad is a row of its own.
        final PortoBasicProductDao products = new PortoBasicProductDao(session, countries);
        // With emmi id and country set as the key, the DEU letter at 85 and the FRA letter at 110
        // become two rows.
        products.insertAllGetIds(asList(letter(85, "DEU"), letter(110, "FRA")), "mEmmiID", "mAvailableCountries");
        // This matches the FRA row, so its price changes from 110 to 95 and no third row is added.
        products.insertAllGetIds(asList(letter(95, "FRA")), "mEmmiID", "mAvailableCountries");
        assertEquals(2, products.getByEmmiId(2).size());
        assertEquals(85, products.findByCountryCode(2, "DEU").getPrice());
        assertEquals(95, products.findByCountryCode(2, "FRA").getPrice());
    }

    /**
     * Builds a letter with emmi id 2 for one country. The country is read from the store so that
     * it carries its id, which means it must already be stored.
     */
    private PortoBasicProduct letter(int price, String countryCode) {
        return new PortoBasicProduct(null, 2, "Standardbrief", new HashMap<Long, List<Long>>(), price, 0, "standardbrief",
                asList(countries.findByCode(countryCode)));
    }
}
