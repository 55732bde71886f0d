package app.oblanex;

import java.util.regex.Pattern;

public final class FileNamePatterns {
    private FileNamePatterns() {
    }

    /**
     * Chunk files of an asset pack: a number, then NAM (names) or LFH (local file headers).
     */
    public static final Pattern PATTERN = Pattern.compile("[0-9]+-(NAM|LFH)\\.dat");
}
