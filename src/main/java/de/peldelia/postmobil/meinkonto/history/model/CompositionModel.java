package de.peldelia.postmobil.meinkonto.history.model;

import de.peldelia.postmobil.repository.fachklassen.Composition;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Representation of an composition service.
 */
public class CompositionModel implements Serializable {
    /**
     * Serializable copy of a composition, with the price in decimal units.
     */
    private final int id;

    private final String title;

    private final BigDecimal price;

    private final int taxRate;

    /**
     * Create an composition service from a {@link Composition}.
     *
     * @param composition to create model from
     */
    public CompositionModel(final Composition composition) {
        this.id = composition.getId();
        this.title = composition.getTitle();
        // Stored in units of 2 decimal places, e.g. 250 becomes 2.50.
        this.price = new BigDecimal(composition.getPrice()).movePointLeft(2);
        this.taxRate = composition.getTaxRate();
    }

    /**
     * Convert to {@link Composition}.
     *
     * @return converted {@link Composition}
     */
    public Composition toComposition() {
        // intValueExact throws if the price has more than 2 decimal places or exceeds int range.
        return new Composition(
                this.getId(),
                this.getTitle(),
                this.getPrice().movePointRight(2).intValueExact(),
                this.getTaxRate());
    }

    /**
     * Getter for the service id.
     *
     * @return the id
     */
    public int getId() {
        return this.id;
    }

    /**
     * Getter for the service title.
     *
     * @return the title
     */
    public String getTitle() {
        return this.title;
    }

    /**
     * Price of the service.
     *
     * @return price in decimal format
     */
    public BigDecimal getPrice() {
        return this.price;
    }

    /**
     * Tax rate of the service.
     *
     * @return Tax rate of the service.
     */
    public int getTaxRate() {
        return this.taxRate;
    }
}
