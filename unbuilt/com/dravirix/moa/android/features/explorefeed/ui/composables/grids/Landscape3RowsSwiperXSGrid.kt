/*
 * Shows explore-feed items as a horizontally scrolling grid of small cards, with one to three rows
 * depending on how many items there are. A SubcomposeLayout first composes one probe card, built
 * from the first item's data and a long title, to learn a card's pixel height and caches it. It
 * then composes the real LazyHorizontalGrid at exactly rows × card height plus the gaps between
 * rows. Each card's semantics are replaced by one spoken label and a labelled click that calls the
 * same onItemClick as a tap. The grid state is shared with a swipe listener, and three previews
 * render 24 sample items under different color sets.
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
import com.dravirix.moa.android.features.explorefeed.ui.composables.wrappers.LazyHorizontalGridSwipeDirectionListener
import com.dravirix.moa.android.features.explorefeed.ui.models.ExploreFeedExperienceItemUiModel
import com.dravirix.moa.android.features.explorefeed.ui.toSwiperData
import com.dravirix.moa.android.features.explorefeed.util.addExploreFeedSemantics
import com.dravirix.moa.android.features.explorefeed.util.gridContentPadding
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimgroup.ExploreFeedSwimGroupLayoutType

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * Row thresholds read by the row-count when below: fewer than 8 items give one row, 8 through 16
 * give two, and more than 16 give three, so 7 → 1, 8 → 2, 16 → 2, 17 → 3.
 */
private const val MAX_ITEMS_1_ROW: Int = 8
private const val MAX_ITEMS_2_ROWS: Int = 16
/**
 * Used only in the probe card, so the measured height covers a title that wraps over several lines
 * rather than the first item's real, possibly shorter, title.
 */
private const val LONG_TITLE: String =
    "Very Long Title To Simulate Multi Line Titles In The Swiper XS Bookmark Item"
/**
 * Passed to onFirstVisible, so an item counts as appearing once at least half of it is on screen.
 */
private const val MIN_FRACTION_VISIBLE: Float = 0.5f

/**
 * Composable function to render a swipe grid with explore feed cards.
 * The grid is displayed in a horizontal scrollable layout with up to 3 rows.
 *
 * @param items List of items to be displayed in the grid.
 * @param onItemAppear Callback when an item appears on the screen.
 * @param hasBookmark Whether the cards show a bookmark button.
 * @param isBookmarked Bookmark state shown on the cards.
 * @param onBookmarkClick Callback when the bookmark button of an item is clicked.
 * @param onItemClick Callback when an item is clicked.
 * @param onSwipeRightEnd Callback when right swipe ends.
 * @param onSwipeLeftEnd Callback when left swipe ends.
 * @param swimGroupType The layout type of the SwimGroup, determines the horizontal content padding.
 * @param imageReloadKey Key passed to the cards to reload their images.
 */
