package app.oblanex;

/**
 * Hands asset pack events to their listeners.
 */
public interface PackDispatcher {
}
