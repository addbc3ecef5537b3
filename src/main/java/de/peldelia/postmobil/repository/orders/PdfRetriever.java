/*
 * Requests the PDF for an order through PortoApi and reports the result on the event bus instead
 * of returning it. A successful response with a body becomes an OrderWithLabel carrying the order
 * and the returned URL; an error status, an empty body or a network failure each post a
 * ProgressEvent for the CHECKOUT step.
 */
package de.peldelia.postmobil.repository.orders;

import de.peldelia.postmobil.repository.fachklassen.Order;
import de.peldelia.postmobil.repository.service.checkout.CheckoutStep;
import de.peldelia.postmobil.repository.service.events.ProgressEvent;
import de.peldelia.postmobil.repository.util.model.OrderWithLabel;

import io.swagger.client.api.PortoApi;
import io.swagger.client.model.PortoRetrievePDFRequest;
import io.swagger.client.model.PortoRetrievePDFResponse;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PdfRetriever {

    private final EventBus eventBus;
    private final PortoApi pdfApi;

    @Inject
    PdfRetriever(EventBus eventBus, PortoApi portoApi) {
        this.eventBus = eventBus;
        this.pdfApi = portoApi;
    }

    void retrievePdf(final Order order, String userToken) {
        final PortoRetrievePDFRequest request = new PortoRetrievePDFRequest();
        // The shop order id is sent in its String.valueOf form.
        request.setShopOrderId(String.valueOf(order.getShopOrderId()));
        request.setUserToken(userToken);

        pdfApi.retrievePdf(request)
            .enqueue(new Callback<PortoRetrievePDFResponse>() {
                @Override
                public void onResponse(Call<PortoRetrievePDFResponse> call, Response<PortoRetrievePDFResponse> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        // post is not sticky, so only subscribers registered when the response
                        // arrives receive this event.
                        eventBus.post(new OrderWithLabel(order, response.body().getUrl()));
                    } else {
                        eventBus.post(new ProgressEvent(CheckoutStep.CHECKOUT));
                    }
                }

                @Override
                public void onFailure(Call<PortoRetrievePDFResponse> call, Throwable t) {
                    eventBus.post(new ProgressEvent(CheckoutStep.CHECKOUT));
                }
            });
    }
}