@Composable
internal fun Landscape3RowsSwiperXSGrid(
    items: ImmutableList<ExploreFeedExperienceItemUiModel>,
    onItemAppear: (itemIndex: Int, item: ExploreFeedExperienceItemUiModel) -> Unit,
    hasBookmark: Boolean = false,
    isBookmarked: Boolean = false,
    onBookmarkClick: (item: ExploreFeedExperienceItemUiModel) -> Unit = {},
    onItemClick: (itemIndex: Int, item: ExploreFeedExperienceItemUiModel) -> Unit,
    onSwipeRightEnd: () -> Unit,
    onSwipeLeftEnd: () -> Unit,
    swimGroupType: ExploreFeedSwimGroupLayoutType,
    imageReloadKey: Int = 0
) {
    val deviceType = rememberDeviceType()
    // The same state goes to the swipe listener and to the grid, so the listener sees this grid's
    // scrolling.
    val gridState = rememberLazyGridState()
    // Both strings are resolved once here and used inside every card's semantics: one labels the
    // accessibility click, the other is the suffix in the position text.
    val openDetailsLabel = rememberLocalizedTextRes(TextRes.ExploreFeed.OPEN_DETAILS)
    val eventsSuffix = rememberLocalizedTextRes(TextRes.ExploreFeed.EVENTS)

    // 1. Logic for Row Count
    val gridRows = when {
        items.size < MAX_ITEMS_1_ROW -> 1
        items.size <= MAX_ITEMS_2_ROWS -> 2
        else -> 3
    }

    // 2. Horizontal content padding depending on the swim group layout
    val startPadding = when (swimGroupType) {
        // The when lists each layout type without an else, so a new enum value stops compilation
        // here until a padding is chosen. Despite its name, startPadding is applied to both the
        // left and right edges of the content.
        ExploreFeedSwimGroupLayoutType.GRADIENT_DARKBLUE -> localDimens.current.container.padding.md
        ExploreFeedSwimGroupLayoutType.LIGHT -> gridContentPadding(deviceType)
        ExploreFeedSwimGroupLayoutType.PETROLBLUE -> localDimens.current.container.padding.lg
    }
    // The same gap is used between columns, between rows and in the grid height sum below.
    val itemSpacing = edsAppCardPadding(deviceType)

    // Receives the grid state and both swipe callbacks; this composable never calls onSwipeLeftEnd
    // or onSwipeRightEnd itself.
    LazyHorizontalGridSwipeDirectionListener(
        gridState = gridState,
        onSwipeLeftEnd = onSwipeLeftEnd,
        onSwipeRightEnd = onSwipeRightEnd
    )

    // Measuring the item height to determine the grid height
    val cardItemHeight = remember(hasBookmark) { mutableIntStateOf(0) }


    SubcomposeLayout { constraints ->
        // Measure the card height once to ensure the grid is tall enough
        if (cardItemHeight.intValue == 0) {
            // The probe is composed only while no height is stored. When items is empty or the
            // first item maps to null, nothing is emitted, the height stays 0 and the probe runs
            // again on the next measure pass.
            val itemHeight = subcompose("measure") {
                // Measure with the first item's data and a long title
                val firstItem = items.firstOrNull()?.let { item -> toSwiperData(item) }
                firstItem?.let { data ->
                    EDSAppCardXS(
                        title = LONG_TITLE,
                        cityName = data.cityName ?: "",
                        date = data.dateStart?.let {
                            formatEventDate(
                                from = it,
                                to = data.dateEnd,
                                sourceTimeZone = data.timeZone
                            )
                        },
                        onClick = {},
                        hasBookmark = hasBookmark,
                        isBookmarked = isBookmarked,
                        onBookmarkClick = {},
                        reloadKey = imageReloadKey
                    )
                }
            }.map { it.measure(constraints).height }.firstOrNull() ?: 0
            // Once a non-zero height is written, later measure passes skip the probe and reuse
            // this value.
            cardItemHeight.intValue = itemHeight
        }
        // Rows times card height, plus one gap fewer than there are rows. With a 100 dp card, an 8
        // dp gap and 3 rows this gives 300 + 16 = 316 dp. While no height is known, the result is
        // just the gaps.
        val exactGridHeight = cardItemHeight.intValue.toDp() * gridRows + itemSpacing * (gridRows - 1)
        // The grid is measured with the incoming constraints, and its height is fixed by the
        // modifier.
        val placeables = subcompose("grid") {
            LazyHorizontalGrid(
                rows = GridCells.Fixed(gridRows),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(exactGridHeight)
                    .addExploreFeedSemantics(
                        swimGroupType = swimGroupType,
                        gridName = "LANDSCAPE_3_ROWS_SWIPER_XS_GRID"
                    ),
                state = gridState,
                contentPadding = PaddingValues(horizontal = startPadding),
                horizontalArrangement = Arrangement.spacedBy(itemSpacing),
                verticalArrangement = Arrangement.spacedBy(itemSpacing)
            ) {
                // Keys join id and index, so two items that share an id still get distinct keys;
                // moving an item changes its key.
                itemsIndexed(
                    items = items,
                    key = { index, item -> "${item.id}_$index" }
                ) { index, item ->

                    val cardItemData = toSwiperData(item)
                    // For items that toSwiperData maps to null, the slot composes no card. The
                    // position text uses a 1-based index, so the first of 24 items passes 1, 24
                    // and the events suffix.
                    cardItemData?.let { cardData ->
                        val positionTitle = rememberLocalizedTextRes(
                            id = TextRes.ExploreFeed.ITEM_POSITION,
                            formatArgs = arrayOf(index + 1, items.size, eventsSuffix)
                        )
                        // The date string is built once and shared by the visible card and the
                        // spoken label.
                        val eventDate = cardData.dateStart?.let {
                            formatEventDate(
                                from = it,
                                to = cardData.dateEnd,
                                sourceTimeZone = cardData.timeZone
                            )
                        }
                        EDSAppCardXS(
                            imageUrl = cardData.imageUrl,
                            title = cardData.title,
                            cityName = cardData.cityName ?: "",
                            date = eventDate,
                            onClick = { onItemClick(index, item) },
                            hasBookmark = hasBookmark,
                            isBookmarked = isBookmarked,
                            onBookmarkClick = { onBookmarkClick(item) },
                            modifier = Modifier
                                .onFirstVisible(
                                    minFractionVisible = MIN_FRACTION_VISIBLE
                                ) {
                                    // Reported with the list index and the item once the card
                                    // first reaches the visible fraction.
                                    onItemAppear(index, item)
                                }.clearAndSetSemantics {
                                    // clearAndSetSemantics drops the card's own semantics,
                                    // including its click, so the label and the click are rebuilt
                                    // here. The label puts the title first, then the city if
                                    // present, then the date unless it is null or empty, and
                                    // finally the position, each on its own line.
                                    val semanticLabel = buildString {
                                        append(cardData.title)

                                        when (cardData.cityName) {
                                            null -> Unit
                                            else -> append("\n ${cardData.cityName}")
                                        }
                                        when (eventDate) {
                                            null, "" -> Unit
                                            else -> append("\n $eventDate")
                                        }
                                        append("\n$positionTitle")
                                    }
                                    contentDescription = semanticLabel
                                    // The cleared semantics get the card's click back, labelled
                                    // with the localized "open details" text.
                                    onClick(label = openDetailsLabel) {
                                        onItemClick(index, item)
                                        // Returning true marks the accessibility action as
                                        // handled.
                                        true
                                    }
                                },
                            reloadKey = imageReloadKey
                        )
                    }
                }
            }
        }.map { measurable -> measurable.measure(constraints) }

        // Uses the height of the composed grid, falling back to the cached card height if the grid
        // produced no placeable. The width always takes the full incoming maximum.
        val totalHeight = placeables.firstOrNull()?.height ?: cardItemHeight.intValue
        layout(constraints.maxWidth, totalHeight) {
            // Every grid placeable is placed at the top-left corner.
            placeables.forEach { placeable ->
                placeable.place(0, 0)
            }
        }
    }
}

