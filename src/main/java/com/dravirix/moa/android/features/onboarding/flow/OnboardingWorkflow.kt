/*
 * Renders the onboarding flow. The stateful entry point collects UI state from a Koin-provided
 * view model, starts it once, reports completion as a one-time event and routes back presses. It
 * then passes plain values and callbacks to a stateless content composable. The content sits
 * inside an offline-banner wrapper and draws a top bar with back, progress and skip slots,
 * measured by a subcompose layout. Below the bar it shows the screen for the current step, or a
 * spinner while no step is known. Every step screen advances through the same onContinue callback,
 * so the view model alone decides which step comes next.
 */
package com.dravirix.moa.android.features.onboarding.flow

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dravirix.moa.android.core.connect.l10n.TextRes
import com.dravirix.moa.android.core.ui.composables.background.encoreGradientBackground
import com.dravirix.moa.android.core.ui.composables.button.mono.text.EDSAppMonoTertiaryButton
import com.dravirix.moa.android.core.ui.composables.insets.animateStatusBarInset
import com.dravirix.moa.android.core.ui.composables.loading.EDSAppLoadingCircleView
import com.dravirix.moa.android.core.ui.composables.onetimeevent.OneTimeEventEffect
import com.dravirix.moa.android.core.ui.composables.progressindicator.EDSAppLinearProgressIndicator
import com.dravirix.moa.android.core.ui.composables.wrappers.OfflineBannerScaffoldWrapper
import com.dravirix.moa.android.core.ui.l10n.rememberLocalizedTextRes
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.tokens.color.dravirixEncore
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.localDimens
import com.dravirix.moa.android.core.ui.windowsize.rememberMaxContentWidthFraction
import com.dravirix.moa.android.features.onboarding.R
import com.dravirix.moa.android.features.onboarding.favoriteartists.FavoriteArtistsScreen
import com.dravirix.moa.android.features.onboarding.location.LocationScreen
import com.dravirix.moa.android.features.onboarding.login.LoginScreen
import com.dravirix.moa.android.features.onboarding.pushpermission.ui.PushPermissionScreen
import com.dravirix.moa.android.features.onboarding.ui.OnboardingScreenScaffold
import com.dravirix.moa.android.features.onboarding.ui.onboardingClickActionLabel
import org.koin.compose.viewmodel.koinViewModel

/**
 * Stateful entry point; the caller supplies only the completion callback, and the view model
 * defaults to the one Koin resolves for this composition.
 */
@Composable
fun OnboardingWorkflow(
    onOnboardingComplete: () -> Unit,
    viewModel: OnboardingWorkflowViewModel =
        koinViewModel(),
    modifier: Modifier = Modifier,
) {
    // Kept as a State rather than destructured so that the lambdas below, such as the back
    // handler, read the current value when they run instead of a value captured at composition.
    val state = viewModel.uiState.collectAsStateWithLifecycle()

    // Keyed on Unit, so start runs when this composable enters composition and is not repeated on
    // recomposition; leaving and re-entering composition would run it again.
    LaunchedEffect(Unit) {
        viewModel.start()
    }

    // The event is marked consumed right after the completion callback runs.
    OneTimeEventEffect(state.value.onFinishWorkflow, { invoked ->
        onOnboardingComplete()
        invoked.onConsumed()
    })

    // Always enabled, so the system back press is always intercepted; when canGoBack is false the
    // press is swallowed and the flow is not left.
    BackHandler(enabled = true) {
        if (state.value.canGoBack) {
            viewModel.onGoBack()
        }
    }

    // Each view model call is wrapped in a lambda, so the content composable never sees the view
    // model and can be driven with plain values.
    OnboardingWorkflowContent(
        onContinue = { viewModel.onContinue() },
        onSkip = { viewModel.onSkip() },
        onGoBack = { viewModel.onGoBack() },
        onChooseCityManually = { viewModel.trackChooseCityManuallyClick() },
        canGoBack = state.value.canGoBack,
        canSkip = state.value.canSkip,
        workflowStep = state.value.workflowStep,
        progress = state.value.progress,
        showLoginSkipDialog = state.value.showLoginSkipDialog,
        hasInternetConnection = state.value.hasInternetConnection,
        onDismissLoginSkipDialog = { viewModel.onDismissLoginSkipDialog() },
        onConfirmSkipLogin = { viewModel.onConfirmSkipLogin() },
        modifier = modifier,
    )
}

