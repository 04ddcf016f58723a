/*
 * Fans log calls out to a set of LogTree implementations: callers log through forest, a
 * CompositeTree whose methods each loop over treeArray and forward the same message, arguments and
 * throwable to every tree.
 */
package app.logging

import java.util.ArrayList

object Logger {

    @JvmField
    val forest: CompositeTree = CompositeTree()
    private val trees = ArrayList<LogTree>()

    @Volatile
    @JvmField
    var treeArray: Array<LogTree> = emptyArray()

    class CompositeTree : LogTree() {

        override fun logInfo(message: String?, vararg args: Any?) {
            treeArray.forEach {
                it.logInfo(message, *args)
            }
        }

        override fun logDebug(message: String?, vararg args: Any?) {
            treeArray.forEach {
                it.logDebug(message, *args)
            }
        }

        override fun logError(t: Throwable?, message: String?, vararg args: Any?) {
            treeArray.forEach {
                it.logError(t, message, *args)
            }
        }
    }

    /** 日志记录树 */
    abstract class LogTree {
        private val tag = ThreadLocal<String>()

        /** 记录普通消息  */
        abstract fun logInfo(message: String?, vararg args: Any?)
        /** 记录普通调试  */
        abstract fun logDebug(message: String?, vararg args: Any?)
        /** 记录异常消息  */
        abstract fun logError(t: Throwable?, message: String?, vararg args: Any?)
    }
}
