package function

/**
 * Gives a value on each call; the initializer of a lazy value.
 */
interface Producer<out T> : () -> T
