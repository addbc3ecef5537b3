/*
 * Immutable pairing of a payment channel, PETTYCASH or SMS, with an integer price and tax rate
 * stored exactly as given.
 */
package de.peldelia.postmobil.repository.fachklassen;

public class PortoPaymentMethod {

	private final Type mType;
	private final int price;
	private final int taxRate;

	public PortoPaymentMethod(Type type, int price, int taxRate) {
		mType = type;
		this.price = price;
		this.taxRate = taxRate;
	}

	public Type getType() {
		return mType;
	}

	public int getPrice() {
		return price;
	}

	public int getTaxRate() {
		return taxRate;
	}

	public enum Type {
		PETTYCASH,
		SMS
	}
}
