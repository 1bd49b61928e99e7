package cc.vv.baselibrary.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money arithmetic in decimal, so that e.g. 0.1 * 3 gives 0.3.
 */
public class DoubleUtil {

    public static double mul(Number v1, Number v2) {
        return new BigDecimal(v1.toString()).multiply(new BigDecimal(v2.toString())).doubleValue();
    }

    public static double sub(double v1, double v2) {
        return BigDecimal.valueOf(v1).subtract(BigDecimal.valueOf(v2)).doubleValue();
    }

    /** Rounded half up to the given number of decimals. */
    public static double round(double v, int scale) {
        return BigDecimal.valueOf(v).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }
}
