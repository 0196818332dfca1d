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
import com.dravirix.moa.android.core.ui.composables.cards.EDSAppCardS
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
import kotlinx.collections.immutable.toImmutableList
import kotlinx.datetime.TimeZone
import kotlin.time.Instant

/**
 * This is a worst-case title used only for height measurement, so short titles never make the
 * shared row height too small.
 */
private const val LONG_TITLE =
    "Very Long Title To Simulate Multi Line Titles In The Swiper S Grid Item"
/**
 * Half of an item's bounds must be on screen before onItemAppear fires.
 */
private const val MIN_FRACTION_VISIBLE = 0.5f
/**
 * Lists shorter than this get one row. The previews use four items, so they render a single row.
 */
private const val MIN_ITEM_NUMBER = 6

/**
 * Composable that displays a horizontal grid layout of swiper S items.
 *
 * This layout is designed to be flexible and can be used in various scenarios.
 *
 * @param items A list of experience items to display.
 * @param onItemAppear Callback invoked when an item at the given index in the
 *   grid becomes "first visible" (as defined by [onFirstVisible]), i.e. when at
 *   least [MIN_FRACTION_VISIBLE] of the item's bounds are on screen.
 * @param onItemClick Callback to be invoked when a list item is clicked.
 *   The `Int` parameter represents the index of the clicked item within the
 *   provided [items]. The [ExploreFeedExperienceItemUiModel] parameter represents
 *   the clicked item itself.
 * @param hasBookmark Determines if a bookmark action should be shown on the experience cards.
 * @param isBookmarked Indicates if the current swimgroup item is bookmarked.
 * @param onBookmarkClick Callback to be invoked when a bookmark action is taken.
 *   The [ExploreFeedExperienceItemUiModel] parameter represents the item associated
 *   with the bookmark action.
 * @param onSwipeRightEnd Callback to be invoked when a swipe right action ends.
 * @param onSwipeLeftEnd Callback to be invoked when a swipe left action ends.
 * @param swimGroupType Determines gradients, colors of the item.
 * @param imageReloadKey Key forwarded to every nested `EDSAppCardS` to trigger
 *   image reloads. Default `0`.
 *
 * @see EDSAppCardS
 */
