/*
 * Checks FeatureToggleInspector on toggle definitions written as JSON text. toggle wraps
 * constraint groups, each a list of condition strings, into one toggle named T, and result reads
 * the match of a single condition. The fixed context map supplies the current value for each
 * condition type, so every expectation here is measured against those four values.
 */
package com.dravirix.moa.core.data.featuretoggle

import com.dravirix.moa.core.api.featuretoggle.FeatureToggleInspection
import com.dravirix.moa.core.api.featuretoggle.FeatureToggleInspectionMatchResult.ERROR
import com.dravirix.moa.core.api.featuretoggle.FeatureToggleInspectionMatchResult.MATCH
import com.dravirix.moa.core.api.featuretoggle.FeatureToggleInspectionMatchResult.NO_MATCH
import com.dravirix.moa.core.api.featuretoggle.FeatureToggleInspectionStatus.ACTIVE
import com.dravirix.moa.core.api.featuretoggle.FeatureToggleInspectionStatus.INACTIVE
import com.dravirix.moa.core.api.featuretoggle.FeatureToggleInspectionStatus.MALFORMED
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class FeatureToggleInspectorTest {

    private val context = mapOf("Platform" to "ES", "AppVersion" to "6.11.0", "OsVersion" to "35", "Locale" to "en-US")

    private fun condition(type: String, operator: String, value: String) =
        """{"type":"$type","operator":"$operator","value":$value}"""

    /**
     * enabled is inserted as raw JSON, so "false" and "null" test a disabled and an invalid
     * payload; every group is named g, and that name appears in error reasons.
     */
    private fun toggle(vararg groups: List<String>, enabled: String = "true"): FeatureToggleInspection {
        val groupsJson = groups.joinToString(",") { """{"name":"g","conditions":[${it.joinToString(",")}]}""" }
        val json = """{"featureToggles":[{"identifier":"T","payload":{"enabled":$enabled},"constraintGroups":[$groupsJson]}]}"""
        return FeatureToggleInspector(Json.parseToJsonElement(json).jsonObject, context).getFeatureToggles().single()
    }

    private fun result(type: String, operator: String, value: String) =
        toggle(listOf(condition(type, operator, value))).constraintGroups.single().conditions.single().matchResult

    @Test
    fun operatorFamilies() {
        // Equality ignores case: the context value ES matches "es".
        assertEquals(MATCH, result("Platform", "eq", "\"es\""))
        assertEquals(NO_MATCH, result("Platform", "ne", "\"ES\""))
        // Versions compare by number in each dot-separated part: 6.11.0 is greater than 6.9,
        // though it sorts lower as text.
        assertEquals(MATCH, result("AppVersion", "gt", "\"6.9\""))
        // 6.11.0 counts as at least 6.11, and the next line shows it is not below itself.
        assertEquals(MATCH, result("AppVersion", "ge", "\"6.11\""))
        assertEquals(NO_MATCH, result("AppVersion", "lt", "\"6.11.0\""))
        // Operator names are read regardless of case, as LE shows.
        assertEquals(MATCH, result("OsVersion", "LE", "\"35\""))
        assertEquals(MATCH, result("Locale", "in", """["de-DE","en-US"]"""))
        assertEquals(NO_MATCH, result("Locale", "not_in", """["en-US"]"""))
    }

    @Test
    fun conditionsAreAndedAndGroupsOred() {
        val match = condition("Platform", "eq", "\"ES\"")
        val noMatch = condition("Platform", "eq", "\"DE\"")
        // Conditions within one group are joined by and, so one failing condition makes the toggle
        // inactive.
        assertEquals(INACTIVE, toggle(listOf(match, noMatch)).status)
        assertEquals(ACTIVE, toggle(listOf(match, match)).status)
        val ored = toggle(listOf(noMatch), listOf(match))
        assertEquals(ACTIVE, ored.status)
        // Groups are joined by or, and each group still reports its own result.
        assertEquals(listOf(NO_MATCH, MATCH), ored.constraintGroups.map { it.matchResult })
        // A disabled payload stays inactive even when every condition matches.
        assertEquals(INACTIVE, toggle(listOf(match), enabled = "false").status)
    }

    @Test
    fun unavailableValueDoesNotMatch() {
        val inspection = toggle(listOf(condition("OsType", "eq", "\"Android\""))).constraintGroups.single().conditions.single()
        // OsType has no entry in the context, so it has no current value and simply fails to
        // match, whereas the unknown type Device below is an error.
        assertNull(inspection.currentValue)
        assertEquals(NO_MATCH, inspection.matchResult)
    }

    @Test
    fun malformedDefinitions() {
        val unordered = toggle(listOf(condition("Platform", "gt", "\"DE\"")))
        assertEquals(MALFORMED, unordered.status)
        assertEquals(ERROR, unordered.constraintGroups.single().matchResult)
        // An ordering operator on a non-numeric current value makes the whole toggle malformed;
        // the reason names the group and the value that failed.
        assertEquals("Group g: ES is not a number", unordered.errorReason)
        assertEquals("Group g: Unknown condition type Device", toggle(listOf(condition("Device", "eq", "\"x\""))).errorReason)
        assertEquals("Group g: Unknown operator contains", toggle(listOf(condition("Platform", "contains", "\"x\""))).errorReason)
        assertEquals(MALFORMED, toggle(listOf(condition("Platform", "eq", "\"ES\"")), enabled = "null").status)
        val json = """{"featureToggles":[{"identifier":"U","payload":{"enabled":true}}]}"""
        val missing = FeatureToggleInspector(Json.parseToJsonElement(json).jsonObject, context).getFeatureToggles().single()
        assertEquals(MALFORMED, missing.status)
        // A toggle without constraintGroups is malformed, and its reason carries no group prefix.
        assertEquals("Missing constraintGroups", missing.errorReason)
    }
}
