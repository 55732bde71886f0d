package app.oblanex;

/**
 * Where asset packs are stored.
 */
public interface PackStorage {
}
