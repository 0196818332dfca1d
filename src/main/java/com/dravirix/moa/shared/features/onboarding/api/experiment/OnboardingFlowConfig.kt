package com.dravirix.moa.shared.features.onboarding.api.experiment

import com.dravirix.moa.shared.features.onboarding.api.workflow.models.OnboardingStep

/** The onboarding steps for a logged-in and a not logged-in user, and whether login is offered first. */
data class OnboardingFlowConfig(
    val shouldShowLogin: Boolean,
    val loggedInFlow: List<OnboardingStep>,
    val notLoggedInFlow: List<OnboardingStep>,
)
