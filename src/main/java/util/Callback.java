/*
 * Gives Consumer its own name; tests build it from lambdas.
 */
package util;

import androidx.core.util.Consumer;

public interface Callback<T> extends Consumer<T> {
}
