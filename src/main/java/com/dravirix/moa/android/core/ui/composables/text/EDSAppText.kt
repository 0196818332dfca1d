/*
 * Renders text with the theme's typography and colour tokens. Every overload forwards to the first
 * one, which passes its arguments straight to Material's Text. The overloads only reorder or
 * rename the style parameter, so call sites can write style, textStyle or template. The defaults
 * are medium paragraph style in the primary content colour, with unlimited lines and clipped
 * overflow.
 */
package com.dravirix.moa.android.core.ui.composables.text

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.core.ui.theme.typography.LocalTextStyles

/** The design system's text: a token [style] in a token [color]. */
@Composable
fun EDSAppText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyles.current.paragraph.default.medium,
    color: Color = LocalColors.current.content.primary,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    textAlign: TextAlign? = null,
) {
    // A null textAlign leaves alignment to the style. With maxLines at Int.MAX_VALUE the text
    // wraps freely, and TextOverflow.Clip cuts any overflow without an ellipsis.
    Text(
        text = text,
        modifier = modifier,
        style = style,
        color = color,
        maxLines = maxLines,
        overflow = overflow,
        textAlign = textAlign,
    )
}

/** [EDSAppText] with the style first, as [textStyle]. */
@Composable
fun EDSAppText(
    textStyle: TextStyle,
    text: String,
    modifier: Modifier = Modifier,
    color: Color = LocalColors.current.content.primary,
    overflow: TextOverflow = TextOverflow.Clip,
) = EDSAppText(text, modifier, style = textStyle, color = color, overflow = overflow)

/** [EDSAppText] with the text first and the style named [textStyle]. */
@Composable
fun EDSAppText(
    text: String,
    textStyle: TextStyle,
    color: Color = LocalColors.current.content.primary,
) = EDSAppText(text, style = textStyle, color = color)

/** [EDSAppText] with its style named [template]. */
@Composable
fun EDSAppText(
    text: String,
    modifier: Modifier = Modifier,
    template: TextStyle,
    color: Color = LocalColors.current.content.primary,
    maxLines: Int = Int.MAX_VALUE,
) = EDSAppText(text, modifier, style = template, color = color, maxLines = maxLines)
