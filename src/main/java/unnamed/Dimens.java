/*
 * Caches pixel sizes for a fixed set of dp values. The static block fills every field once,
 * through DimensionUtil.dp2px, when the class is first used, and each field dpN holds the result
 * for N dp. The fields are public and not final, so any code can overwrite them after loading.
 */
package unnamed;

public final class Dimens {
    public static int dp1;
    public static int dp2;
    public static int dp4;
    public static int dp5;
    public static int dp6;
    public static int dp7;
    public static int dp8;
    public static int dp9;
    public static int dp10;
    public static int dp11;
    public static int dp12;
    public static int dp13;
    public static int dp14;
    public static int dp15;
    public static int dp16;
    public static int dp17;
    public static int dp18;
    public static int dp19;
    public static int dp20;
    public static int dp21;
    public static int dp25;
    public static int dp28;
    public static int dp30;
    public static int dp32;
    public static int dp35;
    public static int dp36;
    public static int dp40;
    public static int dp42;
    public static int dp47;
    public static int dp50;
    public static int dp57;

    static {
        Dimens.dp1 = DimensionUtil.dp2px(1.0f);
        Dimens.dp2 = DimensionUtil.dp2px(2.0f);
        Dimens.dp4 = DimensionUtil.dp2px(4.0f);
        Dimens.dp5 = DimensionUtil.dp2px(5.0f);
        Dimens.dp6 = DimensionUtil.dp2px(6.0f);
        Dimens.dp7 = DimensionUtil.dp2px(7.0f);
        Dimens.dp8 = DimensionUtil.dp2px(8.0f);
        Dimens.dp9 = DimensionUtil.dp2px(9.0f);
        Dimens.dp10 = DimensionUtil.dp2px(10.0f);
        Dimens.dp11 = DimensionUtil.dp2px(11.0f);
        Dimens.dp12 = DimensionUtil.dp2px(12.0f);
        Dimens.dp13 = DimensionUtil.dp2px(13.0f);
        Dimens.dp14 = DimensionUtil.dp2px(14.0f);
        Dimens.dp15 = DimensionUtil.dp2px(15.0f);
        Dimens.dp16 = DimensionUtil.dp2px(16.0f);
        Dimens.dp17 = DimensionUtil.dp2px(17.0f);
        Dimens.dp18 = DimensionUtil.dp2px(18.0f);
        Dimens.dp19 = DimensionUtil.dp2px(19.0f);
        Dimens.dp20 = DimensionUtil.dp2px(20.0f);
        Dimens.dp21 = DimensionUtil.dp2px(21.0f);
        Dimens.dp25 = DimensionUtil.dp2px(25.0f);
        Dimens.dp28 = DimensionUtil.dp2px(28.0f);
        Dimens.dp30 = DimensionUtil.dp2px(30.0f);
        Dimens.dp32 = DimensionUtil.dp2px(32.0f);
        Dimens.dp35 = DimensionUtil.dp2px(35.0f);
        Dimens.dp36 = DimensionUtil.dp2px(36.0f);
        Dimens.dp40 = DimensionUtil.dp2px(40.0f);
        Dimens.dp42 = DimensionUtil.dp2px(42.0f);
        Dimens.dp47 = DimensionUtil.dp2px(47.0f);
        Dimens.dp50 = DimensionUtil.dp2px(50.0f);
        Dimens.dp57 = DimensionUtil.dp2px(57.0f);
    }
}
