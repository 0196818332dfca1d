/*
 * Builds the design system's square-cornered button on Material's Button. It maps hierarchy to
 * colours, buttonSize to a fixed height, and isLoading to a spinner in place of the label. The
 * content colour chosen here reaches the spinner, icon and text through LocalContentColor, so all
 * three change colour together when the button is disabled or loading.
 */
package com.dravirix.moa.android.core.ui.composables.button.styles.square

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import com.dravirix.moa.android.core.ui.composables.button.styles.ButtonSize
import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.core.ui.theme.typography.LocalTextStyles

/** Primary buttons are filled with the accent colour, tertiary ones show accent text only. */
enum class EDSAppSquareButtonHierarchy { PRIMARY, TERTIARY }

/** The design system's square-cornered button; while [isLoading] it shows a spinner and takes no clicks. */
@Composable
fun EDSAppSquareButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    hierarchy: EDSAppSquareButtonHierarchy = EDSAppSquareButtonHierarchy.PRIMARY,
    buttonSize: ButtonSize = ButtonSize.MEDIUM,
    isEnabled: Boolean = true,
    isLoading: Boolean = false,
    icon: Painter? = null,
) {
    val colors = LocalColors.current
    // TERTIARY is the only other value, so anything not PRIMARY draws a transparent container with
    // accent text.
    val filled = hierarchy == EDSAppSquareButtonHierarchy.PRIMARY
    // enabled is also false while loading, so a second tap cannot fire onClick. The disabled
    // colours then apply: a filled button turns to the tertiary border colour with secondary
    // content.
    Button(
        onClick = onClick,
        enabled = isEnabled && !isLoading,
        modifier = modifier.height(buttonSize.height),
        shape = RoundedCornerShape(LocalDimens.current.container.radius.sm),
        colors = ButtonDefaults.buttonColors(
            containerColor = if (filled) colors.content.accent else Color.Transparent,
            contentColor = if (filled) colors.content.inverted else colors.content.accent,
            disabledContainerColor = if (filled) colors.container.border.tertiary else Color.Transparent,
            disabledContentColor = colors.content.secondary,
        ),
    ) {
        if (isLoading) {
            // Sized 20 dp with a 2 dp stroke, it fits inside the 48 dp MEDIUM height. It takes the
            // current content colour, which is the disabled content colour, because loading
            // disables the button.
            CircularProgressIndicator(Modifier.size(20.dp), color = LocalContentColor.current, strokeWidth = 2.dp)
        } else {
            icon?.let {
                Icon(it, contentDescription = null, modifier = Modifier.size(18.dp))
                Spacer(Modifier.width(LocalDimens.current.container.gap.xxs))
            }
            EDSAppText(text, style = LocalTextStyles.current.label.emphasize.medium, color = LocalContentColor.current)
        }
    }
}
