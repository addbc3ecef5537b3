/*
 * Stores placed orders and reads them back. saveOrder copies the order's cart into history cart
 * items, stores the history cart, and then stores the order row carrying that cart's id.
 * loadOrders reads every order row and rebuilds each cart through CartDao2.loadHistoryCart. The
 * CartDao2 is fetched from the RepoComponentSource preference store at construction time.
 */
package de.peldelia.postmobil.repository.dao;

import de.peldelia.postmobil.repository.component.RepoComponentSource;
import de.peldelia.postmobil.repository.dao.cupboardentities.CupboardHistoryCart;
import de.peldelia.postmobil.repository.dao.cupboardentities.CupboardHistoryCartItem;
import de.peldelia.postmobil.repository.dao.cupboardentities.CupboardOrder;
import de.peldelia.postmobil.repository.dao.database.DatabaseSession;
import de.peldelia.postmobil.repository.fachklassen.Cart;
import de.peldelia.postmobil.repository.fachklassen.Order;

import java.util.ArrayList;
import java.util.List;

import nl.qbusict.cupboard.DatabaseCompartment;

public class OrderDao2 extends AbstractDao {

    /**
     * Used only to load the history cart that each stored order points to.
     */
    private final CartDao2 cartDao;

    public OrderDao2() {
        cartDao = new RepoComponentSource().getPreferenceStore()
                .getCartDao();
    }

    /**
     * Makes one further history-cart query per order. No sort is applied, so the list follows the
     * order in which the database returns rows.
     */
    public List<Order> loadOrders() {
        return toOrders(database.execute(new DatabaseSession.Work<List<CupboardOrder>>() {
            @Override
            public List<CupboardOrder> perform(DatabaseCompartment session) {
                return queryOrders(session);
            }

            public List<CupboardOrder> queryOrders(DatabaseCompartment session) {
                return session.query(CupboardOrder.class).list();
            }
        }));
    }

    /**
     * Stores a placed order; its cart is kept as a history cart, with the products as they were
     * bought.
     */
    public void saveOrder(final Order order) {
        database.execute(new DatabaseSession.Work<Void>() {
            @Override
            public Void perform(DatabaseCompartment session) {
                // Copies the current product and count for each distinct product, so later changes
                // to the live cart do not affect the stored order.
                final List<CupboardHistoryCartItem> items = new ArrayList<>();
                for (int i = 0; i < order.getCart().getDifferentProductsCount(); i++) {
                    items.add(new CupboardHistoryCartItem(order.getCart().getConfiguredProduct(i),
                            order.getCart().getProductCount(i)));
                }
                // The history cart is put first so that its generated id can go into the order
                // row. For example, a cart with 2 distinct products writes 2 history items, 1
                // history cart and 1 order.
                session.put(new CupboardOrder(order, session.put(new CupboardHistoryCart(items))));
                return null;
            }
        });
    }

    /**
     * Keeps one entry per stored order, in the same order as the query returned them.
     */
    private List<Order> toOrders(List<CupboardOrder> cupboardEntities) {
        List<Order> orders = new ArrayList<>();

        for (CupboardOrder cupboardOrder : cupboardEntities) {
            orders.add(toOrder(cupboardOrder));
        }

        return orders;
    }

    /**
     * A null row stays null in the list rather than being dropped.
     */
    private Order toOrder(CupboardOrder cupboardEntity) {
        if (cupboardEntity == null) {
            return null;
        }

        // If the history cart is missing, the order still gets an empty cart carrying that id.
        final Cart cart = cartDao.loadHistoryCart(cupboardEntity.getCartId());

        return new Order(
                cupboardEntity.getId(),
                cart,
                cupboardEntity.getShopOrderId(),
                cupboardEntity.getDate()
        );
    }
}
