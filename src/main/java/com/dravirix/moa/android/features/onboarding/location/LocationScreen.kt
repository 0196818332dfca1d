/*
 * Shows the onboarding location step inside the shared step layout. A main button asks for coarse
 * and fine location and then continues, and a tertiary button hands off to manual city selection.
 * Both outcomes are reported only through the two callbacks, and the screen keeps no state of its
 * own.
 */
package com.dravirix.moa.android.features.onboarding.location

import android.Manifest
import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.dravirix.moa.android.core.connect.l10n.TextRes
import com.dravirix.moa.android.core.ui.composables.button.mono.text.EDSAppMonoTertiaryButton
import com.dravirix.moa.android.core.ui.l10n.rememberLocalizedTextRes
import com.dravirix.moa.android.features.onboarding.ui.OnboardingButton
import com.dravirix.moa.android.features.onboarding.ui.OnboardingStepContent
import com.dravirix.moa.android.features.onboarding.ui.requestMissingPermissions

/** The location step: asks for the location permission and goes on, or reports the choice of a city by hand. */
@Composable
fun LocationScreen(
    onContinueWithCurrentLocation: () -> Unit,
    onChooseCityManually: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Permissions are requested on an Activity, so the composition's context must be one; the cast
    // throws otherwise.
    val activity = LocalContext.current as Activity
    OnboardingStepContent(
        title = rememberLocalizedTextRes(TextRes.Onboarding.LOCATION_TITLE),
        text = rememberLocalizedTextRes(TextRes.Onboarding.LOCATION_TEXT),
        modifier = modifier,
    ) {
        // The permission dialog is asynchronous, so the step continues at once without waiting for
        // the user's answer; permissions already granted are not asked for again.
        OnboardingButton(rememberLocalizedTextRes(TextRes.Onboarding.LOCATION_USE_CURRENT), onClick = {
            activity.requestMissingPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
            onContinueWithCurrentLocation()
        })
        EDSAppMonoTertiaryButton(rememberLocalizedTextRes(TextRes.Onboarding.LOCATION_CHOOSE_CITY), onClick = onChooseCityManually)
    }
}
