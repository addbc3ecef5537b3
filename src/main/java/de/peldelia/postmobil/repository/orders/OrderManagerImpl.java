/*
 * Lists orders from the DAO and starts PDF retrieval for one order, adding the token of the
 * current login session.
 */
package de.peldelia.postmobil.repository.orders;

import de.peldelia.postmobil.repository.dao.OrderDao2;
import de.peldelia.postmobil.repository.login.LoginRepository;
import de.peldelia.postmobil.repository.fachklassen.Order;

import java.util.List;

import javax.inject.Inject;

public class OrderManagerImpl implements OrderManager {

    private final LoginRepository userSession;
    private final OrderDao2 orderDao;
    private final PdfRetriever pdfRetriever;

    @Inject
    OrderManagerImpl(LoginRepository userSession, OrderDao2 orderDao, PdfRetriever pdfRetriever) {
        this.userSession = userSession;
        this.orderDao = orderDao;
        this.pdfRetriever = pdfRetriever;
    }

    @Override
    public List<Order> getOrders() {
        return orderDao.loadOrders();
    }

    @Override
    public void retrievePdf(Order order) {
        // The token is read from the session's getPettyCash() object at call time; the PDF result
        // arrives later as an event posted by PdfRetriever, not as a return value.
        pdfRetriever.retrievePdf(order, userSession.getPettyCash().getUserToken());
    }
}
