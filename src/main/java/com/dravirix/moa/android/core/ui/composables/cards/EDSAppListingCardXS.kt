/*
 * Renders a compact listing card: a square image with a loading shimmer, a text column of title,
 * subtitle, date and event count, location and rating, and an optional bookmark button drawn over
 * the bottom-end corner. The public composable formats the date range and builds the comma- and
 * dash-joined strings once with buildCardTextData, memoized with remember. It then hands them to
 * private row composables, which each decide from empty values whether to draw. Sizes and gaps
 * come from the device type and the theme composition locals, so the card has to be composed
 * inside the app theme. Taps anywhere on the card go to onItemClick, while the bookmark has its
 * own handler, screen-reader description and action label.
 */
package com.dravirix.moa.android.core.ui.composables.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.dravirix.moa.android.core.connect.l10n.TextRes
import com.dravirix.moa.android.core.ui.R
import com.dravirix.moa.android.core.ui.composables.button.EDSAppBookmarkButton
import com.dravirix.moa.android.core.ui.composables.helpers.scaleByDeviceType
import com.dravirix.moa.android.core.ui.composables.helpers.scaleDp
import com.dravirix.moa.android.core.ui.composables.image.DravirixAsyncImage
import com.dravirix.moa.android.core.ui.composables.loading.BoxShimmerShape
import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.formatting.date.rememberDateFormatter
import com.dravirix.moa.android.core.ui.l10n.rememberLocalizedTextRes
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.localShapes
import com.dravirix.moa.android.core.ui.theme.tokens.color.dravirixEncore
import com.dravirix.moa.android.core.ui.theme.tokens.color.fnacEncore
import com.dravirix.moa.android.core.ui.theme.tokens.color.localColors
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.localDimens
import com.dravirix.moa.android.core.ui.theme.typography.localTextStyles
import com.dravirix.moa.android.core.ui.windowsize.DeviceType
import com.dravirix.moa.android.core.ui.windowsize.rememberDeviceType

import kotlin.time.Instant

import kotlinx.datetime.TimeZone

/**
 * Data class to hold text content for the card
 */
private data class CardTextData(
    val titleText: String,
    val dateText: String?,
    val numEventsText: String,
    val cityText: String
)

/**
 * Weight given to the text column, so it takes all the row width left after the fixed-size image
 * and the row gap.
 */
private const val BASE_WEIGHT = 1f
/**
 * Unscaled image edge; the card multiplies it by the device-type factor before use.
 */
private val BaseImageSize = 80.dp

/**
 * Exposes the unscaled base size, not the size a given device actually renders.
 */
fun getBaseImageSize(): Dp {
    return BaseImageSize
}

/**
 * Line limits: subtitle, date, location and rating rows stay on one line, and only the title may
 * wrap to two before ellipsizing.
 */
private const val TEXT_SINGLE_LINE = 1
private const val TEXT_MULTI_LINE = 2

/**
 * Separators used by buildCardTextData; the events label is this fixed string and does not go
 * through the localized text resources.
 */
private const val EVENTS = "Events"
private const val COMMA = ","
private const val DASH = "-"
private const val EMPTY_STRING = ""

/**
 * Entry point of the card. Every text input defaults to empty and is hidden or left out of the
 * joined strings when empty; onItemClick and isBookmarked are the only parameters without
 * defaults.
 */
