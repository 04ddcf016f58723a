/*
 * Bundles ten per-day value objects covering sleep, breathing interruption and health measures
 * into one immutable record.
 */
package com.tordadex.xmy_client.entity

/**
 * All ten properties are non-null, so a complete day must be supplied, and equality compares every
 * one of them.
 */
data class IxreTroDetailData (
        val breathingInterruptionDayVO: BreathingInterruptionDayVO,
        val sleepRoutineDayVO: SleepRoutineDayVO,
        val sleepScoreVO: SleepScoreVO,
        val healthScoreVO: HealthScoreVO,
        val healthHrvDayVO: HealthHrvDayVO,
        val healthHrDayVO: HealthHrDayVO,
        val sleepRestlessnessDayVO: SleepRestlessnessDayVO,
        val sleepStagesDayVO: SleepStagesDayVO,
        val healthRrDayVO: HealthRrDayVO,
        val sleepDurationDayVO: SleepDurationDayVO
)
