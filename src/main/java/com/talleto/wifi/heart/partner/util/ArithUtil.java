package com.talleto.wifi.heart.partner.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class ArithUtil {
    private ArithUtil() {
    }

    /** Rounds half up to {@code scale} decimals, e.g. round(23.45, 1) = 23.5. */
    public static double round(double value, int scale) {
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }
}
