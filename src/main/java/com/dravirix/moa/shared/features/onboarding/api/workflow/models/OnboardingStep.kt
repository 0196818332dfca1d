/*
 * Maps the step ids of the onboarding flow configuration to steps; fromId compares ids exactly and
 * case-sensitively, in declaration order.
 */
package com.dravirix.moa.shared.features.onboarding.api.workflow.models

/** A configurable onboarding step, by its id in the flow configuration. */
enum class OnboardingStep(val id: String) {
    NOTIFICATIONS("notifications"),
    LOCATIONS("locations"),
    FAVORITE_ARTISTS("favorite_artists");

    companion object {
        /** The step with [id], or null for an unknown id. */
        fun fromId(id: String): OnboardingStep? = entries.firstOrNull { it.id == id }
    }
}
