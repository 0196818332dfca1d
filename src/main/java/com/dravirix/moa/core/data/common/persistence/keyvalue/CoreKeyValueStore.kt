/*
 * Implements the key-value store on one private SharedPreferences file, shared by every instance.
 */
package com.dravirix.moa.core.data.common.persistence.keyvalue

import android.content.Context
import com.dravirix.moa.core.api.persistence.keyvalue.KeyValueStore

/** The SDK's [KeyValueStore] on Android SharedPreferences. */
class CoreKeyValueStore(context: Context) : KeyValueStore {
    private val preferences = context.getSharedPreferences("com.dravirix.moa.core.keyvalue", Context.MODE_PRIVATE)

    override fun getLong(key: String, defaultValue: Long): Long = preferences.getLong(key, defaultValue)
    /**
     * apply writes to disk in the background, and a read right after it sees the new value from
     * memory.
     */
    override fun putLong(key: String, value: Long) = preferences.edit().putLong(key, value).apply()
    override fun remove(key: String) = preferences.edit().remove(key).apply()
}
