/*
 * Event that holds the CheckoutStep given at construction in a final field.
 */
package de.peldelia.postmobil.repository.service.events;

import de.peldelia.postmobil.repository.service.checkout.CheckoutStep;

public class ProgressEvent {

	private final CheckoutStep request;

	public ProgressEvent(CheckoutStep request) {
		this.request = request;
	}

}
