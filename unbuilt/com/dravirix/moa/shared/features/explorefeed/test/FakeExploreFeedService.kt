/*
 * Serves a fixed explore feed, built from the dummy data provider and wrapped as a successful
 * result, wherever an ExploreFeedService is expected.
 */
package com.dravirix.moa.shared.features.explorefeed.test

import com.dravirix.moa.core.api.common.ServiceResult
import com.dravirix.moa.core.data.createSystemUUID
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.ExploreFeedContext
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.ExploreFeedService
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.ExploreFeedResponse
import com.dravirix.moa.shared.features.explorefeed.data.explorefeed.dataprovider.ExploreFeedDummyDataProvider

/**
 * Fake [ExploreFeedService] implementation that returns the full list of dummy items
 * from [ExploreFeedDummyDataProvider].
 */
class FakeExploreFeedService : ExploreFeedService {
    /**
     * Ignores offset and context, so every page request and every context gets the same items.
     */
    override suspend fun getExploreFeed(
        offset: Int?,
        context: ExploreFeedContext
    ): ServiceResult<ExploreFeedResponse> {
        // Keeps only each dummy item's swimGroup, in provider order.
        val exploreFeedItems = ExploreFeedDummyDataProvider.provideExploreFeedItems().map { it.swimGroup }
        // Each call creates a fresh system UUID for the response, while the item list stays the
        // same.
        return ServiceResult.Success(
            ExploreFeedResponse(
                createSystemUUID(),
                exploreFeedItems,
                null,
                null
            )
        )
    }
}
