/*
 * Declares a suspending receive and a non-suspending send of nullable values.
 */
package app.channel

interface Channel {
    suspend fun receive(): Any?
    fun send(value: Any?)
}
