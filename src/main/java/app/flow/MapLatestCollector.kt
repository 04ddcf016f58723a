/*
 * Applies f to one value and emits the result; f completes before emit starts.
 */
package app.flow

suspend fun<T, R> FlowCollector<R>.mapLatestCollect(value: T, f: suspend (value: T) -> R) {
    emit(f(value))
}
