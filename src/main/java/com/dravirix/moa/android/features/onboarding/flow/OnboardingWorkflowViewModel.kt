/*
 * Drives the onboarding as an index into a list of steps that start resolves once. start builds
 * the list from the experiment's configuration and the login state. show then either moves to a
 * position, updating the step, progress and back flag, or raises the finish event past the end.
 * Continue, back and skip all go through show, and skipping the login step asks for confirmation
 * in a dialog first. A network callback keeps hasInternetConnection current until the view model
 * is cleared.
 */
package com.dravirix.moa.android.features.onboarding.flow

import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.ViewModel
import co.touchlab.kermit.Logger
import com.dravirix.moa.android.core.ui.composables.onetimeevent.OneTimeEvent
import com.dravirix.moa.shared.features.onboarding.api.experiment.OnboardingExperimentService
import com.dravirix.moa.shared.features.onboarding.api.workflow.models.OnboardingStep
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * workflowStep stays null until start shows a step. onFinishWorkflow stays Consumed until the flow
 * runs past its last step.
 */
data class OnboardingWorkflowUiState(
    val workflowStep: OnboardingWorkflowStep? = null,
    val progress: Float = 0f,
    val canGoBack: Boolean = false,
    val canSkip: Boolean = false,
    val showLoginSkipDialog: Boolean = false,
    val hasInternetConnection: Boolean = true,
    val onFinishWorkflow: OneTimeEvent = OneTimeEvent.Consumed,
)

/**
 * Runs the onboarding steps of the experiment's flow configuration: the logged-in or the not logged-in flow, the
 * latter after a login step where the configuration asks for it. Without a usable configuration it finishes at once.
 */
class OnboardingWorkflowViewModel(
    private val experimentService: OnboardingExperimentService,
    private val isLoggedIn: () -> Boolean,
    private val connectivityManager: ConnectivityManager,
) : ViewModel() {

    private val _uiState = MutableStateFlow(
        @Suppress("DEPRECATION")
        OnboardingWorkflowUiState(hasInternetConnection = connectivityManager.activeNetworkInfo?.isConnected == true),
    )
    val uiState: StateFlow<OnboardingWorkflowUiState> = _uiState

    /**
     * Null until start runs. It also acts as the guard that lets start run only once.
     */
    private var steps: List<OnboardingWorkflowStep>? = null
    /**
     * The position of the shown step; show updates it only for positions inside the list.
     */
    private var index = 0
    private val logger = Logger.withTag(OnboardingWorkflowViewModel::class.simpleName.toString())

    /**
     * Must stay above the init block that registers it, because initializers run from top to
     * bottom.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) = _uiState.update { it.copy(hasInternetConnection = true) }
        override fun onLost(network: Network) = _uiState.update { it.copy(hasInternetConnection = false) }
    }

    init {
        connectivityManager.registerDefaultNetworkCallback(networkCallback)
    }

    /** Resolves the steps on the first call; a later call keeps the current step. */
    fun start() {
        if (steps != null) return
        val config = experimentService.getOnboardingFlowConfig()
        val loggedIn = isLoggedIn()
        // There is no login step for a null configuration, for shouldShowLogin not being true, or
        // for a user who is already logged in.
        val login = if (config?.shouldShowLogin == true && !loggedIn) listOf(OnboardingWorkflowStep.LOGIN) else emptyList()
        // For example, a user who is not logged in, with shouldShowLogin true and notLoggedInFlow
        // [NOTIFICATIONS, LOCATIONS], gets [LOGIN, NOTIFICATIONS, LOCATIONS]. A null configuration
        // gives an empty list, and show(0) then finishes at once.
        val flow = (if (loggedIn) config?.loggedInFlow else config?.notLoggedInFlow).orEmpty()
        steps = login + flow.map { it.toWorkflowStep() }
        show(0)
    }

    /**
     * Does nothing before start. Past the last step it raises the finish event without moving
     * index, so calling it again raises the event again.
     */
    fun onContinue() = show(index + 1)

    fun onGoBack() {
        if (index > 0) show(index - 1)
    }

    /** Skipping the login step asks first; any other step is left like on continue. */
    fun onSkip() {
        if (_uiState.value.workflowStep == OnboardingWorkflowStep.LOGIN) {
            _uiState.update { it.copy(showLoginSkipDialog = true) }
        } else {
            onContinue()
        }
    }

    fun onDismissLoginSkipDialog() = _uiState.update { it.copy(showLoginSkipDialog = false) }

    fun onConfirmSkipLogin() {
        onDismissLoginSkipDialog()
        onContinue()
    }

    fun trackChooseCityManuallyClick() = logger.i { "Onboarding: choose city manually clicked" }

    private fun show(position: Int) {
        val steps = steps ?: return
        if (position >= steps.size) {
            _uiState.update {
                // The Invoked event carries a callback that resets it to Consumed, so whoever
                // handles the event marks it done.
                it.copy(onFinishWorkflow = OneTimeEvent.Invoked { _uiState.update { s -> s.copy(onFinishWorkflow = OneTimeEvent.Consumed) } })
            }
            return
        }
        index = position
        // Progress counts the shown step as done: position 1 of 3 steps gives 2/3. canSkip is set
        // to true for every step.
        _uiState.update {
            it.copy(
                workflowStep = steps[position],
                progress = (position + 1f) / steps.size,
                canGoBack = position > 0,
                canSkip = true,
            )
        }
    }

    /**
     * The when is exhaustive, so a new OnboardingStep value fails to compile until it is mapped
     * here.
     */
    private fun OnboardingStep.toWorkflowStep() = when (this) {
        OnboardingStep.NOTIFICATIONS -> OnboardingWorkflowStep.NOTIFICATIONS
        OnboardingStep.LOCATIONS -> OnboardingWorkflowStep.LOCATIONS
        OnboardingStep.FAVORITE_ARTISTS -> OnboardingWorkflowStep.FAVORITE_ARTISTS
    }

    override fun onCleared() = connectivityManager.unregisterNetworkCallback(networkCallback)
}
