/*
 * Data types that bundle explore-feed swim lanes into groups: each group holds its lanes in order,
 * a startingItem index and a layout naming its look and how many items it shows.
 */
package com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimgroup

import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimlane.ExploreFeedSwimlane

/** A group of swim lanes on the explore feed, drawn in one [layout]. */
data class ExploreFeedSwimGroup(
    val id: String,
    val name: String?,
    val layout: ExploreFeedSwimGroupLayout,
    val startingItem: Int,
    val associatedSwimLanes: List<ExploreFeedSwimlane>,
    val description: String?,
)

/** The swim group's look, and how many items it shows (all when null). */
data class ExploreFeedSwimGroupLayout(val name: ExploreFeedSwimGroupLayoutType, val items: Int?)

enum class ExploreFeedSwimGroupLayoutType { GRADIENT_DARKBLUE }
