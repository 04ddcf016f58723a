/*
 * Body of the token refresh reply, with msg and data untyped and nullable.
 */
package app.network

data class RefreshTokenResponse(
    val counts: Int,
    val msg: Any?,
    val success: Boolean,
    val data: Any?,//token
    val errCode: Int
)
