/*
 * Defines ready-made composable lambdas that build sample EDSAppListMultiActionItem rows for each
 * line-count condition: one, two and three-plus lines. Small slot lambdas (switch, chevron,
 * checkbox, chip, image tile, text, monogram) are stored as fields, and each preview lambda passes
 * a pair of them as the leading and trailing slots. Colors and text styles come from
 * localColors.current and localTextStyles.current, which are read only when a lambda runs inside a
 * composition. Every control gets a fixed value and an empty callback, so its state does not
 * change when tapped.
 */
package com.dravirix.moa.android.core.ui.composables.list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.unit.dp
import com.dravirix.moa.android.core.ui.composables.checkbox.EDSAppCheckbox
import com.dravirix.moa.android.core.ui.composables.chip.EDSAppChip
import com.dravirix.moa.android.core.ui.composables.icon.EDSAppIcon
import com.dravirix.moa.android.core.ui.composables.switch_.EDSAppSwitch
import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.theme.tokens.color.localColors
import com.dravirix.moa.android.core.ui.theme.typography.localTextStyles

internal object ComposableSingletonsEDSAppListMultiActionItem {
    /**
     * Because checked is always false and onCheckedChange does nothing, the switch stays off when
     * toggled.
     */
    internal val oneLineSwitch: @Composable () -> Unit = @Composable {
        EDSAppSwitch(checked = false, onCheckedChange = {})
    }

    internal val oneLineChevron: @Composable () -> Unit = @Composable {
        // rememberVectorPainter keeps the same painter across recompositions, and the tint follows
        // the theme's secondary content color.
        EDSAppIcon(
            painter = rememberVectorPainter(Icons.Default.ChevronRight),
            color = localColors.current.content.secondary,
        )
    }

    internal val oneLineSwitchAndChevronPreview: @Composable () -> Unit = @Composable {
        // The item receives its own checked = false, separate from the switch slot's checked
        // value.
        EDSAppListMultiActionItem(
            title = "List item",
            overline = "Overline",
            checked = false,
            condition = EDSAppListItemCondition.ONE_LINE,
            leading = oneLineSwitch,
            trailing = oneLineChevron,
        )
    }

    internal val twoLineCheckbox: @Composable () -> Unit = @Composable {
        EDSAppCheckbox(
            checked = true,
            onCheckedChange = {},
        )
    }

    internal val twoLineChip: @Composable () -> Unit = @Composable {
        EDSAppChip(
            label = "Label",
            onClick = {},
            selected = false,
        )
    }

    internal val twoLineCheckboxAndChipPreview: @Composable () -> Unit = @Composable {
        // checked is left out here, so the item uses its default, and trailingText "100+" is
        // passed next to the chip slot.
        EDSAppListMultiActionItem(
            title = "List item",
            overline = "Overline",
            trailingText = "100+",
            condition = EDSAppListItemCondition.TWO_LINE,
            leading = twoLineCheckbox,
            trailing = twoLineChip,
        )
    }

    internal val threeLineImage: @Composable () -> Unit = @Composable {
        // The clip comes before the background so the fill follows the 8.dp rounded corners of the
        // 56.dp square rather than a plain rectangle.
        Box(
            modifier = Modifier
                .size(56.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(localColors.current.container.background.secondary),
            contentAlignment = Alignment.Center,
        ) {
            EDSAppIcon(
                painter = rememberVectorPainter(Icons.Default.Image),
                color = localColors.current.content.secondary,
            )
        }
    }

    internal val threeLineFollowText: @Composable () -> Unit = @Composable {
        EDSAppText(
            text = "Follow",
            textStyle = localTextStyles.current.label.default.large,
            color = localColors.current.content.accent,
        )
    }

    /**
     * Uses the long subtitle with THREE_LINE_PLUS to show how a row renders extra supporting text.
     */
    internal val threeLineImageAndFollowPreview: @Composable () -> Unit = @Composable {
        EDSAppListMultiActionItem(
            title = "List item",
            overline = "Overline",
            subtitle = "Supporting line text lorem ipsum dolor sit amet, consectetur.",
            condition = EDSAppListItemCondition.THREE_LINE_PLUS,
            leading = threeLineImage,
            trailing = threeLineFollowText,
        )
    }

    internal val threeLineMonogram: @Composable () -> Unit = @Composable {
        // Like the image tile, the clip comes before the background, so the 40.dp box is drawn as
        // a filled circle behind the letter.
        Box(
            modifier = Modifier
                .size(40.dp)
                .clip(CircleShape)
                .background(localColors.current.container.background.secondary),
            contentAlignment = Alignment.Center,
        ) {
            EDSAppText(
                text = "A",
                textStyle = localTextStyles.current.label.default.large,
                color = localColors.current.content.primary,
            )
        }
    }

    internal val threeLineMonogramPreview: @Composable () -> Unit = @Composable {
        // This preview passes no trailing slot, so it shows a row with only a leading monogram.
        EDSAppListMultiActionItem(
            title = "List item",
            subtitle = "Supporting line text lorem ipsum dolor sit amet, consectetur.",
            checked = false,
            condition = EDSAppListItemCondition.THREE_LINE_PLUS,
            leading = threeLineMonogram,
        )
    }
}
