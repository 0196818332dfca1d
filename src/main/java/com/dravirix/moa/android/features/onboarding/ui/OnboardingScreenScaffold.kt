/*
 * Provides the shared building blocks of the onboarding screens: a scaffold frame, a semantics
 * helper for click labels, the title, text and actions layout of a step, and the full-width main
 * button. Step screens put their buttons into the actions slot of OnboardingStepContent and use
 * OnboardingButton for the primary one. Spacing, typography and colors therefore all come from the
 * theme's composition locals in one place.
 */
package com.dravirix.moa.android.features.onboarding.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.core.ui.theme.typography.LocalTextStyles

/** The onboarding screens' frame: [topBar] over [content] on a transparent container, so the background shows. */
@Composable
fun OnboardingScreenScaffold(
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit,
    content: @Composable (PaddingValues) -> Unit,
) {
    // A transparent container lets whatever is drawn behind the scaffold show through.
    // contentColor sets the primary content color as the default for everything inside.
    Scaffold(
        modifier = modifier,
        topBar = topBar,
        containerColor = Color.Transparent,
        contentColor = LocalColors.current.content.primary,
        content = content,
    )
}

/** Names the click action of an element for accessibility services, e.g. "double tap to [label]". */
fun Modifier.onboardingClickActionLabel(label: String, onClick: () -> Unit): Modifier =
    semantics { onClick(label = label) { onClick(); true } }

/** An onboarding step's [title] and [text] above its [actions]. */
@Composable
internal fun OnboardingStepContent(
    title: String,
    text: String,
    modifier: Modifier = Modifier,
    actions: @Composable ColumnScope.() -> Unit,
) {
    // The page padding tokens: small horizontally and between children, large above and below.
    val padding = LocalDimens.current.page.padding
    Column(
        modifier = modifier.padding(horizontal = padding.sm, vertical = padding.lg),
        verticalArrangement = Arrangement.spacedBy(padding.sm),
    ) {
        EDSAppText(title, style = LocalTextStyles.current.title.emphasize.medium)
        EDSAppText(text, color = LocalColors.current.content.secondary)
        // The actions run in the same ColumnScope, so each button gets the same spacing as the
        // title and text.
        actions()
    }
}

/** The main action of an onboarding step. */
@Composable
internal fun OnboardingButton(title: String, onClick: () -> Unit, enabled: Boolean = true) {
    val colors = LocalColors.current
    // Disabled buttons switch from the accent to the secondary container and content colors, which
    // sets a disabled login button apart from an active one.
    Button(
        onClick = onClick,
        enabled = enabled,
        modifier = Modifier.fillMaxWidth(),
        colors = ButtonDefaults.buttonColors(
            containerColor = colors.content.accent,
            contentColor = colors.content.inverted,
            disabledContainerColor = colors.container.background.secondary,
            disabledContentColor = colors.content.secondary,
        ),
    ) {
        // Inside Button, LocalContentColor is the color the button provides for its current
        // enabled state, so the label follows the enabled and disabled colors.
        EDSAppText(title, style = LocalTextStyles.current.label.emphasize.medium, color = LocalContentColor.current)
    }
}
