package com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models

import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExperienceFeedMetadata
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimgroup.ExploreFeedSwimGroup

/** One page of the explore feed: its swim groups, and where the next page starts (null after the last). */
data class ExploreFeedResponse(
    val id: String,
    val swimGroups: List<ExploreFeedSwimGroup>,
    val metadata: ExperienceFeedMetadata?,
    val nextOffset: Int?,
)
