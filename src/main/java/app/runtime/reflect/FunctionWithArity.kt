package app.runtime.reflect

/**
 * Function type that also reports how many parameters it takes.
 */
public interface FunctionWithArity<out R> : Function<R> {
    public val arity: Int
}
