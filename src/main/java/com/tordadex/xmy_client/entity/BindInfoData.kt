/*
 * Gson-mapped pair of optional sub and master member records; either may be absent.
 */
package com.tordadex.xmy_client.entity

import com.google.gson.annotations.SerializedName

data class BindInfoData(
    @field:SerializedName("sub")
    val sub: SubMemberInfo? = null,
    @field:SerializedName("master")
    val master: MasterMemberInfo? = null
)
