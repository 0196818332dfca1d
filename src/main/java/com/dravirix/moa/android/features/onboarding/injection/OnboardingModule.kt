/*
 * Registers the onboarding feature's dependencies with Koin. It creates one shared experiment
 * service, built on first request from the core SDK's experiment service. It also provides the
 * onboarding workflow view model, which receives that service, a check of the sign-in state read
 * anew at each call, and the system connectivity manager taken from context.
 */
package com.dravirix.moa.android.features.onboarding.injection

import android.content.Context
import android.net.ConnectivityManager
import com.dravirix.moa.android.features.onboarding.flow.OnboardingWorkflowViewModel
import com.dravirix.moa.core.CoreSDK
import com.dravirix.moa.shared.features.onboarding.api.experiment.OnboardingExperimentService
import com.dravirix.moa.shared.features.onboarding.domain.experiment.OnboardingExperimentServiceImpl
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import signin.SignInService

/** The onboarding feature's Koin module, on the app's [context]. */
fun onboardingModule(context: Context) = module {
    single<OnboardingExperimentService> { OnboardingExperimentServiceImpl(CoreSDK.experimentService()) }
    viewModel {
        OnboardingWorkflowViewModel(get(), { SignInService.isSignedIn }, context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
    }
}
