/*
 * Turns experience items into UI models and then into the fields a card shows. Each step drops
 * items it cannot use.
 */
package com.dravirix.moa.android.features.explorefeed.ui

import com.dravirix.moa.android.features.explorefeed.ui.models.ExploreFeedExperienceItemUiModel
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExperienceItem
import kotlinx.datetime.TimeZone
import kotlin.math.floor
import kotlin.time.Instant

/** What a card shows of an item; the rating is floored to one decimal. */
data class ExploreFeedCardData(
    val title: String,
    val subtitle: String,
    val eventSeries: String,
    val numEvents: Int,
    val venue: String,
    val city: String,
    val dateStart: Instant?,
    val dateEnd: Instant?,
    val timeZone: TimeZone?,
    val rating: Double,
    val numRatings: Int,
    val imageUrl: String?,
)

/** Null for an item without an id, which cannot be shown or tracked. */
fun ExperienceItem.toUiModel(): ExploreFeedExperienceItemUiModel? =
    id?.takeIf { it.isNotBlank() }?.let { ExploreFeedExperienceItemUiModel(it, link, this) }

/** Null for an item with neither a title nor an event series. */
fun ExploreFeedExperienceItemUiModel.toCardData(): ExploreFeedCardData? = with(item) {
    // Returns null only when both are missing or blank; one of them is enough, and any other
    // missing string becomes empty.
    if (title.isNullOrBlank() && eventSeries.isNullOrBlank()) return null
    // Dates and time zone are parsed here. Instant.parse and TimeZone.of throw on a malformed
    // value rather than returning null. The rating is floored, not rounded: 4.7325 becomes 47.325,
    // then 47, then 4.7, and 4.79 also gives 4.7.
    ExploreFeedCardData(
        title = title.orEmpty(),
        subtitle = subtitle.orEmpty(),
        eventSeries = eventSeries.orEmpty(),
        numEvents = numEvents,
        venue = venue.orEmpty(),
        city = city.orEmpty(),
        dateStart = dateStart?.let(Instant::parse),
        dateEnd = dateEnd?.let(Instant::parse),
        timeZone = timeZone?.let(TimeZone::of),
        rating = floor(rating * 10) / 10,
        numRatings = numRatings,
        imageUrl = imageUrl,
    )
}
