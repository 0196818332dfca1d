package com.dravirix.moa.shared.features.explorefeed.api.experience

import com.dravirix.moa.core.api.common.ServiceResult
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExperienceFeed

/** The experience API: the items of a swim lane. */
interface ExperienceService {
    /** Fetches up to [limit] items of the swim lane [swimlaneId] from its [url], starting at [offset]. */
    suspend fun getItemFeed(swimlaneId: String, url: String, offset: Int, limit: Int): ServiceResult<ExperienceFeed>
}
