/*
 * Wraps a Java class as a declaration container without Kotlin reflection; equality and hashing
 * follow the wrapped class, and asking for members throws.
 */
package app.runtime.reflect

internal class ClassReference(private val jClass: Class<*>) : ClassSource {
    override val jvmClass: Class<*>
        get() = jClass

    override val members: Collection<kotlin.reflect.KCallable<*>>
        get() = throw KotlinReflectionNotSupportedError()

    override fun equals(other: Any?): Boolean =
            other is ClassReference && jClass == other.jClass

    override fun hashCode(): Int = jClass.hashCode()

    override fun toString(): String = "$jClass (Kotlin reflection is not available)"
}
