/*
 * Runs the stamp checkout as a chain of asynchronous Retrofit calls. generateOrder builds the
 * request positions from the cart, and its success callback stores the opened order and calls
 * payOrder, whose success records the paid order and empties the cart. retrievePdf is a separate
 * call for one order, found by its shop order id. Every outcome is reported only through sticky
 * EventBus events, so subscribers that register later still get the last result, and each call
 * reads the user token from the login repository's petty cash when it starts.
 */
package de.peldelia.postmobil.repository.checkout;

import de.peldelia.postmobil.repository.cart.CartStoreImpl;
import de.peldelia.postmobil.repository.dao.CartDao;
import de.peldelia.postmobil.repository.dao.OrderDao;
import de.peldelia.postmobil.repository.dao.OrderDao2;
import de.peldelia.postmobil.repository.dao.SalesProductDao;
import de.peldelia.postmobil.repository.dao.cupboardentities.CupboardPortoOrder;
import de.peldelia.postmobil.repository.fachklassen.Order;
import de.peldelia.postmobil.repository.fachklassen.PortoCart;
import de.peldelia.postmobil.repository.fachklassen.PortoConfiguredProduct;
import de.peldelia.postmobil.repository.fachklassen.PortoOrder;
import de.peldelia.postmobil.repository.fachklassen.PortoSalesProduct;
import de.peldelia.postmobil.repository.login.LoginRepository;
import de.peldelia.postmobil.repository.util.CartPriceCalculator;

import io.swagger.client.api.PortoApi;
import io.swagger.client.model.PortoCheckoutRequest;
import io.swagger.client.model.PortoCheckoutRequestPositions;
import io.swagger.client.model.PortoCheckoutResponse;
import io.swagger.client.model.PortoGenerateOrderRequest;
import io.swagger.client.model.PortoGenerateOrderResponse;
import io.swagger.client.model.PortoRetrievePDFRequest;
import io.swagger.client.model.PortoRetrievePDFResponse;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Buys the cart's stamps from the wallet in two calls, and fetches an order's stamp PDF.
 * <pre>
 * POST porto/checkout  {"userToken": "...", "total": 170,
 *                       "positions": [{"salesProduct": 1, "quantity": 2, "country": "DEU"}]}
 *   -> 200 {"shopOrderId": "4711"}       opens the shop order (total: cart price in cents)
 * POST porto/order     {"userToken": "...", "shopOrderId": "4711"}
 *   -> 200 {"shopOrderId": "4711"}       pays it from the wallet
 * POST porto/order/pdf {"userToken": "...", "shopOrderId": "4711"}
 *   -> 200 {"url": "https://..."}
 * </pre>
 * Any other answer fails the step. An opened order is stored undated (the current order) until
 * it is paid; then it is dated, kept in the order history, the cart is emptied and OrderPlacedEvent
 * is posted sticky.
 */
public class PortoCheckout {

	private final OrderDao orderDao;
	private final CartDao cartDao;
	private final LoginRepository loginRepository;
	private final SalesProductDao salesProductDao;
	private final PortoApi api;
	private final EventBus eventBus;

	PortoCheckout(OrderDao orderDao, CartDao cartDao, LoginRepository loginRepository,
				  SalesProductDao salesProductDao, PortoApi api, EventBus eventBus) {
		this.orderDao = orderDao;
		this.cartDao = cartDao;
		this.loginRepository = loginRepository;
		this.salesProductDao = salesProductDao;
		this.api = api;
		this.eventBus = eventBus;
	}

	/**
	 * The order that was opened but not paid yet, or null.
	 */
	public PortoOrder getCurrentOrder() {
		return orderDao.findUndated();
	}

	public void generateOrder(PortoCart cart) {
		final String userToken = loginRepository.getPettyCash().getUserToken();
		// Product id to quantity, in the cart's order; it is carried into the stored order.
		final Map<Long, Integer> itemsWithCardinality = new LinkedHashMap<>();
		final List<PortoCheckoutRequestPositions> positions = new ArrayList<>();
		for (Map.Entry<PortoConfiguredProduct, Integer> entry : cart.getItemsWithCardinality().entrySet()) {
			PortoConfiguredProduct product = entry.getKey();
			// Each configured product is matched to a sales product by its basic product id
			// together with the ids of its add-on services.
			PortoSalesProduct salesProduct = salesProductDao.findByAddOns(product.getBasicProduct().getEmmiID(),
					CartPriceCalculator.toEmmiIds(product.getAddOnServices()));
			// A single product without a match fails the whole checkout before any request is
			// sent.
			if (salesProduct == null) {
				eventBus.postSticky(new CheckoutFailedEvent());
				return;
			}
			PortoCheckoutRequestPositions position = new PortoCheckoutRequestPositions();
			position.setSalesProduct(salesProduct.getEmmiID());
			// Example: two of the same configured product give one position with quantity 2.
			position.setQuantity(entry.getValue());
			position.setCountry(product.getCountry());
			positions.add(position);
			itemsWithCardinality.put(product.getId(), entry.getValue());
		}

		PortoCheckoutRequest request = new PortoCheckoutRequest();
		request.setUserToken(userToken);
		request.setPositions(positions);
		request.setTotal(CartPriceCalculator.totalPrice(cart));
		api.postCheckout(request).enqueue(new Callback<PortoCheckoutResponse>() {
			@Override
			public void onResponse(Call<PortoCheckoutResponse> call, Response<PortoCheckoutResponse> response) {
				// A success code with an empty body also counts as a failure.
				if (response.isSuccessful() && response.body() != null) {
					// Created with a null date, which is what makes it the undated current order.
					PortoOrder opened = new PortoOrder(Long.parseLong(response.body().getShopOrderId()), null,
							itemsWithCardinality);
					// An earlier order that was opened but never paid is replaced.
					PortoOrder current = getCurrentOrder();
					orderDao.upsertBy(opened, CupboardPortoOrder.COLUMN_SHOP_ORDER_ID,
							String.valueOf((current != null ? current : opened).getShopOrderId()));
					// Payment starts only after the opened order is stored, so a failed payment
					// leaves it behind as the current order.
					payOrder(opened, userToken, cart);
				} else {
					eventBus.postSticky(new CheckoutFailedEvent());
				}
			}

			@Override
			public void onFailure(Call<PortoCheckoutResponse> call, Throwable t) {
				eventBus.postSticky(new CheckoutFailedEvent());
			}
		});
	}

