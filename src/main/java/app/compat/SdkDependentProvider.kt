package app.compat

import app.platform.ProviderBase
import app.rng.RandomBackend
import app.rng.SecureRandomBackend
import random.ThreadLocalRandomProvider

/**
 * A delegating provider that picks its backend based on the Android SDK_INT
 *
 * - SDK_INT below 34: uses app.rng.SecureRandomBackend
 * - SDK_INT 34+ or unknown: uses random.ThreadLocalRandomProvider
 */
open class SdkDependentProvider : ProviderBase() {

    object SdkInfo {
        /**
         * Android SDK_INT if it can be read and is positive, null otherwise
         */
        val sdkInt: Int? by lazy {
            try {
                // Looked up by reflection so the class also loads off Android; any failure, such
                // as a missing class or field, is caught and yields null.
                val versionClass = Class.forName("android.os.Build\$VERSION")
                val field = versionClass.getField("SDK_INT")
                val sdkInt = field.get(null) as? Int
                if (sdkInt != null && sdkInt > 0) sdkInt else null
            } catch (e: Throwable) {
                null
            }
        }
    }

    final override fun createBackend(): RandomBackend {
        val sdk = SdkInfo.sdkInt
        // An unknown SDK (null) falls through to ThreadLocalRandomProvider, the same as 34 and
        // above.
        return if (sdk != null && sdk < 34) {
            SecureRandomBackend()
        } else {
            ThreadLocalRandomProvider()
        }
    }
}
