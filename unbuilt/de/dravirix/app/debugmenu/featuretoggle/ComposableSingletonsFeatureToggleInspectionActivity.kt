/*
 * Supplies ready-made composable content for the feature toggle inspection screen: fixed lazy list
 * items for section headers, a separator and an empty-constraint message, plus whole-screen and
 * single-detail renderings built from sampleToggles(). The list item lambdas take a LazyItemScope
 * receiver, so they can be passed directly as item content of a lazy list. The screen and detail
 * lambdas take no receiver and can be shown on their own.
 */
package de.dravirix.app.debugmenu.featuretoggle

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.theme.tokens.color.localColors
import com.dravirix.moa.android.core.ui.theme.typography.localTextStyles

/**
 * Shared composable lambdas of the feature toggle inspection screen. Holding the lambdas here creates each one once
 * and reuses the same instance on every recomposition.
 */
internal object ComposableSingletonsFeatureToggleInspectionActivity {
    /**
     * Text style and color are read from the theme's composition locals during composition, so the
     * message follows whichever theme is current.
     */
    internal val noConstraintGroupsText: @Composable LazyItemScope.() -> Unit = {
        EDSAppText(
            localTextStyles.current.paragraph.default.medium,
            "No constraint groups.",
            color = localColors.current.content.primary,
        )
    }

    /**
     * Section headers use OverviewSectionTitle, while the OR label below uses SeparatorLabel, so
     * the two kinds of marker are styled by different composables.
     */
    internal val validSectionTitle: @Composable LazyItemScope.() -> Unit = {
        OverviewSectionTitle(text = "Valid")
    }

    internal val orSeparator: @Composable LazyItemScope.() -> Unit = {
        SeparatorLabel(text = "OR")
    }

    internal val malformedSectionTitle: @Composable LazyItemScope.() -> Unit = {
        OverviewSectionTitle(text = "Malformed")
    }

    /**
     * A fresh FeatureToggleInspectionUiState is built from sampleToggles() on each composition.
     * The remembered no-op listener keeps one identity across recompositions, so every event the
     * screen raises is ignored.
     */
    internal val inspectionScreenWithSamples: @Composable () -> Unit = {
        val uiState = FeatureToggleInspectionUiState(sampleToggles())
        val uiEventListener = remember { { } }
        FeatureToggleInspectionScreen(
            state = uiState,
            uiEventListener = uiEventListener,
        )
    }

    /**
     * Renders the screen with an empty toggle list.
     */
    internal val inspectionScreenEmpty: @Composable () -> Unit = {
        val uiState = FeatureToggleInspectionUiState(emptyList())
        val uiEventListener = remember { { } }
        FeatureToggleInspectionScreen(
            state = uiState,
            uiEventListener = uiEventListener,
        )
    }

    /**
     * first() throws if sampleToggles() returns an empty list.
     */
    internal val firstToggleDetail: @Composable () -> Unit = {
        FeatureToggleDetailContent(toggle = sampleToggles().first())
    }

    /**
     * Indexing needs sampleToggles() to return at least two items, and at least three for the
     * third detail.
     */
    internal val secondToggleDetail: @Composable () -> Unit = {
        FeatureToggleDetailContent(toggle = sampleToggles()[1])
    }

    internal val thirdToggleDetail: @Composable () -> Unit = {
        FeatureToggleDetailContent(toggle = sampleToggles()[2])
    }
}
