/*
 * An int-to-int function with a single method.
 */
package app.oblanex;

public interface IntTransform {
   int transform(int value);
}
