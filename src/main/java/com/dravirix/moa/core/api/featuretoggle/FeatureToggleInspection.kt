/*
 * Describes the result of evaluating the feature toggles, down to each condition, so a caller can
 * see both whether a toggle is on and why.
 */
package com.dravirix.moa.core.api.featuretoggle

/** Reads every feature toggle of the SDK's remote configuration, each evaluated against the SDK's context. */
interface FeatureToggleInspectionService {
    fun getFeatureToggles(): List<FeatureToggleInspection>
}

/**
 * MALFORMED means the definition could not be evaluated; INACTIVE covers a disabled payload or no
 * matching group.
 */
enum class FeatureToggleInspectionStatus { ACTIVE, INACTIVE, MALFORMED }

/**
 * ERROR marks a group or condition that could not be evaluated, as distinct from one that simply
 * does not match.
 */
enum class FeatureToggleInspectionMatchResult { MATCH, NO_MATCH, ERROR }

/** One toggle: [isEnabled] is its payload's enabled flag where any constraint group matches. */
data class FeatureToggleInspection(
    val identifier: String,
    val ftsId: String?,
    val payloadEnabled: Boolean?,
    val isEnabled: Boolean,
    val status: FeatureToggleInspectionStatus,
    val errorReason: String?,
    val constraintGroups: List<FeatureToggleConstraintGroupInspection>,
)

/** A group matches when all of its conditions match. */
data class FeatureToggleConstraintGroupInspection(
    val name: String?,
    val description: String?,
    val matchResult: FeatureToggleInspectionMatchResult,
    val errorReason: String?,
    val conditions: List<FeatureToggleConditionInspection>,
)

data class FeatureToggleConditionInspection(
    val conditionType: String,
    val operator: String,
    val expectedValue: String,
    val currentValue: String?,
    val matchResult: FeatureToggleInspectionMatchResult,
    val errorReason: String?,
)
