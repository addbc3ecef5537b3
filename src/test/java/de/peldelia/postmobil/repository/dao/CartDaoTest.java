/*
 * Stores and reads back the shop's cart, the orders, the petty cash and the older Cart kept by
 * CartDao2. It mixes the app's repositories with DAOs built directly on a DatabaseSession, so a
 * write through one path must be visible through the other. Catalogue rows of earlier versions are
 * put through the session by legacyProduct. Deleting rows under a stored legacy cart then checks
 * that loading drops the items that no longer resolve and saves the result. Products for the
 * shop's cart come from the stored catalogue through DAOs, or are built in memory.
 */
package de.peldelia.postmobil.repository.dao;

import static de.peldelia.postmobil.repository.dao.ShipmentItemDaoTest.MARCH_2025;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import de.peldelia.postmobil.repository.component.RepoComponent;
import de.peldelia.postmobil.repository.component.RepoComponentSource;
import de.peldelia.postmobil.repository.component.RepoInjectionTarget;
import de.peldelia.postmobil.repository.dao.cupboardentities.CupboardConfiguredProduct;
import de.peldelia.postmobil.repository.dao.cupboardentities.CupboardHistoryCart;
import de.peldelia.postmobil.repository.dao.cupboardentities.CupboardHistoryCartItem;
import de.peldelia.postmobil.repository.dao.cupboardentities.CupboardOrder;
import de.peldelia.postmobil.repository.dao.cupboardentities.CupboardPortoOrder;
import de.peldelia.postmobil.repository.dao.cupboardentities.CupboardProduct;
import de.peldelia.postmobil.repository.dao.database.DatabaseSession;
import de.peldelia.postmobil.repository.fachklassen.AddOnService;
import de.peldelia.postmobil.repository.fachklassen.Cart;
import de.peldelia.postmobil.repository.fachklassen.Composition;
import de.peldelia.postmobil.repository.fachklassen.ConfiguredProduct;
import de.peldelia.postmobil.repository.fachklassen.Order;
import de.peldelia.postmobil.repository.fachklassen.PaymentMethod;
import de.peldelia.postmobil.repository.fachklassen.PettyCash;
import de.peldelia.postmobil.repository.fachklassen.PortoAddonService;
import de.peldelia.postmobil.repository.fachklassen.PortoBasicProduct;
import de.peldelia.postmobil.repository.fachklassen.PortoCart;
import de.peldelia.postmobil.repository.fachklassen.PortoConfiguredProduct;
import de.peldelia.postmobil.repository.fachklassen.PortoCountry;
import de.peldelia.postmobil.repository.fachklassen.PortoOrder;
import de.peldelia.postmobil.repository.fachklassen.Product;
import de.peldelia.postmobil.repository.fachklassen.ProductAttribute;
import de.peldelia.postmobil.repository.service.ShadowJobIntentService;
import de.peldelia.postmobil_.app.AppTestRunner;

/**
 * The shop's cart and the cart of earlier versions, the petty cash and the orders, over the
 * database session that the app's start opened and the repositories and DAOs that the app built.
 */
@RunWith(AppTestRunner.class)
public class CartDaoTest {

    /**
     * Reads and writes go through the repositories the application built. The order put through
     * session below appears in their order history, so both paths share one database.
     */
    private final RepoComponent repositories = ((RepoInjectionTarget) RuntimeEnvironment.getApplication()).getRepoComponent();
    private final DatabaseSession session = new RepoComponentSource().getDatabaseFactory().session();
    private final CartDao2 legacyCarts = new RepoComponentSource().getPreferenceStore().getCartDao();

