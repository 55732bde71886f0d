package app.oblanex;

/**
 * The connection to the asset pack service.
 */
public interface PackService {
}
