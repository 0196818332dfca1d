/*
 * Lays out one design-system list row: a minimum-height row with an optional leading slot, a
 * weighted text column, optional trailing text and an optional trailing slot, plus a divider below
 * when asked. A single clickable modifier is built once and attached to the text column and to
 * whichever slots the flags mark clickable, so every tap target runs the same onClick. Disabling
 * the row both drops that modifier and fades the whole column to half opacity.
 */
package com.dravirix.moa.android.core.ui.composables.list

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dravirix.moa.android.core.ui.composables.divider.EDSAppDivider
import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.core.ui.theme.typography.LocalTextStyles

/** How many text lines a list item is laid out for. */
enum class EDSAppListItemCondition(val minHeight: Dp) { ONE_LINE(56.dp), TWO_LINE(72.dp), THREE_LINE_PLUS(88.dp) }

/**
 * A list row: optional leading content, the overline / headline / supporting texts, optional trailing text and
 * content. [onClick] is taken on the texts, and on a slot whose `...Clickable` flag is set.
 */
@Composable
fun EDSAppListItemBase(
    headline: String,
    overLine: String?,
    supportingText: String?,
    trailingSupportingText: String?,
    condition: EDSAppListItemCondition,
    enabled: Boolean,
    onClick: (() -> Unit)?,
    showDivider: Boolean,
    leadingContent: (@Composable () -> Unit)?,
    trailingContent: (@Composable () -> Unit)?,
    headlineColor: Color,
    overLineColor: Color,
    supportingTextColor: Color,
    leadingContentClickable: Boolean,
    trailingContentClickable: Boolean,
    modifier: Modifier = Modifier,
) {
    val dims = LocalDimens.current
    val styles = LocalTextStyles.current
    // Built only when a handler exists and the row is enabled. Otherwise the empty Modifier is
    // applied everywhere, so a disabled row ignores taps even in slots flagged clickable.
    val click = if (onClick != null && enabled) Modifier.clickable(onClick = onClick) else Modifier
    // The alpha also covers the divider, so a disabled row's divider fades with the row.
    Column(modifier.alpha(if (enabled) 1f else 0.5f)) {
        Row(
            Modifier.fillMaxWidth().heightIn(min = condition.minHeight).padding(horizontal = dims.container.padding.xs),
            horizontalArrangement = Arrangement.spacedBy(dims.container.gap.xs),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            leadingContent?.let { Box(if (leadingContentClickable) click else Modifier) { it() } }
            // weight(1f) lets the texts take whatever space the slots leave. click comes before
            // padding, so the vertical padding lies inside the tap area.
            Column(Modifier.weight(1f).then(click).padding(vertical = dims.container.padding.xxs)) {
                overLine?.let { EDSAppText(it, style = styles.label.default.medium, color = overLineColor) }
                EDSAppText(headline, style = styles.paragraph.emphasize.medium, color = headlineColor)
                supportingText?.let { EDSAppText(it, style = styles.paragraph.default.small, color = supportingTextColor) }
            }
            // Trailing supporting text reuses supportingTextColor and is never wrapped in the
            // click modifier.
            trailingSupportingText?.let { EDSAppText(it, style = styles.label.default.medium, color = supportingTextColor) }
            trailingContent?.let { Box(if (trailingContentClickable) click else Modifier) { it() } }
        }
        if (showDivider) EDSAppDivider()
    }
}

/** Padding around a list item in the previews. */
internal val PreviewModifier = Modifier.padding(8.dp)

/** Glyphs the list items' previews show. */
internal object EDSAppIcons {
    // The previews draw Material's default KeyboardArrowRight and DateRange glyphs.
    val ChevronRight: ImageVector = Icons.Default.KeyboardArrowRight
    val TypeEvent: ImageVector = Icons.Default.DateRange
}

/**
 * Draws the glyph with Material's Icon and its default tint.
 */
@Composable
internal fun EDSAppIcon(icon: ImageVector, contentDescription: String?) = Icon(icon, contentDescription)
