/*
 * Defines a stream type whose collect call suspends while it delivers values to a FlowCollector.
 */
package app.flow

interface Flow<out T> {
    suspend fun collect(collector: FlowCollector<T>)
}
