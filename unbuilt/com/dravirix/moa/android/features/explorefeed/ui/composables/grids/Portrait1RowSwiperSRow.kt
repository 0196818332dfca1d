/*
 * Renders one horizontally scrolling row of small event cards for an explore feed group, with the
 * row height fixed by first measuring a hidden card that has a long title. SubcomposeLayout runs
 * that measuring pass, stores the height in remembered state so later layout passes skip it, then
 * subcomposes the real grid at that height and places it at the origin. Each rendered card reports
 * when it becomes half visible and when it is clicked, using its index in the full list, and
 * replaces its accessibility tree with one combined description and a labelled click action. A
 * listener on the same grid state forwards swipes past either end, and three screenshot previews
 * show the row under different brand themes and layout types.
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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
import com.dravirix.moa.android.features.explorefeed.ui.toSwiperData
import com.dravirix.moa.android.features.explorefeed.ui.composables.wrappers.LazyHorizontalGridSwipeDirectionListener
import com.dravirix.moa.android.features.explorefeed.ui.models.ExploreFeedExperienceItemUiModel
import com.dravirix.moa.android.features.explorefeed.util.addExploreFeedSemantics
import com.dravirix.moa.android.features.explorefeed.util.gridContentPadding
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimgroup.ExploreFeedSwimGroupLayoutType

import kotlinx.collections.immutable.ImmutableList

/**
 * Items whose toSwiperData is null are skipped without a card, but index and itemCount still count
 * them, so callbacks and position text refer to positions in the full items list.
 */
@Composable
internal fun Portrait1RowSwiperSRow(
    items: ImmutableList<ExploreFeedExperienceItemUiModel>,
    onItemAppear: (Int, ExploreFeedExperienceItemUiModel) -> Unit,
    onItemClick: (Int, ExploreFeedExperienceItemUiModel) -> Unit,
    onSwipeRightEnd: () -> Unit,
    onSwipeLeftEnd: () -> Unit,
    swimGroupType: ExploreFeedSwimGroupLayoutType,
    imageReloadKey: Int = 0,
) {
    val device = rememberDeviceType()
    // The swipe listener and the grid share this one state, so the listener sees the grid's actual
    // scroll position.
    val state = rememberLazyGridState()
    val openDetails = rememberLocalizedTextRes(TextRes.ExploreFeed.OPEN_DETAILS)
    val eventsLabel = rememberLocalizedTextRes(TextRes.ExploreFeed.EVENTS)

    val itemCount = items.size
    val spacing = edsAppCardPadding(device)
    // The when covers every layout type, so adding a new ExploreFeedSwimGroupLayoutType value
    // forces a padding choice here.
    val contentPadding = when (swimGroupType) {
        ExploreFeedSwimGroupLayoutType.GRADIENT_DARKBLUE -> localDimens.current.container.padding.md
        ExploreFeedSwimGroupLayoutType.LIGHT -> gridContentPadding(device)
        ExploreFeedSwimGroupLayoutType.PETROLBLUE -> localDimens.current.container.padding.lg
    }
    LazyHorizontalGridSwipeDirectionListener(
        gridState = state,
        onSwipeToLeftEnd = onSwipeLeftEnd,
        onSwipeToRightEnd = onSwipeRightEnd,
    )

    // Zero means not yet measured. remember has no keys, so the stored height stays the same when
    // items or imageReloadKey change.
    var intrinsicHeightPx by remember { mutableIntStateOf(0) }
    SubcomposeLayout { constraints ->
        // Sizes the row once by measuring a card with a multi-line title.
        if (intrinsicHeightPx == 0) {
            // With an empty items list the slot emits nothing and the height stays 0, so this
            // measuring pass runs again on the next layout. Once the height is non-zero, the
            // "measure" slot is no longer subcomposed.
            intrinsicHeightPx = subcompose("measure") {
                // The first item's date and city are used so the sample card has the same optional
                // lines as real data, while LONG_TITLE sets how tall the title can get.
                val firstItem = items.firstOrNull()?.toSwiperData()
                if (firstItem != null) {
                    EDSAppCardS(
                        title = LONG_TITLE,
                        date = firstItem.dateStart?.let {
                            formatEventDate(it, firstItem.dateEnd, firstItem.timeZone)
                        },
                        cityName = firstItem.cityName.orEmpty(),
                        onClick = {},
                        textScrim = false,
                        imageReloadKey = imageReloadKey,
                    )
                }
            }.map { it.measure(constraints).height }.firstOrNull() ?: 0
        }

        // Converts pixels to dp for Modifier.height: for example, 540 px at density 3.0 gives 180
        // dp.
        val gridHeightDp = intrinsicHeightPx.toDp()

        // The grid is measured with the same incoming constraints as the sample card, so both work
        // at the same available width.
        val gridPlaceables = subcompose("grid") {
            LazyHorizontalGrid(
                rows = GridCells.Fixed(1),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(gridHeightDp)
                    .addExploreFeedSemantics(
                        swimGroupLayoutType = swimGroupType,
                        gridName = "PORTRAIT_1_ROW_SWIPER_S_ROW",
                    ),
                state = state,
                contentPadding = PaddingValues(horizontal = contentPadding),
                horizontalArrangement = Arrangement.spacedBy(spacing),
            ) {
                // Pairing the id with the index keeps keys unique when items repeat an id, but the
                // key changes when an item moves to another position.
                itemsIndexed(
                    items = items,
                    key = { index, item -> "${item.id}_$index" },
                ) { index, item ->
                    val swiperData = item.toSwiperData() ?: return@itemsIndexed

                    // For example, the third of eight items gives index 2, so the text is built
                    // from position 3, count 8 and the events label.
                    val positionText = rememberLocalizedTextRes(
                        TextRes.ExploreFeed.ITEM_POSITION,
                        index + 1,
                        itemCount,
                        eventsLabel,
                    )

                    val dateText = swiperData.dateStart?.let {
                        formatEventDate(it, swiperData.dateEnd, swiperData.timeZone)
                    }

                    // onItemAppear fires once at least MIN_FRACTION_VISIBLE of the card is
                    // visible, with the index and the original model rather than the swiper data.
                    val cardModifier = Modifier
                        .onFirstVisible(minFractionVisible = MIN_FRACTION_VISIBLE) {
                            onItemAppear(index, item)
                        }
                        .clearAndSetSemantics {
                            // This builds text such as title, "\n city", "\n date", "\nposition".
                            // A null city is left out but an empty city is still appended, while
                            // an empty or null date is skipped.
                            contentDescription = buildString {
                                append(swiperData.title)
                                swiperData.cityName?.let { append("\n $it") }
                                if (!dateText.isNullOrEmpty()) {
                                    append("\n $dateText")
                                }
                                append("\n$positionText")
                            }
                            // The card's click, announced as the localized "open details" text.
                            onClick(label = openDetails) {
                                // Returning true reports the accessibility action as handled.
                                onItemClick(index, item)
                                true
                            }
                        }

                    // The card's own onClick goes to the same callback, so touch and accessibility
                    // clicks both reach onItemClick with the same index.
                    EDSAppCardS(
                        modifier = cardModifier,
                        title = swiperData.title,
                        imageUrl = swiperData.imageUrl,
                        date = dateText,
                        cityName = swiperData.cityName.orEmpty(),
                        onClick = { onItemClick(index, item) },
                        textScrim = false,
                        imageReloadKey = imageReloadKey,
                    )
                }
            }
        }.map { it.measure(constraints) }

        // Uses the stored measured height if the grid produced no placeable. The layout always
        // takes the full maximum width.
        val gridHeight = gridPlaceables.firstOrNull()?.height ?: intrinsicHeightPx
        layout(constraints.maxWidth, gridHeight) {
            gridPlaceables.forEach { it.place(0, 0) }
        }
    }
}

