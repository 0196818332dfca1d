/*
 * Evaluates every toggle of the configuration into an inspection report. getFeatureToggles passes
 * each entry to inspect, which builds groups through group; group evaluates each condition through
 * condition, and condition calls compare for valid ones. Problems travel upward as error reasons:
 * a condition's reason makes its group ERROR, and a group's reason makes the toggle MALFORMED.
 */
package com.dravirix.moa.core.data.featuretoggle

import com.dravirix.moa.core.api.featuretoggle.FeatureToggleConditionInspection
import com.dravirix.moa.core.api.featuretoggle.FeatureToggleConstraintGroupInspection
import com.dravirix.moa.core.api.featuretoggle.FeatureToggleInspection
import com.dravirix.moa.core.api.featuretoggle.FeatureToggleInspectionMatchResult.ERROR
import com.dravirix.moa.core.api.featuretoggle.FeatureToggleInspectionMatchResult.MATCH
import com.dravirix.moa.core.api.featuretoggle.FeatureToggleInspectionMatchResult.NO_MATCH
import com.dravirix.moa.core.api.featuretoggle.FeatureToggleInspectionService
import com.dravirix.moa.core.api.featuretoggle.FeatureToggleInspectionStatus
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull

/**
 * Evaluates the "featureToggles" of the remote configuration against [context] (condition type -> current
 * value). A toggle is on when its payload is enabled and any of its constraint groups matches (OR); a group
 * matches when all of its conditions match (AND). A definition that can't be evaluated is MALFORMED.
 */
