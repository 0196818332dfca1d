/*
 * Renders the login step: email and password fields, a login button that calls the sign-in service
 * directly, and an error line after a refused attempt. The caller controls the skip confirmation
 * dialog entirely, through showSkipDialog and its two callbacks, so this screen never opens or
 * closes it itself. Only a successful sign-in reaches onLoginSuccess.
 */
package com.dravirix.moa.android.features.onboarding.login

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.text.input.PasswordVisualTransformation
import com.dravirix.moa.android.core.connect.l10n.TextRes
import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.l10n.rememberLocalizedTextRes
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.features.onboarding.ui.OnboardingButton
import com.dravirix.moa.android.features.onboarding.ui.OnboardingStepContent
import signin.SignInService

/** The login step: signs in through the sign-in service; the skip dialog asks before going on without login. */
@Composable
fun LoginScreen(
    onLoginSuccess: () -> Unit,
    showSkipDialog: Boolean,
    onDismissSkipDialog: () -> Unit,
    onConfirmSkipDialog: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The field contents and the failure flag are held in remember, so they survive recomposition
    // but are lost when the screen leaves the composition.
    var email by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }
    // Set after each attempt, so a later press replaces the previous outcome; editing the fields
    // does not clear it.
    var failed by remember { mutableStateOf(false) }
    OnboardingStepContent(
        title = rememberLocalizedTextRes(TextRes.Onboarding.LOGIN_TITLE),
        text = rememberLocalizedTextRes(TextRes.Onboarding.LOGIN_TEXT),
        modifier = modifier,
    ) {
        OutlinedTextField(
            value = email,
            onValueChange = { email = it },
            label = { EDSAppText(rememberLocalizedTextRes(TextRes.Onboarding.LOGIN_EMAIL)) },
            singleLine = true,
            modifier = Modifier.fillMaxWidth(),
        )
        OutlinedTextField(
            value = password,
            onValueChange = { password = it },
            label = { EDSAppText(rememberLocalizedTextRes(TextRes.Onboarding.LOGIN_PASSWORD)) },
            singleLine = true,
            visualTransformation = PasswordVisualTransformation(),
            modifier = Modifier.fillMaxWidth(),
        )
        // A light red, which reads on the onboarding's petrol gradient (the danger token is for light pages).
        if (failed) EDSAppText(rememberLocalizedTextRes(TextRes.Onboarding.LOGIN_FAILED), color = Color(0xFFFFB4AB))
        // Enabled only with a non-blank email and a non-empty password: an email of only spaces
        // keeps the button disabled, while a password of spaces is allowed. The email is trimmed
        // before sign-in, and the password is sent as typed.
        OnboardingButton(rememberLocalizedTextRes(TextRes.Onboarding.LOGIN_BUTTON), enabled = email.isNotBlank() && password.isNotEmpty(), onClick = {
            failed = !SignInService.signIn(email.trim(), password)
            if (!failed) onLoginSuccess()
        })
    }
    // Drawn alongside the step content whenever the caller's flag is true; tapping outside and
    // pressing the dismiss button both call onDismissSkipDialog.
    if (showSkipDialog) {
        AlertDialog(
            onDismissRequest = onDismissSkipDialog,
            containerColor = LocalColors.current.container.background.primary,
            title = { EDSAppText(rememberLocalizedTextRes(TextRes.Onboarding.LOGIN_SKIP_DIALOG_TITLE)) },
            text = { EDSAppText(rememberLocalizedTextRes(TextRes.Onboarding.LOGIN_SKIP_DIALOG_TEXT)) },
            confirmButton = {
                TextButton(onClick = onConfirmSkipDialog) { EDSAppText(rememberLocalizedTextRes(TextRes.Onboarding.LOGIN_SKIP_DIALOG_CONFIRM)) }
            },
            dismissButton = {
                TextButton(onClick = onDismissSkipDialog) { EDSAppText(rememberLocalizedTextRes(TextRes.Onboarding.LOGIN_SKIP_DIALOG_DISMISS)) }
            },
        )
    }
}
