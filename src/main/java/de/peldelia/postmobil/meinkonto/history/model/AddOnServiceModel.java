package de.peldelia.postmobil.meinkonto.history.model;

import de.peldelia.postmobil.repository.fachklassen.AddOnService;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Representation of an add-on service.
 */
public class AddOnServiceModel implements Serializable {
    private final int id;

    private final String title;

    private final BigDecimal price;

    private final int taxRate;

    /**
     * Create an add-on service from a {@link AddOnService}.
     *
     * @param addOnService to create model from
     */
    public AddOnServiceModel(final AddOnService addOnService) {
        this.id = addOnService.getId();
        this.title = addOnService.getTitle();
        // Stored in units of 2 decimal places, e.g. 145 becomes 1.45.
        this.price = new BigDecimal(addOnService.getPrice()).movePointLeft(2);
        this.taxRate = addOnService.getTaxRate();
    }

    /**
     * Convert to {@link AddOnService}.
     *
     * @return converted {@link AddOnService}
     */
    public AddOnService toAddOnService() {
        // The reverse conversion, e.g. 1.45 becomes 145; intValueExact throws if a fraction is
        // left or the value exceeds int range.
        return new AddOnService(
                this.getId(),
                this.getTitle(),
                this.getPrice().movePointRight(2).intValueExact(),
                this.getTaxRate());
    }

    @Override
    @SuppressWarnings("CPD-START")
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        AddOnServiceModel that = (AddOnServiceModel) o;

        if (this.getTaxRate() != that.getTaxRate()) {
            return false;
        }
        // For ints this amounts to a plain id comparison; zero gets no special meaning.
        if (this.getId() != 0 ? this.getId() != that.getId() : that.getId() != 0) {
            return false;
        }
        if (this.getTitle() != null ? !this.getTitle().equals(that.getTitle())
                : that.getTitle() != null) {
            return false;
        }
        // BigDecimal.equals also compares scale, so 1.5 and 1.50 are not equal.
        return this.getPrice() != null ? this.getPrice().equals(that.getPrice())
                : that.getPrice() == null;
    }

    /**
     * Same fields as equals(), so equal models give equal hashes.
     */
    @Override
    public int hashCode() {
        int result = this.getId();
        result = 31 * result + this.getTitle().hashCode();
        result = 31 * result + this.getPrice().hashCode();
        result = 31 * result + this.getTaxRate();
        return result;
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

    /**
     * Tax total in currency.
     *
     * @return total tax of this service as {@link BigDecimal}.
     */
    public BigDecimal getTotalTax() {
        // Rate is a percentage, e.g. price 2.00 at rate 19 gives 2.00 × 0.19 = 0.3800.
        return this.price.multiply(new BigDecimal(this.taxRate).movePointLeft(2));
    }
}
