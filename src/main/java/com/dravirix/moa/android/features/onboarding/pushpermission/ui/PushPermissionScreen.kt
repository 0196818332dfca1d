/*
 * Shows the notifications step with a single button. The button requests the notification
 * permission where the platform has one, then continues through onContinue.
 */
package com.dravirix.moa.android.features.onboarding.pushpermission.ui

import android.Manifest
import android.app.Activity
import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.dravirix.moa.android.core.connect.l10n.TextRes
import com.dravirix.moa.android.core.ui.l10n.rememberLocalizedTextRes
import com.dravirix.moa.android.features.onboarding.ui.OnboardingButton
import com.dravirix.moa.android.features.onboarding.ui.OnboardingStepContent
import com.dravirix.moa.android.features.onboarding.ui.requestMissingPermissions

/** The notifications step: asks for the notification permission (Android 13 and later) and goes on. */
@Composable
fun PushPermissionScreen(onContinue: () -> Unit, modifier: Modifier = Modifier) {
    // The permission request needs an Activity; the cast throws when the context is not one.
    val activity = LocalContext.current as Activity
    OnboardingStepContent(
        title = rememberLocalizedTextRes(TextRes.Onboarding.PUSH_TITLE),
        text = rememberLocalizedTextRes(TextRes.Onboarding.PUSH_TEXT),
        modifier = modifier,
    ) {
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU). On older
        // versions the step just continues, and in both cases it does not wait for the user's
        // answer.
        OnboardingButton(rememberLocalizedTextRes(TextRes.Onboarding.PUSH_ALLOW), onClick = {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) activity.requestMissingPermissions(Manifest.permission.POST_NOTIFICATIONS)
            onContinue()
        })
    }
}
