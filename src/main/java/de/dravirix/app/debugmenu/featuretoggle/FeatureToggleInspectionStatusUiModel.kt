/*
 * Maps a feature toggle inspection's status to the debug menu's label and pill colour.
 */
package de.dravirix.app.debugmenu.featuretoggle

import com.dravirix.moa.core.api.featuretoggle.FeatureToggleInspection
import com.dravirix.moa.core.api.featuretoggle.FeatureToggleInspectionStatus

/** The colour of a toggle's status pill. */
enum class FeatureToggleInspectionStatusColor { ACTIVE, INACTIVE }

/**
 * The label is fixed English text and is not localized.
 */
data class FeatureToggleInspectionStatusUiModel(val label: String, val color: FeatureToggleInspectionStatusColor)

/** Only an active toggle is green; inactive and malformed ones are red. */
fun FeatureToggleInspection.statusUiModel(): FeatureToggleInspectionStatusUiModel = when (status) {
    /**
     * The when covers the three statuses without an else branch, so a new status won't compile
     * until it is mapped here.
     */
    FeatureToggleInspectionStatus.ACTIVE -> FeatureToggleInspectionStatusUiModel("Active", FeatureToggleInspectionStatusColor.ACTIVE)
    FeatureToggleInspectionStatus.INACTIVE -> FeatureToggleInspectionStatusUiModel("Inactive", FeatureToggleInspectionStatusColor.INACTIVE)
    /**
     * Malformed shares the inactive colour but keeps its own label, so the two can still be told
     * apart.
     */
    FeatureToggleInspectionStatus.MALFORMED -> FeatureToggleInspectionStatusUiModel("Malformed", FeatureToggleInspectionStatusColor.INACTIVE)
}
