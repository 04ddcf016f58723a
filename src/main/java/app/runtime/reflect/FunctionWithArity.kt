/*
 * Exposes a function's parameter count as a public arity property.
 */
package app.runtime.reflect

public interface FunctionWithArity<out R> : kotlin.jvm.internal.FunctionBase<R> {
    public override val arity: Int
}
