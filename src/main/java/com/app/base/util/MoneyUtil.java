/*
 * Money division through BigDecimal with half-up rounding, e.g. 10.005 / 1 gives 10.01.
 */
package com.app.base.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class MoneyUtil {

    /** value / divisor, rounded to two decimals. */
    public static double divide(double value, int divisor) {
        // A zero divisor throws ArithmeticException.
        return BigDecimal.valueOf(value).divide(BigDecimal.valueOf(divisor), 2, RoundingMode.HALF_UP).doubleValue();
    }
}
