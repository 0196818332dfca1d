/*
 * Declares a minimal on-device store of long values by key.
 */
package com.dravirix.moa.core.api.persistence.keyvalue

/** Small values kept on the device under string keys. */
interface KeyValueStore {
    /** The value stored under [key], or [defaultValue] when there is none. */
    fun getLong(key: String, defaultValue: Long): Long
    fun putLong(key: String, value: Long)
    fun remove(key: String)
}
