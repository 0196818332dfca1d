/*
 * Checks how OnboardingExperimentServiceImpl reads onboarding experiments from a
 * RemoteConfigExperimentService: whether the new flow is on, and the parsed OnboardingFlowConfig
 * with its logged-in and not-logged-in step lists. Apart from the shipped configuration taken from
 * CoreSDK, each case builds the service from a small JSON document, so every rejection rule can be
 * tried on its own.
 */
package com.dravirix.moa.shared.features.onboarding.domain.experiment

import com.dravirix.moa.core.CoreSDK
import com.dravirix.moa.core.data.experiment.RemoteConfigExperimentService
import com.dravirix.moa.shared.features.onboarding.api.experiment.OnboardingFlowConfig
import com.dravirix.moa.shared.features.onboarding.api.workflow.models.OnboardingStep.FAVORITE_ARTISTS
import com.dravirix.moa.shared.features.onboarding.api.workflow.models.OnboardingStep.LOCATIONS
import com.dravirix.moa.shared.features.onboarding.api.workflow.models.OnboardingStep.NOTIFICATIONS
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class OnboardingExperimentServiceImplTest {

    /**
     * Wraps the given key-value text in an experiments object, so an empty string gives an
     * experiments object with no entries.
     */
    private fun service(experiments: String) = OnboardingExperimentServiceImpl(
        RemoteConfigExperimentService(Json.parseToJsonElement("""{"experiments":{$experiments}}""").jsonObject),
    )

    /**
     * Puts the given JSON under the onboarding_flow key and returns the parsed config, or null
     * when the config is rejected.
     */
    private fun flow(config: String) = service(""""onboarding_flow":$config""").getOnboardingFlowConfig()

    @Test
    fun shippedConfigurationTurnsTheNewFlowOnWithItsSteps() {
        val service = OnboardingExperimentServiceImpl(CoreSDK.experimentService())
        assertTrue(service.isNewOnboardingFlowEnabled())
        val steps = listOf(NOTIFICATIONS, LOCATIONS, FAVORITE_ARTISTS)
        assertEquals(OnboardingFlowConfig(true, steps, steps), service.getOnboardingFlowConfig())
    }

    @Test
    fun newFlowOnlyForTheVariantInAnyLetterCase() {
        // The New_Onboarding_2 value is compared ignoring letter case. Any other string, a
        // non-string value such as an object, or a missing key turns the new flow off.
        assertTrue(service(""""New_Onboarding_2":"VARIANT_A_New"""").isNewOnboardingFlowEnabled())
        assertFalse(service(""""New_Onboarding_2":"reference"""").isNewOnboardingFlowEnabled())
        assertFalse(service(""""New_Onboarding_2":{"group":"variant_a_new"}""").isNewOnboardingFlowEnabled())
        assertFalse(service("").isNewOnboardingFlowEnabled())
    }

    @Test
    fun flowConfigDropsUnknownStepsAndRejectsMalformedOnes() {
        // The unknown name radio and the number 3 are dropped, which leaves LOCATIONS in the
        // logged-in list and an empty not-logged-in list. An empty not-logged-in list is still
        // accepted.
        assertEquals(
            OnboardingFlowConfig(false, listOf(LOCATIONS), emptyList()),
            flow("""{"shouldShowLogin":false,"loggedInFlow":["radio","locations",3],"notLoggedInFlow":["radio"]}"""),
        )
        // shouldShowLogin must be a JSON boolean; the string "true" rejects the whole config.
        assertNull(flow("""{"shouldShowLogin":"true","loggedInFlow":["locations"],"notLoggedInFlow":[]}"""))
        // A logged-in list left empty after unknown steps are dropped rejects the config, unlike
        // an empty not-logged-in list.
        assertNull(flow("""{"shouldShowLogin":true,"loggedInFlow":["radio"],"notLoggedInFlow":[]}"""))
        // A missing notLoggedInFlow, a value that isn't an object, or no onboarding_flow key at
        // all each give null.
        assertNull(flow("""{"shouldShowLogin":true,"loggedInFlow":["locations"]}"""))
        assertNull(flow(""""locations""""))
        assertNull(service("").getOnboardingFlowConfig())
    }
}
