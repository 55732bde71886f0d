package enums;

/**
 * Enums stored as their ordinal plus one, so that 0 can mean "none".
 */
public final class EnumIndex {
    private EnumIndex() {
    }

    public static int ordinal(int stored) {
        return stored - 1;
    }
}
