/*
 * Declares the onboarding checks that are driven by remote experiments.
 */
package com.dravirix.moa.shared.features.onboarding.api.experiment

interface OnboardingExperimentService {
    fun isNewOnboardingFlowEnabled(): Boolean
    fun getOnboardingFlowConfig(): OnboardingFlowConfig?
}
