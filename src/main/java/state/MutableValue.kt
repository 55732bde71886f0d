/*
 * Writable form of ReadableValue: the inherited value becomes a var.
 */
package state

interface MutableValue<T> : ReadableValue<T> {

    override var value: T
}
