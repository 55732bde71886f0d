package app.oblanex;

/**
 * Extracts downloaded asset packs.
 */
public interface PackExtractor {
}
