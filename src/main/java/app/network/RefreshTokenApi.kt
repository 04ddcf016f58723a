/*
 * A Retrofit call that posts userId to sps/uut and returns the whole Response.
 */
package app.network

import retrofit2.Response
import retrofit2.http.POST
import retrofit2.http.Query

interface RefreshTokenApi {

    @POST("sps/uut")
    suspend fun getRefreshToken(@Query("userId")userId :Int): Response<RefreshTokenResponse>
}
