package com.tordadex.xmy_client.entity

import f5.b_2

/**
 * Either member may be null, so callers must check both before use.
 */
data class BindInfoData(
    @field:b_2("sub")
    val sub: SubMemberInfo? = null,
    @field:b_2("master")
    val master: MasterMemberInfo? = null
)
