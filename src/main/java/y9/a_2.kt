@file:JvmName("a_2")

package y9

import java.io.EOFException
import x9.e_2
import x9.r_2
import x9.w_2

/**
 * Lowercase hex digits indexed by nibble value, so a[10] is 'a'.
 */
@JvmField
val a: ByteArray = "0123456789abcdef".toByteArray()

@Throws(EOFException::class)
fun e_2.a(limit: Long): String {
    // A '\r' just before the '\n' at limit is dropped as well; limit 0 skips the check, so index
    // -1 is never read.
    return if (limit > 0L && n(limit - 1L) == '\r'.code.toByte()) {
        // Read everything until '\r\n', then skip the '\r\n'.
        val result: String = J(limit - 1L)
        // Consumes the '\r\n' pair so the next read starts on the following line.
        skip(2L)
        result
    } else {
        // Read everything until '\n', which might be the last byte of the buffer.
        val result: String = J(limit)
        skip(1L)
        result
    }
}

/**
 * Returns the matched option's index. On a mismatch it returns the longest matched prefix index,
 * or -1 if none. When the buffer runs out it returns -2 if selectTruncated is set.
 */
fun e_2.b(options: r_2, selectTruncated: Boolean): Int {
    val head: w_2 = this.a ?: return if (selectTruncated) -2 else -1

    var segment: w_2? = head
    var data: ByteArray = head.a
    var pos: Int = head.b
    var limit = head.c_3

    val trie = options.b
    var triePos = 0

    var prefixIndex = -1
    outer@ while (true) {
        // A negative value means scan that many bytes; a non-negative value is a select's choice
        // count.
        val scanOrSelect = trie[triePos++]

        val possiblePrefixIndex = trie[triePos++]
        if (possiblePrefixIndex != -1) {
            prefixIndex = possiblePrefixIndex
        }

        val nextStep: Int

        if (segment == null) break // We were exhausted.

        if (scanOrSelect < 0) {
            // Scan: take multiple bytes from the buffer and the trie, looking for any mismatch.
            val scanByteCount = -scanOrSelect
            val trieLimit = triePos + scanByteCount
            while (true) {
                val byte = data[pos++].toInt() and 0xff
                if (byte != trie[triePos++]) return prefixIndex // Mismatch.

                val scanComplete = triePos == trieLimit
                if (pos == limit) {
                    // Segments form a circular list, so wrapping back to head means every byte was
                    // read.
                    segment = segment!!.f!!
                    pos = segment.b
                    data = segment.a
                    limit = segment.c_3
                    if (segment === head) {
                        // Back at the first segment: all segments were read.
                        if (!scanComplete) break@outer
                        segment = null // The next trie node will be our last.
                    }
                }

                if (scanComplete) {
                    nextStep = trie[triePos]
                    break
                }
            }
        } else {
            // Select: take one byte from the buffer and find a match in the trie.
            val selectChoiceCount = scanOrSelect
            val byte = data[pos++].toInt() and 0xff
            val selectLimit = triePos + selectChoiceCount
            while (true) {
                if (triePos == selectLimit) {
                    // No matching choice.
                    return prefixIndex
                }

                if (byte == trie[triePos]) {
                    // Each step value sits selectChoiceCount entries after its matching byte.
                    nextStep = trie[triePos + selectChoiceCount]

                    if (pos == limit) {
                        segment = segment!!.f!!
                        pos = segment.b
                        data = segment.a
                        limit = segment.c_3
                        if (segment === head) {
                            segment = null // No more segments! The next trie node will be our last.
                        }
                    }
                    break
                }

                triePos++
            }
        }

        // A non-negative step is a result; a negative step continues at that trie position.
        if (nextStep >= 0) return nextStep

        // A negative step encodes the next node's trie position, so -12 continues at 12.
        triePos = -nextStep
    }

    return if (selectTruncated) -2 else prefixIndex
}
