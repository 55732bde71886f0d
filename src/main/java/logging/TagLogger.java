package logging;

/**
 * The log tag of a part.
 */
public final class TagLogger {
    public final String tag;

    /**
     * The tag is kept as given; null is not rejected.
     */
    public TagLogger(String tag) {
        this.tag = tag;
    }
}
