package com.dravirix.moa.android.features.explorefeed.ui.screens.explorefeed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dravirix.moa.android.features.explorefeed.ui.checkout.ExploreFeedCheckoutState
import com.dravirix.moa.android.features.explorefeed.ui.composables.error.ExploreFeedError
import com.dravirix.moa.android.features.explorefeed.ui.composables.wrappers.ExploreFeedScaffold

/**
 * Fixed composable lambdas that show the error screen.
 */
internal object ExploreFeedScreenSingletons {

    /**
     * Only the top inset is applied, so the scaffold's bottom and side padding are ignored. Reload
     * does nothing here.
     */
    internal val DefaultError: @Composable (PaddingValues) -> Unit = { innerPadding ->
        ExploreFeedError(
            modifier = Modifier.padding(top = innerPadding.calculateTopPadding()),
            onClick = {}
        )
    }

    /**
     * Wraps DefaultError in a scaffold with a fixed checkout count of 2, online and with a no-op
     * basket.
     */
    internal val DefaultScaffold: @Composable () -> Unit = {
        ExploreFeedScaffold(
            checkoutState = ExploreFeedCheckoutState(itemCount = 2),
            onShowBasket = {},
            hasInternetConnection = true,
            content = DefaultError
        )
    }
}
