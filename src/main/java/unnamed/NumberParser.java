package unnamed;

public final class NumberParser {
    public static long parseLong(String text, long defaultValue) {
        return LongUtils.parse(text, defaultValue);
    }
}
