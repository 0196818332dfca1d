package com.dravirix.moa.service.sunset.internal

import com.dravirix.moa.core.api.persistence.keyvalue.KeyValueStore
import com.dravirix.moa.service.sunset.SunsetState

/**
 * [SunsetPersistence] backed by the app's [KeyValueStore].
 *
 * Persists as scalar `Long` values (epoch milliseconds) rather than a serialized
 * [SunsetState].
 *
 * Sentinel handling for null epochs:
 * - phaseOne / phaseTwo are loaded as null when the stored value is negative (a missing key
 *   yields -1).
 * - lastUpdatedEpochMs uses 0 as the fallback for a missing key.
 */
class KeyValueSunsetPersistence(
    private val keyValueStore: KeyValueStore,
) : SunsetPersistence {

    /**
     * Returns null when nothing has been saved yet. A saved lastUpdatedEpochMs of -1 also reads
     * back as null, because it equals the missing-key sentinel.
     */
    override suspend fun load(): SunsetState? {
        // A missing lastUpdatedEpochMs key means nothing has been cached yet.
        val hasCachedSunset = keyValueStore.getLong(KEY_LAST_UPDATED, DEFAULT_VALUE) != DEFAULT_VALUE
        if (!hasCachedSunset) return null

        // Any negative stored phase becomes null, so a phase saved as -5 loads as null. The 0
        // fallback only applies if the key vanished after the check above.
        return SunsetState(
            phaseOneEpochMs = keyValueStore.getLong(KEY_PHASE_ONE, DEFAULT_VALUE).takeIf { it >= 0L },
            phaseTwoEpochMs = keyValueStore.getLong(KEY_PHASE_TWO, DEFAULT_VALUE).takeIf { it >= 0L },
            lastUpdatedEpochMs = keyValueStore.getLong(KEY_LAST_UPDATED, 0L),
            hasCachedSunset = true,
        )
    }

    override suspend fun save(state: SunsetState) {
        // Null phases remove their key instead of being stored.
        state.phaseOneEpochMs?.let { keyValueStore.putLong(KEY_PHASE_ONE, it) }
            ?: keyValueStore.remove(KEY_PHASE_ONE)
        state.phaseTwoEpochMs?.let { keyValueStore.putLong(KEY_PHASE_TWO, it) }
            ?: keyValueStore.remove(KEY_PHASE_TWO)
        // load uses this key alone to decide whether a cached state exists.
        keyValueStore.putLong(KEY_LAST_UPDATED, state.lastUpdatedEpochMs)
    }

    private companion object {
        const val KEY_PHASE_ONE = "sunset.phase_one.epoch_ms"
        const val KEY_PHASE_TWO = "sunset.phase_two.epoch_ms"
        const val KEY_LAST_UPDATED = "sunset.last_updated.epoch_ms"
        // Returned by the store for a missing key.
        const val DEFAULT_VALUE = -1L
    }
}
