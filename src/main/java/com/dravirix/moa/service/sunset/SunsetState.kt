package com.dravirix.moa.service.sunset

/** The app's sunset dates (epoch milliseconds, null when not set) and when they were last fetched. */
data class SunsetState(
    val phaseOneEpochMs: Long?,
    val phaseTwoEpochMs: Long?,
    val lastUpdatedEpochMs: Long,
    val hasCachedSunset: Boolean,
)