/**
 * Stateless layout of the flow, driven entirely by its parameters; the previews below call it
 * directly with fixed values.
 */
@Composable
internal fun OnboardingWorkflowContent(
    onContinue: () -> Unit,
    onSkip: () -> Unit,
    onGoBack: () -> Unit,
    onChooseCityManually: () -> Unit,
    canGoBack: Boolean,
    canSkip: Boolean,
    workflowStep: OnboardingWorkflowStep?,
    progress: Float,
    showLoginSkipDialog: Boolean,
    hasInternetConnection: Boolean,
    onDismissLoginSkipDialog: () -> Unit,
    onConfirmSkipLogin: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The connection flag drives both the offline banner and the animated top inset below, so the
    // bar shifts as the banner appears or disappears.
    OfflineBannerScaffoldWrapper(hasInternetConnection) {
        val containerPadding = localDimens.current.container.padding.xxs
        val topInset = animateStatusBarInset(hasInternetConnection)
        // The same fraction limits both the top bar and the body, so on wide screens both are
        // centred and share the same width.
        val maxContentWidthFraction = rememberMaxContentWidthFraction()
        OnboardingScreenScaffold(
            modifier = modifier
                .fillMaxSize()
                .encoreGradientBackground(),
            topBar = {
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center,
                ) {
                    OnboardingWorkflowTopAppBar(
                        modifier = Modifier
                            .fillMaxWidth(maxContentWidthFraction)
                            .padding(
                                start = containerPadding,
                                top = topInset + containerPadding,
                                end = containerPadding,
                                bottom = containerPadding,
                            ),
                        canGoBack = canGoBack,
                        canSkip = canSkip,
                        progress = progress,
                        onGoBack = onGoBack,
                        onSkip = onSkip,
                    )
                }
            },
        ) { paddingValues ->
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopCenter,
            ) {
                // Outer box centres this column; the padding values come from the scaffold, so
                // step content is laid out inside the area the scaffold reports as free of its top
                // bar.
                Box(
                    modifier = Modifier
                        .fillMaxWidth(maxContentWidthFraction)
                        .fillMaxHeight()
                        .padding(paddingValues),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // A null step means none is known yet, so a full-size spinner is shown. A
                    // successful login uses onContinue as well and advances like any other step.
                    workflowStep?.let {
                        WorkflowContent(
                            step = it,
                            onContinue = onContinue,
                            onLoginSuccess = onContinue,
                            onChooseCityManually = onChooseCityManually,
                            showLoginSkipDialog = showLoginSkipDialog,
                            onDismissLoginSkipDialog = onDismissLoginSkipDialog,
                            onConfirmSkipLogin = onConfirmSkipLogin,
                            modifier = Modifier.fillMaxSize(),
                        )
                    } ?: WorkflowLoading(modifier = Modifier.fillMaxSize())
                }
            }
        }
    }
}

/**
 * Minimum width of each side slot in the top bar; both slots get the same width so the progress
 * bar stays centred.
 */
private val OnboardingWorkflowSlotWidth = 64.dp
/**
 * Bar height used only when neither the back nor the skip button is shown, so the bar does not
 * collapse to the progress indicator's height.
 */
private val OnboardingWorkflowSlotMinHeight = 60.dp

/**
 * Lays out back button, progress indicator and skip button as three horizontal slots of equal side
 * width, reading left to right in LTR.
 */
