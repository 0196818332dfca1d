package com.dravirix.moa.shared.features.explorefeed.api.explorefeed

import com.dravirix.moa.core.api.common.ServiceResult
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.ExploreFeedResponse

/**
 * Calls that omit the context fetch the main feed with no category filter and no city.
 */
interface ExploreFeedService {
    /**
     * Fetches the explore feed for a given context.
     *
     * @param offset pagination offset.
     * @param context specifies whether to fetch the app main feed, a city-specific feed, or a category-specific feed.
     */
    suspend fun getExploreFeed(
        offset: Int?,
        context: ExploreFeedContext = ExploreFeedContext.AppFeed(),
    ): ServiceResult<ExploreFeedResponse>
}
