package de.peldelia.postmobil.meinkonto.history.model;

import de.peldelia.postmobil.repository.fachklassen.PaymentMethod;

import java.io.Serializable;

/**
 * Payment method. See {@link PaymentMethod} for definitions.
 */
public enum PaymentMethodModel implements Serializable {
    /**
     * Used for carts which are paid by SMS.
     */
    SMS,

    /**
     * Used for carts which are paid by PETTY_CASH.
     */
    PETTY_CASH;

    /**
     * Convert from {@link PaymentMethod} to {@link PaymentMethodModel}.
     *
     * @param paymentMethod {@link PaymentMethod} to convert.
     * @return {@link PaymentMethodModel} from the given {@link PaymentMethod}.
     */
    public static PaymentMethodModel fromPaymentMethod(final PaymentMethod paymentMethod) {
        // Null maps to null instead of throwing an error.
        if (paymentMethod == null) {
            return null;
        }
        switch (paymentMethod) {
            case SMS:
                return PaymentMethodModel.SMS;
            case PETTY_CASH:
                return PaymentMethodModel.PETTY_CASH;
            default:
                // Reached only if PaymentMethod has a value that is not mapped here.
                throw new IllegalArgumentException("No corresponding value for " + paymentMethod);
        }
    }

    /**
     * Convert from {@link PaymentMethodModel} to {@link PaymentMethod}.
     *
     * @return {@link PaymentMethod} from the given {@link PaymentMethodModel}.
     */
    public PaymentMethod toPaymentMethod() {
        switch (this) {
            case SMS:
                return PaymentMethod.SMS;
            case PETTY_CASH:
                return PaymentMethod.PETTY_CASH;
            default:
                throw new IllegalArgumentException("No corresponding value for " + this);
        }
    }
}
