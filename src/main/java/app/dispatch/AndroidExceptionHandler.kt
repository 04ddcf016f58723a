/*
 * Coroutine exception handler that, only on API 26–27, reflectively reads Thread's static
 * pre-handler and passes each exception to it. On other API levels, or when the lookup fails,
 * exceptions are ignored. The reflected Method is looked up once and cached in a volatile field.
 */
package app.dispatch

import android.annotation.SuppressLint
import android.os.Build
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlinx.coroutines.CoroutineExceptionHandler

class AndroidExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    
    /**
     * Holds this as a not-yet-looked-up marker. Afterwards it holds the Method or null, so a
     * failed lookup is not retried.
     */
    @Volatile
    private var _preHandler: Any? = this
    
    /**
     * Looks up the hidden `Thread.getUncaughtExceptionPreHandler` on API 26–27 and caches the reflected method.
     */
    @get:SuppressLint("PrivateApi", "DiscouragedPrivateApi")
    private val preHandler: Thread.UncaughtExceptionHandler?
        get() = if (Build.VERSION.SDK_INT in 26..27) {
            when (val value = _preHandler) {
                this -> try {
                    Thread::class.java.getDeclaredMethod("getUncaughtExceptionPreHandler")
                        .takeIf { Modifier.isPublic(it.modifiers) && Modifier.isStatic(it.modifiers) }
                } catch (t: Throwable) {
                    null
                }.also { _preHandler = it }
                else -> value as Method?
            }?.invoke(null) as? Thread.UncaughtExceptionHandler
        } else {
            null
        }
    
    @SuppressLint("PrivateApi", "DiscouragedPrivateApi")
    override fun handleException(context: kotlin.coroutines.CoroutineContext, exception: Throwable) {
        preHandler?.uncaughtException(Thread.currentThread(), exception)
    }
}
