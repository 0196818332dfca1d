/*
 * Defines the colour token tree and builds each palette with one helper. palette maps eight
 * positional colours into the tree and fixes the success, danger and rating colours for every
 * palette. LocalColors carries the active palette and defaults to the light one; localColors
 * exposes the same local under a second name.
 */
package com.dravirix.moa.android.core.ui.theme.tokens.color

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/** Colour tokens of the design system, grouped by where they are used. */
data class EDSAppColors(val page: Page, val container: Container, val content: Content) {
    data class Background(val primary: Color, val secondary: Color)
    data class Border(val tertiary: Color)
    data class Page(val background: Background)
    data class Container(val background: Background, val border: Border)
    data class Rating(val emphasized: Color)
    data class Content(
        val primary: Color,
        val secondary: Color,
        val accent: Color,
        val success: Color,
        val danger: Color,
        val inverted: Color,
        val rating: Rating,
    )
}

/**
 * The arguments are positional and all of type Color, so swapping two still compiles but misplaces
 * the colours. The third argument fills both the page's and the container's secondary background,
 * so those two are always equal. Success, danger and rating do not depend on any argument.
 */
private fun palette(
    page: Color, container: Color, containerSecondary: Color, border: Color,
    primary: Color, secondary: Color, accent: Color, inverted: Color,
) = EDSAppColors(
    page = EDSAppColors.Page(EDSAppColors.Background(page, containerSecondary)),
    container = EDSAppColors.Container(EDSAppColors.Background(container, containerSecondary), EDSAppColors.Border(border)),
    content = EDSAppColors.Content(
        primary = primary, secondary = secondary, accent = accent,
        success = Color(0xFF1E7B34), danger = Color(0xFFC62828), inverted = inverted,
        rating = EDSAppColors.Rating(Color(0xFFF5A623)),
    ),
)

/** The Dravirix brand's default (light) palette. */
val dravirix: EDSAppColors = palette(
    Color.White, Color.White, Color(0xFFF2F3F5), Color(0xFFD0D3DA),
    Color(0xFF16181D), Color(0xFF5A5F6B), Color(0xFF0057B8), Color.White,
)

/** The Dravirix Encore (dark petrol) palette. */
val dravirixEncore: EDSAppColors = palette(
    Color(0xFF0B2733), Color(0xFF12394A), Color(0xFF1A4A5E), Color(0xFF3B6678),
    Color.White, Color(0xFFB8CDD6), Color(0xFF5FD3E6), Color(0xFF0B2733),
)

/** The Fnac Encore (dark with yellow accent) palette. */
val fnacEncore: EDSAppColors = palette(
    Color(0xFF1B1B1B), Color(0xFF2A2A2A), Color(0xFF363636), Color(0xFF575757),
    Color.White, Color(0xFFC8C8C8), Color(0xFFE1A925), Color(0xFF1B1B1B),
)

/**
 * Readers outside any provider get the light palette. The alias below needs its own JVM getter
 * name because both properties would otherwise compile to getLocalColors and clash.
 */
val LocalColors: ProvidableCompositionLocal<EDSAppColors> = staticCompositionLocalOf { dravirix }

/** The same composition local as [LocalColors], under the name the feature screens use. */
@get:JvmName("localColorsAlias")
val localColors: ProvidableCompositionLocal<EDSAppColors> get() = LocalColors
