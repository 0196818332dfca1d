package de.dravirix.app.activities

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.tokens.color.dravirixEncore
import com.dravirix.moa.android.features.onboarding.flow.OnboardingWorkflow
import com.dravirix.moa.shared.features.onboarding.api.experiment.OnboardingExperimentService
import org.koin.compose.KoinContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The launcher; push deep links arrive here with their URI as the intent's data. It shows the onboarding workflow
 * when the new-onboarding experiment is on and onboarding has not been completed, records its completion and
 * finishes; the app's main screens are not in this code, so otherwise it finishes at once.
 */
class StartActivity : ComponentActivity(), KoinComponent {
    private val onboardingExperimentService: OnboardingExperimentService by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val preferences = getSharedPreferences(PREFERENCES, MODE_PRIVATE)
        if (!onboardingExperimentService.isNewOnboardingFlowEnabled() || preferences.getBoolean(KEY_ONBOARDING_COMPLETED, false)) {
            finish()
            return
        }
        setContent {
            // The app's current Koin, whose view models the workflow gets (Koin restarts with each Application).
            KoinContext(getKoin()) {
                EDSAppTheme(appFlavor = dravirixEncore) {
                    OnboardingWorkflow(onOnboardingComplete = {
                        preferences.edit().putBoolean(KEY_ONBOARDING_COMPLETED, true).apply()
                        finish()
                    })
                }
            }
        }
    }

    private companion object {
        const val PREFERENCES = "start"
        const val KEY_ONBOARDING_COMPLETED = "onboarding_completed"
    }
}