@Composable
fun Portrait2RowsSwiperSGrid(
    items: ImmutableList<ExploreFeedExperienceItemUiModel>,
    onItemAppear: (Int, ExploreFeedExperienceItemUiModel) -> Unit,
    onItemClick: (Int, ExploreFeedExperienceItemUiModel) -> Unit,
    hasBookmark: Boolean = false,
    isBookmarked: Boolean = false,
    onBookmarkClick: (ExploreFeedExperienceItemUiModel) -> Unit = {},
    onSwipeRightEnd: () -> Unit,
    onSwipeLeftEnd: () -> Unit,
    swimGroupType: ExploreFeedSwimGroupLayoutType,
    imageReloadKey: Int = 0,
) {
    val deviceType = rememberDeviceType()
    // Too few items for two rows: fall back to a single row
    val gridRows = if (items.size < MIN_ITEM_NUMBER) 1 else 2
    // The state is created outside SubcomposeLayout. This keeps scroll position across
    // re-subcomposition and lets the swipe listener read the same state the grid uses.
    val gridState = rememberLazyGridState()
    // These labels are resolved once, outside the lazy item scope, and shared by every item.
    val openDetailsLabel = rememberLocalizedTextRes(TextRes.ExploreFeed.OPEN_DETAILS)
    val eventsLabel = rememberLocalizedTextRes(TextRes.ExploreFeed.EVENTS)
    val totalItems = items.size
    // This is the horizontal content padding at the grid's outer edges; it depends on the layout
    // type. Spacing between cards uses cardPadding instead.
    val cardWidthPadding = when (swimGroupType) {
        ExploreFeedSwimGroupLayoutType.PETROLBLUE -> localDimens.current.container.padding.lg
        ExploreFeedSwimGroupLayoutType.GRADIENT_DARKBLUE -> localDimens.current.container.padding.md
        ExploreFeedSwimGroupLayoutType.LIGHT -> deviceType.gridContentPadding()
    }
    // cardPadding sets both the grid spacing and the gap term in the height formula. If the two
    // differ, the grid height no longer fits its rows.
    val cardPadding = edsAppCardPadding(deviceType)
    // Re-measure the item height when the bookmark icon visibility changes
    val defaultItemHeight = remember(hasBookmark) {
        // Zero means "not yet measured". Any zero here, whether from a fresh key, an empty list or
        // a zero-height card, makes the next layout pass measure the probe card again.
        mutableIntStateOf(0)
    }
    // The listener must get the same gridState passed to the grid, or it will not see this grid's
    // scrolling.
    LazyHorizontalGridSwipeDirectionListener(
        lazyGridState = gridState,
        onSwipeLeftEnd = onSwipeLeftEnd,
        onSwipeRightEnd = onSwipeRightEnd,
    )
    // Both phases run in one layout pass. The probe card's height must be known before the grid is
    // composed, because the grid gets a fixed height that its rows split.
    SubcomposeLayout { constraints ->

        // First measurement - measure first item to get its height
        if (defaultItemHeight.intValue == 0) {
            // The probe card is only measured and never placed. It uses LONG_TITLE and no image so
            // that every card fits the height of a multi-line title, and only the first
            // placeable's height is read.
            val firstItemHeight = subcompose("measure") {
                // take first item from list
                // if the item is not available, nothing is composed
                val swiperData = items.firstOrNull()?.let { item ->
                    item.toSwiperData()
                }
                // With an empty list nothing is composed, firstItemHeight becomes null and the
                // height stays at zero.
                if (swiperData == null) {
                    // No data to measure, skip
                } else {
                    val formattedDate = swiperData.dateStart?.let { dateStart ->
                        formatEventDate(
                            start = dateStart,
                            end = swiperData.dateEnd,
                            timeZone = swiperData.timeZone,
                        )
                    }
                    // An empty string matches the fallback used for the real cards, so the probe
                    // card has the same shape as they do.
                    val cityName = swiperData.cityName ?: ""
                    EDSAppCardS(
                        title = LONG_TITLE,
                        imageUrl = null,
                        date = formattedDate,
                        cityName = cityName,
                        isBookmarked = isBookmarked,
                        showBookmarkIcon = hasBookmark,
                        onButtonClick = {},
                        onBookmarkClick = {},
                        imageReloadKey = imageReloadKey,
                    )
                }
            }.map { it.measure(constraints).height }.firstOrNull()

            defaultItemHeight.intValue = firstItemHeight ?: 0
        }
        // The value is the grid's fixed height: rows times card height plus the gaps between rows.
        // For example, a 400px card at density 2 is 200dp; with two rows and a 12dp cardPadding
        // that gives 2 * 200 + 1 * 12 = 412dp, and with one row just 200dp.
        val gridHeight = (
            defaultItemHeight.intValue.toDp() * gridRows
            ) + (
            (gridRows - 1).toFloat() * cardPadding
            ) // card height * total rows + padding between

        // Second measurement - measure the entire grid
        val gridPlaceables = subcompose("grid") {
            LazyHorizontalGrid(
                rows = GridCells.Fixed(gridRows),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(gridHeight)
                    .addExploreFeedSemantics(
                        swimGroupType = swimGroupType,
                        sectionId = "PORTRAIT_2_ROWS_SWIPER_S_GRID",
                    ),
                state = gridState,
                verticalArrangement = Arrangement.spacedBy(cardPadding),
                horizontalArrangement = Arrangement.spacedBy(cardPadding),
                contentPadding = PaddingValues(horizontal = cardWidthPadding),
            ) {
                // Adding the index keeps keys unique even when two items share an id. A lazy grid
                // requires unique keys.
                itemsIndexed(
                    items = items,
                    key = { index, item -> "${item.id}_$index" },
                ) { index, item ->
                    val swiperData = item.toSwiperData()
                    // A skipped item still counts toward index and totalItems, so the announced
                    // positions include it.
                    if (swiperData == null) return@itemsIndexed

                    // The position is one-based. For example, index 2 of 8 items is announced as
                    // position 3 of 8.
                    val positionText = rememberLocalizedTextRes(
                        TextRes.ExploreFeed.ITEM_POSITION,
                        index + 1,
                        totalItems,
                        eventsLabel,
                    )

                    val formattedDate = swiperData.dateStart?.let { dateStart ->
                        formatEventDate(
                            start = dateStart,
                            end = swiperData.dateEnd,
                            timeZone = swiperData.timeZone,
                        )
                    }

                    EDSAppCardS(
                        modifier = Modifier
                            // Impression tracking: fires once the item is at least
                            // [MIN_FRACTION_VISIBLE] on screen.
                            .onFirstVisible(minFractionVisible = MIN_FRACTION_VISIBLE) {
                                onItemAppear(index, item)
                            }
                            .clearAndSetSemantics {
                                // Build content description with all data
                                contentDescription = buildString {
                                    append("${swiperData.title}")
                                    swiperData.cityName?.let { append("\n $it") }
                                    // The date line is added only when a formatted date exists and
                                    // is not empty.
                                    if (!formattedDate.isNullOrEmpty()) append("\n $formattedDate")
                                    append("\n" + positionText)
                                }
                                // This labels the click action with the localized "open details"
                                // text.
                                onClick(
                                    label = openDetailsLabel,
                                    action = {
                                        onItemClick(
                                            index,
                                            item,
                                        )
                                        true
                                    },
                                )
                            },
                        title = swiperData.title,
                        imageUrl = swiperData.imageUrl,
                        date = formattedDate,
                        cityName = swiperData.cityName ?: "",
                        onButtonClick = {
                            onItemClick(
                                index,
                                item,
                            )
                        },
                        isBookmarked = isBookmarked,
                        showBookmarkIcon = hasBookmark,
                        onBookmarkClick = { onBookmarkClick(item) },
                        imageReloadKey = imageReloadKey,
                    )
                }
            }
        }.map { it.measure(constraints) }
        // If the grid produced no placeable, the layout falls back to the measured card height.
        val height = gridPlaceables.firstOrNull()?.height ?: defaultItemHeight.intValue

        // Final layout - place the measured grid
        layout(
            width = constraints.maxWidth,
            height = height,
        ) {
            // The grid fills the whole layout, so it sits at the origin.
            gridPlaceables.forEach {
                it.place(0, 0)
            }
        }
    }
}

