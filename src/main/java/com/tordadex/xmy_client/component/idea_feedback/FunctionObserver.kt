/*
 * Adapts a (Boolean) -> Unit function into a LiveData Observer and passes each emitted value
 * straight to it.
 */
package com.tordadex.xmy_client.component.idea_feedback

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer that forwards every emitted value to the wrapped function
class FunctionObserver(
    private val function: (Boolean) -> Unit
) : Observer<Boolean>, FunctionAdapter {
    override fun equals(other: Any?): kotlin.Boolean {
        // Equality and hashCode both go through the wrapped function, so two adapters around equal
        // functions count as the same observer.
        return other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
    }

    override fun onChanged(result: Boolean) {
        function.invoke(result)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
