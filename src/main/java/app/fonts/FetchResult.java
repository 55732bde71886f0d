package app.fonts;

/**
 * What a font provider answered: a status code (0 ok, 1 wrong certificates, 2 unexpected data)
 * and the fonts, if any.
 */
public final class FetchResult {
    public final int statusCode;
    public final FontEntry[] fonts;

    public FetchResult(int statusCode, FontEntry[] fonts) {
        this.statusCode = statusCode;
        this.fonts = fonts;
    }
}
