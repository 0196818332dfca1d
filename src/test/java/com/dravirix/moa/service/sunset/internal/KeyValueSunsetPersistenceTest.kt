/*
 * Checks that KeyValueSunsetPersistence writes a SunsetState into the CoreSDK key-value store and
 * reads it back. Load gives null before any save. A second instance over the same store sees what
 * the first one saved, and a later save replaces the earlier one.
 */
package com.dravirix.moa.service.sunset.internal

import com.dravirix.moa.core.CoreSDK
import com.dravirix.moa.service.sunset.SunsetState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class KeyValueSunsetPersistenceTest {

    @Test
    fun savesAndLoadsThroughTheSdkKeyValueStore() = runBlocking {
        CoreSDK.initialize(RuntimeEnvironment.getApplication(), "6.10.0", "ES")
        val persistence = KeyValueSunsetPersistence(CoreSDK.keyValueStore())
        assertNull(persistence.load())

        val state = SunsetState(1_000L, 2_000L, 3_000L, hasCachedSunset = true)
        persistence.save(state)
        assertEquals(state, KeyValueSunsetPersistence(CoreSDK.keyValueStore()).load())

        // Saving a negative second value with hasCachedSunset false loads back with that value as
        // null and hasCachedSunset as true. The null first value and 4_000 come back unchanged.
        persistence.save(SunsetState(null, -5L, 4_000L, hasCachedSunset = false))
        assertEquals(SunsetState(null, null, 4_000L, hasCachedSunset = true), persistence.load())
    }
}
