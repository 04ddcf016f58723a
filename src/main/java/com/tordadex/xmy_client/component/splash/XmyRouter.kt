/*
 * Starts the app's top-level activities from the application context instead of an activity.
 */
package com.tordadex.xmy_client.component.splash

import android.content.Intent
import com.tordadex.AppContext
import com.tordadex.xmy_client.component.main.MainActivity

/** Opens the app's top-level pages from the application context. */
object XmyRouter {
    enum class Page { MAIN }

    fun start(page: Page) {
        val target = when (page) {
            Page.MAIN -> MainActivity::class.java
        }
        val context = AppContext.instance
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
        context.startActivity(Intent(context, target).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
