/*
 * Adapts a lambda into a LiveData Observer; equality and hash come from the callback, so two
 * wrappers around one callback instance compare equal.
 */
package app.logs2

import androidx.lifecycle.Observer

internal class LiveDataObserver<T>(private val callback: (T) -> Unit) : Observer<T> {

    override fun equals(other: Any?): Boolean {
        if (other is LiveDataObserver<*>) {
            return callback == other.callback
        }
        return false
    }

    override fun hashCode(): Int {
        return callback.hashCode()
    }

    override fun onChanged(value: T) {
        callback.invoke(value)
    }
}
