/*
 * Formats amounts for an ISO currency code with the default locale's currency format, rounding
 * half-up. JPY and TWD get no fraction digits and every other code gets at most two. format() only
 * narrows its double to float and delegates to formatCurrency, and getCurrencySymbol turns any
 * lookup failure into an empty string.
 */
package com.caldaro.android.azuki.utils;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Currency;

public class CurrencyUtil {

    public static int getCurrencyDecimalDigits(String currency) {
        // A null code falls back to two decimal digits.
        if (currency == null) return 2;

        if (currency.equalsIgnoreCase("JPY")) {
            return 0;
        } else if (currency.equalsIgnoreCase("TWD")) {
            return 0;
        }
        return 2;
    }

    public static String formatCurrency(float price, String currency) {
        NumberFormat formatter = NumberFormat.getCurrencyInstance();
        // Currency.getInstance throws for an unknown or null code, and nothing here catches it.
        formatter.setCurrency(Currency.getInstance(currency));
        // Worked case: 1234.5 in JPY has a maximum of 0 fraction digits, so HALF_UP shows 1235,
        // and in USD 1.005 is capped at two digits.
        formatter.setMaximumFractionDigits(getCurrencyDecimalDigits(currency));
        formatter.setRoundingMode(RoundingMode.HALF_UP);

        return formatter.format(price);
    }

    /**
     * The amount in the currency's format, as formatCurrency gives it.
     */
    public static String format(String currency, double amount) {
        return formatCurrency((float) amount, currency);
    }

    public static String getCurrencySymbol(String currency) {
        try {
            Currency cur = Currency.getInstance(currency);
            return cur.getSymbol();
        } catch (Exception e) {
            return "";
        }
    }
}
