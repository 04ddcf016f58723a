/*
 * A FlowPipe that also lets callers set its value directly through setValue.
 */
package app.flow

interface MutableStateFlow<T> : Flow<T>, FlowPipe<T> {
    fun setValue(value: T)
}
