/*
 * Wraps a TextButton around one line of label text in the primary content colour. A
 * contentDescription is added to the button's semantics only when one is given.
 */
package com.dravirix.moa.android.core.ui.composables.button.mono.text

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.core.ui.theme.typography.LocalTextStyles

/** A tertiary button: its [title] alone, in the content colour, with no container. */
@Composable
fun EDSAppMonoTertiaryButton(
    title: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
) {
    TextButton(
        onClick = onClick,
        modifier = if (contentDescription != null) modifier.semantics { this.contentDescription = contentDescription } else modifier,
    ) {
        EDSAppText(title, style = LocalTextStyles.current.label.emphasize.medium, color = LocalColors.current.content.primary, maxLines = 1)
    }
}
