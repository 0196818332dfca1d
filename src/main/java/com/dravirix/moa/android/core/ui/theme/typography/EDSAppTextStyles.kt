/*
 * Builds four text-style families from lists of sizes and carries them in LocalTextStyles.
 * localTextStyles is a second name for the same local.
 */
package com.dravirix.moa.android.core.ui.theme.typography

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** Text-style tokens: a family (title, subtitle, paragraph, label), a weight variant and a size. */
data class EDSAppTextStyles(
    val title: Family,
    val subtitle: Family,
    val paragraph: Family,
    val label: Family,
) {
    data class Sizes(val xxxSmall: TextStyle, val xxSmall: TextStyle, val small: TextStyle, val medium: TextStyle)
    data class Family(val default: Sizes, val emphasize: Sizes)
}

/**
 * Each family gets the same four sizes twice: default in the given weight and emphasize always in
 * bold. Only size and weight are set; every other attribute keeps TextStyle's defaults.
 */
private fun family(xxxSmall: Int, xxSmall: Int, small: Int, medium: Int, weight: FontWeight): EDSAppTextStyles.Family {
    fun sizes(w: FontWeight) = EDSAppTextStyles.Sizes(
        TextStyle(fontSize = xxxSmall.sp, fontWeight = w),
        TextStyle(fontSize = xxSmall.sp, fontWeight = w),
        TextStyle(fontSize = small.sp, fontWeight = w),
        TextStyle(fontSize = medium.sp, fontWeight = w),
    )
    return EDSAppTextStyles.Family(sizes(weight), sizes(FontWeight.Bold))
}

/**
 * Sizes run from xxxSmall to medium, so title.default.small is 22.sp SemiBold and
 * title.emphasize.small is 22.sp Bold. paragraph.default.medium, which the feed's error message
 * uses, is 16.sp Normal.
 */
val defaultTextStyles = EDSAppTextStyles(
    title = family(16, 18, 22, 26, FontWeight.SemiBold),
    subtitle = family(13, 14, 15, 17, FontWeight.Medium),
    paragraph = family(12, 13, 14, 16, FontWeight.Normal),
    label = family(10, 11, 12, 14, FontWeight.Normal),
)

/**
 * EDSAppTheme does not provide text styles, so readers under it get this default.
 */
val LocalTextStyles: ProvidableCompositionLocal<EDSAppTextStyles> = staticCompositionLocalOf { defaultTextStyles }

/** The same composition local as [LocalTextStyles], under the name the feature screens use. */
@get:JvmName("localTextStylesAlias")
val localTextStyles: ProvidableCompositionLocal<EDSAppTextStyles> get() = LocalTextStyles
