/*
 * Each field dpN holds N dp as pixels, converted once by DimensionUtil.dp2px when the class loads.
 */
package unnamed;

/**
 * Turn all size to standard metrics.
 */

public final class SizeDimens {
    /**
     * Static but not final, so the values keep the density at load time unless reassigned.
     */
    public static int
            dp44 = DimensionUtil.dp2px(44),
            dp64 = DimensionUtil.dp2px(64), dp82 = DimensionUtil.dp2px(82.0F),
            dp86 = DimensionUtil.dp2px(86), dp96 = DimensionUtil.dp2px(96),
            dp100 = DimensionUtil.dp2px(100), dp104 = DimensionUtil.dp2px(104),
            dp120 = DimensionUtil.dp2px(120), dp124 = DimensionUtil.dp2px(124),
            dp160 = DimensionUtil.dp2px(160), dp174 = DimensionUtil.dp2px(174.0F),
            dp192 = DimensionUtil.dp2px(192.0F), dp207 = DimensionUtil.dp2px(207),
            dp212 = DimensionUtil.dp2px(212), dp215 = DimensionUtil.dp2px(215),
            dp256 = DimensionUtil.dp2px(256)
                    ;
}
