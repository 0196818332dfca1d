package com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem

import kotlinx.serialization.Serializable

/** One page of a swim lane's items; [nextOffset] is where the next page starts, null after the last. */
@Serializable
data class ExperienceFeed(val items: List<ExperienceItem>, val nextOffset: Int? = null)

/** An item of the experience API (an event or event series); dates are ISO-8601 instants. */
@Serializable
data class ExperienceItem(
    val id: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val eventSeries: String? = null,
    val numEvents: Int = 0,
    val venue: String? = null,
    val city: String? = null,
    val dateStart: String? = null,
    val dateEnd: String? = null,
    val timeZone: String? = null,
    val rating: Double = 0.0,
    val numRatings: Int = 0,
    val imageUrl: String? = null,
    val link: String? = null,
)

/** What the explore feed tells about how its swim lanes were chosen, tracked with each item click. */
data class ExperienceFeedMetadata(val recommendationId: String?)
