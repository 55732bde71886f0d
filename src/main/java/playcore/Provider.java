/*
 * Supplies a value of type T on each call to get.
 */
package playcore;

public interface Provider<T> {
   T get();
}
