/*
 * Each field is a composable lambda stored once in this object, so every place that uses one
 * receives the same instance instead of building a new lambda. One draws the back arrow. The other
 * three call OnboardingWorkflowContent with exactly the same positional arguments: the
 * FAVORITE_ARTISTS step and callbacks that are all empty. None of them captures an outside value,
 * so sharing one instance cannot carry state from one place that shows it to another.
 */
package com.dravirix.moa.android.features.onboarding.flow

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Holds the shared composable lambdas of the onboarding workflow: the back arrow icon
 * and three fixed workflow contents on the favorite artists step.
 */
object ComposableSingletonsOnboardingWorkflow {
    /**
     * The object initializes each lambda once and reuses it.
     */
    internal val backArrowIcon: @Composable () -> Unit =
        @Composable {
            // The null description marks the arrow as decorative, so accessibility services skip
            // it. The auto-mirrored icon flips in right-to-left layouts.
            Icon(
                imageVector = Icons.AutoMirrored.Default.ArrowBack,
                contentDescription = null,
            )
        }

    /**
     * The arguments are positional, so their order must follow OnboardingWorkflowContent's
     * parameter list. The two adjacent true values and the later false, true pair would still
     * compile if swapped with another Boolean.
     */
    internal val favoriteArtistsPreview: @Composable () -> Unit =
        @Composable {
            // Every callback here is an empty lambda, so taps in this content have no effect.
            OnboardingWorkflowContent(
                {},
                {},
                {},
                {},
                true,
                true,
                OnboardingWorkflowStep.FAVORITE_ARTISTS,
                0.75f,
                false,
                true,
                {},
                {},
            )
        }

    internal val favoriteArtistsTabletPreview: @Composable () -> Unit =
        @Composable {
            // This is identical to the content above but a separate instance, so editing one
            // leaves the others unchanged.
            OnboardingWorkflowContent(
                {},
                {},
                {},
                {},
                true,
                true,
                OnboardingWorkflowStep.FAVORITE_ARTISTS,
                0.75f,
                false,
                true,
                {},
                {},
            )
        }

    internal val favoriteArtistsLargeTabletPreview: @Composable () -> Unit =
        @Composable {
            // A change to the step, the flags or 0.75f here must be copied to the other two
            // previews for all three to stay alike.
            OnboardingWorkflowContent(
                {},
                {},
                {},
                {},
                true,
                true,
                OnboardingWorkflowStep.FAVORITE_ARTISTS,
                0.75f,
                false,
                true,
                {},
                {},
            )
        }
}