	private void payOrder(final PortoOrder opened, String userToken, final PortoCart cart) {
		PortoGenerateOrderRequest request = new PortoGenerateOrderRequest();
		request.setUserToken(userToken);
		request.setShopOrderId(String.valueOf(opened.getShopOrderId()));
		api.createOrder(request).enqueue(new Callback<PortoGenerateOrderResponse>() {
			@Override
			public void onResponse(Call<PortoGenerateOrderResponse> call, Response<PortoGenerateOrderResponse> response) {
				if (response.isSuccessful() && response.body() != null) {
					// Dated now, so the order leaves the undated state that getCurrentOrder looks
					// for.
					PortoOrder placed = new PortoOrder(Long.parseLong(response.body().getShopOrderId()), new Date(),
							opened.getItemsWithCardinality());
					// Matched by the opened id, so the stored row is updated even if the response
					// carries a different id.
					orderDao.upsertBy(placed, CupboardPortoOrder.COLUMN_SHOP_ORDER_ID,
							String.valueOf(opened.getShopOrderId()));
					// Also kept in the order history through a second DAO, built from the cart
					// before it is emptied.
					new OrderDao2().saveOrder(new Order(null, CartStoreImpl.toCart(cart), (int) placed.getShopOrderId(),
							placed.getDate()));
					// Emptied only after both stores, so a failed payment leaves the cart as it
					// was.
					cartDao.save(new PortoCart(new LinkedHashMap<PortoConfiguredProduct, Integer>()));
					// Posted last, once all storage is done.
					eventBus.postSticky(new OrderPlacedEvent(placed.getShopOrderId()));
				} else {
					eventBus.postSticky(new CheckoutFailedEvent());
				}
			}

			@Override
			public void onFailure(Call<PortoGenerateOrderResponse> call, Throwable t) {
				eventBus.postSticky(new CheckoutFailedEvent());
			}
		});
	}

	public void retrievePdf(long orderId) {
		// Looked up before the call so that the ready event can carry the stored order.
		final PortoOrder order = orderDao.findByShopOrderId(orderId);
		PortoRetrievePDFRequest request = new PortoRetrievePDFRequest();
		request.setShopOrderId(String.valueOf(orderId));
		request.setUserToken(loginRepository.getPettyCash().getUserToken());
		api.retrievePdf(request).enqueue(new Callback<PortoRetrievePDFResponse>() {
			@Override
			public void onResponse(Call<PortoRetrievePDFResponse> call, Response<PortoRetrievePDFResponse> response) {
				// Any failure, from the HTTP status, an empty body or the network, posts
				// PdfFailedEvent instead.
				if (response.isSuccessful() && response.body() != null) {
					eventBus.postSticky(new PdfReadyEvent(order, response.body().getUrl()));
				} else {
					eventBus.postSticky(new PdfFailedEvent());
				}
			}

			@Override
			public void onFailure(Call<PortoRetrievePDFResponse> call, Throwable t) {
				eventBus.postSticky(new PdfFailedEvent());
			}
		});
	}

	/**
	 * Posted sticky once an order is paid.
	 */
	public static class OrderPlacedEvent {
		/**
		 * The paid order's shop order id, as returned by the pay call.
		 */
		private final long orderId;

		OrderPlacedEvent(long orderId) {
			this.orderId = orderId;
		}

		public long getOrderId() {
			return orderId;
		}
	}

	/**
	 * Posted sticky when an order could not be opened or paid.
	 */
	public static class CheckoutFailedEvent {
	}

	/**
	 * Posted sticky with the URL of an order's stamp PDF.
	 */
	public static class PdfReadyEvent {
		private final PortoOrder order;
		private final String url;

		PdfReadyEvent(PortoOrder order, String url) {
			this.order = order;
			this.url = url;
		}

		public PortoOrder getOrder() {
			return order;
		}

		public String getUrl() {
			return url;
		}
	}

	/**
	 * Posted sticky when the stamp PDF could not be fetched.
	 */
	public static class PdfFailedEvent {
	}
}
