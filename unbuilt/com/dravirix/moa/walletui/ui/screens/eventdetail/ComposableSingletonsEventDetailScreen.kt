/*
 * Holds reusable composable lambdas for the event detail screen as fields of one object, so each
 * is built once when the object initializes and the same instance is handed out on every use. The
 * fields cover the back-arrow icon, shimmer placeholders for loading list items, vertical spacer
 * items sized from the theme, and a loading surface. Most read LocalAppColorScheme, LocalAppSizes
 * or LocalAppShapes when they compose, so they must run inside a theme that provides those locals.
 */
package com.dravirix.moa.walletui.ui.screens.eventdetail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.dravirix.moa.walletui.ui.common.DottedLineDivider
import com.dravirix.moa.walletui.ui.common.dividers.VerticalSpacer
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme
import com.dravirix.moa.walletui.ui.theme.LocalAppShapes
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes
import com.dravirix.moa.walletui.ui.theme.WalletColors
import com.valentinilk.shimmer.shimmer

internal object ComposableSingletonsEventDetailScreen {
    /**
     * A no-op slot for parameters that require content when nothing should be drawn.
     */
    internal val emptyContent: @Composable () -> Unit = {}
    /**
     * A null contentDescription makes accessibility services skip the icon, and the AutoMirrored
     * arrow flips in right-to-left layouts; the tint follows the theme's foreground colour.
     */
    internal val backArrowIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = null,
            tint = LocalAppColorScheme.current.foreground,
        )
    }
    /**
     * Shimmer is the first modifier, so the effect covers the whole padded column rather than each
     * bar separately.
     */
    internal val loadingItemShimmer: @Composable (LazyItemScope.() -> Unit) = {
        Column(modifier = Modifier
            .shimmer()
            .fillMaxWidth()
            .padding(LocalAppSizes.current.default),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            VerticalSpacer(LocalAppSizes.current.big)
            // The bars get heights of 20, 10 and 10 dp with fractions 1.0, 1.0 and 0.4.
            TextShimmerShape(height = 20.dp, 1.0F)
            VerticalSpacer(10.dp)
            TextShimmerShape(height = 10.dp, 1.0F)
            VerticalSpacer(10.dp)
            TextShimmerShape(height = 10.dp, 0.4F)
        }
    }
    /**
     * The Int parameter receives the item index and is not read, so every row looks the same.
     */
    internal val loadingRowShimmer: @Composable (LazyItemScope.(Int) -> Unit) = {
        Row(modifier = Modifier
            .padding(LocalAppSizes.current.default)
            .shimmer()
            .background(color = WalletColors.FrenchGrey, shape = LocalAppShapes.current.medium)
            .clip(LocalAppShapes.current.medium)
            .fillMaxWidth()
            .height(height = 100.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top) {
            // A 100 dp square on the left, followed by a dotted divider stretched to the row's
            // fixed 100 dp height.
            Box (modifier = Modifier.size(size = 100.dp))
            DottedLineDivider(modifier = Modifier.fillMaxHeight())
        }
    }
    /**
     * The spacer items below differ only in the theme size they read. Fields with the same size
     * are still distinct lambda objects, so merging them changes which instance a caller gets but
     * not what is drawn.
     */
    internal val hugeSpacerItem1: @Composable (LazyItemScope.() -> Unit) = {
        VerticalSpacer(LocalAppSizes.current.huge)
    }
    internal val defaultSpacerItem1: @Composable (LazyItemScope.() -> Unit) = {
        VerticalSpacer(LocalAppSizes.current.default)
    }
    internal val hugeSpacerItem2: @Composable (LazyItemScope.() -> Unit) = {
        VerticalSpacer(LocalAppSizes.current.huge)
    }
    internal val defaultSpacerItem2: @Composable (LazyItemScope.() -> Unit) = {
        VerticalSpacer(LocalAppSizes.current.default)
    }
    internal val defaultSpacerItem3: @Composable (LazyItemScope.() -> Unit) = {
        VerticalSpacer(LocalAppSizes.current.default)
    }
    internal val bigSpacerItem: @Composable (LazyItemScope.() -> Unit) = {
        VerticalSpacer(LocalAppSizes.current.big)
    }
    internal val defaultSpacerItem4: @Composable (LazyItemScope.() -> Unit) = {
        VerticalSpacer(LocalAppSizes.current.default)
    }
    internal val defaultSpacerItem5: @Composable (LazyItemScope.() -> Unit) = {
        VerticalSpacer(LocalAppSizes.current.default)
    }
    internal val largeSpacerItem: @Composable (LazyItemScope.() -> Unit) = {
        VerticalSpacer(LocalAppSizes.current.large)
    }
    /**
     * This 60 dp gap is fixed, so it does not change with LocalAppSizes like the other spacers.
     */
    internal val spacer60Item: @Composable (LazyItemScope.() -> Unit) = {
        VerticalSpacer(60.dp)
    }
    /**
     * Passes a literal hint string and an empty close callback, so pressing close here does
     * nothing.
     */
    internal val eventLoadingContent: @Composable (() -> Unit) = {
        EventLoadingContent(modifier = Modifier
            .background(LocalAppColorScheme.current.background)
            .fillMaxSize(), backButtonDesc = "backButtonHint", onCloseButtonPressed = {})
    }
    /**
     * The object's properties initialize in declaration order. eventLoadingContent must therefore
     * stay above this field, or it would still be null when this lambda is created.
     */
    internal val eventLoadingSurface:
            @Composable (() -> Unit) =  {
        Surface(content = eventLoadingContent)
    }
}
