/*
 * Holds the eight weekly VO blocks carried as IxreTroWeekData.data, each declared non-null, so
 * Kotlin callers read them without null checks; the data class supplies field-wise equals,
 * hashCode and copy.
 */
package com.tordadex.xmy_client.entity

data class IxreTroWeekDetailData(val sleepStagesWeekVO: SleepStagesWeekVO,
                                      val healthHrvWeekVO: HealthHrvWeekVO,
                                      val sleepDurationWeekVO: SleepDurationWeekVO,
                                      val healthHrWeekVO: HealthHrWeekVO,
                                      val sleepRoutineWeekVO: SleepRoutineWeekVO,
                                      val breathingInterruptionWeekVO: BreathingInterruptionWeekVO,
                                      val sleepRestlessnessWeekVO: SleepRestlessnessWeekVO,
                                      val healthRrWeekVO: HealthRrWeekVO
)
