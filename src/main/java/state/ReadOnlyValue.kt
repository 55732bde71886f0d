/*
 * Wraps a ReadableValue and forwards every read, exposing no setter.
 */
package state

class ReadOnlyValue<out T>(val delegate: ReadableValue<T>) : ReadableValue<T> {

    override val value: T
        get() = delegate.value
}
