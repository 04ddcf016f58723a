/*
 * Groups five boolean flags into one immutable value with generated equality and copy.
 */
package com.tordadex.xmy_client.entity

data class Permissions(
    val sleepReport: Boolean,
    val hearwareNetwork: Boolean,
    val offBea: Boolean,
    val breathe: Boolean,
    val heart: Boolean
)
