package de.dravirix.app.debugmenu.featuretoggle

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme

class FeatureToggleInspectionActivity : ComponentActivity() {

    private val viewModel by viewModels<FeatureToggleInspectionViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            EDSAppTheme {
                // Collection pauses while the activity is below STARTED, so hidden screens stop
                // observing state.
                val uiState by viewModel.uiState.collectAsStateWithLifecycle()
                // The trailing lambda closes the screen by finishing this activity.
                FeatureToggleInspectionScreen(uiState) { finish() }
            }
        }
    }
}
