/*
 * Loads and saves the single current shopping cart, and rebuilds past carts from the history
 * tables, using the inherited database session. loadCart reads the stored cart and resolves each
 * item's configured product through a ConfiguredProductDao2. Items that can no longer be resolved
 * are dropped, and the cart is written back through saveCart. saveCart stores each configured
 * product first, so its generated id can be put in the cart item. loadHistoryCart reads carts kept
 * with orders, whose items already hold their configured products.
 */
package de.peldelia.postmobil.repository.dao;

import de.peldelia.postmobil.repository.component.RepoComponentSource;
import de.peldelia.postmobil.repository.dao.cupboardentities.CupboardCart;
import de.peldelia.postmobil.repository.dao.cupboardentities.CupboardCartItem;
import de.peldelia.postmobil.repository.dao.cupboardentities.CupboardConfiguredProduct;
import de.peldelia.postmobil.repository.dao.cupboardentities.CupboardHistoryCart;
import de.peldelia.postmobil.repository.dao.cupboardentities.CupboardHistoryCartItem;
import de.peldelia.postmobil.repository.dao.database.DatabaseSession;
import de.peldelia.postmobil.repository.fachklassen.Cart;
import de.peldelia.postmobil.repository.fachklassen.ConfiguredProduct;

import java.util.ArrayList;
import java.util.List;

import nl.qbusict.cupboard.DatabaseCompartment;

public class CartDao2 extends AbstractDao {

    /**
     * Shared with the rest of the repository layer; it is used only to turn stored
     * configured-product ids back into ConfiguredProduct objects.
     */
    private final ConfiguredProductDao2 configuredProductDao;

    /**
     * The DAO is fetched at construction time, so the RepoComponentSource preference store must
     * already be able to supply it.
     */
    public CartDao2() {
        configuredProductDao = new RepoComponentSource().getPreferenceStore()
                .getConfiguredProductDao();
    }

    /**
     * Always returns a Cart, which is empty when nothing is stored; items whose lookups fail are
     * left out rather than causing an error.
     */
    public Cart loadCart() {
        final Cart dto = new Cart();
        final CupboardCart cupboardCart = database.execute(new DatabaseSession.Work<CupboardCart>() {
            @Override
            public CupboardCart perform(DatabaseCompartment session) {
                return queryCart(session);
            }

            public CupboardCart queryCart(DatabaseCompartment session) {
                // Takes the first stored cart row, or null when there is none, which the null
                // check below handles.
                return session.query(CupboardCart.class).get();
            }
        });

        // Set when at least one stored item could not be restored, so the stored cart no longer
        // matches what is returned.
        boolean wasDamaged = false;
        if (cupboardCart != null) {
            for (CupboardCartItem cupboardCartItem : cupboardCart.getCupboardCartItems()) {
                final ConfiguredProduct configuredProduct = configuredProductDao.loadConfiguredProduct(cupboardCartItem.getCupboardConfiguredProductId());

                // A missing configured product, a null product, or a null entry in the add-on list,
                // means that id was not found. That item is skipped instead of failing the whole load.
                if (configuredProduct == null || configuredProduct.getProduct() == null
                        || configuredProduct.getAddOnServices().contains(null)) {
                    // the product or an addon wasn't found in the database. We have to discard this one.
                    wasDamaged = true;
                } else {
                    final int integer = cupboardCartItem.getCount();
                    dto.add(configuredProduct, integer);
                }
            }
        }

        // if some items in the cart didn't make it to the restored version,
        // we should update the cart in the database
        if (wasDamaged) {
            // Writes back only the restored items. For example, a stored cart with items A and B
            // where B's product is gone returns a cart with only A, and only A is saved.
            saveCart(dto);
        }


        return dto;
    }

    /**
     * Replaces the stored cart with dto in one database work unit, writing one configured-product
     * row and one cart item per distinct product.
     */
    public void saveCart(final Cart dto) {
        database.execute(new DatabaseSession.Work<Void>() {
            @Override
            public Void perform(DatabaseCompartment session) {
                return writeCart(session);
            }

            public Void writeCart(DatabaseCompartment session) {
                // The delete runs before the new cart is put, in the same session work.
                session.delete(CupboardCart.class, "", (String[]) null);

                final List<CupboardCartItem> items = new ArrayList<>();
                int index = 0;

                // Walks the distinct products by index. For example, a cart holding 3 of product X
                // and 1 of Y produces two items, (idX, 3) and (idY, 1).
                while (index < dto.getDifferentProductsCount()) {
                    ConfiguredProduct configuredProduct = dto.getConfiguredProduct(index);
                    // The generated row id returned by put links the cart item to the configured
                    // product just stored.
                    final Long id = session.put(new CupboardConfiguredProduct(configuredProduct));

                    int count = dto.getProductCount(index);
                    CupboardCartItem item = new CupboardCartItem(id, count);
                    items.add(item);
                    index++;
                }

                // Stored last, so the cart row refers to items whose configured products already
                // have ids.
                session.put(new CupboardCart(items));

                return null;
            }
        });
    }

    /**
     * The returned cart always carries the requested id, even when no history cart with that id
     * exists; in that case it has no items.
     */
    public Cart loadHistoryCart(final Long id) {
        final Cart ret = new Cart();
        ret.setId(id);

        final CupboardHistoryCart historyItem = database.execute(new DatabaseSession.Work<CupboardHistoryCart>() {
            @Override
            public CupboardHistoryCart perform(DatabaseCompartment session) {
                return queryHistoryCart(session);
            }

            public CupboardHistoryCart queryHistoryCart(DatabaseCompartment session) {
                // Unboxes id, so a null id throws a NullPointerException here.
                return session.get(CupboardHistoryCart.class, id.longValue());
            }
        });

        if(historyItem != null) {
            for (CupboardHistoryCartItem item : historyItem.getCupboardHistoryCartItems()) {
                // History items hold the configured product itself, so unlike loadCart there is no
                // DAO lookup and nothing is skipped.
                ret.add(item.getConfiguredProduct(), item.getCount());
            }
        }

        return ret;
    }
}
