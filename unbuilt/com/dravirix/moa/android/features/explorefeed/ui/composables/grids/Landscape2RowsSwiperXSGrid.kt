/*
 * Shows a horizontally scrolling grid of small experience cards, using one row for fewer than six
 * items and two rows otherwise. A SubcomposeLayout first composes a throwaway card, built from the
 * first item but given a long title, to learn the row height. It then composes the real
 * LazyHorizontalGrid at that height times the row count, plus the gaps between rows. Swipe-end
 * detection shares the grid's scroll state. Each card reports its first appearance and clicks to
 * the caller and carries its own accessibility text. Three screenshot previews render it under the
 * default theme and two color configs.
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
import com.dravirix.moa.android.core.ui.composables.cards.EDSAppCardXS
import com.dravirix.moa.android.core.ui.composables.helpers.edsAppCardPadding
import com.dravirix.moa.android.core.ui.composables.helpers.formatEventDate
import com.dravirix.moa.android.core.ui.l10n.rememberLocalizedTextRes
import com.dravirix.moa.android.core.ui.testing.ScreenshotTest
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.tokens.color.dravirixEncore
import com.dravirix.moa.android.core.ui.theme.tokens.color.fnacEncore
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.localDimens
import com.dravirix.moa.android.core.ui.windowsize.rememberDeviceType
import com.dravirix.moa.android.features.explorefeed.ui.toSwiperData
import com.dravirix.moa.android.features.explorefeed.ui.composables.wrappers.LazyHorizontalGridSwipeDirectionListener
import com.dravirix.moa.android.features.explorefeed.ui.models.ExploreFeedExperienceItemUiModel
import com.dravirix.moa.android.features.explorefeed.util.addExploreFeedSemantics
import com.dravirix.moa.android.features.explorefeed.util.gridContentPadding
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimgroup.ExploreFeedSwimGroupLayoutType

import kotlinx.collections.immutable.ImmutableList

/**
 * Only the measuring card uses this title, so the cached row height allows for a title that wraps
 * over several lines instead of the first item's real title.
 */
private const val LONG_TITLE: String = "Very Long Title To Simulate Multi Line Titles In The Swiper XS Bookmark Item"
/**
 * At least half of a card must be on screen before onItemAppear fires for it.
 */
private const val MIN_FRACTION_VISIBLE: Float = 0.5f
/**
 * Row threshold: 5 items give one row, 6 or more give two.
 */
private const val MAX_ITEMS_1_ROW: Int = 6

/**
 * Horizontal grid that embeds [EDSAppCardXS], laid out in one row, or in two rows
 * once there are [MAX_ITEMS_1_ROW] items or more.
 */
