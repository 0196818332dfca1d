/*
 * Builds the explore feed's screen frame: an offline-banner wrapper around a Material 3 Scaffold
 * with a transparent top bar, a snackbar host and a body supplied by the caller. The top bar shows
 * a bold title and a shopping cart button. Its top inset comes from animateStatusBarInset, fed the
 * same connectivity flag that drives the banner wrapper. A screenshot-test preview renders the
 * wrapper alone in the offline state.
 */
package com.dravirix.moa.android.features.explorefeed.ui.composables.wrappers

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.font.FontWeight

import com.dravirix.moa.android.core.ui.composables.insets.animateStatusBarInset
import com.dravirix.moa.android.core.ui.composables.wrappers.OfflineBannerScaffoldWrapper
import com.dravirix.moa.android.core.ui.testing.ScreenshotTest
import com.dravirix.moa.android.core.ui.theme.EDSAppForceEncoreColorScheme
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.features.explorefeed.ui.checkout.ExploreFeedCheckoutState
import com.dravirix.moa.android.features.explorefeed.ui.composables.buttons.ShoppingCartButton

/**
 * The body gets the Scaffold's contentPadding and must apply it itself. The default
 * snackBarHostState is remembered inside this call, so a caller that wants to show snackbars has
 * to create the state and pass it in.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExploreFeedScaffold(
    checkoutState: ExploreFeedCheckoutState,
    onShowBasket: () -> Unit,
    onShowDebugMenu: (() -> Unit)? = null,
    snackBarHostState: SnackbarHostState = remember { SnackbarHostState() },
    hasInternetConnection: Boolean,
    content: @Composable (contentPadding: PaddingValues) -> Unit,
) {
    // Because every color of the top bar's container is transparent, this themed color is what
    // shows behind both the title and the body.
    val containerColor = LocalColors.current.gradient.corporate.zero
    OfflineBannerScaffoldWrapper(
        hasInternetConnection = hasInternetConnection,
    ) {
        // contentColor is transparent, so any text or icon in the body that takes its color from
        // the local content color will not be visible; the body must set its own colors.
        Scaffold(
            modifier = Modifier.fillMaxWidth(),
            topBar = {
                TopAppBar(
                    title = {
                        Text(
                            text = "Explore Feed",
                            style = MaterialTheme.typography.headlineLarge,
                            fontWeight = FontWeight.Bold,
                        )
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .then(
                            // A long press on the top bar opens the debug menu
                            if (onShowDebugMenu != null) Modifier.pointerInput(onShowDebugMenu) {
                                // Keying pointerInput on the callback restarts the detector
                                // whenever a new lambda arrives, so a long press always runs the
                                // current one. When the callback is null, no pointer handler is
                                // attached at all.
                                detectTapGestures(
                                    onLongPress = { onShowDebugMenu() },
                                )
                            } else Modifier,
                        )
                        .padding(
                            vertical = LocalDimens.current.container.padding.xxs,
                        ),
                    actions = {
                        // Force encore design on this button
                        EDSAppForceEncoreColorScheme {
                            // Its icons are tinted by the bar's actionIconContentColor, which is
                            // white like the title, while every other bar color is transparent.
                            ShoppingCartButton(
                                state = checkoutState,
                                onClick = onShowBasket,
                            )
                        }
                    },
                    windowInsets = WindowInsets(top = animateStatusBarInset(hasInternetConnection)),
                    colors = TopAppBarColors(
                        containerColor = Color.Transparent,
                        scrolledContainerColor = Color.Transparent,
                        navigationIconContentColor = Color.Transparent,
                        titleContentColor = Color.White,
                        actionIconContentColor = Color.White,
                        subtitleContentColor = Color.Transparent,
                    ),
                )
            },
            snackbarHost = {
                SnackbarHost(snackBarHostState)
            },
            containerColor = containerColor,
            contentColor = Color.Transparent,
            content = content,
        )
    }
}

/**
 * Only the offline wrapper with a plain text body is rendered here; the top bar, cart button and
 * snackbar host are not part of this screenshot.
 */
@Composable
@ScreenshotTest
fun ExploreFeedScaffold_ExploreFeed_Preview() {
    // Passing false puts the wrapper in its offline state, so the screenshot captures the banner
    // case.
    OfflineBannerScaffoldWrapper(
        hasInternetConnection = false,
    ) {
        Text(
            modifier = Modifier
                .fillMaxSize(),
            text = "Test Preview",
        )
    }
}
