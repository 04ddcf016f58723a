/*
 * Holds one nullable value, which toString renders as Empty[value].
 */
package app.channel

class Empty(val value: Any?) {
    override fun toString(): String = "Empty[$value]"
}