@Composable
private fun OnboardingWorkflowTopAppBar(
    modifier: Modifier = Modifier,
    canGoBack: Boolean,
    canSkip: Boolean,
    progress: Float,
    onGoBack: () -> Unit,
    onSkip: () -> Unit,
) {
    val progressPadding = localDimens.current.container.padding.md
    val skipLabel = rememberLocalizedTextRes(TextRes.Onboarding.SKIP_TITLE)
    val backLabel = rememberLocalizedTextRes(TextRes.Onboarding.BACK_CLICK_LABEL)

    SubcomposeLayout(modifier = modifier) { constraints ->
        // The skip button is measured first so that both side slots share its width and the progress stays centered.
        val rightMinWidthConstraint = OnboardingWorkflowSlotWidth.roundToPx()
        // For example, canGoBack=false and canSkip=false gives a minimum of 60dp in px; if either
        // button is shown the buttons set the height.
        val barMinHeightConstraint = if (canGoBack || canSkip) {
            0
        } else {
            OnboardingWorkflowSlotMinHeight.roundToPx()
        }
        // Minimum width and height are dropped so the probe below reports the skip button's
        // natural size.
        val looseConstraints = constraints.copy(minWidth = 0, minHeight = 0)
        // Probe composition used only to read the skip button's natural width; this placeable is
        // never placed.
        val rightMeasure = subcompose(Slot.RightMeasure) {
            if (canSkip) {
                EDSAppMonoTertiaryButton(
                    title = skipLabel,
                    onClick = onSkip,
                )
            } else {
                Spacer(modifier = Modifier)
            }
        }.first().measure(looseConstraints)
        // At density 2 the 64dp floor is 128px. A 90px skip button gives 128 and a 150px one gives
        // 150, so a long localised label widens both side slots.
        val rightWidth = maxOf(rightMeasure.width, rightMinWidthConstraint)
        val rightSlotWidth = rightWidth.toDp()
        // Exact width forces the back slot and the skip slot to the same width taken from the
        // probe.
        val exactConstraints = constraints.copy(
            minWidth = rightWidth,
            maxWidth = rightWidth,
            minHeight = barMinHeightConstraint,
        )
        // Back slot; when hidden, a spacer of the same width still takes the space so the progress
        // bar does not shift.
        val leftPlaceable = subcompose(Slot.Left) {
            val slotModifier = Modifier.width(rightSlotWidth)
            if (canGoBack) {
                Box(
                    modifier = slotModifier,
                    contentAlignment = Alignment.CenterStart,
                ) {
                    IconButton(
                        onClick = onGoBack,
                        modifier = Modifier.onboardingClickActionLabel(backLabel, onGoBack),
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_arrow_back_24dp),
                            contentDescription = null,
                        )
                    }
                }
            } else {
                Spacer(modifier = slotModifier)
            }
        }.first().measure(exactConstraints)
        // Real skip slot that is placed; it gets the fixed slot width and the label as its content
        // description.
        val rightPlaceable = subcompose(Slot.Right) {
            val slotModifier = Modifier.width(rightSlotWidth)
            if (canSkip) {
                EDSAppMonoTertiaryButton(
                    modifier = slotModifier,
                    title = skipLabel,
                    onClick = onSkip,
                    contentDescription = skipLabel,
                )
            } else {
                Spacer(modifier = slotModifier)
            }
        }.first().measure(exactConstraints)
        // For example, maxWidth 1080 and rightWidth 150 give 780. The coercion keeps it at 0 when
        // both side slots together are wider than the bar.
        val centerWidth = (constraints.maxWidth - rightWidth * 2).coerceAtLeast(0)
        val centerConstraints = constraints.copy(
            minWidth = centerWidth,
            maxWidth = centerWidth,
            minHeight = 0,
        )
        // Progress is drawn without animation and is inset horizontally by the medium container
        // padding inside its fixed-width slot.
        val centerPlaceable = subcompose(Slot.Center) {
            EDSAppLinearProgressIndicator(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = progressPadding),
                progress = progress,
                animated = false,
            )
        }.first().measure(centerConstraints)
        // Bar height is the tallest of the three slots, and each slot is centred vertically in it;
        // for example, a 48px slot in a 60px bar is placed at y=6.
        val h = maxOf(leftPlaceable.height, centerPlaceable.height, rightPlaceable.height)
        layout(constraints.maxWidth, h) {
            leftPlaceable.placeRelative(0, (h - leftPlaceable.height) / 2)
            // placeRelative mirrors x positions in right-to-left layouts, so the back and skip
            // slots swap sides there.
            centerPlaceable.placeRelative(rightWidth, (h - centerPlaceable.height) / 2)
            rightPlaceable.placeRelative(
                rightWidth + centerWidth,
                (h - rightPlaceable.height) / 2,
            )
        }
    }
}

