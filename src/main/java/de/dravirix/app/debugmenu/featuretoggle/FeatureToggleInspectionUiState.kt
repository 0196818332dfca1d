/*
 * Holds the toggle inspections that the screen renders; the list is empty by default.
 */
package de.dravirix.app.debugmenu.featuretoggle

import com.dravirix.moa.core.api.featuretoggle.FeatureToggleInspection

data class FeatureToggleInspectionUiState(
    val toggles: List<FeatureToggleInspection> = emptyList()
)