@Composable
fun EDSAppListingCardXS(
    modifier: Modifier = Modifier,
    title: String = "",
    subtitle: String = "",
    eventSeries: String = "",
    numEvents: Int = 0,
    venue: String = "",
    city: String = "",
    dateStart: Instant? = null,
    dateEnd: Instant? = null,
    timeZone: TimeZone? = null,
    rating: String = "",
    numRatings: Int = 0,
    imageUrl: String? = null,
    onBookmarkClick: () -> Unit = {},
    onItemClick: () -> Unit,
    hasBookmark: Boolean = false,
    isBookmarked: Boolean,
    imageReloadKey: Int = 0, // Force image refresh when changed
) {
    // Device type drives both the image scale factor and the gap choices below, so the card
    // recomposes with new sizes when it changes.
    val deviceType = rememberDeviceType()
    // Formatter taken from composition and used only inside the remembered block below.
    val dateFormatter = rememberDateFormatter()
    // Date text is recomputed only when the start, end or time zone changes; a null zone passes a
    // null id to the formatter.
    val dateRangeFormatted = remember(dateStart, dateEnd, timeZone) {
        dateFormatter.formatEventDate(dateStart, dateEnd, timeZone?.id, null, null, false, useShortFormat = false)
    }

    // Construct text data once in parent to avoid duplication
    val textData = remember(title, eventSeries, dateRangeFormatted, numEvents, venue, city) {
        // Keys cover every input buildCardTextData reads, so the joined strings are rebuilt only
        // when one of them changes.
        buildCardTextData(
            title = title,
            eventSeries = eventSeries,
            dateRangeFormatted = dateRangeFormatted,
            numEvents = numEvents,
            venue = venue,
            city = city
        )
    }

    //region Scaling and Sizing
    val multiplier = scaleByDeviceType(deviceType)
    // Image edge scaled from the 80 dp base by the same multiplier used for the device type.
    val imageSize = scaleDp(BaseImageSize, multiplier)
    // One shape shared by background, clip and border, so all three follow the same rounded
    // corners.
    val cardShape = RoundedCornerShape(localDimens.current.container.radius.md)

    // Gap between image and text widens with screen class: largest on large tablets, medium on
    // tablets, smallest on every other type.
    val rowGap = when (deviceType) {
        // Large tablets get the sm padding token.
        DeviceType.LargeTablet -> localDimens.current.container.padding.sm
        // Tablets get the xs token; any other type falls through to xxs.
        DeviceType.Tablet -> localDimens.current.container.padding.xs
        else -> localDimens.current.container.padding.xxs
    }

    // Vertical gap between text lines: tighter on small phones and phones, xxs on larger types.
    val textGap = when (deviceType) {
        // Both phone classes share the xxxs token.
        DeviceType.SmallPhone, DeviceType.Phone -> localDimens.current.container.padding.xxxs
        else -> localDimens.current.container.padding.xxs
    }
    //endregion

    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = localColors.current.container.background.primary,
                shape = cardShape,
            )
            .clip(cardShape)
            .clickable(onClick = onItemClick)
            .border(
                width = localDimens.current.container.border.xs,
                color = localColors.current.container.border.tertiary,
                shape = cardShape,
            )
            .padding(localDimens.current.container.padding.xxs)
    ) {
        // Image + Text Row
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(rowGap, Alignment.Start),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Image
            CardImage(
                imageUrl = imageUrl,
                imageSize = imageSize,
                imageReloadKey = imageReloadKey,
            )

            // Text Column
            CardTextColumn(
                modifier = Modifier.weight(BASE_WEIGHT),
                data = textData,
                subtitle = subtitle,
                venue = venue,
                rating = rating,
                numRatings = numRatings,
                textsContentPadding = textGap,
            )
        }

        // Bookmark Column
        if (hasBookmark) {
            // Inside the Box this is stacked over the image-and-text row, aligned to the
            // bottom-end corner. It takes no space in the row's layout, so the text column's
            // weight does not shrink for it.
            CardBookmarkColumn(
                modifier = Modifier.align(Alignment.BottomEnd),
                title = title,
                isBookmarked = isBookmarked,
                onBookmarkClick = onBookmarkClick,
            )
        }
    }
}

/**
 * Square image slot that shows a shimmer until the loader reports success or error.
 */
@Composable
private fun CardImage(
    imageUrl: String?,
    imageSize: Dp,
    imageReloadKey: Int,
) {
    // Small theme shape clips both the shimmer and the image to the same corners.
    val imageShape = localShapes.current.sm
    // Starts true so the shimmer shows on first composition, before the loader has called back. It
    // is remembered without a key, so a reload relies on onLoading to set it true again.
    val isImageLoading = remember { mutableStateOf(true) }

    Box(
        modifier = Modifier
            .size(imageSize)
            .clip(imageShape)
    ) {
        // Declared before the image, so the shimmer is drawn underneath it and the loaded image
        // covers it.
        if (isImageLoading.value) {
            // Fills the clipped slot, so the placeholder matches the image size.
            BoxShimmerShape(
                modifier = Modifier.matchParentSize(),
            )
        }

        // Key joins reload key and URL, so changing either one discards the image composable and
        // starts a fresh load. For example, key 0 with URL u gives "0-u", and bumping the key to 1
        // gives "1-u"; a null URL keys as "0-null".
        key("$imageReloadKey-$imageUrl") {
            // FillBounds stretches the picture to the square without keeping its aspect ratio.
            // Error clears the loading flag just as success does, so a failed load never leaves
            // the shimmer running.
            DravirixAsyncImage(
                url = imageUrl,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.FillBounds,
                fallbackRes = R.drawable.img_fallback_square,
                onLoading = { isImageLoading.value = true },
                onSuccess = { isImageLoading.value = false },
                onError = { isImageLoading.value = false }
            )
        }
    }
}

