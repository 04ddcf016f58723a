/*
 * Adapts a plain function to a LiveData Observer; equality and hash follow the wrapped function,
 * so two wrappers of one lambda compare equal.
 */
package com.tordadex.xmy_client.component.confirm_order

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Any Observer that is also a FunctionAdapter with the same delegate counts as equal.
     */
    override fun equals(other: Any?): Boolean = other is Observer<*>
                && other is FunctionAdapter
                && function == other.functionDelegate

    override fun hashCode(): Int = function.hashCode()

}
