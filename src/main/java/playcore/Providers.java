package playcore;

public final class Providers {
    private Providers() {
    }

    /**
     * Defers provider until the first get and keeps the value it returns.
     */
    public static <T> LazyProvider<T> lazy(Provider<T> provider) {
        return new LazyProvider<>(provider);
    }
}
