package playcore;

import lazy.LazyValue;
import lazy.SynchronizedLazyValue;

/**
 * Calls its provider once, on the first get, and keeps the value.
 */
public final class LazyProvider<T> implements Provider<T> {
    public final LazyValue<T> value;

    public LazyProvider(Provider<T> provider) {
        // Nothing is called here; provider.get first runs on the first get.
        value = new SynchronizedLazyValue<>(provider::get);
    }

    @Override
    public T get() {
        return value.getValue();
    }
}
