package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.summary

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import com.dravirix.moa.android.core.ui.composables.button.styles.ButtonSize
import com.dravirix.moa.android.core.ui.composables.button.styles.square.EDSAppSquareButton
import com.dravirix.moa.android.core.ui.composables.button.styles.square.EDSAppSquareButtonHierarchy
import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.theme.tokens.color.localColors
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.localDimens
import com.dravirix.moa.android.core.ui.theme.typography.localTextStyles

/**
 * Shows a label and its value side by side. Top alignment keeps the first lines level when one
 * side wraps onto more lines than the other.
 */
@Composable
@Suppress("LongParameterList")
private fun ResaleValueRow(
    label: String,
    value: String,
    labelStyle: TextStyle? = null,
    valueStyle: TextStyle? = null,
    labelColor: Color? = null,
    valueColor: Color? = null,
    valueTextAlign: TextAlign? = null,
) {
    // A null argument falls back to a theme token read from the composition locals, so callers
    // that omit a style or colour follow the current theme.
    val resolvedLabelStyle = labelStyle ?: localTextStyles.current.paragraph.default.small
    val resolvedValueStyle = valueStyle ?: localTextStyles.current.paragraph.default.small
    val resolvedLabelColor = labelColor ?: localColors.current.content.primary
    val resolvedValueColor = valueColor ?: localColors.current.content.primary
    val gap = localDimens.current.container.gap.xs

    // Label takes one third of the row width, value the remaining two thirds.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(gap),
        verticalAlignment = Alignment.Top,
    ) {
        // Weights share only the width left after the gap. On a 300-wide row with a 12 gap, the
        // label gets 96 and the value 192.
        EDSAppText(
            style = resolvedLabelStyle,
            text = label,
            color = resolvedLabelColor,
            modifier = Modifier.weight(1f),
        )
        EDSAppText(
            style = resolvedValueStyle,
            text = value,
            textAlign = valueTextAlign,
            color = resolvedValueColor,
            modifier = Modifier.weight(2f),
        )
    }
}

@Composable
private fun ResaleEditButton(
    text: String,
    onClick: () -> Unit,
) {
    // rememberVectorPainter keeps the same painter across recompositions.
    EDSAppSquareButton(
        hierarchy = EDSAppSquareButtonHierarchy.TERTIARY,
        text = text,
        onClick = onClick,
        icon = rememberVectorPainter(image = Icons.Default.Edit),
        buttonSize = ButtonSize.MEDIUM,
    )
}
