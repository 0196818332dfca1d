/*
 * Supplies the design tokens to Compose content through composition locals and carries part of
 * them into Material 3. EDSAppTheme provides the chosen colour palette and the icon set, then
 * builds a light Material colour scheme from whatever colours are current at that point. It does
 * this either directly or inside EDSAppForceEncoreColorScheme when any of the three flags is set.
 * Dimensions, text styles and shapes are not provided here, so readers get the defaults of their
 * composition locals. The EDSAppTheme object reads the current tokens and works only during
 * composition.
 */
package com.dravirix.moa.android.core.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.dp
import com.dravirix.moa.android.core.connect.flavor.FlavorType
import com.dravirix.moa.android.core.ui.theme.tokens.color.EDSAppColors
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.core.ui.theme.tokens.color.dravirix
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.EDSAppDimens
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.core.ui.theme.tokens.icons.LocalIcons
import com.dravirix.moa.android.core.ui.theme.tokens.icons.dravirixIcons
import com.dravirix.moa.android.core.ui.theme.typography.EDSAppTextStyles
import com.dravirix.moa.android.core.ui.theme.typography.LocalTextStyles

/** Shape tokens of the design system. */
data class EDSAppShapes(val sm: RoundedCornerShape)

/**
 * EDSAppTheme never provides this local, so every read gets this default: an 8dp rounded corner
 * for sm.
 */
val localShapes = staticCompositionLocalOf { EDSAppShapes(sm = RoundedCornerShape(8.dp)) }

/** Which brand the hosting app is. */
class FlavorProvider(val flavorType: FlavorType)

/**
 * Remembered once per call site and always built with the same FlavorType constant; nothing here
 * varies it.
 */
@Composable
fun rememberFlavorProvider(): FlavorProvider = remember { FlavorProvider(FlavorType.DRAVIRIX) }

/**
 * Provides the design system's colour, dimension, text-style and icon tokens to [content].
 * [forceEncoreColors], [useEncoreTheme] and [darkTheme] swap in the brand's (dark) Encore palette.
 */
@Composable
fun EDSAppTheme(
    appFlavor: EDSAppColors = dravirix,
    forceEncoreColors: Boolean = false,
    useEncoreTheme: Boolean = false,
    darkTheme: Boolean = false,
    content: @Composable () -> Unit,
) {
    // Both values are static composition locals, so a different appFlavor recomposes the whole
    // content below rather than only the places that read it.
    CompositionLocalProvider(LocalColors provides appFlavor, LocalIcons provides dravirixIcons()) {
        // Reads LocalColors when the lambda runs rather than appFlavor, so whatever colours are
        // provided where it is composed feed the Material scheme. Only five slots are mapped; the
        // rest keep lightColorScheme's defaults.
        val themed: @Composable () -> Unit = {
            val colors = LocalColors.current
            MaterialTheme(
                colorScheme = lightColorScheme(
                    primary = colors.content.accent,
                    background = colors.page.background.primary,
                    surface = colors.page.background.primary,
                    onBackground = colors.content.primary,
                    onSurface = colors.content.primary,
                ),
                content = content,
            )
        }
        // Any one of the three flags is enough, and the code does not tell them apart.
        if (forceEncoreColors || useEncoreTheme || darkTheme) EDSAppForceEncoreColorScheme(themed) else themed()
    }
}

/** The current theme tokens, read inside [EDSAppTheme]. */
object EDSAppTheme {
    val localColors: EDSAppColors @Composable get() = LocalColors.current
    val localDimens: EDSAppDimens @Composable get() = LocalDimens.current
    val localTextStyles: EDSAppTextStyles @Composable get() = LocalTextStyles.current
}