@Composable
internal fun Landscape2RowsSwiperXSGrid(
    items: ImmutableList<ExploreFeedExperienceItemUiModel>,
    onItemAppear: (index: Int, item: ExploreFeedExperienceItemUiModel) -> Unit,
    onItemClick: (index: Int, item: ExploreFeedExperienceItemUiModel) -> Unit,
    hasBookmark: Boolean = false,
    isBookmarked: Boolean = false,
    onBookmarkClick: (item: ExploreFeedExperienceItemUiModel) -> Unit = {},
    onSwipeRightEnd: () -> Unit,
    onSwipeLeftEnd: () -> Unit,
    swimGroupType: ExploreFeedSwimGroupLayoutType,
    imageReloadKey: Int = 0,
    indexForUITesting: Int = 0,
) {
    val deviceType = rememberDeviceType()
    val gridState = rememberLazyGridState()
    // Used as the label of the accessibility click action on every card.
    val topPosSwiperCardDescription = rememberLocalizedTextRes(TextRes.ExploreFeed.OPEN_DETAILS)

    val moviesEventsString = rememberLocalizedTextRes(TextRes.ExploreFeed.EVENTS)

    // Total count for the position text, counting items whose swiper data is null.
    val resultSize = items.size

    val rows = if (items.size < MAX_ITEMS_1_ROW) 1 else 2

    // A when expression must cover every layout type, so adding a new type requires a padding
    // branch here.
    val parentSideContentPadding = when (swimGroupType) {
        ExploreFeedSwimGroupLayoutType.GRADIENT_DARKBLUE -> localDimens.current.container.padding.md
        ExploreFeedSwimGroupLayoutType.LIGHT -> gridContentPadding(deviceType)
        ExploreFeedSwimGroupLayoutType.PETROLBLUE -> localDimens.current.container.padding.lg
    }
    // The same value spaces both rows and columns, and it is also added to the grid height for the
    // gap between two rows.
    val insideContentPadding = edsAppCardPadding(deviceType)

    // This listener shares gridState with the grid below, so the swipe-end callbacks follow this
    // grid's scrolling.
    LazyHorizontalGridSwipeDirectionListener(
        lazyGridState = gridState,
        onSwipeLeftEnd = onSwipeLeftEnd,
        onSwipeRightEnd = onSwipeRightEnd
    )

    // Holds the measured height of a single card; reset when hasBookmark changes
    val cardHeight = remember(hasBookmark) { mutableIntStateOf(0) }

    // Subcomposition lets the card height be measured from real content before the grid that
    // depends on it is composed.
    SubcomposeLayout { constraints ->
        // Measure the height of a card with a long title, built from the first item
        if (cardHeight.intValue == 0) {
            // Runs only while the cached height is 0. An empty list, or a first item with null
            // swiper data, composes nothing, so the height stays 0 and the measurement is tried
            // again on the next layout pass. The measuring card is never placed, so it never shows
            // on screen.
            cardHeight.intValue =
                (subcompose("measure") {
                    items.firstOrNull()?.toSwiperData()?.let { swiperData ->
                        EDSAppCardXS(
                            title = LONG_TITLE,
                            cityName = swiperData.cityName.orEmpty(),
                            eventDate = swiperData.dateStart?.formatEventDate(
                                dateEnd = swiperData.dateEnd,
                                timeZone = swiperData.timeZone
                            ),
                            onClick = {},
                            hasBookmark = hasBookmark,
                            isBookmarked = isBookmarked,
                            onBookmarkClick = {},
                            imageReloadKey = imageReloadKey,
                        )
                    }
                }).map { it.measure(constraints).height }
                    .firstOrNull() ?: 0
        }

        // Example: a 200px card at density 2 is 100.dp. Two rows with 8.dp padding give 100*2 +
        // 1*8 = 208.dp, while one row gives 100.dp because (rows - 1) drops the gap.
        val finalGridHeight = cardHeight.intValue.toDp() * rows + (rows - 1) * insideContentPadding

        // A separate slot key keeps the grid apart from the measuring content, and the grid is
        // measured with the same incoming constraints.
        val placeables = subcompose("grid") {
            LazyHorizontalGrid(
                rows = GridCells.Fixed(rows),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(finalGridHeight)
                    .addExploreFeedSemantics(swimGroupType, "LANDSCAPE_2_ROWS_SWIPER_XS_GRID_$indexForUITesting"),
                state = gridState,
                contentPadding = PaddingValues(horizontal = parentSideContentPadding),
                horizontalArrangement = Arrangement.spacedBy(insideContentPadding),
                verticalArrangement = Arrangement.spacedBy(insideContentPadding)
            ) {
                // Joining the id with the index keeps keys distinct even when ids repeat. A card's
                // key therefore changes whenever its position shifts.
                itemsIndexed(items, key = { index, item -> item.id + "_" + index }) { index, model ->
                    val swiperData = model.toSwiperData()
                    // An item with null swiper data leaves an empty slot but keeps its index, so
                    // the positions and callbacks of later cards still match the original list.
                    swiperData?.let {
                        // Example: the third of ten items passes 3 and 10, followed by the events
                        // word.
                        val testAndA11yItemPositionLocalized = rememberLocalizedTextRes(
                            TextRes.ExploreFeed.ITEM_POSITION,
                            index + 1,
                            resultSize,
                            moviesEventsString
                        )
                        // Computed once so that the visible date and the spoken date always match.
                        val testAndA11yEventDate: String? =
                            it.dateStart?.formatEventDate(dateEnd = it.dateEnd, timeZone = it.timeZone)
                        EDSAppCardXS(
                            modifier = Modifier
                                .onFirstVisible(minFractionVisible = MIN_FRACTION_VISIBLE) {
                                    // Passes the list index and model, the same pair that
                                    // onItemClick receives.
                                    onItemAppear(index, model)
                                }
                                .clearAndSetSemantics {
                                    // clearAndSetSemantics replaces the card's own child
                                    // semantics, so a screen reader hears only this text. Lines
                                    // are title, city, date and position. The city line is added
                                    // whenever cityName is non-null, even if empty, while the date
                                    // line is skipped when null or empty.
                                    contentDescription = buildString {
                                        append(it.title)
                                        it.cityName?.let { city ->
                                            append("\n $city")
                                        }
                                        if (!testAndA11yEventDate.isNullOrEmpty())
                                           append("\n $testAndA11yEventDate")
                                        append("\n$testAndA11yItemPositionLocalized")
                                    }
                                    // Gives accessibility users the same onItemClick as a tap, and
                                    // returns true to report the action as handled.
                                    onClick(
                                        action = {
                                            onItemClick(index, model)
                                            true
                                        },
                                        label = topPosSwiperCardDescription
                                    )
                                },
                            image = it.imageUrl,
                            title = it.title,
                            cityName = it.cityName.orEmpty(),
                            eventDate = testAndA11yEventDate,
                            onClick = { onItemClick(index, model) },
                            hasBookmark = hasBookmark,
                            isBookmarked = isBookmarked,
                            onBookmarkClick = { onBookmarkClick(model) },
                            imageReloadKey = imageReloadKey,
                        )
                    }
                }
            }
        }.map { it.measure(constraints) }

        // The layout takes the grid's measured height and falls back to the cached card height if
        // the grid yields no placeable.
        val gridOnlyHeight = placeables.firstOrNull()?.height ?: cardHeight.intValue
        // Takes the full maximum width whatever the grid measured.
        layout(constraints.maxWidth, gridOnlyHeight) {
            // The grid slot emits a single LazyHorizontalGrid, so placing everything at the origin
            // stacks nothing.
            placeables.forEach { placeable ->
                placeable.place(0, 0)
            }
        }
    }
}

/**
 * Screenshot preview using the default theme colors.
 */
@ScreenshotTest
@Composable
fun Landscape2RowsSwiperXSBookmarkGrid_Preview() {
    EDSAppTheme {
        PreviewWrapper {
            PreviewItemList()
        }
    }
}

@ScreenshotTest
@Composable
fun Landscape2RowsSwiperXSBookmarkGrid_Preview_DravirixEncore() {
    // The same preview under the dravirixEncore color config.
    EDSAppTheme(colorConfig = dravirixEncore) {
        PreviewWrapper {
            PreviewItemList()
        }
    }
}

@ScreenshotTest
@Composable
fun Landscape2RowsSwiperXSBookmarkGrid_Preview_FnacEncore() {
    // The same preview under the fnacEncore color config.
    EDSAppTheme(colorConfig = fnacEncore) {
        PreviewWrapper {
            PreviewItemList()
        }
    }
}
