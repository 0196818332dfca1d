/*
 * Themes Material's Checkbox with the accent, secondary, inverted and tertiary border colours. The
 * caller owns isChecked and flips it in onClick.
 */
package com.dravirix.moa.android.core.ui.composables.checkbox

import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors

/** The design system's check box; with a null [onClick] it only shows the state (its row handles taps). */
@Composable
fun EDSAppCheckbox(
    isChecked: Boolean,
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
    isEnabled: Boolean = true,
) {
    val colors = LocalColors.current
    Checkbox(
        checked = isChecked,
        onCheckedChange = onClick?.let { { _: Boolean -> it() } },
        modifier = modifier,
        enabled = isEnabled,
        colors = CheckboxDefaults.colors(
            checkedColor = colors.content.accent,
            uncheckedColor = colors.content.secondary,
            checkmarkColor = colors.content.inverted,
            disabledUncheckedColor = colors.container.border.tertiary,
        ),
    )
}
