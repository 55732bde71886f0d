package hex;

public final class HexDigits {
    private HexDigits() {
    }

    public static final char[] DIGITS = "0123456789abcdef".toCharArray();
}
