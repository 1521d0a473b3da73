package unnamed;

public class ModelConverter {

    public static long convert(Long value) {
        return value == null ? 0L : value;
    }
}
