/*
 * Declares file operations on java.io.File: opening readers and writers, checks, rename and
 * deletes. Opening declares FileNotFoundException, and changes declare IOException.
 */
package app.storage

import app.stream.InputSource
import app.stream.OutputSink
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

interface FileStore {
    @Throws(FileNotFoundException::class)
    fun openReader(file: File): InputSource

    @Throws(FileNotFoundException::class)
    fun openOutput(file: File): OutputSink

    @Throws(FileNotFoundException::class)
    fun openAppendingOutput(file: File): OutputSink

    fun exists(file: File): Boolean

    fun size(file: File): Long

    @Throws(IOException::class)
    fun rename(source: File, target: File)

    @Throws(IOException::class)
    fun delete(file: File)

    @Throws(IOException::class)
    fun deleteTree(directory: File)

    companion object {
        // @JvmField lets Java callers read FileStore.Default as a static field, with no Companion
        // getter.
        @JvmField
        val Default: DefaultFileStore = DefaultFileStore()
    }
}
