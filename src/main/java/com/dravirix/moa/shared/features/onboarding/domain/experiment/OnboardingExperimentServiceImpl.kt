/*
 * Reads two remote experiments through the injected ExperimentService and turns them into
 * onboarding decisions. The A/B test value is matched case-insensitively against two known group
 * names. Only the new-variant group enables the new flow, and a missing or unrecognized value
 * counts as disabled. The flow-config experiment's JSON map is checked key by key and built into
 * an OnboardingFlowConfig, and a missing or wrongly typed field gives null instead of a partial
 * config. Each call asks the experiment service again, so nothing is cached between calls.
 */
package com.dravirix.moa.shared.features.onboarding.domain.experiment

import co.touchlab.kermit.Logger

import com.dravirix.moa.core.api.experiment.Experiment
import com.dravirix.moa.core.api.experiment.ExperimentService
import com.dravirix.moa.shared.features.onboarding.api.experiment.OnboardingExperimentService
import com.dravirix.moa.shared.features.onboarding.api.experiment.OnboardingFlowConfig
import com.dravirix.moa.shared.features.onboarding.api.workflow.models.OnboardingStep

class OnboardingExperimentServiceImpl(
    private val experimentService: ExperimentService
) : OnboardingExperimentService {

    /**
     * A null group, which comes from an absent or unrecognized value, compares unequal and gives
     * false.
     */
    override fun isNewOnboardingFlowEnabled(): Boolean {
        return getOnboardingABTestValue().equals(ONBOARDING_NEW_AB_TEST_NEW_VARIANT_VALUE, ignoreCase = true)
    }

    override fun getOnboardingFlowConfig(): OnboardingFlowConfig? {
        val experimentValue = experimentService
            .getExperiment(ONBOARDING_FLOW_CONFIG_ID)
            ?.value

        // Returns null when the experiment, its value or its JSON form is absent.
        val rawConfigMap = experimentValue?.asJson() ?: return null
        return rawConfigMap.toOnboardingFlowConfigOrNull()
    }

    private val logger = Logger.withTag(OnboardingExperimentServiceImpl::class.simpleName.toString())

    private fun getOnboardingABTestExperiment(): Experiment? {
        return experimentService.getExperiment(ONBOARDING_NEW_AB_TEST_NAME)
    }

    // Normalizes the AB test value to one of the known group names, or null if unknown.
    private fun getOnboardingABTestValue(): String? {
        val experiment = getOnboardingABTestExperiment()
        val value = experiment?.value?.asString()
        // String?.equals treats a null value as unequal to both constants, so a missing experiment
        // falls through to the null branch.
        return when {
            value.equals(ONBOARDING_NEW_AB_TEST_REFERENCE_VALUE, ignoreCase = true) -> {
                logger.d { "User is in onboarding AB test group: $ONBOARDING_NEW_AB_TEST_REFERENCE_VALUE" }
                ONBOARDING_NEW_AB_TEST_REFERENCE_VALUE
            }
            value.equals(ONBOARDING_NEW_AB_TEST_NEW_VARIANT_VALUE, ignoreCase = true) -> {
                logger.d { "User is in onboarding AB test group: $ONBOARDING_NEW_AB_TEST_NEW_VARIANT_VALUE" }
                ONBOARDING_NEW_AB_TEST_NEW_VARIANT_VALUE
            }
            else -> null
        }
    }

    private fun Map<*, *>.toOnboardingFlowConfigOrNull(): OnboardingFlowConfig? {
        // Casts must match exactly, so a string "true" under this key fails the Boolean cast and
        // rejects the whole config.
        val shouldShowLogin = this[SHOULD_SHOW_LOGIN_KEY] as? Boolean ?: return null
        val loggedInFlowRaw = this[LOGGED_IN_FLOW_KEY] as? List<*> ?: return null
        val loggedInFlow = loggedInFlowRaw.toOnboardingSteps() ?: return null

        val notLoggedInFlowRaw = this[NOT_LOGGED_IN_FLOW_KEY] as? List<*> ?: return null
        val notLoggedInFlow = notLoggedInFlowRaw.toOnboardingSteps() ?: return null

        // Unknown step ids are dropped, so a list of only unknown ids becomes empty. The config is
        // rejected only when both flows end up empty: loggedInFlow holding one unknown id and an
        // empty notLoggedInFlow gives null.
        if (loggedInFlow.isEmpty() && notLoggedInFlow.isEmpty()) return null

        return OnboardingFlowConfig(shouldShowLogin, loggedInFlow, notLoggedInFlow)
    }

    // Skips entries that are not strings or not known step ids.
    private fun List<*>.toOnboardingSteps(): List<OnboardingStep>? {
        return mapNotNull { rawStep ->
            val stepId = rawStep as? String
            stepId?.let { OnboardingStep.fromId(it) }
        }
    }

    companion object {
        const val ONBOARDING_NEW_AB_TEST_NAME = "New_Onboarding_2"
        private const val ONBOARDING_NEW_AB_TEST_REFERENCE_VALUE = "reference"
        private const val ONBOARDING_NEW_AB_TEST_NEW_VARIANT_VALUE = "variant_a_new"

        const val ONBOARDING_FLOW_CONFIG_ID = "onboarding_flow"
        const val SHOULD_SHOW_LOGIN_KEY = "shouldShowLogin"
        const val LOGGED_IN_FLOW_KEY = "loggedInFlow"
        const val NOT_LOGGED_IN_FLOW_KEY = "notLoggedInFlow"
    }
}
