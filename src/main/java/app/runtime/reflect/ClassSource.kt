package app.runtime.reflect

import kotlin.reflect.KDeclarationContainer

/**
 * Exposes the Java class behind a Kotlin declaration container.
 */
public interface ClassSource : KDeclarationContainer {
    /**
     * Returns the runtime Java representation of this class.
     */
    public val jvmClass: Class<*>
}