    @Test
    public void cartsPettyCashAndOrdersAreStoredAndReadBack() {
        ShadowJobIntentService.runQueuedWork();
        // The first add-on list holds the service found by 202, and the second list stays empty.
        final PortoConfiguredProduct letter = new PortoConfiguredProduct(null,
                new PortoBasicProductDao(session, new CountryDao(session)).findByCountryCode(6, "FRA"),
                asList(new PortoAddonServiceDao(session).findByEmmiId(202)), new ArrayList<PortoAddonService>(), "FRA");
        repositories.getScanRepository().saveCart(cartOf(letter, 3));
        // The saved cart has a single entry, so the first entry is the letter with its count.
        final Map.Entry<PortoConfiguredProduct, Integer> item = repositories.getScanRepository().getCart()
                .getItemsWithCardinality().entrySet().iterator().next();
        assertEquals(3, (int) item.getValue());
        // The names read back show that the stored cart resolves to the catalogue's basic product
        // and add-on, not just to ids.
        assertEquals("Standardbrief International", item.getKey().getBasicProduct().getName());
        assertEquals("Einschreiben", item.getKey().getAddOnServices().get(0).getName());

        // Its order, undated while it is paid, then dated by the shop under the same shop order id.
        final OrderDao orders = new OrderDao(session);
        // The configured product's id as read back from the stored cart, mapped to the count of 3.
        final Map<Long, Integer> ordered = Collections.singletonMap(item.getKey().getId(), 3);
        // upsertBy keys on the shop order id column with the value 4711. The first call inserts an
        // undated order, which findUndated then returns.
        orders.upsertBy(new PortoOrder(4711, null, ordered), CupboardPortoOrder.COLUMN_SHOP_ORDER_ID, "4711");
        assertEquals(4711, orders.findUndated().getShopOrderId());
        // The same key again updates that row rather than adding a second one. No undated order is
        // left, and the date and items read back by shop order id.
        orders.upsertBy(new PortoOrder(4711, new Date(MARCH_2025), ordered), CupboardPortoOrder.COLUMN_SHOP_ORDER_ID, "4711");
        assertNull(orders.findUndated());
        assertEquals(new Date(MARCH_2025), orders.findByShopOrderId(4711).getDate());
        assertEquals(ordered, orders.findByShopOrderId(4711).getItemsWithCardinality());

        // Written straight through PettyCashDao, and read by the login repository with both its
        // balance and its token.
        new PettyCashDao().savePettyCash(new PettyCash(1250, "anna.schmidt@example.org", "Brief2024!", "token-1", new Date(MARCH_2025)));
        assertEquals(1250, repositories.getLoginRepository().getPettyCash().getBalance());
        assertEquals("token-1", repositories.getLoginRepository().getPettyCash().getUserToken());

        final Cart legacy = new Cart();
        legacy.add(new ConfiguredProduct(null, legacyProduct("P1", "Postkarte"), null, null, new ArrayList<AddOnService>()), 2);
        // Saved through CartDao2 and read back by index 0, with its title and count.
        legacyCarts.saveCart(legacy);
        assertEquals("Postkarte", legacyCarts.loadCart().getConfiguredProduct(0).getProduct().getTitle());
        assertEquals(2, legacyCarts.loadCart().getProductCount(0));
        // An order of earlier versions, with its cart as it was bought, in the order history.
        session.execute(cupboard -> cupboard.put(new CupboardOrder(new Order(null, null, 815, new Date(MARCH_2025)),
                cupboard.put(new CupboardHistoryCart(asList(new CupboardHistoryCartItem(legacy.getConfiguredProduct(0), 2)))))));
        // The history cart is put first, inside the order's put, so the listed order 815 comes
        // back with the cart as it was bought.
        final Order order = repositories.getAuthService().getOrders().get(0);
        assertEquals(815, order.getShopOrderId());
        assertEquals("Postkarte", order.getCart().getConfiguredProduct(0).getProduct().getTitle());
    }

