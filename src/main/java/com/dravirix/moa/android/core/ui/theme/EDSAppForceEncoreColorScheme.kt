package com.dravirix.moa.android.core.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import com.dravirix.moa.android.core.connect.flavor.FlavorType
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.core.ui.theme.tokens.color.dravirixEncore
import com.dravirix.moa.android.core.ui.theme.tokens.color.fnacEncore

/**
 * A wrapper composable that provides an Encore color scheme to override the default colors.
 * It wraps the provided content with a CompositionLocalProvider for the color scheme.
 *
 * @param content The composable content to be displayed with the overridden color scheme.
 *
 * **Use this solely for special cases where the Encore color scheme is required.**
 */
@Composable
public fun EDSAppForceEncoreColorScheme(content: @Composable () -> Unit) {
    // The when has no else branch, so adding a FlavorType value fails to compile until it is
    // mapped to an Encore palette here.
    val chosenColors = when (rememberFlavorProvider().flavorType) {
        FlavorType.DRAVIRIX -> dravirixEncore
        FlavorType.FNAC -> fnacEncore
    }
    // Only LocalColors is replaced, and only for content inside this block. Every other theme
    // local still comes from the enclosing theme.
    CompositionLocalProvider(LocalColors provides chosenColors) {
        content()
    }
}
