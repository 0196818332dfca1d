/*
 * Loads feature toggle inspections from the inspection service when the view model is created and
 * exposes them as a read-only StateFlow, which the activity collects into the Compose screen.
 */
package de.dravirix.app.debugmenu.featuretoggle

import androidx.lifecycle.ViewModel
import com.dravirix.moa.core.CoreSDK
import com.dravirix.moa.core.api.featuretoggle.FeatureToggleInspectionService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class FeatureToggleInspectionViewModel(
    private val inspectionService: FeatureToggleInspectionService = CoreSDK.featureToggleInspectionService()
) : ViewModel() {

    private val _uiState = MutableStateFlow(FeatureToggleInspectionUiState())
    val uiState: StateFlow<FeatureToggleInspectionUiState> = _uiState.asStateFlow()

    init {
        // The list is filled during construction, so the first value the screen collects already
        // holds the service's toggles.
        loadFeatureToggles()
    }

    /**
     * Replaces the whole state synchronously on the calling thread. Calling it again refreshes the
     * list, and the screen keeps its selection by identifier.
     */
    fun loadFeatureToggles() {
        _uiState.value = FeatureToggleInspectionUiState(
            toggles = inspectionService.getFeatureToggles()
        )
    }
}
