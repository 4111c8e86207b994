package com.garreza.quan.utils;

import java.text.DecimalFormat;

public class MYDecimalFormat {

    /**
     * At most two decimals and no trailing zeros, e.g. 19.90 gives "19.9" and 20.0 gives "20".
     */
    public static String formatPrice(double price) {
        // DecimalFormat rounds half-even and uses the default locale's decimal separator.
        return new DecimalFormat("0.##").format(price);
    }
}
