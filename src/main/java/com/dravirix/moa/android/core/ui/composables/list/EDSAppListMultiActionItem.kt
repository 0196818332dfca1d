package com.dravirix.moa.android.core.ui.composables.list

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors

/**
 * [EDSAppListMultiActionItem] is a list item row with optional leading and trailing content.
 *
 * @param headline primary text shown in the row.
 * @param overline optional text shown above the headline.
 * @param supportingText optional secondary text shown below the headline.
 * @param trailingSupportingText optional text shown at the end of the row.
 * @param enabled whether the item is enabled.
 * @param showDivider optional prop for showing divider or not.
 * @param condition defines if the item is one-line or multi-line.
 * @param onClick optional callback for handling a click on the item.
 * @param leadingContent optional composable at the start of the row.
 * @param trailingContent optional composable at the end of the row.
 */
@Composable
public fun EDSAppListMultiActionItem(
    headline: String,
    modifier: Modifier = Modifier,
    overline: String? = null,
    supportingText: String? = null,
    trailingSupportingText: String? = null,
    enabled: Boolean = true,
    showDivider: Boolean = true,
    condition: EDSAppListItemCondition = EDSAppListItemCondition.ONE_LINE,
    onClick: (() -> Unit)? = null,
    leadingContent: (@Composable () -> Unit)? = null,
    trailingContent: (@Composable () -> Unit)? = null,
) {
    // Both leading and trailing slots are passed as clickable, so taps on their content are
    // handled there as well as through onClick on the row. Colors come from LocalColors at
    // composition time, so they follow the enclosing theme.
    EDSAppListItemBase(
        modifier = modifier,
        headline = headline,
        overLine = overline,
        supportingText = supportingText,
        trailingSupportingText = trailingSupportingText,
        condition = condition,
        enabled = enabled,
        onClick = onClick,
        showDivider = showDivider,
        leadingContent = leadingContent,
        trailingContent = trailingContent,
        headlineColor = LocalColors.current.content.primary,
        overLineColor = LocalColors.current.content.secondary,
        supportingTextColor = LocalColors.current.content.secondary,
        leadingContentClickable = true,
        trailingContentClickable = true,
    )
}

@Preview
@Composable
private fun Preview_EDSAppListMultiActionItem_OneLine_SwitchAndIcon(): Unit = EDSAppTheme {
    // No onClick is given, so this preview shows the row without a click handler.
    EDSAppListMultiActionItem(
        modifier = PreviewModifier,
        condition = EDSAppListItemCondition.ONE_LINE,
        headline = "Compact",
        supportingText = "Shows more items at once",
        trailingContent = {
            EDSAppIcon(
                icon = EDSAppIcons.ChevronRight,
                contentDescription = "Three-line date-local icon"
            )
        },
    )
}

/**
 * Uses only text slots, with no leading or trailing composable, to show how overline, supporting
 * text and trailing supporting text lay out together in two-line mode.
 */
@Preview
@Composable
private fun Preview_EDSAppListMultiActionItem_TwoLine_CheckboxAndChip(): Unit = EDSAppTheme {
    EDSAppListMultiActionItem(
        modifier = PreviewModifier,
        condition = EDSAppListItemCondition.TWO_LINE,
        overline = "Attending",
        supportingText = "7 participants",
        trailingSupportingText = "View all",
        headline = "Manage notification settings for this event",
    )
}


/**
 * Same trailing-icon layout as the first preview, with a date as supporting text.
 */
@Preview
@Composable
private fun Preview_EDSAppListMultiActionItem_ThreeLine_ImageAndButton(): Unit = EDSAppTheme {
    EDSAppListMultiActionItem(
        modifier = PreviewModifier,
        condition = EDSAppListItemCondition.ONE_LINE,
        headline = "The live path",
        supportingText = "Sep. 04, 2026",
        trailingContent = {
            EDSAppIcon(
                icon = EDSAppIcons.TypeEvent,
                contentDescription = "Type event icon"
            )
        }

    )
}


/**
 * Renders the disabled state under the dark theme, with an overline and no trailing content, so
 * both are checked in one preview.
 */
@Preview
@Composable
private fun Preview_EDSAppListMultiActionItem_ThreeLine_MonogramNoTrailing_Encore(): Unit = EDSAppTheme(darkTheme = true) {
    EDSAppListMultiActionItem(
        modifier = PreviewModifier,
        condition = EDSAppListItemCondition.ONE_LINE,
        headline = "Swords with destiny",
        supportingText = "This event has already ended",
        overline = "CAT.12",
        enabled = false,
    )
}
