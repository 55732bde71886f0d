package app.oblanex;

/**
 * Tracks the state of each asset pack.
 */
public interface PackStateTracker {
}
