package de.peldelia.postmobil.porto.util;

import android.content.Context;

import de.peldelia.postmobil.porto.R2;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class PriceFormatter {
    public static String formatCurrency(BigDecimal amount) {
        // null is formatted as zero.
        amount = amount == null ? new BigDecimal(0) : amount;
        // Always uses German format whatever the device locale, so 1234.5 becomes "1.234,50 €".
        NumberFormat formatter = NumberFormat.getCurrencyInstance(Locale.GERMANY);
        return formatter.format(amount);
    }

    public static String formatCurrencyCents(int amount) {
        // Cents are shifted two places, so 1999 becomes "19,99 €".
        BigDecimal amountWithCents = new BigDecimal(amount).movePointLeft(2);
        NumberFormat formatter = NumberFormat.getCurrencyInstance(Locale.GERMANY);
        return formatter.format(amountWithCents);
    }

    /**
     * Formats length and optionally appends unit of measure (cm)
     * @param millimetres length given in millimetres
     * @param appendUnit if true " cm" will be appended to result
     * @return result in centimetres e.g 21 or 21 cm
     */
    public static String formatLength(int millimetres, boolean appendUnit) {
        // Millimetres to centimetres by a one-place shift, so 215 becomes "21,5".
        BigDecimal length = new BigDecimal(millimetres).movePointLeft(1);
        NumberFormat formatter = NumberFormat.getNumberInstance(Locale.GERMANY);
        return formatter.format(length) + (appendUnit ? " cm" : "");
    }

    /** Formats a weight in grams; values of 1000 and above are divided by 1000 and shown with at most one decimal. */
    public static String formatWeight(Context context, int valueGramm) {
        // Values under 1000, zero and negatives included, stay in grams.
        if (valueGramm < 1000) {
            return context.getString(R2.string.po_weight_gramm, valueGramm);
        }
        // At most one decimal with half-even rounding, so 1250 g becomes "1,2" in a German locale
        // and 2000 g becomes "2".
        DecimalFormat df = new DecimalFormat("#.#");
        String val = df.format(valueGramm / 1000.0);
        return context.getString(R2.string.po_weight, val);
    }
}
