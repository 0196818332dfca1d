package com.dravirix.moa.service.sunset.internal

import com.dravirix.moa.service.sunset.SunsetState

/** Keeps the last known [SunsetState] across app starts. */
interface SunsetPersistence {
    /** The saved state, or null when nothing has been saved. */
    suspend fun load(): SunsetState?
    suspend fun save(state: SunsetState)
}
