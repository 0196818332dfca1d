/*
 * Shows a horizontally scrolling single row of medium event cards. The row's height comes from one
 * sample card measured with a long title and cached, so every item gets the same height. Padding
 * depends on the device type and the swim group layout type. A swipe listener shares the grid
 * state with the grid. Inside a SubcomposeLayout, a "measure" slot fills the height cache first,
 * then a "grid" slot lays out the cards at that height. Each card reports its index when it first
 * appears or is clicked, and exposes one combined accessibility description with a labelled click
 * action.
 */
package com.dravirix.moa.android.features.explorefeed.ui.composables.grids

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.onFirstVisible
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick

import com.dravirix.moa.android.core.connect.l10n.TextRes
import com.dravirix.moa.android.core.ui.composables.cards.EDSAppCardM
import com.dravirix.moa.android.core.ui.composables.helpers.edsAppCardPadding
import com.dravirix.moa.android.core.ui.composables.helpers.formatEventDate
import com.dravirix.moa.android.core.ui.l10n.rememberLocalizedTextRes
import com.dravirix.moa.android.core.ui.testing.ScreenshotTest
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.tokens.color.dravirixEncore
import com.dravirix.moa.android.core.ui.theme.tokens.color.fnacEncore
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.localDimens
import com.dravirix.moa.android.core.ui.windowsize.rememberDeviceType
import com.dravirix.moa.android.features.explorefeed.ui.composables.wrappers.LazyHorizontalGridSwipeDirectionListener
import com.dravirix.moa.android.features.explorefeed.ui.models.ExploreFeedExperienceItemUiModel
import com.dravirix.moa.android.features.explorefeed.ui.toSwiperData
import com.dravirix.moa.android.features.explorefeed.util.addExploreFeedSemantics
import com.dravirix.moa.android.features.explorefeed.util.gridContentPadding
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimgroup.ExploreFeedSwimGroupLayoutType

import kotlinx.collections.immutable.ImmutableList

/**
 * A card counts as appeared once at least half of it is on screen, which fires onItemAppear for
 * that index.
 */
private const val MIN_FRACTION_VISIBLE = 0.5f

/**
 * Used only by the sample card in the "measure" slot, so the cached height is taken from a card
 * with a long title instead of any real item's title.
 */
private const val LONG_TITLE = "Very Long Title To Simulate Multi Line Titles In The Swiper M Row Item"

