/*
 * Score summary that bundles HealthScore entries; its timestamp may be null and its part items are
 * untyped.
 */
package com.tordadex.xmy_client.entity

data class HealthScoreVO(
        val healthScoreInDayList: List<HealthScore>,
        val score: Int,
        val detailMsg: String,
        val detail: Int,
        val timestamp: Long?,
        val healthScorePartList: List<Any>
)
