package app.oblanex;

/**
 * Supplies a value of type T on demand.
 */
public interface ValueProvider<T> {
   T get();
}