/**
 * Uses 24 items, which gives three rows, with a longer first title so wrapping is visible; every
 * card shows the bookmark button in the default theme.
 */
@ScreenshotTest
@Composable
internal fun Landscape3RowsSwiperXSGrid_Preview() {
    EDSAppTheme {
        Landscape3RowsSwiperXSGrid(
            items = List(24) { it }.toImmutableList().map {
                ExploreFeedExperienceItemUiModel.Event.Grouped(
                    id = "$it",
                    title = if (it == 0) "Companies People Find Who Get Things Done" else "Test Event $it",
                    sector = "dravirix",
                    startDate = "2024-09-01",
                    endDate = "2024-09-04",
                    city = "Berlin",
                    cardImageRatio16to9 = "https://images.example/event_16to9.webp",
                    cardImageRatio26to9 = "https://images.example/event_26to9.webp",
                    timeZone = null,
                    isBookmarked = false,
                    totalEvents = 4,
                )
            }.toImmutableList(),
            onBookmarkClick = {},
            onSwipeRightEnd = {},
            onSwipeLeftEnd = {},
            onItemAppear = { _, _ -> },
            onItemClick = { _, _ -> },
            swimGroupType = ExploreFeedSwimGroupLayoutType.PETROLBLUE,
            hasBookmark = true
        )
    }
}

/**
 * Same 24 items and settings as the preview above, drawn with an alternative color set passed to
 * the theme.
 */
@ScreenshotTest
@Composable
internal fun Landscape3RowsSwiperXSGrid_Preview_DravirixEncore() {
    EDSAppTheme(
        colors = dravirixEncore
    ) {
        Landscape3RowsSwiperXSGrid(
            items = List(24) { it }.toImmutableList().map {
                ExploreFeedExperienceItemUiModel.Event.Grouped(
                    id = "$it",
                    title = if (it == 0) "Companies People Find Who Get Things Done" else "Test Event $it",
                    sector = "dravirix",
                    startDate = "2024-09-01",
                    endDate = "2024-09-04",
                    city = "Berlin",
                    cardImageRatio16to9 = "https://images.example/event_16to9.webp",
                    cardImageRatio26to9 = "https://images.example/event_26to9.webp",
                    timeZone = null,
                    isBookmarked = false,
                    totalEvents = 4,
                )
            }.toImmutableList(),
            onBookmarkClick = {},
            onSwipeRightEnd = {},
            onSwipeLeftEnd = {},
            onItemAppear = { _, _ -> },
            onItemClick = { _, _ -> },
            swimGroupType = ExploreFeedSwimGroupLayoutType.PETROLBLUE,
            hasBookmark = true
        )
    }
}

/**
 * Same sample data again under a third color set; unlike the two previews above, it has no
 * ScreenshotTest annotation.
 */
@Composable
internal fun Landscape3RowsSwiperXSGrid_Preview_FnacEncore() {
    EDSAppTheme(
        colors = fnacEncore
    ) {
        Landscape3RowsSwiperXSGrid(
            items = List(24) { it }.toImmutableList().map {
                ExploreFeedExperienceItemUiModel.Event.Grouped(
                    id = "$it",
                    title = if (it == 0) "Companies People Find Who Get Things Done" else "Test Event $it",
                    sector = "dravirix",
                    startDate = "2024-09-01",
                    endDate = "2024-09-04",
                    city = "Berlin",
                    cardImageRatio16to9 = "https://images.example/event_16to9.webp",
                    cardImageRatio26to9 = "https://images.example/event_26to9.webp",
                    timeZone = null,
                    isBookmarked = false,
                    totalEvents = 4,
                )
            }.toImmutableList(),
            onBookmarkClick = {},
            onSwipeRightEnd = {},
            onSwipeLeftEnd = {},
            onItemAppear = { _, _ -> },
            onItemClick = { _, _ -> },
            swimGroupType = ExploreFeedSwimGroupLayoutType.PETROLBLUE,
            hasBookmark = true
        )
    }
}
