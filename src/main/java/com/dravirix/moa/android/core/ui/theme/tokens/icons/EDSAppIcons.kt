package com.dravirix.moa.android.core.ui.theme.tokens.icons

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.res.painterResource
import com.dravirix.moa.android.core.ui.R

/**
 * Builds the Dravirix [EDSAppIcons] tree from the drawable resources.
 *
 * The tree exposes two groups — [Action][Icons.Group.Action] (tintable glyphs) and
 * [Media][Icons.Group.Media] (bitmap fallbacks) — plus the check box glyph.
 */
@Composable
public fun dravirixIcons(): EDSAppIcons = EDSAppIcons(
    action = Icons.Group.Action(
        close = painterResource(R.drawable.ic_close),
        dropDown = painterResource(R.drawable.ic_dropdown_arrow),
        copy = painterResource(R.drawable.ic_copy),
        check = painterResource(R.drawable.ic_check),
        search = painterResource(R.drawable.ic_search),
        bookmark = IconToggle(
            painterResource(R.drawable.ic_bookmark),
            painterResource(R.drawable.ic_bookmark_filled),
        ),
        swap = painterResource(R.drawable.ic_swap),
    ),
    media = Icons.Group.Media(
        imageFallback = painterResource(R.drawable.ic_image),
    ),
    checkBox = painterResource(R.drawable.ic_check_small),
)

/**
 * Composition-local key that holds the active brand's [EDSAppIcons] tree.
 *
 * Reading it without a provided value throws.
 */
public val LocalIcons: ProvidableCompositionLocal<EDSAppIcons> = staticCompositionLocalOf {
    // This default runs only when LocalIcons is read with no provider above it, so a missing
    // provider fails at the first read instead of drawing another brand's icons. As a static
    // local, changing the provided value recomposes the whole provided subtree.
    error("LocalIcons not provided — wrap your UI in EDSAppTheme")
}
