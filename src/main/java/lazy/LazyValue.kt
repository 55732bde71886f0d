package lazy

/**
 * A value computed on first use; the lazy values of this package implement it.
 */
interface LazyValue<out T> : Lazy<T>
