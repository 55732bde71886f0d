/*
 * Holds a single value that is read through a volatile field, with null stored as
 * StateSentinel.SENTINEL. Setting a value equal to the current one does nothing. Otherwise a
 * version counter tracks updates: even means idle and odd means an update is running. A setter
 * that finds an odd version only adds 2 and returns, and the running setter keeps looping until
 * the version stops changing, then makes it even again.
 */
package state

import sentinel.StateSentinel

@Suppress("RedundantVisibilityModifier")
public class StateHolder<T>(initialValue: T) : ObservableBase(), MutableValue<T> {
    @Volatile
    private var _state: Any? = initialValue
    var version = 0

    override var value: T
        get() {
            @Suppress("UNCHECKED_CAST")
            return when (val state = _state) {
                StateSentinel.SENTINEL -> null
                else -> state
            } as T
        }
        set(value) {
            // Null is stored as the sentinel and the getter maps it back, so the equality check
            // treats null like any other value.
            val newState = value ?: StateSentinel.SENTINEL

            var curVersion: Int
            synchronized(this) {
                if (_state == newState) return
                _state = newState
                curVersion = version
                // An odd version means another update is already running; it picks up the new state.
                if (curVersion and 1 != 0) {
                    version = curVersion + 2
                    return
                }
                curVersion++
                version = curVersion
            }

            // Example: version 0 becomes 1 for setter A. Setter B arrives and raises it to 3. A
            // reads 3, which differs from its 1, so it adopts 3. On the next pass the version is
            // still 3, so A sets it to 4 and returns.
            while (true) {
                synchronized(this) {
                    val current = version
                    if (current == curVersion) {
                        curVersion++
                        version = curVersion
                        return
                    }
                    curVersion = current
                }
            }
        }
}
