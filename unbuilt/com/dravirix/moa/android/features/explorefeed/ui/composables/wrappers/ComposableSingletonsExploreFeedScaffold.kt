package com.dravirix.moa.android.features.explorefeed.ui.composables.wrappers

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.features.explorefeed.R
import com.dravirix.moa.android.features.explorefeed.ui.checkout.ExploreFeedCheckoutState
import com.dravirix.moa.android.features.explorefeed.ui.composables.error.ExploreFeedError

/**
 * Keeps these composable lambdas as single shared instances, so every reference gets the same
 * lambda object.
 */
object ComposableSingletonsExploreFeedScaffold {
    // Dravirix logo with the vertical container padding of the current dimensions
    internal val dravirixLogo: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_dravirix),
            contentDescription = null,
            modifier = Modifier.padding(
                vertical = LocalDimens.current.container.padding.xs
            )
        )
    }

    // Scaffold body showing the error screen below the top inset
    internal val errorContent: @Composable (PaddingValues) -> Unit = { innerPadding ->
        ExploreFeedError(
            onClick = {
            },
            modifier = Modifier.padding(
                top = innerPadding.calculateTopPadding()
            )
        )
    }

    /**
     * Renders the scaffold online with three visible groups. Its content is the error body above,
     * which pads itself by the scaffold's top inset.
     */
    internal val scaffoldPreview: @Composable () -> Unit = {
        val defaultState = ExploreFeedCheckoutState(
            groupsVisible = 3
        )
        ExploreFeedScaffold(
            checkoutState = defaultState,
            onShowBasket = {},
            hasInternetConnection = true,
            content = errorContent
        )
    }
}