    @Test
    public void storedCartAndPettyCashReplaceTheirPredecessors() {
        // The shop's cart is one row: once the order is placed, the empty cart replaces the full one.
        final PortoBasicProduct letter = new PortoBasicProduct(null, 6, "Standardbrief International",
                new HashMap<Long, List<Long>>(), 110, 0, "standardbrief_int", new ArrayList<PortoCountry>());
        // The basic product is built in memory with a null id rather than looked up in the
        // catalogue.
        repositories.getScanRepository().saveCart(cartOf(new PortoConfiguredProduct(null, letter,
                new ArrayList<PortoAddonService>(), new ArrayList<PortoAddonService>(), "FRA"), 1));
        // An empty LinkedHashMap still makes a cart to store, and reading it back yields no items.
        repositories.getScanRepository().saveCart(new PortoCart(new LinkedHashMap<PortoConfiguredProduct, Integer>()));
        assertTrue(repositories.getScanRepository().getCart().getItemsWithCardinality().isEmpty());

        final PettyCashDao pettyCash = new PettyCashDao();
        pettyCash.savePettyCash(new PettyCash(500, "anna.schmidt@example.org", null, "token-1", new Date(MARCH_2025)));
        pettyCash.savePettyCash(new PettyCash(250, "anna.schmidt@example.org", null, "token-2", new Date(MARCH_2025)));
        // The second save replaces the first, so 250 is loaded and not 500 or a sum of 750.
        assertEquals(250, pettyCash.loadPettyCash().getBalance());
        pettyCash.deletePettyCash();
        // After the delete, loading still returns an object, one that reports not being logged in.
        assertFalse(pettyCash.loadPettyCash().isLoggedIn());
    }

    @Test
    public void legacyCartDropsItemsWhoseProductIsGoneAndStoresItself() {
        final Cart legacy = new Cart();
        legacy.add(new ConfiguredProduct(null, legacyProduct("P1", "Postkarte"), null, null, new ArrayList<AddOnService>()), 2);
        legacy.add(new ConfiguredProduct(null, legacyProduct("P2", "Standardbrief"), null, null, new ArrayList<AddOnService>()), 1);
        legacy.add(new ConfiguredProduct(null, legacyProduct("P3", "Kompaktbrief"), null, null, new ArrayList<AddOnService>()), 1);
        // The three items each have a product row at first: P1 keeps it, P2 loses its product row
        // and P3 loses its configured-product row.
        legacyCarts.saveCart(legacy);
        // Deletes the catalogue row by its mId column, so the stored item's product no longer
        // resolves.
        session.execute(cupboard -> cupboard.delete(CupboardProduct.class, "mId = ?", "P2"));
        // an item whose configured product is gone too
        session.execute(cupboard -> cupboard.delete(CupboardConfiguredProduct.class, "mProductID = ?", "P3"));

        // Both P2 and P3 are dropped on loading, leaving only P1.
        assertEquals(1, legacyCarts.loadCart().getDifferentProductsCount());
        // The cleaned cart was stored: the product coming back doesn't bring its item back.
        legacyProduct("P2", "Standardbrief");
        assertEquals(1, legacyCarts.loadCart().getDifferentProductsCount());
    }

    private static PortoCart cartOf(PortoConfiguredProduct product, int count) {
        final LinkedHashMap<PortoConfiguredProduct, Integer> items = new LinkedHashMap<>();
        items.put(product, count);
        // A one-entry cart with the given count; PortoCart takes its items as a LinkedHashMap.
        return new PortoCart(items);
    }

    /**
     * A product of the catalogue that earlier versions stored, in its table.
     */
    private Product legacyProduct(String id, String title) {
        // Only the id and the title vary between calls, and they are what the tests read back.
        final Product product = new Product(id, title, 140, 235, 90, 125, 0, 5, 20, 0, new ArrayList<ProductAttribute>(),
                new ArrayList<List<Integer>>(), new ArrayList<PaymentMethod>(), new ArrayList<Composition>(),
                85, 0, "brief", null);
        // Put through the test's session, so calling it again with the same id restores a deleted
        // row, as the last test does with P2.
        session.execute(cupboard -> cupboard.put(new CupboardProduct(product)));
        return product;
    }
}
