/*
 * Base for serializable lambdas that store their arity and print through Kotlin's lambda
 * rendering.
 */
package app.runtime.reflect

import java.io.Serializable
import kotlin.jvm.internal.Reflection

public abstract class LambdaBase<R> internal constructor(override val arity: Int) : FunctionWithArity<R>, Serializable {
    override fun toString(): String = Reflection.renderLambdaToString(this)
}
