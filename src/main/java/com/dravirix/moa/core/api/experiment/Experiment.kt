/*
 * Wraps a configured experiment value as JSON and converts it on request to a string or to plain
 * Kotlin maps and lists.
 */
package com.dravirix.moa.core.api.experiment

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull

/** An experiment of the SDK's remote configuration: the value the user gets. */
data class Experiment(val value: ExperimentValue)

/** An experiment's configured value: a string, or a JSON object. */
class ExperimentValue(private val json: JsonElement) {

    /** The value when it is a string, else null. */
    fun asString(): String? = (json as? JsonPrimitive)?.takeIf { it.isString }?.content

    /** The value when it is a JSON object, as a map of strings, booleans, lists and maps; else null. */
    fun asJson(): Map<String, Any?>? = (json as? JsonObject)?.mapValues { plain(it.value) }

    /**
     * Converts recursively: objects become maps, arrays become lists, strings stay strings, and
     * the booleans true and false stay booleans.
     */
    private fun plain(element: JsonElement): Any? = when (element) {
        is JsonObject -> element.mapValues { plain(it.value) }
        is JsonArray -> element.map { plain(it) }
        is JsonPrimitive -> when {
            // Any other primitive, such as a number or JSON null, comes out as null.
            element.isString -> element.content
            else -> element.booleanOrNull
        }
    }
}
