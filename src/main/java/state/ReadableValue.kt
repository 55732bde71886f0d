package state

/**
 * A value that can be read.
 */
interface ReadableValue<out T> {
    /**
     * Declared out T, so a ReadableValue<String> serves where ReadableValue<Any> is wanted.
     */
    val value: T
}