/**
 * Half of the card's area must be visible before it counts as having appeared.
 */
private const val MIN_FRACTION_VISIBLE = 0.5f
/**
 * Only used for the hidden sizing card, so a real title up to this length fits within the reserved
 * row height.
 */
private const val LONG_TITLE = "Very Long Title To Simulate Multi Line Titles In The Swiper S Row Item"

@ScreenshotTest
@Composable
internal fun Portrait1RowSwiperSRow_Preview() {
    EDSAppTheme {
        // Uses the first bundle from the provider with the PETROLBLUE padding and the default
        // imageReloadKey of 0.
        Portrait1RowSwiperSRow(
            items = ExploreFeedItemBundleProvider().values.first(),
            onItemClick = { _, _ -> },
            onSwipeRightEnd = {},
            onSwipeLeftEnd = {},
            swimGroupType = ExploreFeedSwimGroupLayoutType.PETROLBLUE,
            onItemAppear = { _, _ -> },
        )
    }
}

@ScreenshotTest
@Composable
internal fun Portrait1RowSwiperSRow_Preview_DravirixEncore() {
    // Same data under the dravirixEncore brand with GRADIENT_DARKBLUE padding.
    EDSAppTheme(dravirixBrandTheme = dravirixEncore) {
        Portrait1RowSwiperSRow(
            items = ExploreFeedItemBundleProvider().values.first(),
            onItemClick = { _, _ -> },
            onSwipeRightEnd = {},
            onSwipeLeftEnd = {},
            swimGroupType = ExploreFeedSwimGroupLayoutType.GRADIENT_DARKBLUE,
            onItemAppear = { _, _ -> },
        )
    }
}

@ScreenshotTest
@Composable
internal fun Portrait1RowSwiperSRow_Preview_FnacEncore() {
    // Same data and layout type as the previous preview, but under the fnacEncore brand.
    EDSAppTheme(dravirixBrandTheme = fnacEncore) {
        Portrait1RowSwiperSRow(
            items = ExploreFeedItemBundleProvider().values.first(),
            onItemClick = { _, _ -> },
            onSwipeRightEnd = {},
            onSwipeLeftEnd = {},
            swimGroupType = ExploreFeedSwimGroupLayoutType.GRADIENT_DARKBLUE,
            onItemAppear = { _, _ -> },
        )
    }
}