/**
 * Stacks the text lines, vertically centred, with the device-dependent gap between each pair.
 * Subtitle, date, location and rating lines are each left out when their data is empty.
 */
@Composable
private fun CardTextColumn(
    modifier: Modifier = Modifier,
    data: CardTextData,
    subtitle: String,
    venue: String,
    rating: String,
    numRatings: Int,
    textsContentPadding: Dp,
) {
    // wrapContentHeight lets the column be only as tall as its visible lines within the row.
    Column(
        modifier = modifier.wrapContentHeight(),
        verticalArrangement = Arrangement.spacedBy(
            textsContentPadding,
            Alignment.CenterVertically
        ),
        horizontalAlignment = Alignment.Start,
    ) {
        // Title
        EDSAppText(
            style = localTextStyles.current.title.emphasize.xxxSmall,
            text = data.titleText,
            maxLines = TEXT_MULTI_LINE,
            overflow = TextOverflow.Ellipsis,
            color = localColors.current.content.primary,
        )

        // Subtitle
        if (subtitle.isNotEmpty()) {
            // One secondary-colour line, drawn only for a non-empty subtitle.
            EDSAppText(
                style = localTextStyles.current.label.default.small,
                text = subtitle,
                maxLines = TEXT_SINGLE_LINE,
                overflow = TextOverflow.Ellipsis,
                color = localColors.current.content.secondary,
            )
        }

        // Date + Events
        CardDateAndEventsRow(
            dateText = data.dateText,
            numEventsText = data.numEventsText
        )

        // Location
        if (data.cityText.isNotEmpty()) {
            // Shown only when the city text is non-empty, so a venue without a city is never
            // displayed.
            CardLocationRow(
                cityText = data.cityText,
                venue = venue
            )
        }

        // Rating
        if (rating.isNotEmpty() && numRatings > 0) {
            // Needs both a rating string and a positive count; zero or negative counts hide the
            // row.
            CardRatingRow(
                rating = rating,
                numRatings = numRatings
            )
        }
    }
}

/**
 * Row with date and event count, drawn only if at least one of them has text.
 */
@Composable
private fun CardDateAndEventsRow(
    dateText: String?,
    numEventsText: String
) {
    // A null or empty date together with an empty count string skips the whole row.
    if (!dateText.isNullOrEmpty() || numEventsText.isNotEmpty()) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(
                localDimens.current.container.gap.xxs,
                Alignment.Start,
            ),
            verticalAlignment = Alignment.Top,
        ) {
            // Date is left out when null or empty, which leaves only the count.
            if (!dateText.isNullOrEmpty()) {
                EDSAppText(
                    style = localTextStyles.current.label.default.small,
                    text = dateText,
                    maxLines = TEXT_SINGLE_LINE,
                    overflow = TextOverflow.Ellipsis,
                    color = localColors.current.content.secondary,
                )
            }
            // Count text is composed unconditionally; with a date present and no events it is an
            // empty string.
            EDSAppText(
                style = localTextStyles.current.label.default.small,
                text = numEventsText,
                maxLines = TEXT_SINGLE_LINE,
                overflow = TextOverflow.Ellipsis,
                color = localColors.current.content.secondary,
            )
        }
    }
}

/**
 * City (already carrying its trailing comma when a venue follows) and then the venue, with the
 * smallest gap between them.
 */
@Composable
private fun CardLocationRow(
    cityText: String,
    venue: String
) {
    // Top alignment keeps both texts on the same baseline row even if their styles differ in
    // height.
    Row(
        horizontalArrangement = Arrangement.spacedBy(
            localDimens.current.container.gap.xxxs,
            Alignment.Start,
        ),
        verticalAlignment = Alignment.Top,
    ) {
        // cityText is the city plus a comma only when a venue is also present.
        EDSAppText(
            style = localTextStyles.current.label.default.small,
            text = cityText,
            maxLines = TEXT_SINGLE_LINE,
            overflow = TextOverflow.Ellipsis,
            color = localColors.current.content.secondary,
        )
        // Venue may be empty here, giving an empty text after the city.
        EDSAppText(
            style = localTextStyles.current.label.default.small,
            text = venue,
            maxLines = TEXT_SINGLE_LINE,
            overflow = TextOverflow.Ellipsis,
            color = localColors.current.content.secondary,
        )
    }
}

/**
 * Rating value, a star icon and the rating count in parentheses.
 */
