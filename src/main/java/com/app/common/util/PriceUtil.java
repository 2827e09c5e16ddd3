package com.app.common.util;

import java.text.DecimalFormat;

/**
 * Amounts in yuan as text, with at most two decimals: 12.5 gives "12.5", 8 gives "8".
 */
public class PriceUtil {

    public static String formatPrice(double price) {
        return new DecimalFormat("0.##").format(price);
    }
}
