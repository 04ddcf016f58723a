/*
 * Combines Flow and FlowCollector, so one object both accepts emitted values and can be collected.
 */
package app.flow

interface FlowPipe<T> : Flow<T>, FlowCollector<T>