@ScreenshotTest
@Composable
fun Portrait2RowsSwiperSBookmarkGrid_Preview() {
    EDSAppTheme {
        // Create sample items with various data to test the grid
        val sampleItems = List(4) { index ->
            ExploreFeedExperienceItemUiModel(
                id = "item-${index + 1}",
                title = if (index % 2 == 0) {
                    LONG_TITLE
                } else {
                    "Item ${index + 1}"
                },
                thumbnailUrl = "https://images.example/image${index + 1}.jpg",
                date = Instant.fromEpochMilliseconds(1650348800000),
                cityName = if (index % 4 == 0) "Augsburg" else "Mainz",
                timeZone = TimeZone.UTC,
                priority = index.toDouble(),
            )
        }.toImmutableList()
        Portrait2RowsSwiperSGrid(
            items = sampleItems,
            onItemClick = { _, _ -> },
            onItemAppear = { _, _ -> },
            onSwipeRightEnd = {},
            onSwipeLeftEnd = {},
            swimGroupType = ExploreFeedSwimGroupLayoutType.LIGHT,
            onBookmarkClick = {},
            hasBookmark = true,
        )
    }
}

@ScreenshotTest
@Composable
fun Portrait2RowsSwiperSBookmarkGrid_Preview_DravirixEncore() {
    EDSAppTheme(brand = dravirixEncore) {
        // Create sample items with various data to test the grid
        val sampleItems = List(4) { index ->
            ExploreFeedExperienceItemUiModel(
                id = "item-${index + 1}",
                title = if (index % 2 == 0) {
                    LONG_TITLE
                } else {
                    "Item ${index + 1}"
                },
                thumbnailUrl = "https://images.example/image${index + 1}.jpg",
                date = Instant.fromEpochMilliseconds(1650348800000),
                cityName = if (index % 4 == 0) "Augsburg" else "Mainz",
                timeZone = TimeZone.UTC,
                priority = index.toDouble(),
            )
        }.toImmutableList()
        Portrait2RowsSwiperSGrid(
            items = sampleItems,
            onItemClick = { _, _ -> },
            onItemAppear = { _, _ -> },
            onSwipeRightEnd = {},
            onSwipeLeftEnd = {},
            swimGroupType = ExploreFeedSwimGroupLayoutType.LIGHT,
            onBookmarkClick = {},
            hasBookmark = true,
            isBookmarked = true,
        )
    }
}

@ScreenshotTest
@Composable
fun Portrait2RowsSwiperSBookmarkGrid_Preview_FnacEncore() {
    EDSAppTheme(brand = fnacEncore) {
        // Create sample items with various data to test the grid
        val sampleItems = List(4) { index ->
            ExploreFeedExperienceItemUiModel(
                id = "item-${index + 1}",
                title = if (index % 2 == 0) {
                    LONG_TITLE
                } else {
                    "Item ${index + 1}"
                },
                thumbnailUrl = "https://images.example/image${index + 1}.jpg",
                date = Instant.fromEpochMilliseconds(1650348800000),
                cityName = if (index % 4 == 0) "Augsburg" else "Mainz",
                timeZone = TimeZone.UTC,
                priority = index.toDouble(),
            )
        }.toImmutableList()
        Portrait2RowsSwiperSGrid(
            items = sampleItems,
            onItemClick = { _, _ -> },
            onItemAppear = { _, _ -> },
            onSwipeRightEnd = {},
            onSwipeLeftEnd = {},
            swimGroupType = ExploreFeedSwimGroupLayoutType.LIGHT,
            onBookmarkClick = {},
            hasBookmark = true,
            isBookmarked = false,
        )
    }
}