/**
 * Maps the current step to its screen; all the advance callbacks passed in lead to the same
 * onContinue at the top level.
 */
@Composable
private fun WorkflowContent(
    step: OnboardingWorkflowStep,
    onContinue: () -> Unit,
    onLoginSuccess: () -> Unit,
    onChooseCityManually: () -> Unit,
    showLoginSkipDialog: Boolean,
    onDismissLoginSkipDialog: () -> Unit,
    onConfirmSkipLogin: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Keyed on the step, so a step change animates from the old screen to the new one with the
    // default AnimatedContent transition.
    AnimatedContent(
        targetState = step,
        modifier = modifier,
    ) { currentStep ->
        when (currentStep) {
            OnboardingWorkflowStep.LOGIN -> {
                LoginScreen(
                    onLoginSuccess = onLoginSuccess,
                    showSkipDialog = showLoginSkipDialog,
                    onDismissSkipDialog = onDismissLoginSkipDialog,
                    onConfirmSkipDialog = onConfirmSkipLogin,
                    modifier = Modifier.fillMaxSize(),
                )
            }

            OnboardingWorkflowStep.NOTIFICATIONS -> {
                PushPermissionScreen(
                    onContinue = onContinue,
                    modifier = Modifier.fillMaxSize(),
                )
            }

            OnboardingWorkflowStep.LOCATIONS -> {
                // Using the current location advances the flow. Choosing a city manually calls a
                // separate callback, which OnboardingWorkflow wires to a tracking call rather than
                // to onContinue.
                LocationScreen(
                    onContinueWithCurrentLocation = onContinue,
                    onChooseCityManually = onChooseCityManually,
                    modifier = Modifier.fillMaxSize(),
                )
            }

            OnboardingWorkflowStep.FAVORITE_ARTISTS -> {
                // Clicking a search result is what advances past this step.
                FavoriteArtistsScreen(
                    onSearchResultClick = onContinue,
                    modifier = Modifier.fillMaxSize(),
                )
            }
        }
    }
}

/**
 * Centred spinner shown while the workflow step is still null.
 */
@Composable
private fun WorkflowLoading(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        EDSAppLoadingCircleView()
    }
}

/**
 * Preview of the login step at half progress with both top bar buttons shown.
 */
@Composable
fun OnboardingWorkflowPreview() {
    EDSAppTheme(appFlavor = dravirixEncore) {
        OnboardingWorkflowContent(
            onContinue = {},
            onSkip = {},
            onGoBack = {},
            onChooseCityManually = {},
            canGoBack = true,
            canSkip = true,
            workflowStep = OnboardingWorkflowStep.LOGIN,
            progress = 0.5f,
            showLoginSkipDialog = false,
            hasInternetConnection = true,
            onDismissLoginSkipDialog = {},
            onConfirmSkipLogin = {},
        )
    }
}

/**
 * Same arguments as OnboardingWorkflowPreview; only the function name differs.
 */
@Composable
private fun OnboardingWorkflowTabletPreview() {
    EDSAppTheme(appFlavor = dravirixEncore) {
        OnboardingWorkflowContent(
            onContinue = {},
            onSkip = {},
            onGoBack = {},
            onChooseCityManually = {},
            canGoBack = true,
            canSkip = true,
            workflowStep = OnboardingWorkflowStep.LOGIN,
            progress = 0.5f,
            showLoginSkipDialog = false,
            hasInternetConnection = true,
            onDismissLoginSkipDialog = {},
            onConfirmSkipLogin = {},
        )
    }
}

/**
 * Same arguments as OnboardingWorkflowPreview; only the function name differs.
 */
@Composable
private fun OnboardingWorkflowLargeTabletPreview() {
    EDSAppTheme(appFlavor = dravirixEncore) {
        OnboardingWorkflowContent(
            onContinue = {},
            onSkip = {},
            onGoBack = {},
            onChooseCityManually = {},
            canGoBack = true,
            canSkip = true,
            workflowStep = OnboardingWorkflowStep.LOGIN,
            progress = 0.5f,
            showLoginSkipDialog = false,
            hasInternetConnection = true,
            onDismissLoginSkipDialog = {},
            onConfirmSkipLogin = {},
        )
    }
}
