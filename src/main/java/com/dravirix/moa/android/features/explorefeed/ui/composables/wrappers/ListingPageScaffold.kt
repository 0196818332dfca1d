/*
 * Lays out the listing page inside the offline-banner wrapper. Inside is a Material Scaffold with
 * a back-only top bar, a scroll-to-top action and the page's background colour. The scroll action
 * runs a suspend callback, so it is launched in a scope that this composable owns. The caller
 * supplies the list as content and must apply the padding it receives, or the list sits under the
 * top bar.
 */
package com.dravirix.moa.android.features.explorefeed.ui.composables.wrappers

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.painterResource
import com.dravirix.moa.android.core.connect.l10n.TextRes
import com.dravirix.moa.android.core.ui.R
import com.dravirix.moa.android.core.ui.composables.button.mono.icon.EDSAppMonoIconButton
import com.dravirix.moa.android.core.ui.composables.button.mono.icon.EDSAppMonoIconButtonHierarchy
import com.dravirix.moa.android.core.ui.composables.wrappers.OfflineBannerScaffoldWrapper
import com.dravirix.moa.android.core.ui.l10n.rememberLocalizedTextRes
import com.dravirix.moa.android.core.ui.theme.tokens.color.localColors
import com.dravirix.moa.android.features.explorefeed.ui.screens.listingpage.ListingPageUiState
import kotlinx.coroutines.launch

/**
 * The listing page's frame: a top bar with back, the offline banner, and a scroll-to-top button over the list
 * while [showScrollToTop] and the page shows data. [content] gets the padding of the bars.
 */
@Composable
fun ListingPageScaffold(
    uiState: ListingPageUiState,
    onNavigateBack: () -> Unit,
    showScrollToTop: Boolean,
    hasInternetConnection: Boolean,
    onScrollToTop: suspend () -> Unit,
    content: @Composable (PaddingValues) -> Unit,
) {
    // The scope is bound to this composable's place in the composition, so a scroll still running
    // when the scaffold leaves is cancelled.
    val scope = rememberCoroutineScope()
    // Connectivity is passed straight through, and the wrapper decides how the banner shows.
    OfflineBannerScaffoldWrapper(hasInternetConnection) {
        Scaffold(
            topBar = {
                TopAppBar(
                    title = {},
                    navigationIcon = {
                        IconButton(onClick = onNavigateBack) {
                            // The back icon's content description is localized so that screen
                            // readers announce it.
                            Icon(painterResource(R.drawable.ic_arrow_back), rememberLocalizedTextRes(TextRes.ExploreFeed.BACK))
                        }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(containerColor = localColors.current.page.background.primary),
                )
            },
            floatingActionButton = {
                if (showScrollToTop && uiState is ListingPageUiState.Data) {
                    // Shown only while showScrollToTop is true and the page is in Data; during
                    // Loading and Error there is no list to scroll. Each click launches its own
                    // coroutine to run onScrollToTop.
                    EDSAppMonoIconButton(
                        hierarchy = EDSAppMonoIconButtonHierarchy.PRIMARY,
                        painter = painterResource(R.drawable.ic_arrow_up),
                        onClick = { scope.launch { onScrollToTop() } },
                        contentDescription = rememberLocalizedTextRes(TextRes.ExploreFeed.SCROLL_TO_TOP),
                    )
                }
            },
            containerColor = localColors.current.page.background.primary,
            content = content,
        )
    }
}
