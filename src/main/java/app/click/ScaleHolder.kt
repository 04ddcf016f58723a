package app.click

/**
 * Target of androidx.activity.RunnableDispatcher kind 9, which marks it active. Nothing constructs
 * that kind.
 */
class ScaleHolder {
    var active: Boolean = false
}