@Composable
private fun CardRatingRow(
    rating: String,
    numRatings: Int
) {
    // Star vector loaded from resources and remembered as a painter for the Icon below.
    val ratingStarsIcon = rememberVectorPainter(
        image = ImageVector.vectorResource(
            id = R.drawable.ic_rating_star
        )
    )

    // Localized word appended to the rating for screen readers.
    val ratingStars = rememberLocalizedTextRes(TextRes.ExploreFeed.STARS)

    // Centre alignment lines the icon up vertically with the two text labels.
    Row(
        horizontalArrangement = Arrangement.spacedBy(
            localDimens.current.container.gap.xxxs,
            Alignment.Start,
        ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Rating text, which carries the accessibility label for the group.
        EDSAppText(
            style = localTextStyles.current.label.default.small,
            text = rating,
            modifier = Modifier.semantics(mergeDescendants = false) {
                // Screen readers hear the rating followed by the localized stars word instead of
                // the bare number.
                contentDescription = "$rating $ratingStars"
            },
            maxLines = TEXT_SINGLE_LINE,
            overflow = TextOverflow.Ellipsis,
            color = localColors.current.content.secondary,
        )

        // Null description keeps the decorative star out of accessibility focus, since the rating
        // text already names it.
        Icon(
            painter = ratingStarsIcon,
            contentDescription = null,
            tint = localColors.current.content.rating.emphasized
        )

        // Count text shows the raw integer inside parentheses.
        EDSAppText(
            style = localTextStyles.current.label.default.small,
            text = "($numRatings)",
            maxLines = TEXT_SINGLE_LINE,
            overflow = TextOverflow.Ellipsis,
            color = localColors.current.content.secondary,
        )
    }
}

/**
 * Bookmark button with a custom accessibility description and a labelled click action.
 */
@Composable
private fun CardBookmarkColumn(
    modifier: Modifier = Modifier,
    title: String,
    isBookmarked: Boolean,
    onBookmarkClick: () -> Unit
) {
    // Bookmark status text for screen readers
    val status = if (isBookmarked) {
        // Status word read when the item is bookmarked.
        rememberLocalizedTextRes(TextRes.ExploreFeed.ACTIVE)
    } else {
        // Status word read when it is not.
        rememberLocalizedTextRes(TextRes.ExploreFeed.INACTIVE)
    }
    // Label announced for the custom accessibility click action.
    val bookmarkAction = rememberLocalizedTextRes(TextRes.ExploreFeed.ADD_OR_REMOVE)
    // Description is the localized watchlist label, the raw title and the status, each on its own
    // line.
    val bookmarkContentDescription = run {
        // Looked up inside run, but still within this composable.
        val bookmarkTitle = rememberLocalizedTextRes(TextRes.ExploreFeed.WATCHLIST)
        "$bookmarkTitle\n$title\n$status"
    }

    // Bottom arrangement keeps the button at the bottom of the space the parent Box aligns it
    // into.
    Column(
        modifier = modifier.wrapContentHeight(),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Same handler wired twice: the button's own onClick for touch, and a semantics onClick
        // carrying the localized action label.
        EDSAppBookmarkButton(
            modifier = Modifier.semantics(
                mergeDescendants = false,
            ) {
                // Replaces the button's own description with the title-and-status text built
                // above.
                contentDescription = bookmarkContentDescription
                // Accessibility services show bookmarkAction as the name of this action.
                onClick(bookmarkAction) {
                    // Runs the same callback as a touch tap.
                    onBookmarkClick()
                    // Returning true reports the action as handled.
                    true
                }
            },
            onClick = onBookmarkClick,
            isBookmarked = isBookmarked
        )
    }
}

/**
 * Construct all text elements ONCE in the parent.
 */
private fun buildCardTextData(
    title: String,
    eventSeries: String,
    dateRangeFormatted: String?,
    numEvents: Int,
    venue: String,
    city: String
): CardTextData {
    // Title and event series are joined with a spaced dash when both exist, for example "T" and
    // "S" give "T - S". With only one present it is used alone, and both empty yields an empty
    // title.
    val titleText = when {
        title.isNotEmpty() && eventSeries.isNotEmpty() -> "$title $DASH $eventSeries"
        title.isNotEmpty() -> title

        else -> eventSeries
    }
    // Any city, venue or positive event count counts as further detail after the date.
    val hasDetails = city.isNotEmpty() || venue.isNotEmpty() || numEvents > 0

    // The comma is only appended when further details follow the date
    val dateText = when {
        // Adds a trailing comma to the date only when details follow. For example, date "D" with a
        // city gives "D,", while "D" alone stays "D". A null or empty date passes through
        // unchanged, null or empty.
        !dateRangeFormatted.isNullOrEmpty() && hasDetails -> dateRangeFormatted
        else -> null
    }?.let { "$it$COMMA" } ?: dateRangeFormatted
    // A positive count becomes e.g. "12 Events", plus a comma when a venue follows: "12 Events,".
    // Zero or negative gives an empty string, which hides the count.
    val numEventsText = when {
        numEvents > 0 -> "$numEvents $EVENTS${if (venue.isNotEmpty()) COMMA else EMPTY_STRING}"

        else -> EMPTY_STRING
    }
    // City gets a comma only when both city and venue are present: city "A" with venue "B" gives
    // "A,". An empty city always yields an empty string.
    val cityText =
        "$city${if (city.isNotEmpty() && venue.isNotEmpty()) COMMA else EMPTY_STRING}"

    // Bundles the four derived strings; subtitle, venue and rating are passed to the column
    // separately.
    return CardTextData(
        titleText = titleText,
        dateText = dateText,
        numEventsText = numEventsText,
        cityText = cityText
    )
}

/**
 * Full data in the default theme, with every row, the bookmark and the shimmer fallback for a null
 * image URL.
 */
@Preview
@Composable
private fun EDSAppListingCardXS_Preview() {
    // Theme wrapper supplies the composition locals the card reads for colours, sizes and shapes.
    EDSAppTheme {
        EDSAppListingCardXS(
            modifier = Modifier.padding(localDimens.current.container.padding.sm),
            title = "Disney on Ice presents Magic in the Stars",
            subtitle = "This original 3D show will not only feature well-known",
            eventSeries = "Sunstyle",
            numEvents = 12,
            venue = "Festhalle",
            city = "Frankfurt am Main",
            dateStart = Instant.parse("2026-02-01T00:00:00Z"),
            dateEnd = Instant.parse("2026-02-28T00:00:00Z"),
            rating = "4.5",
            numRatings = 128,
            imageUrl = null,
            onBookmarkClick = {},
            onItemClick = {},
            hasBookmark = true,
            isBookmarked = false,
        )
    }
}

/**
 * Same data but without a bookmark callback, so the default no-op handler is used.
 */
@Preview
@Composable
private fun EDSAppListingCardXS_Preview_ScreenSizes() {
    // Default theme, as in the first preview.
    EDSAppTheme {
        EDSAppListingCardXS(
            modifier = Modifier.padding(localDimens.current.container.padding.sm),
            title = "Disney on Ice presents Magic in the Stars",
            subtitle = "This original 3D show will not only feature well-known",
            eventSeries = "Sunstyle",
            numEvents = 12,
            venue = "Festhalle",
            city = "Frankfurt am Main",
            dateStart = Instant.parse("2026-02-01T00:00:00Z"),
            dateEnd = Instant.parse("2026-02-28T00:00:00Z"),
            rating = "4.5",
            numRatings = 128,
            imageUrl = null,
            onItemClick = {},
            hasBookmark = true,
            isBookmarked = false,
        )
    }
}

/**
 * Landscape phone spec with an alternate brand palette; no start or end instant is given, so the
 * formatter receives nulls.
 */
@Preview(device = "spec:parent=pixel_5,navigation=gesture,orientation=landscape,dpi=420")
@Composable
private fun EDSAppListingCardXS_Preview_DravirixEncore() {
    // Palette passed to the theme swaps the colour tokens read through localColors.
    EDSAppTheme(dravirixEncore) {
        EDSAppListingCardXS(
            modifier = Modifier.padding(localDimens.current.container.padding.sm),
            title = "Disney on Ice presents Magic in the Stars",
            subtitle = "This original 3D show will not only feature well-known",
            eventSeries = "Sunstyle",
            numEvents = 12,
            venue = "Festhalle",
            city = "Frankfurt am Main",
            rating = "4.5",
            numRatings = 128,
            imageUrl = null,
            onItemClick = {},
            hasBookmark = true,
            isBookmarked = false,
        )
    }
}

/**
 * Same landscape spec and data with the other alternate palette.
 */
@Preview(device = "spec:parent=pixel_5,navigation=gesture,orientation=landscape,dpi=420")
@Composable
private fun EDSAppListingCardXS_Preview_FnacEncore() {
    // Second palette, otherwise identical to the preview above.
    EDSAppTheme(fnacEncore) {
        EDSAppListingCardXS(
            modifier = Modifier.padding(localDimens.current.container.padding.sm),
            title = "Disney on Ice presents Magic in the Stars",
            subtitle = "This original 3D show will not only feature well-known",
            eventSeries = "Sunstyle",
            numEvents = 12,
            venue = "Festhalle",
            city = "Frankfurt am Main",
            rating = "4.5",
            numRatings = 128,
            imageUrl = null,
            onItemClick = {},
            hasBookmark = true,
            isBookmarked = false,
        )
    }
}
