/*
 * Groups eight per-month value objects for sleep and health measures into one immutable record.
 */
package com.tordadex.xmy_client.entity

/**
 * Unlike the day record, this has no score objects, and every property is required and non-null.
 */
data class IxreTroMonthDetailData(
        val sleepStagesMonthVO: SleepStagesMonthVO,
        val healthHrvMonthVO: HealthHrvMonthVO,
        val sleepDurationMonthVO: SleepDurationMonthVO,
        val healthHrMonthVO: HealthHrMonthVO,
        val sleepRoutineMonthVO: SleepRoutineMonthVO,
        val breathingInterruptionMonthVO: BreathingInterruptionMonthVO,
        val sleepRestlessnessMonthVO: SleepRestlessnessMonthVO,
        val healthRrMonthVO: HealthRrMonthVO
)
