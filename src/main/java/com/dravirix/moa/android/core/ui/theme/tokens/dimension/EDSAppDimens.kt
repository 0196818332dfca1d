/*
 * Defines the spacing, radius and border scales and the default set built from them. LocalDimens
 * carries that set, and localDimens is a second name for the same local.
 */
package com.dravirix.moa.android.core.ui.theme.tokens.dimension

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Spacing, radius and border tokens of the design system. */
data class EDSAppDimens(val page: Page, val container: Container) {
    data class Scale(
        val xxxxs: Dp, val xxxs: Dp, val xxs: Dp, val xs: Dp, val sm: Dp,
        val md: Dp, val lg: Dp, val xl: Dp, val xxl: Dp, val full: Dp,
    )
    data class Page(val padding: Scale)
    data class Container(val gap: Scale, val padding: Scale, val radius: Scale, val border: Scale)
}

/**
 * One scale serves page padding, container gap and container padding, so a change here moves all
 * three. The order runs from xxxxs to full, so lg is 24.dp and xs is 12.dp.
 */
private val spacing = EDSAppDimens.Scale(2.dp, 4.dp, 8.dp, 12.dp, 16.dp, 20.dp, 24.dp, 32.dp, 40.dp, 999.dp)

/**
 * Radius and border have their own scales: radius.sm is 8.dp and border.xxs is 1.dp.
 */
val defaultDimens = EDSAppDimens(
    page = EDSAppDimens.Page(padding = spacing),
    container = EDSAppDimens.Container(
        gap = spacing,
        padding = spacing,
        radius = EDSAppDimens.Scale(2.dp, 2.dp, 4.dp, 6.dp, 8.dp, 12.dp, 16.dp, 20.dp, 24.dp, 999.dp),
        border = EDSAppDimens.Scale(0.5.dp, 0.5.dp, 1.dp, 1.dp, 2.dp, 3.dp, 4.dp, 5.dp, 6.dp, 8.dp),
    ),
)

/**
 * This default applies wherever no provider sets dimensions, which includes everything under
 * EDSAppTheme.
 */
val LocalDimens: ProvidableCompositionLocal<EDSAppDimens> = staticCompositionLocalOf { defaultDimens }

/** The same composition local as [LocalDimens], under the name the feature screens use. */
@get:JvmName("localDimensAlias")
val localDimens: ProvidableCompositionLocal<EDSAppDimens> get() = LocalDimens
