/*
 * Creates the main-thread dispatcher by wrapping an asynchronous Handler on the main Looper in
 * HandlerContext. If any step throws, androidDispatcher is null.
 */
package app.dispatch

import android.annotation.SuppressLint
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

internal object MainHandlers {
    
    @Volatile
    private var choreographer: Choreographer? = null

    val androidDispatcher: AndroidDispatcher? = runCatching {
        HandlerContext(
            (createHandler(Looper.getMainLooper())), null, false)
    }.getOrNull()
    
    @JvmStatic
    @SuppressLint("DiscouragedApi")
    fun createHandler(looper: Looper): Handler = when {
        // API 28 and above has createAsync. Older levels try the three-argument constructor, whose
        // final true asks for async messages, and fall back to a plain Handler only when that
        // constructor is absent.
        Build.VERSION.SDK_INT >= 28 -> Handler::class.java.getDeclaredMethod(
            "createAsync", Looper::class.java
        ).invoke(null, looper) as Handler
        else -> try {
            Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.javaPrimitiveType
            ).newInstance(looper, null, true)
        } catch (e: NoSuchMethodException) {
            Handler(looper)
        }
    }
}
