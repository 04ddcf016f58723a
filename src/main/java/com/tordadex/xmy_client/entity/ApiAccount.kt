/*
 * Holds one account's identity, contact details, permissions and access token as immutable values.
 */
package com.tordadex.xmy_client.entity

data class ApiAccount(
    val timeStamp: Long,
    val phone: String,
    val avatarUrl: String?,
    val sendUrl: String,
    val permissions: Permissions,
    val id: Int,
    val accessToken: String,
    val account: String,
    val email: String
)