@Suppress("LongMethod")
@Composable
fun Portrait1RowSwiperMRow(
    items: ImmutableList<ExploreFeedExperienceItemUiModel>,
    onItemAppear: (Int, ExploreFeedExperienceItemUiModel) -> Unit,
    onItemClick: (Int, ExploreFeedExperienceItemUiModel) -> Unit,
    onSwipeRightEnd: () -> Unit,
    onSwipeLeftEnd: () -> Unit,
    swimGroupType: ExploreFeedSwimGroupLayoutType,
    imageReloadKey: Int = 0,
) {
    val deviceType = rememberDeviceType()
    val gridState = rememberLazyGridState()
    val openDetails = rememberLocalizedTextRes(TextRes.ExploreFeed.OPEN_DETAILS)
    val eventsLabel = rememberLocalizedTextRes(TextRes.ExploreFeed.EVENTS)
    val size = items.size
    val bottomPadding = edsAppCardPadding(deviceType)
    // This when has no else branch, so a new layout type will not compile until a padding is
    // chosen for it here.
    val gridPadding = when (swimGroupType) {
        ExploreFeedSwimGroupLayoutType.GRADIENT_DARKBLUE -> localDimens.current.container.padding.md
        ExploreFeedSwimGroupLayoutType.LIGHT -> gridContentPadding(deviceType)
        ExploreFeedSwimGroupLayoutType.PETROLBLUE -> localDimens.current.container.padding.lg
    }

    // Takes the same gridState as the grid below, so swipe detection follows the scroll position
    // of this exact grid.
    LazyHorizontalGridSwipeDirectionListener(
        gridState,
        onSwipeLeftEnd,
        onSwipeRightEnd,
    )

    // Measure a sample card with a long title once and cache its height;
    // later measure passes reuse the stored value.
    val cardHeight = remember { mutableIntStateOf(0) }
    // Subcomposition lets the sample card be measured before the grid is composed, within the same
    // measure pass.
    SubcomposeLayout { constraints ->
        if (cardHeight.intValue == 0) {
            subcompose("measure") {
                // The sample reuses the first item's date range, time zone and city, so only the
                // title differs from real content.
                items.firstOrNull()?.toSwiperData()?.let {
                    EDSAppCardM(
                        title = LONG_TITLE,
                        dateTime = it.dateStart?.formatEventDate(it.dateEnd, it.timeZone),
                        location = it.cityName ?: "",
                        onClick = {},
                        imageReloadKey = imageReloadKey,
                    )
                }
            }.map { it.measure(constraints) }.let { placeables ->
                cardHeight.intValue = placeables.firstOrNull()?.height ?: 0
            }
        }

        // Converts the cached pixel height to dp for the height modifier; for example, 300 px at a
        // density of 2 becomes 150 dp. While the cache is 0, the grid is given zero height.
        val resolvedCardHeight = cardHeight.intValue.toDp()
        val contentPlaceables = subcompose("grid") {
            LazyHorizontalGrid(
                rows = GridCells.Fixed(1),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(resolvedCardHeight)
                    .addExploreFeedSemantics(
                        swimGroupType,
                        "PORTRAIT_1_ROW_SWIPER_M_ROW",
                    ),
                state = gridState,
                contentPadding = PaddingValues(horizontal = gridPadding),
                horizontalArrangement = Arrangement.spacedBy(bottomPadding),
            ) {
                // Adding the index to the id keeps keys unique even when two items share an id.
                // The trade-off is that an item moved to another position gets a new key.
                itemsIndexed(
                    items = items,
                    key = { index, item -> "${item.id}_$index" },
                ) { index, item ->
                    val swiperData = item.toSwiperData()
                    // An item whose toSwiperData is null leaves an empty slot, but it still counts
                    // in size and in the indices, so positions read out by accessibility include
                    // it.
                    if (swiperData != null) {
                        // For the first of 5 items, the arguments are 1, 5 and the localized
                        // events label.
                        val position = rememberLocalizedTextRes(
                            textRes = TextRes.ExploreFeed.ITEM_POSITION,
                            arguments = arrayOf(
                                index + 1,
                                size,
                                eventsLabel,
                            ),
                        )
                        val dateTime = swiperData.dateStart?.formatEventDate(swiperData.dateEnd, swiperData.timeZone)

                        EDSAppCardM(
                            modifier = Modifier
                                .onFirstVisible(minFractionVisible = MIN_FRACTION_VISIBLE) {
                                    onItemAppear(index, item)
                                }
                                .clearAndSetSemantics {
                                    // Puts the title, the optional city, the optional date and the
                                    // position on separate lines. The city and date lines start
                                    // with a space after the newline; the position line does not.
                                    contentDescription = StringBuilder().apply {
                                        append(swiperData.title)
                                        swiperData.cityName?.let { append("\n $it") }
                                        if (!dateTime.isNullOrEmpty()) {
                                            append("\n $dateTime")
                                        }
                                        append("\n$position")
                                    }.toString()
                                    // Returning true marks the accessibility click as handled. It
                                    // calls the same onItemClick as the card's own onClick.
                                    onClick(label = openDetails) {
                                        onItemClick(index, item)
                                        true
                                    }
                                },
                            title = swiperData.title,
                            imageUrl = swiperData.imageUrl,
                            dateTime = dateTime,
                            location = swiperData.cityName ?: "",
                            onClick = { onItemClick(index, item) },
                            imageReloadKey = imageReloadKey,
                        )
                    }
                }
            }
        }.map { it.measure(constraints) }

        // If the grid produced no placeable, the layout falls back to the cached card height.
        val gridHeight = contentPlaceables.firstOrNull()?.height ?: cardHeight.intValue
        // The layout takes the full maximum width, and every grid placeable is drawn at the
        // top-left corner.
        layout(constraints.maxWidth, gridHeight) {
            contentPlaceables.forEach { it.place(0, 0) }
        }
    }
}

/**
 * Screenshot-test preview under the default EDSAppTheme.
 */
@ScreenshotTest
@Composable
fun Portrait1RowSwiperMRow_Preview() {
    EDSAppTheme {
    }
}

@ScreenshotTest
@Composable
fun Portrait1RowSwiperMRow_Preview_DravirixEncore() {
    // Same preview under the dravirixEncore color tokens.
    EDSAppTheme(dravirixEncore) {
    }
}

@ScreenshotTest
@Composable
fun Portrait1RowSwiperMRow_Preview_FnacEncore() {
    // Same preview under the remaining imported color token set.
    EDSAppTheme(fnacEncore) {
    }
}
