/*
 * One score record; HealthScoreVO groups these in healthScoreInDayList.
 */
package com.tordadex.xmy_client.entity

data class HealthScore(val scoreCode: Int, val biozenScore: Int, val weekFlag: String)
