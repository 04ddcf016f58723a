package logging

import okhttp3.internal.platform.Platform
import okhttp3.logging.HttpLoggingInterceptor

class MessageLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String): Unit {
        // Passes the message to Platform.log; the level and throwable keep their defaults.
        Platform.get().log(message)
    }
}
