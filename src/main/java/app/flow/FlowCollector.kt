/*
 * Receiving end of a Flow: emit suspends while the collector handles one value.
 */
package app.flow

interface FlowCollector<in T> {
    suspend fun emit(value: T)
}
