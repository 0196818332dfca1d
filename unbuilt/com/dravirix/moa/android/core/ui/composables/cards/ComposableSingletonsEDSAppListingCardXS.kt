/*
 * Builds preview lambdas for EDSAppListingCardXS from fixed UTC instants and the Europe/Berlin
 * zone, so any date text the card derives follows that zone, not the device's. Each lambda parses
 * its instants again on every composition. Instant.parse throws on malformed ISO-8601 text, so
 * edited timestamps must stay valid. Three previews derive the rating string from floorTo1Decimal
 * on a raw double, while oneDayRangePreview passes a literal.
 */
package com.dravirix.moa.android.core.ui.composables.cards

import androidx.compose.runtime.Composable
import com.dravirix.moa.android.core.ui.composables.helpers.floorTo1Decimal
import kotlin.time.Instant
import kotlinx.datetime.TimeZone

/**
 * All four previews share the venue and city. Description, count, date range, rating, reviewCount
 * and flags vary between them.
 */
object ComposableSingletonsEDSAppListingCardXS {

    /**
     * This is the only preview that sets description and showRating to true. Berlin is on UTC+2
     * throughout May to August, so the range runs from 20:00 local on 7 May to 18:50 local on 13
     * August.
     */
    internal val withDescriptionAndRatingPreview: @Composable () -> Unit = {
        val start = Instant.parse("2026-05-07T18:00:00Z")
        val end = Instant.parse("2026-08-13T16:50:00Z")
        val tz = TimeZone.of("Europe/Berlin")

        EDSAppListingCardXS(
            title = "Lorem Ipsum",
            description = "Aenean commodo ligula eget dolor",
            count = 11,
            venue = "Venue Name",
            city = "New York",
            startDate = start,
            endDate = end,
            timeZone = tz,
            rating = floorTo1Decimal(4.7325346345).toString(),
            reviewCount = 1234,
            onClick = {},
            onFavoriteClick = {},
            showRating = true,
            showFavorite = true,
        )
    }

    /**
     * Omits description and showRating, so both take EDSAppListingCardXS's defaults, while
     * showFavorite stays true.
     */
    internal val withoutDescriptionPreview: @Composable () -> Unit = {
        val start = Instant.parse("2026-05-07T18:00:00Z")
        val end = Instant.parse("2026-08-13T16:50:00Z")
        val tz = TimeZone.of("Europe/Berlin")

        EDSAppListingCardXS(
            title = "Lorem Ipsum",
            count = 11,
            venue = "Venue Name",
            city = "New York",
            startDate = start,
            endDate = end,
            timeZone = tz,
            rating = floorTo1Decimal(4.7325346345).toString(),
            reviewCount = 1234,
            onClick = {},
            onFavoriteClick = {},
            showFavorite = true,
        )
    }

    /**
     * Passes the same arguments and instants as withoutDescriptionPreview.
     */
    internal val withoutDescriptionPreviewDuplicate: @Composable () -> Unit = {
        val start = Instant.parse("2026-05-07T18:00:00Z")
        val end = Instant.parse("2026-08-13T16:50:00Z")
        val tz = TimeZone.of("Europe/Berlin")

        // No description
        EDSAppListingCardXS(
            title = "Lorem Ipsum",
            count = 11,
            venue = "Venue Name",
            city = "New York",
            startDate = start,
            endDate = end,
            timeZone = tz,
            rating = floorTo1Decimal(4.7325346345).toString(),
            reviewCount = 1234,
            onClick = {},
            onFavoriteClick = {},
            showFavorite = true,
        )
    }

    /**
     * Ends exactly 24 hours after it starts, which in Berlin runs from 20:00 on 1 June to 20:00 on
     * 2 June. The range therefore covers two calendar dates. The rating "4.8" is passed directly
     * without floorTo1Decimal.
     */
    internal val oneDayRangePreview: @Composable () -> Unit = {
        val start = Instant.parse("2026-06-01T18:00:00Z")
        val end = Instant.parse("2026-06-02T18:00:00Z")
        val tz = TimeZone.of("Europe/Berlin")
        EDSAppListingCardXS(
            title = "Lorem Ipsum",
            count = 5,
            venue = "Venue Name",
            city = "New York",
            startDate = start,
            endDate = end,
            timeZone = tz,
            rating = "4.8",
            reviewCount = 250,
            onClick = {},
            onFavoriteClick = {},
            showFavorite = true,
        )
    }
}
