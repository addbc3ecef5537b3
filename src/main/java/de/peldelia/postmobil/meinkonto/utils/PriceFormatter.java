/*
 * Formats amounts and dates in the German locale for display.
 */
package de.peldelia.postmobil.meinkonto.utils;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Date;
import java.util.Locale;

import org.joda.time.format.DateTimeFormat;

public class PriceFormatter {

    public static String formatCurrency(BigDecimal total) {
        // A null total is shown as zero, for example "0,00 €". Otherwise 12.5 becomes "12,50 €".
        BigDecimal amount = total == null ? new BigDecimal(0.0) : total;
        return NumberFormat.getCurrencyInstance(Locale.GERMANY).format(amount);
    }

    public static String formatDate(Date date) {
        // The date must be non-null; it is printed in Joda's medium German date style.
        return DateTimeFormat.mediumDate().withLocale(Locale.GERMANY).print(date.getTime());
    }
}