class FeatureToggleInspector(
    private val configuration: JsonObject,
    private val context: Map<String, String>,
) : FeatureToggleInspectionService {

    /**
     * A missing or non-array featureToggles gives an empty list. A non-object entry is inspected
     * as an empty object, so it reports Missing identifier under the name (no identifier).
     */
    override fun getFeatureToggles(): List<FeatureToggleInspection> =
        (configuration["featureToggles"] as? JsonArray).orEmpty().map { inspect(it as? JsonObject ?: JsonObject(emptyMap())) }

    private fun inspect(toggle: JsonObject): FeatureToggleInspection {
        val identifier = toggle.string("identifier") ?: "(no identifier)"
        val payloadEnabled = ((toggle["payload"] as? JsonObject)?.get("enabled") as? JsonPrimitive)?.booleanOrNull
        val groups = (toggle["constraintGroups"] as? JsonArray)?.map { group(it as? JsonObject) }
        // Only the first problem is reported, in this order. A group's problem is prefixed with
        // its name, for example "Group beta: Missing operator", or "Group unnamed" when it has no
        // name.
        val errorReason = when {
            toggle.string("identifier") == null -> "Missing identifier"
            groups == null -> "Missing constraintGroups"
            payloadEnabled == null -> "Missing payload enabled"
            else -> groups.firstNotNullOfOrNull { g -> g.errorReason?.let { "Group ${g.name ?: "unnamed"}: $it" } }
        }
        // groups is non-null here, because a null list sets an error reason and && stops first. A
        // toggle whose payload is enabled and which has no groups is on; with groups, at least one
        // of them must MATCH.
        val isEnabled = errorReason == null && payloadEnabled == true &&
            (groups!!.isEmpty() || groups.any { it.matchResult == MATCH })
        return FeatureToggleInspection(
            identifier = identifier,
            ftsId = toggle.string("ftsId"),
            payloadEnabled = payloadEnabled,
            isEnabled = isEnabled,
            status = when {
                // errorReason also forces isEnabled to false, so a malformed toggle is never
                // reported ACTIVE.
                errorReason != null -> FeatureToggleInspectionStatus.MALFORMED
                isEnabled -> FeatureToggleInspectionStatus.ACTIVE
                else -> FeatureToggleInspectionStatus.INACTIVE
            },
            errorReason = errorReason,
            constraintGroups = groups.orEmpty(),
        )
    }

    /**
     * A non-object group entry arrives as null and reports Missing conditions.
     */
    private fun group(group: JsonObject?): FeatureToggleConstraintGroupInspection {
        val conditions = (group?.get("conditions") as? JsonArray)?.map { condition(it as? JsonObject) }
        val error = when {
            conditions == null -> "Missing conditions"
            else -> conditions.firstNotNullOfOrNull { it.errorReason }
        }
        return FeatureToggleConstraintGroupInspection(
            name = group?.string("name"),
            description = group?.string("description"),
            matchResult = when {
                error != null -> ERROR
                // conditions is non-null once error is null. An empty conditions list matches,
                // since all over nothing is true.
                conditions!!.all { it.matchResult == MATCH } -> MATCH
                else -> NO_MATCH
            },
            errorReason = error,
            conditions = conditions.orEmpty(),
        )
    }

    private fun condition(condition: JsonObject?): FeatureToggleConditionInspection {
        val type = condition?.string("type")
        val operator = condition?.string("operator")
        val expected = condition?.get("value")
        // Expected values come from a single primitive or an array of them. A missing value gives
        // an empty list, while a JSON null or a non-primitive element gives a null entry; both are
        // reported as Missing value.
        val expectedValues = when (expected) {
            is JsonArray -> expected.map { (it as? JsonPrimitive)?.contentOrNull }
            is JsonPrimitive -> listOf(expected.contentOrNull)
            else -> emptyList()
        }
        val current = type?.let { context[it] }
        var error: String? = null
        // The checks run in this order, so a definition problem outranks a missing current value,
        // and an absent current value, such as Platform before CoreSDK.initialize, is a plain
        // NO_MATCH. The operator is interpreted only in compare, so an unknown operator is
        // reported only when a current value exists. Exceptions thrown by compare become the
        // condition's error reason.
        val matches: Boolean? = when {
            type == null -> null.also { error = "Missing condition type" }
            type !in CONDITION_TYPES -> null.also { error = "Unknown condition type $type" }
            operator == null -> null.also { error = "Missing operator" }
            expectedValues.isEmpty() || expectedValues.any { it == null } -> null.also { error = "Missing value" }
            current == null -> false
            else -> runCatching { compare(operator.lowercase(), current, expectedValues.filterNotNull()) }
                .getOrElse { error = it.message; null }
        }
        return FeatureToggleConditionInspection(
            conditionType = type ?: "",
            operator = operator ?: "",
            expectedValue = expectedValues.joinToString(", "),
            currentValue = current,
            matchResult = when (matches) {
                null -> ERROR
                true -> MATCH
                false -> NO_MATCH
            },
            errorReason = error,
        )
    }

    private fun compare(operator: String, current: String, expected: List<String>): Boolean {
        // in and not_in accept one or more values and compare ignoring case; for example, Locale
        // de-CH in [DE-CH, fr-CH] matches.
        if (operator in LIST_OPERATORS) {
            val contained = expected.any { it.equals(current, ignoreCase = true) }
            return if (operator == "in") contained else !contained
        }
        // Every other operator takes exactly one value. A list such as [6.0, 7.0] with gt throws
        // here and becomes the condition's error.
        require(expected.size == 1) { "Operator $operator takes one value" }
        val value = expected.single()
        return when (operator) {
            "eq" -> current.equals(value, ignoreCase = true)
            "ne" -> !current.equals(value, ignoreCase = true)
            "gt" -> compareVersions(current, value) > 0
            "ge" -> compareVersions(current, value) >= 0
            "lt" -> compareVersions(current, value) < 0
            "le" -> compareVersions(current, value) <= 0
            else -> throw IllegalArgumentException("Unknown operator $operator")
        }
    }

    /** Compares dotted numbers part by part ("6.10.0" > "6.9"); anything else can't be ordered. */
    private fun compareVersions(current: String, expected: String): Int {
        // For example, 6.10.0 against 6.9: the parts are [6, 10, 0] and [6, 9], and position 1
        // gives 10 > 9, so the result is positive. Missing parts count as 0, so 6 equals 6.0.0.
        val a = numberParts(current)
        val b = numberParts(expected)
        for (i in 0 until maxOf(a.size, b.size)) {
            val diff = a.getOrElse(i) { 0 }.compareTo(b.getOrElse(i) { 0 })
            if (diff != 0) return diff
        }
        return 0
    }

    /**
     * A non-numeric part, as in 6.1-beta or a locale tag, throws, which turns an ordering
     * comparison on it into ERROR.
     */
    private fun numberParts(value: String): List<Int> =
        value.split('.').map { it.toIntOrNull() ?: throw IllegalArgumentException("$value is not a number") }

    /**
     * Gives null for a missing key, a JSON null or a non-primitive value; a number comes back as
     * its text.
     */
    private fun JsonObject.string(key: String): String? = (get(key) as? JsonPrimitive)?.contentOrNull

    private companion object {
        /**
         * These are exactly the keys that CoreSDK.contextValues supplies. Condition types are
         * matched case-sensitively, while operators are lowercased first.
         */
        val CONDITION_TYPES = setOf("AppVersion", "Platform", "OsType", "OsVersion", "Locale")
        val LIST_OPERATORS = setOf("in", "not_in")
    }
}
