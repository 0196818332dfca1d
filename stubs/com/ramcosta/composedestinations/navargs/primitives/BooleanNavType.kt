// Stand-in for compose-destinations' nullable Boolean nav type, on navigation-compose's NavType.
package com.ramcosta.composedestinations.navargs.primitives

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavType
import androidx.savedstate.SavedState
import androidx.savedstate.read
import androidx.savedstate.write

val booleanNavType = DestinationsBooleanNavType

object DestinationsBooleanNavType : NavType<Boolean?>(isNullableAllowed = true) {
    override fun put(bundle: SavedState, key: String, value: Boolean?) =
        bundle.write { if (value == null) putNull(key) else putBoolean(key, value) }

    override fun get(bundle: SavedState, key: String): Boolean? =
        bundle.read { if (contains(key) && !isNull(key)) getBoolean(key) else null }

    override fun parseValue(value: String): Boolean? = if (value == "null") null else BoolType.parseValue(value)

    fun serializeValue(value: Boolean?): String = value.toString()

    fun safeGet(bundle: Bundle?, key: String): Boolean? =
        if (bundle != null && bundle.containsKey(key)) bundle.get(key) as Boolean? else null

    operator fun get(savedStateHandle: SavedStateHandle, key: String): Boolean? = savedStateHandle[key]
}
